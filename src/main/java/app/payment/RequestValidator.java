/*
 * Checks whether a response is valid and, when no session token is present, builds a registration
 * payload stored under a decoded name. validate delegates to the parseConfig of the object
 * returned by ServiceLocator.getResources. buildPayload initialises the store and then uses that
 * same object's loadConfig.
 */
package app.payment;

import java.util.HashMap;
import java.util.Map;

import com.cysafen.cbp.generic.common.model.ModelException;

import org.json.JSONException;
import org.json.JSONObject;

@ClassMetadata
public class RequestValidator {
    private static long keySeed = 7507883719496996997L;
    private static int lastIndex = 1;
    private static int stateIndex;
    /**
     * Decoded once for each instance, when it is constructed.
     */
    private final String keyName = decodeString("").intern();

    /**
     * The first char is the key. Each later char at index i is XORed with i times the key and with
     * keySeed, so the result is one char shorter than the input.
     */
    private static String decodeString(String encoded) {
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
            lastIndex = (stateIndex + 9) % 128;
        }
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            lastIndex = (stateIndex + 65) % 128;
            result[i - 1] = (char) (int) (chars[i] ^ i * key ^ keySeed);
        }
        return new String(result);
    }

    @Requirement(ids = {3, 8})
    public boolean validate(JsonResponse response) {
        lastIndex = (stateIndex + 49) % 128;
        boolean valid = ServiceLocator.getResources().parseConfig(response);
        int next = lastIndex + 79;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int i = 0 / 0;
        }
        return valid;
    }

    @Requirement(ids = {3, 8})
    public Map<String, JSONObject> buildPayload(PropertyMap properties) {
        int start = stateIndex + 115;
        lastIndex = start % 128;
        int parity = start % 2;
        fetch:
        {
            String token;
            try {
                // A ModelException while fetching the token is treated like having no token, so
                // the method goes on to build the payload.
                token = ServiceLocator.sessionManager().getSessionToken();
            } catch (ModelException e) {
                break fetch;
            }
            if (parity == 0) {
                int i = 88 / 0;
            }
            if (token != null) {
                int next = stateIndex + 67;
                lastIndex = next % 128;
                if (next % 2 == 0) {
                    token.isEmpty();
                    throw null;
                }
                // A non-empty token means a session already exists, so no payload is built and
                // null is returned.
                if (!token.isEmpty()) {
                    lastIndex = (stateIndex + 95) % 128;
                    return null;
                }
            }
            stateIndex = (lastIndex + 101) % 128;
        }
        HashMap<String, JSONObject> map;
        try {
            // The store is initialised before loadConfig, which creates the keys and reads them
            // back.
            ServiceLocator.getStore().init();
            KeyRegistration registration = ServiceLocator.getResources().loadConfig();
            map = new HashMap<>();
            map.put(decodeString("").intern(), registration.toJson());
        } catch (JSONException e) {
            // Any JSON failure while serialising the registration returns null rather than a
            // partly filled map.
            return null;
        }
        int next = stateIndex + 51;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            int i = 75 / 0;
        }
        return map;
    }
}
