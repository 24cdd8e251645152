/*
 * Checked exception whose message is built on construction by decode, which XORs chars of a static
 * table with index-times-key and a mask; the counters it updates never change the result.
 */
package app.payment;

public class DecodeException2 extends Exception {

    public DecodeException2() {
        super(decode(49, 0, '\0').intern());
    }

    private static int stateA;
    private static int stateB;
    
    private static char[] alphabet;
    private static long key;

    static {
        stateA = 0;
        
        stateB = 1;

        alphabet = new char[]{};
        key = 5225611305089191253L;
    }

    private static String decode(int length, int offset, char mask) {
        int start = stateB;
        stateA = (start + 7) % 128;
        char[] src = new char[length];
        stateA = (start + 101) % 128;
        for (int i = 0; i < length; ++i) {
            stateA = (stateB + 77) % 128;
            // Output char i is table[offset + i] XOR (i * key) XOR mask, cut to 16 bits; offset +
            // length must stay within the table.
            src[i] = (char) (int) (alphabet[offset + i] ^ i * key ^ mask);
        }

        return new String(src);
    }
}
