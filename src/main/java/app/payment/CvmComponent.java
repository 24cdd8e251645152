/*
 * Builds the JSON body of a request that carries a CVM type and two IdentityBundle objects, on top
 * of the fields BaseRequest2 writes. The constructor passes the MPA component identifier to the
 * parent. toJson then adds the CVM type's string value and each bundle's own JSON under keys
 * produced by decodeString. Any exception raised inside toJson is rethrown as the same object
 * through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;

import org.json.JSONObject;

public class CvmComponent extends BaseRequest2 {

    private static int state = 0;
    private static int counter = 1;
    private static final String firstPlaceholder = null;
    private static final String secondPlaceholder = null;
    private static final String thirdPlaceholder = null;
    /**
     * All four key chars are handed to CharPairMixer.mix for every pair that decodeString
     * processes.
     */
    private static char thirdKeyChar = (char) 18331;
    private static char secondKeyChar = (char) 15657;
    private static char firstKeyChar = (char) 10730;
    private static char fourthKeyChar = (char) 18017;
    private CvmType cvmType;
    private IdentityBundle firstData;
    private IdentityBundle secondData;

    public CvmComponent(String str, String username, String code, CvmType cvmType, IdentityBundle first, IdentityBundle second) {
        super(str, username, ComponentIdentifier.MPA.getValue(), code);
        this.cvmType = cvmType;
        this.secondData = second;
        this.firstData = first;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            counter = (state + 9) % 128;
            // put returns the same object, so the chain extends the parent's JSON; a null cvmType
            // or bundle throws NullPointerException here, which the catch rethrows.
            JSONObject onto = super.toJson().put(decodeString("").intern(), this.cvmType.getValueStr()).put(decodeString("").intern(), this.firstData.toJson());
            onto = onto.put(decodeString("").intern(), this.secondData.toJson());
            counter = (state + 57) % 128;
            return onto;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from JSONObject.put without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Reads the input two chars at a time, has CharPairMixer rewrite each pair in place with the
     * four key chars, and stores the results; the first decoded char is then used as the length of
     * the text that follows it.
     */
    private static String decodeString(String encoded) {
        Object rawCharacters = encoded;
        int step = state + 49;
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (encoded != null) {
            int next = counter + 49;
            state = next % 128;
            rawCharacters = encoded.toCharArray();
            if (next % 2 != 0) {
                int trap = 84 / 0;
            }
        }
        char[] charArray = (char[]) rawCharacters;
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        // The input length must be even, because each pass also reads index i + 1.
        for (int i = 0; i < charArray.length; i += 2) {
            pair[0] = charArray[i];
            pair[1] = charArray[i + 1];
            CharPairMixer.mix(pair, CvmComponent.firstKeyChar, CvmComponent.secondKeyChar, CvmComponent.thirdKeyChar, CvmComponent.fourthKeyChar);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The result skips the length char, so a length of 3 returns decoded[1] through
        // decoded[3].
        char len = decoded[0];
        return new String(decoded, 1, len);
    }
}
