/*
 * Picks the ParamStore that getProvider hands out: a model kind is resolved with
 * ModelKind.fromName from a decoded name, and CardErrorMessages.getInstance() is returned when it
 * equals ModelKind.STANDARD, CardSchemeRegistry.getInstance() otherwise. The static counters
 * primaryState and secondaryState are advanced with bit arithmetic in both methods and shared
 * between them; their parity picks which branch runs and whether a call returns or throws. The
 * private constructor throws, so the class is only used through its static methods.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelKind;

final class ServiceAccess {
    /**
     * Reduced modulo 128 after each update; they start at 1 and 0.
     */
    private static int primaryState = 1;
    private static int secondaryState;
    /**
     * Passed to CharPairMixer.mix for every pair, in the order second, third, fourth, first.
     */
    private static char keyFirst = '\ufb59';
    private static char keySecond = '\u2b97';
    private static char keyThird = '\uc844';
    private static char keyFourth = '\ubd42';

    private ServiceAccess() {
        throw new UnsupportedOperationException(decryptString("").intern());
    }

    /**
     * Decodes s two chars at a time through CharPairMixer.mix, so s needs an even length or
     * chars[i + 1] runs past the end; each decoded pair is read back from chunk after the call.
     */
    private static String decryptString(String s) {
        Object source = s;
        if ((s != null ? 84 : 76) == 84) {
            int seq = secondaryState + 117;
            primaryState = seq % 128;
            int seqParity = seq % 2;
            source = s.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] ret = new char[chars.length];
        char[] chunk = new char[2];
        for (int i = 0; (i < chars.length ? 1 : 0) != 0; i += 2) {
            chunk[0] = chars[i];
            int pairIndex = i + 1;
            chunk[1] = chars[pairIndex];
            CharPairMixer.mix(chunk, keySecond, keyThird, keyFourth, keyFirst);
            ret[i] = chunk[0];
            ret[pairIndex] = chunk[1];
        }
        // The first decoded char holds the string length.
        int len = ret[0];
        // For example, a first decoded char of 5 yields decoded chars 1 to 5; a length past
        // ret.length - 1 raises StringIndexOutOfBoundsException.
        String str = new String(ret, 1, len);
        int seq2 = primaryState + 3;
        secondaryState = seq2 % 128;
        if ((seq2 % 2 != 0 ? 55 : 94) == 94) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static ParamStore getProvider() {
        int seq = primaryState + 98;
        int one = 1;
        int next = seq - 1;
        secondaryState = next % 128;
        matched: {
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                boolean equals = ModelKind.fromName(decryptString("")
                        .intern()).equals(ModelKind.STANDARD);
                int matchFlag;
                try {
                    int zeroDivision = 57 / 0;
                    matchFlag = equals ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (matchFlag == 1) {
                    break matched;
                }
            } else if ((ModelKind.fromName(decryptString("")
                    .intern()).equals(ModelKind.STANDARD) ? 1 : 0) == 1) {
                break matched;
            }
            ParamStore store = CardSchemeRegistry.getInstance();
            int state = primaryState;
            int ored = state | 0x2f;
            int doubled = ored << 1;
            int negated = -(~(state & 0x2f) & ored);
            // Amounts to primaryState + 47: with primaryState 1, ored is 47, doubled 94, negated
            // -46 and total 48, which is even, so the store is returned directly.
            int total = ((doubled | negated) << 1) - (negated ^ doubled);
            secondaryState = total % 128;
            if ((total % 2 != 0 ? 49 : 11) != 11) {
                try {
                    int zeroDivision = 35 / 0;
                    return store;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return store;
        }
        int state = primaryState;
        // Equals primaryState + 75, e.g. 76 for primaryState 1.
        int total = ((state | 0x4b) << 1) - (~state & 0x4b | state & ~0x4b);
        secondaryState = total % 128;
        int totalParity = total % 2;
        ParamStore store = CardErrorMessages.getInstance();
        int current = secondaryState;
        int common = current & 0x15;
        // Equals secondaryState + 21; continuing the example, 76 gives 97, which is odd, so the
        // STANDARD store is returned.
        int sum = common + (current ^ 0x15 | common);
        primaryState = sum % 128;
        if ((sum % 2 == 0 ? 0 : one) != 0) {
            return store;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
