/*
 * Decides whether a map keyed by AnalyticsKey ordinals passes any of six checks, where keys and
 * most expected values are enum ordinals written as strings. The entry method joins the checks
 * with short-circuit OR, so later ones run only when earlier ones fail. The two status checks also
 * compare against strings formatted from an enum's name and value through a pattern from the
 * shared static decoder.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Checks whether the data map matches any of the accepted type and status combinations.
 */
public class CardStatusValidator implements StatusRule {

    @Override
    public boolean isEligible(Map<String, String> data){
        // A TYPE of TYPE_C returns true before any formatting runs, and a map with no TYPE still
        // passes if the ENTRY key is present.
        return isTypeC(data) || (isTypeB(data) || (isCardReady(data) || (hasKeyEntry(data) || isMpaRegistered(data) || isStatusTypeA(data))));
    }

    private boolean isCardReady(Map<String, String> data) {
        // Requires TYPE to equal the CARD_STATUS ordinal and the map to record a move from
        // INITIALIZED to CL_READY; a missing key gives null, which Objects.equals treats as a
        // mismatch rather than throwing.
        return Objects.equals(data.get(String.valueOf(AnalyticsKey.TYPE.ordinal())), String.valueOf(CardData.CARD_STATUS.ordinal())) &&
                (Objects.equals(data.get(String.valueOf(AnalyticsKey.PREVIOUS_STATUS.ordinal())), String.format(Locale.getDefault(),
                        lookupString(5, 0, '\0').intern(), CardStatus.INITIALIZED.name(),
                        CardStatus.INITIALIZED.getValue())) &&
                        Objects.equals(data.get(String.valueOf(AnalyticsKey.STATUS.ordinal())),  String.format(Locale.getDefault(),
                                lookupString(5, 0, '\0').intern(), CardStatus.CL_READY.name(),
                                CardStatus.CL_READY.getValue())));
    }


    private boolean isMpaRegistered(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(AnalyticsKey.TYPE.ordinal())), String.valueOf(CardData.MPA_STATUS.ordinal())) &&
                Objects.equals(data.get(String.valueOf(AnalyticsKey.STATUS.ordinal())),  String.format(Locale.getDefault(),
                        lookupString(5, 0, '\0').intern(),
                        MpaStatus.REGISTERED.name(),
                        MpaStatus.REGISTERED.getValue()));
    }

    private boolean isStatusTypeA(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(AnalyticsKey.TYPE.ordinal())), String.valueOf(CardData.TYPE_A.ordinal()));
    }

    private boolean isTypeC(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(AnalyticsKey.TYPE.ordinal())), String.valueOf(CardData.TYPE_C.ordinal()));
    }

    private boolean isTypeB(Map<String, String> data) {
        return Objects.equals(data.get(String.valueOf(AnalyticsKey.TYPE.ordinal())), String.valueOf(CardData.TYPE_B.ordinal()));
    }

    private boolean hasKeyEntry(Map<String, String> data) {
        // Passes on presence alone: any non-null value under ENTRY counts, whatever TYPE holds.
        return (data.get(String.valueOf(AnalyticsKey.ENTRY.ordinal())) != null);
    }

    /**
     * Decodes length chars of the encoded table starting at offset.
     */
    private static String lookupString(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char mixes the table entry with its position times xorKey and the
            // caller's key, and the long result is narrowed to its low 16 bits.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    private static char[] encodedChars = {};

    private static long xorKey = 1322873996513275835L;
}
