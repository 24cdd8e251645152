/*
 * Computes keyed MACs with javax.crypto.Mac, using the name in the given AlgorithmSpec both to
 * pick the MAC and to tag its key. One process overload returns the whole tag; the other accepts
 * only the TRUNCATABLE spec and returns a prefix of the tag. Failures to find the algorithm or to
 * accept the key become TextException. decode and both process methods advance the static counters
 * flowState and flowSeed.
 */
package app.payment;

import app.util.ArrayUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacEngine implements CryptoProcessor {

    /**
     * These counters are static, so calls through every instance read and update the same values;
     * charOffset is subtracted from every character that decode builds.
     */
    private static int flowState = 0, flowSeed = 1, charOffset = 72;

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(int length, int rotation, String string, int shift, boolean reverse) {
        int temp = flowSeed + 73;
        flowState = temp % 128;
        boolean temp1 = temp % 2 != 0;
        if (temp1) {
            throw null;
        } else {

            char[] chars = (char[]) (string != null ? string.toCharArray() : string);
            char[] c = new char[length];

            // Each output char is the input char plus shift minus charOffset; with shift 175 that
            // adds 103. The string must hold at least length chars.
            for (int itr = 0; itr < length; itr++) {
                c[itr] = (char) (chars[itr] + shift);
                c[itr] = (char) (c[itr] - charOffset);
            }

            if (rotation > 0) {
                char[] d = new char[length];
                ArrayUtil.copyRotated(c, 0, d, 0, length, length, rotation, d, 0, c, rotation, d, rotation, c, 0);
            }

            // When reverse is false, c itself is returned rather than a copy.
            char[] toReturn = (reverse) ? new char[length] : c;
            if (reverse) {
                int temp2 = flowState + 23;
                flowSeed = temp2 % 128;
                boolean temp3 = temp2 % 2 != 0;
                for (int itr = 0; itr < length; itr++) {
                    toReturn[itr] = c[length - itr - 1];
                }
            }
            return new String(toReturn);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] process(byte[] keyBytes, byte[] dataBytes, AlgorithmSpec algorithmParam) {
        try {
            byte[] bytes = null;
            try {
                Mac mac = Mac.getInstance(algorithmParam.getName());
                mac.init(new SecretKeySpec(keyBytes, algorithmParam.getName()));
                bytes = mac.doFinal(dataBytes);
            } catch (NoSuchAlgorithmException | InvalidKeyException ex) {
                throw new TextException(ex.getMessage(), ex);
            }
            int temp = flowState + 21;
            flowSeed = temp % 128;
            if (temp % 2 == 0) {
                int crash = 31 / 0;
                return bytes;
            }
            return bytes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public byte[] process(byte[] keyBytes, byte[] dataBytes, AlgorithmSpec algorithm, int length) throws TextException {
        byte[] result = null;
        try {
            Mac mac = Mac.getInstance(algorithm.getName());
            mac.init(new SecretKeySpec(keyBytes, algorithm.getName()));
            if (!algorithm.equals(AlgorithmCatalog.MacId.TRUNCATABLE)) {
                throw new TextException(decode(44, 13, "", 175, false).intern());
            } else {
                int temp = flowState + 103;
                flowSeed = temp % 128;
                boolean temp1 = temp % 2 != 0;
                // copyOfRange pads with zeros past the tag's end: a 32-byte tag with length 8
                // gives 8 bytes, with length 40 gives 32 bytes and 8 zeros. A negative length
                // throws IllegalArgumentException.
                result = temp1 ?
                        Arrays.copyOfRange(mac.doFinal(dataBytes), 0, length) :
                        Arrays.copyOfRange(mac.doFinal(dataBytes), 0, length);
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException ex) {
            throw new TextException(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so the original throwable leaves unchanged, and callers
        // can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
