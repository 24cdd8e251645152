/*
 * Lazily creates one shared loader and uses it to register two keys and build a KeyRegistration
 * from them. loadConfig asks the key manager to create both keys, and then createConfig reads them
 * back and pairs each with its certificate PEM from VtsKeyHolder. Because of this, createConfig
 * relies on keys already existing under those names. parseConfig separately checks one string
 * field of a JSON response with the session manager. All names come from decodeString, which reads
 * one shared character table.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    private static ConfigLoader instance;
    private static int lastState;
    private static final String placeholder = null;
    private static char[] keyChars = {};
    private static int counter = 1;
    private static long keySeed = -3489399309881948357L;

    private ConfigLoader() {
    }

    public static ConfigLoader getInstance() {
        int next = counter + 27;
        lastState = next % 128;
        if (next % 2 != 0) {
            int i = 85 / 0;
        }
        if (instance == null) {
            instance = new ConfigLoader();
            counter = (lastState + 73) % 128;
        }
        ConfigLoader configLoader = instance;
        next = counter + 109;
        lastState = next % 128;
        if (next % 2 == 0) {
            return configLoader;
        }
        throw null;
    }

    public boolean parseConfig(JsonResponse response) {
        lastState = (counter + 43) % 128;
        JSONObject json = response.getJson();
        check:
        if (!ObjectUtils.containsNull(new Object[]{json})) {
            counter = (lastState + 73) % 128;
            boolean valid;
            try {
                String value = json.getString(decodeString(14, 29, '\0').intern());
                valid = ServiceLocator.getSessionManager().isValid(value);
            } catch (ClassCastException | JSONException e) {
                // A missing or wrongly typed field leaves the labelled block, so the method
                // reports false instead of throwing.
                break check;
            }
            int next = lastState + 59;
            counter = next % 128;
            if (next % 2 != 0) {
                return valid;
            }
            throw null;
        }
        int next = lastState + 109;
        counter = next % 128;
        if (next % 2 != 0) {
            return false;
        }
        throw null;
    }

    public KeyRegistration loadConfig() {
        lastState = (counter + 87) % 128;
        ServiceLocator.getKeyManager().createKey(decodeString(15, 0, '\uf65f').intern());
        ServiceLocator.getKeyManager().createKey(decodeString(9, 15, '\ufba8').intern());
        // Must come after both createKey calls, because createConfig reads the keys those calls
        // create.
        KeyRegistration registration = createConfig();
        registration.setEnvironment(ServiceLocator.getEnvironment());
        counter = (lastState + 27) % 128;
        return registration;
    }

    public KeyRegistration createConfig() {
        String firstKey = ServiceLocator.getKeyManager().getKey(decodeString(15, 0, '\uf65f').intern());
        String secondKey = ServiceLocator.getKeyManager().getKey(decodeString(9, 15, '\ufba8').intern());
        KeyRegistration registration = new KeyRegistration();
        // Each triple holds the key name, a second value shared by both triples, and the key text
        // with every occurrence of a one-character decoded string removed.
        registration.getKeys().add(new StringTriple(decodeString(15, 0, '\uf65f').intern(), decodeString(4, 24, '\u4e4c').intern(), firstKey.replace(decodeString(1, 28, '\ufca4').intern(), "")));
        registration.getKeys().add(new StringTriple(decodeString(9, 15, '\ufba8').intern(), decodeString(4, 24, '\u4e4c').intern(), secondKey.replace(decodeString(1, 28, '\ufca4').intern(), "")));
        String confidentialityPem = VtsKeyHolder.getInstance().getConfidentialityPem();
        String integrityPem = VtsKeyHolder.getInstance().getIntegrityPem();
        // Certificates are paired with the same names as the keys: the confidentiality PEM with
        // the first name and the integrity PEM with the second.
        registration.getCertificates().add(new JsonPair2(confidentialityPem, decodeString(15, 0, '\uf65f').intern()));
        registration.getCertificates().add(new JsonPair2(integrityPem, decodeString(9, 15, '\ufba8').intern()));
        int next = lastState + 87;
        counter = next % 128;
        if (next % 2 != 0) {
            return registration;
        }
        throw null;
    }

    private static String decodeString(int length, int offset, char key) {
        counter = (lastState + 33) % 128;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The long product i*keySeed is XORed with the table char and the key, then cast down
            // so only its low 16 bits remain. The slices used by the callers sit back to back in
            // the table: 15 chars at 0, 9 at 15, 4 at 24, 1 at 28 and 14 at 29.
            chars[i] = (char) (int) (keyChars[offset + i] ^ i * keySeed ^ key);
        }
        String result = new String(chars);
        int next = lastState + 125;
        counter = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }
}
