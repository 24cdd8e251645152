package app.payment;

import app.util.HeaderUtil;
import app.util.ArithmeticUtil;
import app.util.BitOps;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.WalletConfig;

/**
 * Registry holding card-scheme related parameters.
 *
 * Provides methods for setting scheme values and fills in the
 * defaults during initialization.
 */
public class CardSchemeRegistry extends ParamStore {
    // Control-flow state values, kept modulo 128
    private static int branchState = 1;
    private static int branchCounter;
    private static ParamStore instance;

    private CardSchemeRegistry() {
        super();

        putValue(CardData.FIELD_01, decodeString(15, 0, '\u0000').intern());
        putValue(CardData.FIELD_02, decodeString(9, 15, '\u0000').intern());
        putFormattedValue(CardData.FIELD_03, decodeString(15, 24, '\u3496').intern());
        putFormattedValue(CardData.FIELD_04, decodeString(21, 39, '\u0000').intern());
        putValue(CardData.FIELD_05, decodeString(14, 60, '\uc707').intern());
        putFormattedValue(CardData.FIELD_06, decodeString(11, 74, '\u0000').intern());
        putSchemeValue(CardData.FIELD_06, CardOperation.VISA, decodeString(16, 85, '\ue6b4').intern());

        // Field 07 - scheme-specific
        putSchemeValue(CardData.FIELD_07, CardOperation.MASTERCARD, decodeString(20, 101, '\u0000').intern());
        putSchemeValue(CardData.FIELD_07, CardOperation.PURE, decodeString(25, 121, '\u7e4e').intern());

        putFormattedValue(CardData.FIELD_08, decodeString(30, 146, '\u0000').intern());

        // Field 09 - scheme-specific
        putFormattedValue(CardData.FIELD_09, decodeString(22, 176, '\u0000').intern());
        putSchemeValue(CardData.FIELD_09, CardOperation.MASTERCARD, decodeString(22, 176, '\u0000').intern());
        putSchemeValue(CardData.FIELD_09, CardOperation.VISA, decodeString(22, 176, '\u0000').intern());
        putSchemeValue(CardData.FIELD_09, CardOperation.PURE, decodeString(22, 176, '\u0000').intern());

        putFormattedValue(CardData.FIELD_10, decodeString(34, 198, '\u5fa1').intern());
        putFormattedValue(CardData.FIELD_11, decodeString(24, 232, '\u0000').intern());

        // Field 07 VTS-specific
        putSchemeValue(CardData.FIELD_07, CardOperation.VTS, decodeString(27, 256, '\u0000').intern());
        putFormattedValue(CardData.FIELD_12, decodeString(21, 283, '\u7690').intern());
        putFormattedValue(CardData.FIELD_13, decodeString(40, 304, '\ucca1').intern());

        // Field 14 VTS-specific
        putSchemeValue(CardData.FIELD_14, CardOperation.VTS, decodeString(20, 344, '\u0000').intern());

        // Field 07 VISA-specific
        putSchemeValue(CardData.FIELD_07, CardOperation.VISA, decodeString(25, 364, '\u0000').intern());

        // Multiple variants depending on flags in WalletConfig
        if (WalletConfig.isFlagOne()) {
            putFormattedValue(CardData.FIELD_15, decodeString(19, 389, '\u0000').intern());
            putFormattedValue(CardData.FIELD_16, decodeString(20, 408, '\u0000').intern());
            putFormattedValue(CardData.FIELD_17, decodeString(17, 428, '\u0000').intern());
            putFormattedValue(CardData.FIELD_18, decodeString(17, 428, '\u0000').intern());
        } else {
            if (WalletConfig.isFlagTwo()) {
                putFormattedValue(CardData.FIELD_17, decodeString(30, 445, '\uddfa').intern());
            } else {
                putFormattedValue(CardData.FIELD_17, decodeString(10, 475, '\u04c0').intern());
                putFormattedValue(CardData.FIELD_19, decodeString(21, 485, '\u0000').intern());
            }
        }

        putFormattedValue(CardData.FIELD_20, decodeString(17, 506, '\u0000').intern());
        putFormattedValue(CardData.FIELD_21, decodeString(15, 523, '\u5aa5').intern());
        putFormattedValue(CardData.FIELD_22, decodeString(25, 538, '\u0000').intern());
        putFormattedValue(CardData.FIELD_23, decodeString(19, 563, '\u0000').intern());
        putFormattedValue(CardData.FIELD_24, decodeString(32, 582, '\uf021').intern());
        putFormattedValue(CardData.FIELD_25, decodeString(25, 614, '\u0000').intern());
        putFormattedValue(CardData.FIELD_26, decodeString(17, 639, '\u5c06').intern());
        putFormattedValue(CardData.FIELD_27, decodeString(20, 656, '\u0000').intern());

        // Field 28 - scheme-specific
        putFormattedValue(CardData.FIELD_28, decodeString(19, 676, '\u0000').intern());
        putSchemeValue(CardData.FIELD_28, CardOperation.VISA, decodeString(19, 676, '\u0000').intern());
        putSchemeValue(CardData.FIELD_28, CardOperation.MASTERCARD, decodeString(19, 676, '\u0000').intern());
        putSchemeValue(CardData.FIELD_28, CardOperation.PURE, decodeString(19, 676, '\u0000').intern());

        putFormattedValue(CardData.FIELD_29, decodeString(32, 695, '\ua6d9').intern());
        putValue(CardData.FIELD_30, decodeString(16, 727, '\ub375').intern());

        // Field 31 - scheme-specific
        putSchemeValue(CardData.FIELD_31, CardOperation.VTS, decodeString(19, 743, '\u9a7d').intern());
        putSchemeValue(CardData.FIELD_31, CardOperation.MASTERCARD, decodeString(9, 762, '\udd2d').intern());

        putFormattedValue(CardData.FIELD_32, decodeString(24, 771, '\ud2e6').intern());
        putFormattedValue(CardData.FIELD_33, decodeString(16, 795, '\u8057').intern());
        putValue(CardData.FIELD_34, decodeString(24, 811, '\ua176').intern());
        putFormattedValue(CardData.FIELD_35, decodeString(40, 835, '\u61ea').intern());
        putFormattedValue(CardData.FIELD_36, decodeString(41, 875, '\u0000').intern());
        putFormattedValue(CardData.FIELD_37, decodeString(36, 916, '\u0000').intern());

        // Field 38 - set twice with the same value
        putFormattedValue(CardData.FIELD_38, decodeString(33, 952, '\u3ad0').intern());
        putFormattedValue(CardData.FIELD_38, decodeString(33, 952, '\u3ad0').intern());

        // Field 39 populated with an empty value
        putTraceValue(CardData.FIELD_39, "");
    }

