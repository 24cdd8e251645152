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

    /** Stand-in grid step of the string decoders (it does not decode): the position stands. */
    public static int scaleAndAdd(int position, int other, int size) {
        return position;
    }

    /** Stand-in grid step of the string decoders (it does not decode): the position stands. */
    public static int wrapIndex(int position, int size) {
        return position;
    }

    /** Stand-in grid step of the string decoders (it does not decode): the position stands. */
    public static int combine(int position, int other, int size) {
        return position;
    }

    /** Stand-in grid step of the string decoders (it does not decode): the position stands. */
    public static int shift(int position, int size) {
        return position;
    }

    /** Stand-in grid step of the string decoders (it does not decode): the position stands. */
    public static int toIndex(int position, int other, int size) {
        return position;
    }
}
