/*
 * Holds a reference string plus a CardStatus and gives the key value equality and hashing based on
 * the status alone. The status's own instance methods are reached through reflection, using method
 * names built at runtime by decrypt. Any failure in those reflective calls surfaces to the caller
 * as the underlying throwable, via rethrow, instead of a reflection wrapper.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusKey extends BaseFlag {

    /**
     * Static masks XORed into every character decrypt produces, alongside the key-stream
     * character.
     */
    private static int mask = -147821214;
    private static long longMask;
    private static char charMask;

    private CardStatus cardStatus;

    public CardStatusKey(String ref, CardStatus cardStatus) {
        this.setReference(ref);
        this.cardStatus = cardStatus;
    }

    @Override
    public boolean equals(Object o) {
        // Same instance short-circuits to true before any reflective work.
        if (o == this) return true;
        if (!(o instanceof CardStatusKey)) return false;
        CardStatusKey other = (CardStatusKey) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps the check
        // symmetric in both directions. Only cardStatus is compared below; the reference set in
        // the constructor plays no part.
        if (!other.canEqual(this)) return false;
        final Object this$cardStatus = this.getCardStatus();
        final Object other$cardStatus = other.getCardStatus();
        // Two keys with null status are equal; null against non-null is not.
        if (this$cardStatus == null) {
            if (other$cardStatus != null) return false;
        } else {
            boolean same;
            try {
                // Object method looked up by a name decrypted at runtime
                same = (Boolean) Object.class
                        .getMethod(decrypt('\u3e69', 0, "", "", "\0\0\0\0").intern(), Object.class)
                        .invoke(this$cardStatus, new Object[]{other$cardStatus});
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the invoked method in one whose cause is
                // the real failure, so the cause is unwrapped when present and rethrown unchecked.
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            if (!same) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The seed 1, multiplier 59 and null value 43 give a null status a hash of 1 * 59 + 43 =
        // 102.
        final int PRIME = 59;
        int result = 1;
        final Object $cardStatus = this.getCardStatus();
        int cardStatusHash;
        if ($cardStatus == null) {
            cardStatusHash = 43;
        } else {
            try {
                // Object method looked up by a name decrypted at runtime
                cardStatusHash = (Integer) Object.class
                        .getMethod(decrypt('\0', 0, "", "", "\0\0\0\0").intern(), (Class<?>[]) null)
                        .invoke($cardStatus, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        result = result * PRIME + cardStatusHash;
        return result;
    }

    public CardStatus getCardStatus() {
        return this.cardStatus;
    }

    /**
     * Subclasses narrow this so that equals refuses instances of a different subclass.
     */
    public boolean canEqual(Object other) {
        return other instanceof CardStatusKey;
    }

    /**
     * Builds a string as long as data by XORing each data character with one character of a
     * running state plus the static masks. state and counter must be non-null, and counter needs
     * at least three characters.
     */
    private static String decrypt(char key, int offset, String data, String state, String counter) {
        char[] counterChars = counter != null ? counter.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        // Working copies keep the passed arrays unchanged while the state is mutated below.
        char[] stateCopy = stateChars.clone();
        char[] counterCopy = counterChars.clone();
        stateCopy[0] = (char) (key ^ stateCopy[0]);
        counterCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // KeyStream.advance updates the state for position i before its character is read, so
            // every output character depends on all earlier steps.
            KeyStream.advance(stateCopy, counterCopy, i);
            // The index (i + 3) % 4 cycles 3, 0, 1, 2, so state must hold at least four characters
            // once data is non-empty.
            result[i] = (char) (int) (dataChars[i] ^ stateCopy[(i + 3) % 4] ^ longMask ^ mask ^ charMask);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked throwable escapes
        // without a throws clause; the RuntimeException return type lets callers write throw
        // rethrow(...) to end the branch.
        throw (T) thrown;
    }
}
