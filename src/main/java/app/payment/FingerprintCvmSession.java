/*
 * Sets up a fingerprint cardholder-verification session on the CVM channel: each constructor
 * selects all cards, tags the parameters with the FINGERPRINT CVM type and calls start() only
 * after that setup. Equality and hashing depend on the delegate2 result, which among the
 * constructors only the CardRecord6 one sets. The delegate's own methods are reached by
 * reflection, using names built by decodeString. Most methods also step the static counters
 * sequence and phase, which every instance shares.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class FingerprintCvmSession extends BaseResponder {
    private static int sequence;
    private static int phase = 1;
    /**
     * Source characters and seed that decodeString combines with its key argument to rebuild the
     * strings that equals and hashCode pass to getMethod.
     */
    private static char[] keyChars = {};
    private static long keySeed = 7819927463127516624L;
    /**
     * Result whose own equality and hash decide this session's; it may be null, and a null
     * delegate matches only another null one.
     */
    ParsedResult delegate2;

    public FingerprintCvmSession(Callback callback) {
        setCards(new CardData[]{CardData.ALL});
        setService(callback);
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        // start() comes last so it runs with cards, service and the CVM parameters already in
        // place.
        start();
    }

    @Override
    public boolean equals(Object comparison) {
        try {
            if (comparison == this) {
                int next = sequence + 43;
                phase = next % 128;
                int parity = next % 2;
                return true;
            }
            if (!(comparison instanceof FingerprintCvmSession)) {
                return false;
            }
            FingerprintCvmSession other = (FingerprintCvmSession) comparison;
            // Requires other.isSameKind(this) to hold; otherwise the sessions differ.
            if ((!other.isSameKind(this) ? 1 : 0) != 1) {
                ParsedResult callback = getDelegate();
                ParsedResult parsedResult = other.getDelegate();
                // Taken when this session's delegate is null; it then matches only a session whose
                // delegate is also null.
                if ((callback == null ? 95 : 20) != 20) {
                    int next = sequence + 55;
                    phase = next % 128;
                    int parity = next % 2;
                    if (parsedResult == null) {
                        return true;
                    }
                } else {
                    boolean matches;
                    try {
                        Object[] arguments = {parsedResult};
                        // Calls the Object method named by the decoded string on this delegate,
                        // passing the other delegate, and takes its Boolean result as the answer.
                        matches = (Boolean) Object.class.getMethod(decodeString(6, 0, '\u9a09').intern(), Object.class)
                                .invoke(callback, arguments);
                    } catch (Throwable throwable) {
                        // When reflection wraps an exception thrown inside the invoked method, its
                        // cause is rethrown so the original error surfaces; the outer sneakyThrow
                        // then passes any throwable on unchecked.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    if (matches) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            ParsedResult parsedResult = getDelegate();
            int value;
            if ((parsedResult == null ? 0 : 1) != 0) {
                try {
                    // Takes the delegate's own hash from a zero-argument Object method found by
                    // decoded name.
                    value = (Integer) Object.class.getMethod(decodeString(8, 6, '\0').intern(), null).invoke(parsedResult, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            } else {
                int counter = sequence;
                int next = counter + 97;
                phase = next % 128;
                int parity = next % 2;
                int after = counter + 85;
                phase = after % 128;
                int afterParity = after % 2;
                // A null delegate hashes to the fixed value 43, so hashCode returns 102.
                value = 43;
            }
            return 59 + value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isSameKind(Object fixture) {
        int counter = phase;
        int next = counter + 115;
        sequence = next % 128;
        // With phase 1, next is 116 and even is 1, so the block below is skipped and sequence ends
        // at 82.
        int even = next % 2 != 0 ? 0 : 1;
        boolean result = fixture instanceof FingerprintCvmSession;
        if (even != 1) {
            try {
                int fault = 37 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 81;
        sequence = counter % 128;
        int parity = counter % 2;
        return result;
    }

    public ParsedResult getDelegate() {
        int next = sequence + 51;
        int current = phase = next % 128;
        int parity = next % 2;
        ParsedResult result = delegate2;
        int after = current + 63;
        sequence = after % 128;
        int afterParity = after % 2;
        return result;
    }

    private static String decodeString(int count, int offset, char key) {
        int next = phase + 125;
        sequence = next % 128;
        char[] output;
        int index;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            output = new char[count];
            index = 1;
        } else {
            output = new char[count];
            index = 0;
        }
        for (; (index < count ? 1 : 0) == 1; index++) {
            // Each char is the stored char XOR index times keySeed XOR key, cut to 16 bits; only
            // keyChars entries from offset to offset + count - 1 are read.
            output[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key);
        }
        String result = new String(output);
        int after = sequence + 43;
        phase = after % 128;
        int parity = after % 2;
        return result;
    }

    public FingerprintCvmSession(CardRecord6 request) {
        super(request);
        setCards(new CardData[]{CardData.ALL});
        this.delegate2 = ParsedResult.FINGERPRINT;
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        start();
    }

    public FingerprintCvmSession() {
        setPaymentInfo(Channel.CVM);
        getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        setCards(CardData.of(CardData.ALL));
        start();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
