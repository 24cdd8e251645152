/*
 * Carries enrollment input, a raw byte array and an EnrollmentRequest, together with the Callback
 * to notify. The constructor registers three card types and the callback through BaseResponder
 * setters. equals and hashCode compare the bytes by content and compare the request through a
 * method looked up by name on Object and invoked reflectively. Exceptions on that path are
 * unwrapped and rethrown unchanged through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Holds raw data and an {@link EnrollmentRequest}, with the callback to notify.
 */

public class CardEnrollRequest extends BaseResponder {

    /**
     * Returns the stored request object itself, not a copy.
     */
    public EnrollmentRequest getCard3() {
        return card3;
    }

    /**
     * The internal array is returned directly, so a caller's writes change this object's equals
     * and hashCode results.
     */
    public byte[] getData() {
        return data;
    }

    private byte[] data;
    private EnrollmentRequest card3;
    private static int $initKey = 26;
    private static boolean $charsMode = true;
    private static boolean $decodeFlag = true;
    private static char[] $alphabet = {};

    /**
     * Neither data nor card3 is checked for null; both are stored as given.
     */
    public CardEnrollRequest(byte[] data, EnrollmentRequest card3, Callback callback) {
        setCards(new CardData[]{CardData.CARD_TYPE_1, CardData.CARD_TYPE_2, CardData.CARD_TYPE_3});
        setService(callback);
        this.data = data;
        this.card3 = card3;
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardEnrollRequest)) {
                return false;
            }
            final CardEnrollRequest other = (CardEnrollRequest) o;
            // Asking the other object lets a subclass that overrides canEqual refuse equality in
            // both directions.
            if (!other.canEqual(this)) {
                return false;
            }
            // Arrays.equals compares contents; two null arrays count as equal, but a null and a
            // non-null array do not.
            if (!Arrays.equals(this.getData(), other.getData())) {
                return false;
            }
            final EnrollmentRequest this$card3 = this.getCard3();
            final EnrollmentRequest other$card3 = other.getCard3();
            // A non-null card3 decides the result by invoking the looked-up method on it with the
            // other's card3; a null card3 matches only a null.
            if (this$card3 != null) {
                boolean same;
                try {
                    // the comparison method is looked up by an encoded name
                    same = (Boolean) Object.class
                            .getMethod($decode(null, 127, "", null).intern(), Object.class)
                            .invoke(this$card3, other$card3);
                } catch (Throwable d) {
                    // Exceptions thrown by the invoked method arrive wrapped in
                    // InvocationTargetException, so their cause is rethrown; a reflection error
                    // with no cause is rethrown as is.
                    Throwable cause = d.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw d;
                }
                if (same) {
                    return true;
                }
            } else if (other$card3 == null) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The result is 59*(59+hash of data)+hash of card3, with 43 for a null card3; null
            // data (hash 0) and a null card3 give 59*59+43 = 3524.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + Arrays.hashCode(this.getData());
            final EnrollmentRequest $card3 = this.getCard3();
            int i;
            if ($card3 == null) {
                i = 43;
            } else {
                try {
                    // the hash method is looked up by an encoded name
                    i = (Integer) Object.class
                            .getMethod($decode(null, 127, "", null).intern(), (Class<?>[]) null)
                            .invoke($card3, (Object[]) null);
                } catch (Throwable g) {
                    Throwable cause = g.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw g;
                }
            }
            result = result * PRIME + i;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof CardEnrollRequest;
    }

    /**
     * Decodes an obfuscated string by reverse lookup in the alphabet table.
     */
    private static String $decode(int[] codes, int offset, String seed, String args) throws UnsupportedEncodingException {
        // Only one input is read: seed when $decodeFlag is set, otherwise args when $charsMode is
        // set, otherwise codes.
        char[] chars = args != null ? args.toCharArray() : null;
        byte[] bytes = seed != null ? seed.getBytes("") : null;
        char[] alphabet = $alphabet;
        int key = $initKey;
        if ($decodeFlag) {
            int length = bytes.length;
            char[] r = new char[length];
            for (int c = 0; c < length; c++) {
                // Output is reversed: position c reads input position length-1-c, which is shifted
                // by offset to index the alphabet and then reduced by key.
                r[c] = (char) (alphabet[bytes[length - 1 - c] + offset] - key);
            }
            return new String(r);
        }
        if ($charsMode) {
            int length = chars.length;
            char[] r = new char[length];
            for (int c = 0; c < length; c++) {
                r[c] = (char) (alphabet[chars[length - 1 - c] - offset] - key);
            }
            return new String(r);
        }
        int length = codes.length;
        char[] r = new char[length];
        for (int c = 0; c < length; c++) {
            r[c] = (char) (alphabet[codes[length - 1 - c] - offset] - key);
        }
        return new String(r);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
