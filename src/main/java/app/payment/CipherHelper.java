package app.payment;

import java.io.IOException;

import com.cysafen.cbp.generic.common.model.ModelException;

import android.util.Base64;

import app.util.Analytics;
import util.Telemetry;

import java.util.List;
import java.util.Map;

public class CipherHelper {
    private static int counter = 1;
    private static int index;
    private static long initKey;

    private static CipherHelper instance;

    private static final CipherEngine engine;

    private static final DataSender sender;

    private static final byte[] emptyBytes;

    static {
        initKey();
        engine = new CipherEngine();
        sender = new DataSender();
        emptyBytes = new byte[]{};
        int i = index + 99;
        counter = i % 128;
        // Fails on purpose when the computed value is even.
        if (i % 2 == 0) {
            int i3 = 74 / 0;
        }
    }

    public static void initKey() {
        initKey = -3033028729013460379L;
    }

    private CipherHelper() {
        ServiceLocator.init();
    }

    /**
     * This function is supposed to return an instance of the class
     * in a Singleton fashion.
     *
     * @return an instance of the class
     **/
    public static CipherHelper getInstance() {
        int i = index + 19;
        counter = i % 128;
        if (i % 2 == 0) {
            int i2 = 61 / 0;
        }
        if (instance == null) {
            instance = new CipherHelper();
            int i3 = index + 113;
            counter = i3 % 128;
        }
        CipherHelper cipherHelper = instance;
        int i5 = counter + 85;
        index = i5 % 128;
        if (i5 % 2 == 0) {
            return cipherHelper;
        }
        throw null;
    }

    /**
     * This function is supposed to encode string.
     *
     * @param src the source string
     * @return the encoded result
     */
    public String encodeString(String src) {
        int i = counter + 69;
        index = i % 128;
        ACHParamsInitializer init = ServiceLocator.getAch();
        Map<String, String> params = init.getParams();
        EventBuilder.RequestBuilder serviceContext = EventBuilder.createRequest(Channel.ENCODE_STRING, AnalyticsAction.INVOKE).setParameters(params);
        Analytics.log(decryptString(""), serviceContext, AnalyticsKey.DEFAULT);
        String resp = Base64.encodeToString(engine.encode(AppContext.requireContext(), src), Base64.DEFAULT);
        EventBuilder.RequestBuilder serviceContext2 = EventBuilder.createRequest(Channel.ENCODE_STRING, AnalyticsAction.INVOKE).setParameters(params);
        Analytics.log(decryptString(""), serviceContext2, AnalyticsKey.DEFAULT);
        int i4 = counter + 31;
        index = i4 % 128;
        return resp;
    }

    /**
     * This function is supposed to send data.
     *
     * @param encData the encrypted data
     * @param userCode the user code
     * @param authToken the auth token
     * @return the response values
     */
    public List<byte[]> sendData(byte[] encData, String userCode, String authToken) throws ModelException, IOException {
        int i = index + 75;
        counter = i % 128;
        EventBuilder.RequestBuilder serviceContext = EventBuilder.createRequest(Channel.SEND_DATA, AnalyticsAction.INVOKE);
        Analytics.log(decryptString(""), serviceContext, AnalyticsKey.DEFAULT);

        List<byte[]> respBytes = sender.send(AppContext.requireContext(), encData, userCode, authToken);

        EventBuilder.RequestBuilder serviceContext2 = EventBuilder.createRequest(Channel.SEND_DATA, AnalyticsAction.INVOKE);
        Analytics.log(decryptString(""), serviceContext2, AnalyticsKey.DEFAULT);
        int i3 = index + 113;
        counter = i3 % 128;
        return respBytes;
    }

    /**
     * This function is supposed to apply encoding as alternative
     * algorithm.
     *
     * @param src the source string
     * @return the result string
     */
    public String encodeAlt(String src) {
        int i = index + 113;
        counter = i % 128;
        String resp = Base64.encodeToString(engine.encodeAlt(AppContext.requireContext(), src), Base64.DEFAULT);
        int i2 = counter + 35;
        index = i2 % 128;
        return resp;
    }

    /**
     * This function is supposed to fetch bytes.
     *
     * @param userCode the user code
     * @param authToken the auth token
     * @return the byte array
     */
    public byte[] fetchBytes(String userCode, String authToken) {
        int i = counter + 73;
        index = i % 128;
        ACHParamsInitializer ach = ServiceLocator.getAch();
        Map<String, String> params = ach.getParams();
        EventBuilder.RequestBuilder serviceContext = EventBuilder.createRequest(Channel.FETCH_BYTES, AnalyticsAction.INVOKE).setParameters(params);
        Analytics.log(decryptString(""), serviceContext, AnalyticsKey.DEFAULT);

        byte[] respBytes = engine.fetchBytes(AppContext.requireContext(), userCode, authToken);

        EventBuilder.RequestBuilder serviceContext2 = EventBuilder.createRequest(Channel.FETCH_BYTES, AnalyticsAction.INVOKE).setParameters(params);
        Analytics.log(decryptString(""), serviceContext2, AnalyticsKey.DEFAULT);
        int i3 = index + 109;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return respBytes;
        }
        throw null;
    }

    private static String decryptString(String str) {
        Object value = str;
        int i = index + 109;
        counter = i % 128;
        if (i % 2 != 0) {
            if (str != null) {
                value = str.toCharArray();
                int i2 = counter + 93;
                index = i2 % 128;
            }
            char[] chars = BitPermutation.permute(initKey, (char[]) value);
            for (int i4 = 4; i4 < chars.length; i4++) {
                chars[i4] = (char) (int) (chars[i4] ^ chars[i4 % 4] ^ (i4 - 4) * initKey);
            }
            return new String(chars, 4, chars.length - 4);
        }
        throw null;
    }
}
