/*
 * Provides an exception whose getMessage text is built when asked for. decodeText rebuilds a run
 * of characters from the static CryptoShims table. getMessage joins decoded pieces with the name
 * of a Class obtained by reflectively invoking a no-argument Object method on this instance. Both
 * methods read and rewrite the static from and Bit64 fields, so each call can shift the values
 * that later parity checks see.
 */
package app.payment;

import app.util.ArrayUtil;
import app.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class MessageDecoder extends com.cysafen.cbp.generic.common.model.ModelException {

    // Counters that only drive the parity checks below.
    private static int from = 0;
    private static int Bit64 = 1;
    private static char[] CryptoShims = {};

    /**
     * offsets is read as start index into CryptoShims, length, an amount to subtract and a
     * rotation amount. The stages then run in a fixed order: chaining driven by the source bytes,
     * rotation, reversal, subtraction. offsets needs four entries, and index plus length must fit
     * inside CryptoShims.
     */
    private static String decodeText(boolean isObfuscated, int[] offsets, String source) throws UnsupportedEncodingException {

        byte[] to = (source == null) ? null : source.getBytes("");
        int index = offsets[0];
        int length = offsets[1];
        int isnull = offsets[2];
        int offset = offsets[3];
        char[] KeyValue = new char[length];
        System.arraycopy(CryptoShims, index, KeyValue, 0, length);

        char[] decrypted = KeyValue;

        if (to != null) {
            int step = from + 111;
            Bit64 = step % 128;
            int parity = step % 2;
            char[] result = new char[length];
            char prev = 0;
            // Each output char is twice the key char, plus one where the source byte equals 1,
            // minus the previous output char. For example, keys 3 and 5 with bytes 1 and 0 give 7,
            // then 10 - 7 = 3.
            for (int kth = 0; kth < length; kth++) {
                if (to[kth] == 1) {
                    int loopStep = from + 75;
                    Bit64 = loopStep % 128;
                    int loopParity = loopStep % 2;
                    result[kth] = (char) ((KeyValue[kth] << 1) + 1 - prev);
                } else {
                    result[kth] = (char) ((KeyValue[kth] << 1) - prev);
                }
                prev = result[kth];
            }
            decrypted = result;
        }

        if (offset > 0) {
            char[] result = new char[length];
            ArrayUtil.rotate(decrypted, 0, result, 0, length, length, offset, result, 0, decrypted, offset, result, offset, decrypted, 0);
            int step = from + 43;
            Bit64 = step % 128;
            int parity = step % 2;
        }

        if (isObfuscated) {
            char[] result = new char[length];
            for (int kth = 0; kth < length; kth++) {
                result[kth] = decrypted[length - kth - 1];
            }
            decrypted = result;
        }

        // A char pushed below zero by the subtraction wraps modulo 65536 in the cast.
        if (isnull > 0) {
            int step = Bit64 + 27;
            from = step % 128;
            int parity = step % 2;
            for (int position = 0; position < length; position++) {
                decrypted[position] = (char) (decrypted[position] - offsets[2]);
            }
        }


        return new String(decrypted);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decodeText(false, new int[]{}, "").intern());
            int seed = from;
            int low = seed & 0x55;
            int masked = ~low & (seed | 0x55);
            int shifted = low << 1;
            int sum = (masked ^ shifted) + ((shifted & masked) << 1);
            Bit64 = sum % 128;
            int parity = sum % 2;
            int flipped = seed ^ 0x73;
            int next = ((seed & 0x73 | flipped) << 1) - ~-flipped - 1;
            Bit64 = next % 128;
            int nextParity = next % 2;
            Class type;
            try {
                type = (Class) Object.class
                        .getMethod(decodeText(true, new int[]{}, "").intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = builder.append(type.getName());
            String message = StringUtil.append(decodeText(true, new int[]{}, ""), withName);
            int current = from;
            // total is current + 60 and last is total - 1, so last = from + 59. With from at 0,
            // last is 59, which is odd, so the message is returned instead of reaching throw null.
            int total = (current ^ 0x3c) + ((current & 0x3c) << 1);
            int last = ~total + ((total & ~0) << 1);
            Bit64 = last % 128;
            if (last % 2 != 0) {
                return message;
            }
            throw null;
        } catch (Throwable undeclared) {
            // sneakyThrow throws by itself; this throw only lets the compiler accept the method's
            // end.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time.
        throw (T) thrown;
    }

}