    /**
     * Get singleton instance.
     */
    public static ParamStore getInstance() {
        int state = branchCounter;
        int low = state & 0x6b;
        int next = low - ~-(-(state ^ 0x6b | low)) - 1;
        branchState = next % 128;
        if (instance == null) {
            instance = new CardSchemeRegistry();
            int created = branchCounter;
            int createdAnd = created & 0x4f;
            int createdOr = created | 0x4f;
            int createdNext = (createdAnd ^ createdOr) + ((createdOr & createdAnd) << 1);
            branchState = createdNext % 128;
        }
        ParamStore result = instance;
        int current = branchCounter;
        int shifted = (current | 0x1d) << 1;
        int negated = -(~current & 0x1d | current & ~0x1d);
        int after = ((shifted | negated) << 1) - (negated ^ shifted);
        branchState = after % 128;
        return result;
    }

    public void putSchemeValue(CardData field, CardOperation scheme, String v) {
        int state = branchCounter;
        int low = state & 0x25;
        int shifted = (state ^ 0x25 | low) << 1;
        int negated = -((state | 0x25) & ~low);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        branchState = next % 128;
        // produce a formatted scheme string
        super.setValueFor(field, scheme, String.format(decodeString(4, 985, '\u72a7').intern(), decodeString(42, 1029, '\u81b9').intern(), v));
        int after = ArithmeticUtil.advance(branchCounter, 125, 1, 0, 1);
        branchState = after % 128;
        if (after % 2 != 0) {
            return;
        }
        // Guard: an even counter throws NullPointerException
        throw null;
    }

    public void putValue(CardData field, String v) {
        int state = branchCounter;
        int low = state & 0x53;
        int next = low + (state ^ 0x53 | low);
        branchState = next % 128;
        super.setValue(field, next % 2 == 0
                ? String.format(decodeString(3, 20178, '\u72a7').intern(), "", v)
                : String.format(decodeString(4, 985, '\u72a7').intern(), "", v));
    }

    public void putFormattedValue(CardData field, String v) {
        int next = BitOps.advance(branchCounter, 96, 0, 1);
        branchState = next % 128;
        super.setValue(field, String.format(decodeString(4, 985, '\u72a7').intern(), decodeString(42, 1029, '\u81b9').intern(), v));
        int state = branchState;
        int low = state & 0x6d;
        int after = low + (state ^ 0x6d | low);
        branchCounter = after % 128;
        if (after % 2 != 0) {
            // Guard: an odd counter throws ArithmeticException
            int trap = 58 / 0;
        }
    }

    public void putTraceValue(CardData field, String v) {
        int state = branchState;
        int low = state & 0x39;
        int mixed = state ^ 0x39 | low;
        int next = ((low | mixed) << 1) - (mixed ^ low);
        branchCounter = next % 128;
        super.setValue(field, String.format(decodeString(4, 985, '\u72a7').intern(), decodeString(40, 989, '\u0000').intern(), v));
        int current = branchState;
        int after = (current ^ 0x31) + ((current & 0x31) << 1);
        branchCounter = after % 128;
        if (after % 2 == 0) {
            return;
        }
        // Guard: an odd counter throws NullPointerException
        throw null;
    }

    // -----------------------
    // String decoding
    // -----------------------
    // Encoded character table used by decodeString
    private static char[] encodedChars;
    // Key for the string decoder
    private static long xorKey = 6669613639673896166L;
    static {
        char[] tmp = new char[0x42F];
        String blob = "";
        // populate array from blob
        HeaderUtil.decodeInto(blob, "ISO-8859-1", tmp, 0, tmp.length);
        encodedChars = tmp;
    }

    // Decodes len characters of the encoded table starting at offset.
    private static String decodeString(int len, int offset, char seed) {
        int state = branchState + 7;
        branchCounter = state % 128;
        char[] out = new char[len];
        int i = 0;
        while (i < len) {
            int step = branchState + 61;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                out[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ seed);
                i++;
                continue;
            }
            out[i] = (char) ((encodedChars[offset << i] - (i & xorKey)) * seed);
            i += 76;
        }
        return new String(out);
    }
}
