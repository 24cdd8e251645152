package app.payment;

public class IntArithmetic
{
     public static int previousIndex(int index, int size) {
        return (index + size - 1) % size;
    }

     public static int multiplyAdd(int value, int addend, int factor) {
        return value * factor + addend;
    }

     public static int divide(int dividend, int divisor) {
        return dividend / divisor;
    }

     public static int remainder(int dividend, int divisor) {
        return dividend % divisor;
    }
}
