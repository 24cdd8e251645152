/*
 * Carries out cardholder verification through one lazily created shared instance: enrolling,
 * verifying and changing a mobile PIN, and enrolling and verifying a fingerprint. Each operation
 * logs a step event and then, while holding SharedLock2.lock, gets the application Context and
 * stages data in a CardDataStore. The PIN operations also pass the secret bytes to a ScriptEngine.
 * A CvmEngine then produces the result bytes, and a second step event is logged. The three helpers
 * are static and built once in the static initializer, so all callers share them. The static
 * counters stateIndex and stateCounter are rewritten as a side effect and steer branches in
 * getInstance and decodeString.
 */
package app.payment;

import android.content.Context;

import app.util.Analytics;
import app.util.ArrayUtil;

import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmAuthenticator3 implements CvmCryptoApi {
    private static int stateIndex = 0;
    private static int stateCounter = 1;
    private static CvmAuthenticator3 instance;
    private static final CardDataStore cardHelper;
    /**
     * Set to 161 by initKeyOffset; decodeString subtracts it from every shifted character.
     */
    private static int keyOffset = 0;
    protected static final CvmEngine verifier;
    private static final ScriptEngine keyHelper;

    static {
        // Runs first, so keyOffset is 161 before any decoding can happen. With stateIndex still 0,
        // c is 21 and i2 is 0, so i3 = 42 - 21 = 21 and stateCounter becomes 21.
        initKeyOffset();
        verifier = new CvmEngine();
        cardHelper = new CardDataStore();
        keyHelper = new ScriptEngine();
        int i = stateIndex;
        int c = (~i & 21) | (i & ~21);
        int i2 = (21 & i) << 1;
        int i3 = ((c | i2) << 1) - (i2 ^ c);
        stateCounter = i3 % 128;
    }

    /**
     * Private, so instances come only from getInstance; ServiceLocator.init runs each time this
     * constructor runs.
     */
    private CvmAuthenticator3() {
        ServiceLocator.init();
    }

    public static CvmAuthenticator3 getInstance() {
        int i = stateCounter;
        // The expression reduces to c = i + 115, because (i & 115) + (i | 115) equals i + 115.
        // With stateCounter 21 from the static block, c is 136 and stateIndex becomes 8. The even
        // value selects the 'J' branch, which returns the instance.
        int i2 = i & 115;
        int c = i2 - ~-(-((i ^ 115) | i2)) - 1;
        stateIndex = c % 128;
        if ((c % 2 != 0 ? (char) 28 : 'J') == 'J') {
            if (instance == null) {
                instance = new CvmAuthenticator3();
                int c2 = ArrayUtil.combine(stateIndex, 105, -1, 0, -1);
                stateCounter = c2 % 128;
            }

            CvmAuthenticator3 uVar = instance;
            int i3 = stateIndex;
            // (i3 & 109) + (i3 | 109) is i3 + 109, so a stateIndex of 8 leaves stateCounter at
            // 117.
            stateCounter = ((i3 & 109) + (i3 | 109)) % 128;
            return uVar;
        }
        // Reached only when c is odd; throwing null raises a NullPointerException to the caller.
        throw null;
    }

    /**
     * Public, so any later call sets keyOffset back to 161.
     */
    public static void initKeyOffset() {
        keyOffset = 161;
    }

    /**
     * Enrollment staging uses cardUid, and the ScriptEngine gets secArg before the engine enrolls
     * the mobile PIN type and returns its bytes.
     */
    @Override
    public byte[] setMobilePin(String byteKey, byte[] secArg, byte[] cardUid) {
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.SET_MOBILE_PIN);
        AnalyticsKey handler = AnalyticsKey.STEP;
        Analytics.log(decodeString(2, 2, "", 268, false), builder, handler);

        byte[] result;

        // Staging and the engine call stay under one lock so that no other operation on the same
        // shared helpers can run between them.
        synchronized (SharedLock2.lock) {
            Context context = AppContext.requireContext();

            cardHelper.prepareEnrollment(context, cardUid);

            keyHelper.prepare(context, secArg);

            result = verifier.enroll(context, CvmType.MOBILE_PIN.getValue());
        }

        // If any helper throws inside the lock, this closing log is skipped and the exception
        // reaches the caller.
        builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.SET_MOBILE_PIN);
        Analytics.log(decodeString(3, 1, "", 275, true), builder, handler);
        return result;
    }

    /**
     * Verification staging gets secArg directly and there is no ScriptEngine step; byteKey goes to
     * the engine with the fingerprint type.
     */
    @Override
    public byte[] verifyFingerprint(String byteKey, byte[] secArg) {
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.VERIFY_FINGERPRINT);
        AnalyticsKey handler = AnalyticsKey.STEP;
        Analytics.log(decodeString(2, 2, "", 268, false), builder, handler);

        byte[] result;

        synchronized (SharedLock2.lock) {
            Context context = AppContext.requireContext();

            cardHelper.prepareVerification(context, secArg);

            result = verifier.verify(context, byteKey, CvmType.FINGERPRINT.getValue());
        }

        builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.VERIFY_FINGERPRINT);
        Analytics.log(decodeString(3, 1, "", 275, true), builder, handler);
        return result;
    }

    /**
     * Uses verification staging with cardUid rather than enrollment staging, then asks the engine
     * to change the mobile PIN with byteKey.
     */
    @Override
    public byte[] changeMobilePin(String byteKey, byte[] secArg, byte[] cardUid) {
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.CHANGE_MOBILE_PIN);
        AnalyticsKey handler = AnalyticsKey.STEP;
        Analytics.log(decodeString(2, 2, "", 268, false), builder, handler);

        byte[] result;

        synchronized (SharedLock2.lock) {
            Context context = AppContext.requireContext();

            cardHelper.prepareVerification(context, cardUid);

            keyHelper.prepare(context, secArg);

            result = verifier.change(context, byteKey, CvmType.MOBILE_PIN.getValue());
        }

        builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.CHANGE_MOBILE_PIN);
        Analytics.log(decodeString(3, 1, "", 275, true), builder, handler);
        return result;
    }

    /**
     * Same staging as changeMobilePin, but the engine's verify call checks byteKey against the
     * mobile PIN type.
     */
    @Override
    public byte[] verifyMobilePin(String byteKey, byte[] secArg, byte[] cardUid) {
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.VERIFY_MOBILE_PIN);
        Analytics.log(decodeString(2, 2, "", 268, false), builder, AnalyticsKey.STEP);

        byte[] result;

        synchronized (SharedLock2.lock) {
            Context context = AppContext.requireContext();

            cardHelper.prepareVerification(context, cardUid);

            keyHelper.prepare(context, secArg);

            result = verifier.verify(context, byteKey, CvmType.MOBILE_PIN.getValue());
        }

        builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.VERIFY_MOBILE_PIN);
        Analytics.log(decodeString(3, 1, "", 275, true), builder, AnalyticsKey.STEP);
        return result;
    }

    /**
     * Enrollment staging takes secArg in place of a card id, and no ScriptEngine step runs before
     * the fingerprint enrollment.
     */
    @Override
    public byte[] enrollFingerprint(String byteKey, byte[] secArg) {
        EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.ENROLL_FINGERPRINT);
        AnalyticsKey handler = AnalyticsKey.STEP;
        Analytics.log(decodeString(2, 2, "", 268, false), builder, handler);

        byte[] result;

        synchronized (SharedLock2.lock) {
            Context context = AppContext.requireContext();

            cardHelper.prepareEnrollment(context, secArg);

            result = verifier.enroll(context, CvmType.FINGERPRINT.getValue());
        }

        builder = EventBuilder.createRequest(Channel.CVM, AnalyticsAction.ENROLL_FINGERPRINT);
        Analytics.log(decodeString(3, 1, "", 275, true), builder, handler);
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int xorKey, int shift, String encoded, int charKey, boolean reverse) {
        int i = stateCounter + 49;
        stateIndex = i % 128;
        char[] encodedChars = null;
        if (encoded != null) {
            int j = stateIndex + 5;
            stateCounter = j % 128;
            encodedChars = encoded.toCharArray();
        }
        // The output length is xorKey, so encoded must hold at least xorKey characters.
        char[] raw = new char[xorKey];

        for (int j = 0; !((j >= xorKey ? '^' : 'X') != 'X'); j++) {
            // Each character becomes encoded + charKey - keyOffset; for example, a code of 10 with
            // charKey 268 and keyOffset 161 gives 117.
            int c = encodedChars[j] + charKey;
            raw[j] = (char)(c - keyOffset);
        }

        // raw and decoded are both handed to ArrayUtil.rotate with the shift, but only raw is read
        // after this block.
        if (shift > 0) {
            int i2 = stateCounter + 9;
            stateIndex = i2 % 128;
            char[] decoded = new char[xorKey];
            ArrayUtil.rotate(raw, 0, decoded, 0, xorKey, xorKey, shift, decoded, 0, raw, shift, decoded, shift, raw, 0);
        }

        char[] temp;
        if (!reverse) {
            temp = raw;
        } else {
            temp = new char[xorKey];
            int i3 = 0;
            while (!(i3 >= xorKey)) {
                // stateIndex does not change inside this loop, so the parity of i4 is the same on
                // every pass. On odd values the copy mirrors raw; with xorKey 3, temp gets raw[2],
                // raw[1], raw[0].
                int i4 = stateIndex + 67;
                stateCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    temp[i3] = raw[xorKey - i3 - 1];
                    i3++;
                } else {
                    temp[i3] = raw[xorKey >>> i3];
                    i3 += 79;
                }
            }
        }

        return new String(temp);
    }
}
