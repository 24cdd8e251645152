/*
 * Reports whether this app's contactless entry point is set up as the card-emulation payment
 * handler, using the NFC CardEmulation service; the failure paired with it is
 * NOT_DEFAULT_PAYMENT_SERVICE. getInstance hands out one shared instance, isValid answers the
 * check, and getResult returns the failure from getFailure. The category names given to card
 * emulation come from decodeString and the static key table. The static opState and stateIndex
 * counters are shared by every method, so the branch a call takes depends on the calls made before
 * it.
 */
package app.payment;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.cysafen.cbp.application.ContactlessEntryPoint;
import com.cysafen.cbp.application.Failure;

public final class HceDefaultCheck extends FailureResult {

    /**
     * Each method adds a constant to one counter and stores the sum modulo 128 in the other; the
     * parity of that sum chooses the branch.
     */
    private static int opState = 1;
    private static HceDefaultCheck instance;
    private static int stateIndex;
    /**
     * decodeString passes only a clone of this table to XteaCipher.cryptBlock, so any change the
     * cipher makes stays in the copy.
     */
    private static int[] keyTable = {};

    /**
     * Creates the instance lazily and reuses it afterwards. On a first call with stateIndex 0: 0 +
     * 57 = 57 is odd, so the instance is created, stateIndex becomes (57 + 123) % 128 = 52, and 52
     * + 25 = 77 is odd, so the instance is returned.
     */
    public static HceDefaultCheck getInstance() {
        int state = stateIndex + 57;
        opState = state % 128;
        if (state % 2 != 0) {
            if (instance == null) {
                instance = new HceDefaultCheck();
                stateIndex = (opState + 123) % 128;
            }
            HceDefaultCheck hceDefaultCheck = instance;
            int check = stateIndex + 25;
            opState = check % 128;
            if (check % 2 != 0) {
                return hceDefaultCheck;
            }
            throw null;
        }
        throw null;
    }

    public Failure getFailure() {
        opState = (stateIndex + 83) % 128;
        Failure failure = Failure.NOT_DEFAULT_PAYMENT_SERVICE;
        int state = opState + 5;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            return failure;
        }
        throw null;
    }

    @Override
    public boolean isValid() {
        Context c = AppContext.requireContext();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(c);
        CardEmulation cardEmulation = CardEmulation.getInstance(adapter);
        // The component names ContactlessEntryPoint in this app's package, and it is compared
        // against the default service for the decoded category.
        ComponentName cn = new ComponentName(c, ContactlessEntryPoint.class);
        String pszContent = decodeString(7, new int[]{}).intern();
        boolean isDefaultService = cardEmulation.isDefaultServiceForCategory(cn, pszContent);
        boolean available = false;
        // Set when the entry point is the default service but the checked category refuses foreground preference.
        boolean preferenceDenied = false;
        // The foreground-preference query runs only for a default service; the parity of opState +
        // 47 picks which decoded category, of length 116 or 7, is queried.
        if (isDefaultService) {
            int state = opState + 47;
            stateIndex = state % 128;
            if (state % 2 != 0) {
                preferenceDenied = !cardEmulation.categoryAllowsForegroundPreference(decodeString(116, new int[]{}).intern());
            } else {
                preferenceDenied = !cardEmulation.categoryAllowsForegroundPreference(decodeString(7, new int[]{}).intern());
            }
        }
        // A denied preference short-circuits to true; otherwise only a length-7 category that
        // allows foreground preference sets available.
        if (preferenceDenied || cardEmulation.categoryAllowsForegroundPreference(decodeString(7, new int[]{}).intern())) {
            opState = (stateIndex + 93) % 128;
            available = true;
        } else {
            stateIndex = (opState + 79) % 128;
        }
        int state = opState + 67;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            return available;
        }
        throw null;
    }

    @Override
    public Object getResult() {
        int state = opState + 109;
        stateIndex = state % 128;
        Failure failure = getFailure();
        if (state % 2 != 0) {
            int trap = 54 / 0;
        }
        opState = (stateIndex + 67) % 128;
        return failure;
    }

    // Deciphers the packed int pairs four chars at a time and keeps the first iLen chars.
    private static String decodeString(int iLen, int[] pszContent) {
        // The parity of stateIndex + 57 sets the start: an even sum begins at int 1 with length -
        // 1 output chars, an odd sum at int 0 with twice the length.
        int state = stateIndex + 57;
        opState = state % 128;
        char[] prehandled;
        char[] handled;
        int[] keys;
        int i;
        if (state % 2 == 0) {
            prehandled = new char[4];
            handled = new char[pszContent.length - 1];
            keys = keyTable.clone();
            i = 1;
        } else {
            prehandled = new char[4];
            handled = new char[pszContent.length << 1];
            keys = keyTable.clone();
            i = 0;
        }
        opState = (stateIndex + 85) % 128;
        while (i < pszContent.length) {
            // Each int yields two chars, high half first, so two ints fill one four-char block;
            // for example 0x00410042 splits into 0x0041 and 0x0042.
            prehandled[0] = (char) (pszContent[i] >> 16);
            prehandled[1] = (char) pszContent[i];
            prehandled[2] = (char) (pszContent[i + 1] >> 16);
            prehandled[3] = (char) pszContent[i + 1];
            XteaCipher.cryptBlock(prehandled, keys, false);
            handled[i << 1] = prehandled[0];
            handled[(i << 1) + 1] = prehandled[1];
            handled[(i << 1) + 2] = prehandled[2];
            handled[(i << 1) + 3] = prehandled[3];
            i += 2;
        }
        // iLen must not exceed handled.length.
        return new String(handled, 0, iLen);
    }
}
