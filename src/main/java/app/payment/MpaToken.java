package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class MpaToken extends BaseRequest2 {
    private static int keyA = 0;
    private static final String nullKey = null;
    private static int keyB = 309599495;
    private static long keyC = 0L;
    private static int stateD = 1;
    private static char keyD = (char) 0;
    private String value2;

    public MpaToken(String id, String value1, String type, String value2) {
        super(id, value1, ComponentIdentifier.MPA.getValue(), type);
        this.value2 = value2;
    }

    private static String decodeField(char c, int shift, String data, String xorKeyStr, String shiftKeyStr) {
        int counter = keyA + 79;
        stateD = counter % 128;

        if (counter % 2 == 0) {
            throw new NullPointerException();
        }

        char[] shiftKeyChars = shiftKeyStr != null ? shiftKeyStr.toCharArray() : null;
        char[] xorKeyChars = null;
        if (xorKeyStr != null) {
            counter = keyA + 23;
            stateD = counter % 128;
            xorKeyChars = xorKeyStr.toCharArray();

            if (counter % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
        char[] encrypted = data != null ? data.toCharArray() : null;
        char[] xorKeyCopy = xorKeyChars.clone();
        char[] shiftKeyCopy = shiftKeyChars.clone();
        xorKeyCopy[0] = (char) (xorKeyCopy[0] ^ c);
        shiftKeyCopy[2] = (char) (shiftKeyCopy[2] + shift);
        int len = encrypted.length;

        char[] result = new char[len];
        stateD = (keyA + 9) % 128;

        int idx = 0;
        while (idx < len) {
            ArrayMixer.mixStep(xorKeyCopy, shiftKeyCopy, idx);
            result[idx] = (char) (encrypted[idx] ^ xorKeyCopy[(idx + 3) % 4] ^ keyC ^ keyB ^ keyD);
            idx++;
        }

        String s = new String(result);
        stateD = (keyA + 15) % 128;
        return s;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            keyA = (stateD + 79) % 128;

            JSONObject obj = super.toJson();
            String field = decodeField((char) 0, 123514834, "", "", "\u0000\u0000\u0000\u0000");
            obj.put(field.intern(), value2);
            keyA = (stateD + 35) % 128;
            return obj;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
