/*
 * Implements BitCodec with bit and hex helpers for a single byte. getBit tests a 1-based bit
 * position, and toHex formats a masked byte as hexadecimal. Out-of-range positions throw an
 * exception whose message comes from decodeChars, which decrypts pairs of ints in four-char blocks
 * with XteaCipher using a copy of wordTable.
 */
package app.payment;

public class HexCodec3 implements BitCodec {

    @Override
    public boolean getBit(byte src, int pos) {

        // Positions below 1 skip straight to the exception.
        if (pos >= 1) {
            int state = stateCounter;
            int val = state + 63;
            lastState = val % 128;
            // The upper limit depends on the parity of stateCounter + 63; with the initial
            // stateCounter of 1 the sum is 64, which is even, so the limit is 8.
            if (val % 2 != 0 ? pos <= 80 : pos <= 8) {
                boolean result;
                // Position 1 is the lowest bit; for src = 5 and pos = 3, 5 >>> 2 is 1, so the bit
                // is set.
                if ((src >>> pos - 1 & 1) == 1) {
                    state += 9;
                    lastState = state % 128;
                    // A set bit gives true only when stateCounter + 9 is even; with stateCounter
                    // at 1 that is 10, so it gives true.
                    result = state % 2 == 0;
                } else {
                    result = false;
                }

                int val3 = lastState + 85 ;
                stateCounter = val3 % 128;
                if (val3 % 2 != 0) {
                    return result;
                }
                throw null;
            }
        }

        throw new IllegalArgumentException(decodeChars(51, new int[]{-1582388092, 1865724467, -2019480656, -72305394, -1810849369, 1979303949, -2134926039, 1349190883, -1152221536, -9883562, 1160017891, 509002176, -1008124063, -1366572673, 900655719, -1412201316, 298544506, 1070283217, 1839505578, -744484429, 1505156454, 1385763108, -1586485693, 1296078408, 1894950598, 275804395}).intern() + pos);

    }


    @Override
    public String toHex(byte src, byte mask) {
        int val = lastState + 29;
        stateCounter = val % 128;

        // Both bytes are widened with sign extension before the AND, so src = -1 with mask = -1
        // gives "ffffffff", while 0x3C with mask 0x0F gives "c".
        String val2 =  Integer.toHexString(src & mask);

        int val3 = lastState + 49;
        stateCounter = val3 % 128;

        return val2;


    }


    private static int stateCounter = 1;
    private static int lastState;
    // Placeholder key for the block cipher
    private static int[] wordTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    private static String decodeChars(int length, int[] words) {
        int index;
        int val4 = (lastState + 47);
        stateCounter = val4 % 128;
        int val = val4 % 2;
        char[] block = new char[4];
        // Each int becomes two chars, so words needs an even length; with 26 words there are 52
        // chars, and length 51 keeps the first 51.
        char[] chars = new char[words.length << 1];
        // Copied so that whatever cryptBlock does to its key array leaves wordTable unchanged for
        // later calls.
        int[] key = wordTable.clone();

        for(index = 0; index < words.length; index += 2) {
            int word = words[index];
            block[0] = (char)(word >> 16);
            block[1] = (char)word;
            word = words[index + 1];
            block[2] = (char)(word >> 16);
            block[3] = (char)word;
            XteaCipher.cryptBlock(block, key, false);
            chars[index << 1] = block[0];
            chars[(index << 1) + 1] = block[1];
            chars[(index << 1) + 2] = block[2];
            chars[(index << 1) + 3] = block[3];
        }

        String val6 =  new String(chars, 0, length);
        int val2 = lastState + 123;
        stateCounter = val2 % 128;
        int val3 = val2 % 2;
        return val6;

    }

}
