/*
 * Carries a raw payload and an EnrollmentRequest as a BaseResponder, whose result code comes from
 * the card's payload and whose response fields come from the given map. equals and hashCode
 * compare the payload by content and delegate the card comparison to a method looked up
 * reflectively on Object by a name decoded from the key table. Checked exceptions from those
 * reflective calls are rethrown unchecked through sneakyThrow, and canEqual keeps equality
 * symmetric with subclasses.
 */
package app.payment;

import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

public class SubmitRequest extends BaseResponder {
    private static int seed = 148;
    private static boolean useReverse = true;
    private static boolean useForward = true;
    private static char[] keyTable = "".toCharArray();

    // Decodes a string from the key table, reading the source back to front
    private static String decodeText(final int[] indices, final int shift, final String data, final String key) throws UnsupportedEncodingException {
        char[] keyChars = key != null ? key.toCharArray() : null;
        byte[] dataBytes = data != null ? data.getBytes("") : null;
        char[] table = keyTable;
        int xorKey = seed;
        // The first enabled flag picks the source: data bytes, key characters or the index array,
        // each read from last to first.
        if (useForward) {
            char[] output = new char[dataBytes.length];
            for (int i = 0; i < output.length; i++) {
                // Bytes are signed, so with shift 127 a byte of 10 reads table[137], and that
                // character minus seed 148 becomes the output character.
                output[i] = (char) (table[dataBytes[output.length - 1 - i] + shift] - xorKey);
            }
            return new String(output);
        } else if (useReverse) {
            char[] output = new char[keyChars.length];
            for (int i = 0; i < output.length; i++) {
                output[i] = (char) (table[keyChars[output.length - 1 - i] - shift] - xorKey);
            }
            return new String(output);
        } else {
            char[] output = new char[indices.length];
            for (int i = 0; i < output.length; i++) {
                output[i] = (char) (table[indices[output.length - 1 - i] - shift] - xorKey);
            }
            String result = new String(output);
            return result;
        }
    }

    private byte[] payload;

    private EnrollmentRequest card2;

    public SubmitRequest(byte[] payload, EnrollmentRequest card, Map<String, String> extra) {
        this.payload = payload;
        this.card2 = card;
        // card must not be null, because its payload is read immediately.
        this.setResultCode(card.getPayload());
        this.responseFields = extra;
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o == this) return true;
            if (!(o instanceof SubmitRequest)) return false;
            SubmitRequest other = (SubmitRequest) o;
            // Lets a subclass that overrides canEqual refuse equality with this class, keeping
            // equals symmetric.
            if (!other.canEqual(this)) return false;
            if (!Arrays.equals(this.getPayload(), other.getPayload())) {
                return false;
            }
            Object this$card2 = this.getCard2();
            Object other$card2 = other.getCard2();
            // A null card equals only another null card.
            if (this$card2 == null) {
                return other$card2 == null;
            }
            // The compared method is looked up reflectively by a decoded name
            try {
                // Method.invoke wraps the target's exception in InvocationTargetException, so the
                // catch below rethrows the underlying cause when there is one.
                Object[] args = {other$card2};
                return (Boolean) Object.class
                        .getMethod(decodeText(null, 127, "", null).intern(), Object.class)
                        .invoke(this$card2, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            // Any throwable, checked ones included, leaves equals unchanged and undeclared.
            throw sneakyThrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            final int PRIME = 59;
            // With a null payload Arrays.hashCode gives 0, so result is 59 * 59 = 3481.
            int result = (PRIME + Arrays.hashCode(this.getPayload())) * PRIME;
            final Object $card2 = getCard2();
            int cardHash;
            if ($card2 == null) {
                // A null card adds 43, making the hash of an empty request 3481 + 43 = 3524.
                cardHash = 43;
            } else {
                // The hashed method is looked up reflectively by a decoded name
                try {
                    // The reflective call is looked up with no parameters; a thrown target
                    // exception is unwrapped the same way as in equals.
                    cardHash = (Integer) Object.class
                            .getMethod(decodeText(null, 127, "", null).intern(), (Class<?>[]) null)
                            .invoke($card2, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result + cardHash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public EnrollmentRequest getCard2() {
        return card2;
    }

    public byte[] getPayload() {
        return payload;
    }

    public boolean canEqual(Object other) {
        return other instanceof SubmitRequest;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t), and the method never returns.
        throw (T) thrown;
    }
}
