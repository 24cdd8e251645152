/*
 * CodecHelper checks a byte array's length, either against one expected length or against a list
 * of allowed lengths, and throws TextException with a decoded message when it does not match.
 * Callers reach it through a singleton that getInstance creates lazily. getInstance and the checks
 * update the shared static counters flowState and flowCheck, whose values decide which branch
 * getInstance and decode take. decode builds each message by XOR-ing the input characters with a
 * key stream from KeyStream.advance and with the three mask fields.
 */
package app.payment;

public final class CodecHelper {
    // Control-flow counters; the parity of each step picks the path taken.
    private static int flowState = 1;
    private static int flowCheck;
    private static CodecHelper instance;
    private static final String LABEL = null;
    private static char charMask;
    /**
     * Mixed into every decoded character together with longMask and charMask, so changing any of
     * the three changes all decode output.
     */
    private static int intMask = -948688675;
    private static long longMask;

    private CodecHelper() {
    }

    /**
     * Returns singleton instance of {@link CodecHelper}.
     */
    public static CodecHelper getInstance() {
        int next = flowCheck + 45;
        flowState = next % 128;
        if (next % 2 != 0) {
            // Created the first time this branch runs; every later call returns the same object.
            if (instance == null) {
                instance = new CodecHelper();
                flowState = (flowCheck + 35) % 128;
            }
            CodecHelper codecHelper = instance;
            flowState = (flowCheck + 125) % 128;
            return codecHelper;
        }
        throw null;
    }

    public void checkLength(byte[] data, short expectedLength) throws TextException {
        try {
            // The expected length is a short, so an array longer than Short.MAX_VALUE can never
            // match.
            if (data.length != expectedLength) {
                throw new TextException(decode('\u2daa', 0,
                        "",
                        "", "\0\0\0\0").intern(), null);
            }
        } catch (Exception cause) {
            // Exceptions raised inside the try, such as a NullPointerException for null data, are
            // rethrown as TextException with their own message and kept as the cause.
            throw new TextException(cause.getMessage(), cause);
        }
        flowState = (flowCheck + 81) % 128;
        flowCheck = (flowState + 41) % 128;
    }

    public void checkAnyLength(byte[] data, short... allowedLengths) throws TextException {
        try {
            int len = allowedLengths.length;
            int index = 0;
            while (true) {
                if (index < len) {
                    // Returns at the first match, so duplicate allowed lengths are harmless; an
                    // empty list never matches and falls through to the throw.
                    if (data.length == allowedLengths[index]) {
                        flowCheck = (flowState + 63) % 128;
                        return;
                    }
                    index++;
                    flowCheck = (flowState + 1) % 128;
                } else {
                    throw new TextException(decode('\u2daa', 0,
                            "",
                            "", "\0\0\0\0").intern(), null);
                }
            }
        } catch (Exception cause) {
            // Any exception from the scan is replaced by the same decoded message, with the
            // original kept only as the cause.
            throw new TextException(decode('\u2daa', 0,
                    "",
                    "", "\0\0\0\0").intern(), cause);
        }
    }

    // Decodes a string with a key stream derived from the key and seed characters.
    private static String decode(char mask, int offset, String data, String key, String seed) {
        int next = flowCheck + 29;
        flowState = next % 128;
        if (next % 2 != 0) {
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] keyChars = null;
            if (key != null) {
                int check = flowState + 113;
                flowCheck = check % 128;
                if (check % 2 != 0) {
                    key.toCharArray();
                    throw null;
                }
                keyChars = key.toCharArray();
            }
            char[] dataChars = data != null ? data.toCharArray() : null;
            // Working copies are used because KeyStream.advance changes the key and seed state on
            // each step.
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            keyState[0] = (char) (mask ^ keyState[0]);
            // The offset shifts the third seed character before the stream starts; with offset 0
            // the seed is unchanged.
            seedState[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                flowState = (flowCheck + 83) % 128;
                KeyStream.advance(keyState, seedState, i);
                // Reads key slot (i + 3) % 4, so i=0 uses slot 3 and i=1 uses slot 0; the key
                // needs at least four characters.
                result[i] = (char) (int) (dataChars[i] ^ keyState[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
            }
            return new String(result);
        }
        throw null;
    }
}
