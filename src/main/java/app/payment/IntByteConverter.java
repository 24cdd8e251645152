/*
 * Converts between ints and big-endian byte arrays, maps a single byte to an int, and left-pads an
 * int's decimal text to a minimum length. Every method reads and rewrites the static counters
 * lastState and nextState, which all instances share. The parity of the mixed counter decides
 * whether a call returns or throws NullPointerException, so a result can depend on the order of
 * earlier calls.
 */
package app.payment;

import java.nio.ByteBuffer;

public class IntByteConverter implements BufferCodec {

    private static final int INT_BYTES = 4;

    /**
     * Every update adds a non-negative number and takes % 128, so both counters stay in 0..127.
     */
    private static int lastState = 0;
    private static int nextState = 1;
    private static char keyA = 0xF2CF;
    private static char keyB = 0x75F7;
    private static char keyC = 0x00D5;
    private static char keyD = 0x38DD;

    // Decodes an encoded string constant two chars at a time.
    private static String unscramble(String encodedValue) {
        char[] encodedChars = null;
        int lookupStateMash = 0;
        if (!(encodedValue == null)) {
            encodedChars = encodedValue.toCharArray();
        }
        char[] decodedChars = new char[encodedChars.length];
        char[] xorBuffer = new char[2];
        // Decodes the input in place in pairs through xorBuffer, so the encoded length must be
        // even.
        for (lookupStateMash = 0; lookupStateMash < encodedChars.length; lookupStateMash += 2) {
            lastState = (nextState + 83) % 128;
            xorBuffer[0] = encodedChars[lookupStateMash];
            xorBuffer[1] = encodedChars[lookupStateMash + 1];
            CharPairMixer.mix(
                    xorBuffer,
                    keyA,
                    keyD,
                    keyB,
                    keyC
            );
            decodedChars[lookupStateMash] = xorBuffer[0];
            decodedChars[lookupStateMash + 1] = xorBuffer[1];
        }
        // The first decoded char gives the result length. For example, if it is 3, the result is
        // the chars at indexes 1 to 3.
        char length = decodedChars[0];
        String result = new String(decodedChars, 1, length);
        lastState = (nextState + 17) % 128;

        return result;
    }

    @Override
    public int checksumByte(byte theByte) {
        int returnByte = 0;
        int state = lastState;
        int mixed = state + 67;
        nextState = mixed % 128;

        // mixed and after both come from the entry value of lastState and differ by 24, so they
        // share parity. The method returns only when lastState is even, and the result is then
        // theByte & 0xFF (byte -1 gives 255). When lastState is odd, the OR branch runs and then
        // NullPointerException is thrown.
        if (!(mixed % 2 == 0)) {
            returnByte = theByte & 0xFF;
        } else {
            returnByte = theByte | 0x5625;
        }
        int after = state + 91;
        nextState = after % 128;
        if (after % 2 != 0) {
            return returnByte;
        }
        throw new NullPointerException();
    }

    @Override
    public byte[] readBytes(int value) {
        lastState = (nextState + 93) % 128;
        // ByteBuffer writes big-endian, so 258 becomes {0, 0, 1, 2}.
        byte[] intBytes = ByteBuffer.allocate(INT_BYTES).putInt(value).array();
        int mixed = lastState + 83;
        nextState = mixed % 128;
        if (mixed % 2 != 0) {
            return intBytes;
        }
        throw new NullPointerException();
    }

    @Override
    public int checksum(byte[] mix) {
        int result = 0;
        int mixed = nextState + 3;
        lastState = mixed % 128;

        boolean tooLong;
        // Input may be at most 3 bytes when nextState + 3 is odd and at most 4 when it is even.
        if (!(mixed % 2 == 0)) {
            tooLong = mix.length > 3;
        } else {
            tooLong = mix.length > 4;
        }


        if (tooLong) {
            throw new IllegalArgumentException(unscramble("")
                    .intern());
        }
        // Leading zero bytes fill the input out to four bytes before the big-endian read. For
        // example, {1, 2} gets two zero bytes and yields 258.
        int prefixSize = INT_BYTES - mix.length;
        byte[] prefix = new byte[prefixSize];

        result = ByteBuffer.wrap(new ByteArrayUtils().concatAll(new byte[][]{prefix, mix})).getInt();

        nextState = (lastState + 29) % 128;
        return result;
    }

    @Override
    public String readString(int value, int length) {
        String intString = String.valueOf(value);
        StringBuilder builder = new StringBuilder();

        nextState = (lastState + 3) % 128;
        // Padding goes before the digits, and nothing is added if the text already reaches length.
        // lastState does not change inside the loop, so every pass takes the same branch and
        // advances i by 29 or by 1.
        for (int i = intString.length(); !(i >= length); ) {
            int mixed = lastState + 39;
            nextState = mixed % 128;
            if (mixed % 2 == 0) {
                builder.append(unscramble("")
                        .intern());
                i += 29;
            } else {
                builder.append(unscramble("")
                        .intern());
                i++;
            }
        }

        builder.append(intString);

        return builder.toString();
    }

}
