/*
 * Serializes a component request to JSON on top of the fields JsonModel writes. toJson adds the
 * value under the identifier's key, the command type's name and the data under keys built by
 * decode, and adds the parameter map only when it is present and not empty. The three constructors
 * chain, so the action type defaults to CommandType.DEFAULT and parameters stay null unless given.
 * Any Throwable from toJson passes through rethrow and is thrown again unchanged.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayCopier;
import app.util.BitOps;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.Map;

import org.json.JSONObject;

public class JsonRequest extends JsonModel {
    private static int counter = 0;
    private static int marker = 1;

    /**
     * Subtracted from every char in decode.
     */
    private static int charOffset = 97;
    private static final String ACTION_KEY = null;

    private static final String DATA_KEY = null;
    private static final String PARAMETERS_KEY = null;
    private CommandType actionType;
    private ComponentIdentifier identifier;
    private Map<String, String> parameters;
    private String value;
    private String data;


    /**
     * Sets the action type to CommandType.DEFAULT; parameters stay null, so toJson leaves them
     * out.
     */
    public JsonRequest(ComponentIdentifier paramComponentIdentifier, String paramString1, String paramString2) {
        this.identifier = paramComponentIdentifier;
        this.value = paramString1;
        this.data = paramString2;
        this.actionType = CommandType.DEFAULT;
    }

    /**
     * Runs the three-argument constructor first, then replaces its DEFAULT action type.
     */
    public JsonRequest(ComponentIdentifier paramComponentIdentifier, String paramString1, String paramString2, CommandType paramActionType) {
        this(paramComponentIdentifier, paramString1, paramString2);
        this.actionType = paramActionType;
    }

    /**
     * Stores the map reference as given; a map that is empty when toJson runs is left out of the
     * JSON.
     */
    public JsonRequest(ComponentIdentifier paramComponentIdentifier, String paramString1, String paramString2, CommandType paramActionType, Map<String, String> paramMap) {
        this(paramComponentIdentifier, paramString1, paramString2, paramActionType);
        this.parameters = paramMap;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = marker;
            int i1 = (i ^ 0x65) + ((i & 0x65) << 1);
            counter = i1 % 128;
            int n = i1 % 2;

            // The identifier's value is used as the key for this.value, so the key changes with
            // the identifier; with org.json, put with a null value removes that key instead of
            // storing null.
            JSONObject object = super.toJson()
                    .put(this.identifier.getValue(), this.value)
                    .put(decode(31, 20, "", 202, true).intern(), this.actionType.getName());
            int i3 = 8;
            JSONObject localJSONObject = object.put(decode(8, 4, "", 194, true).intern(), this.data);

            Map<String, String> map = this.parameters;
            if ((map != null ? 0 : 1) != 1) {
                int c = counter;
                int i4 = (c & 0x33) + (c | 0x33);
                marker = i4 % 128;
                if ((i4 % 2 == 0 ? 95 : i3) == 95) {
                    map.isEmpty();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Parameters are written only when the map is non-null and non-empty; putOpt would
                // also skip a null value.
                if ((!map.isEmpty() ? 39 : 22) != 22) {
                    String str = decode(20, 14, "", 201, false).intern();

                    localJSONObject.putOpt(str, this.parameters);

                    int c1 = counter;
                    int i5 = c1 ^ 0xf;
                    int i6 = -(-((c1 & 0xf) << 1));
                    int i7 = (i5 & i6) + (i6 | i5);
                    marker = i7 % 128;
                    int i8 = i7 % 2;
                }
            }
            int i4 = marker;
            int b1 = BitOps.combine(i4 & 0x22, i4 | 0x22, 0, 1);
            counter = b1 % 128;
            int i5 = b1 % 2;

            return localJSONObject;
        } catch (Throwable thrown) {
            // The catch takes every Throwable, JSONException included, and rethrow passes it on
            // unchanged rather than wrapping it.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string constant: shifts each char, rotates by paramInt2 and optionally reverses.
    private static String decode(int paramInt1, int paramInt2, String paramString, int paramInt3, boolean paramBoolean) {
        // A null paramString gives a null array, which the loop below then indexes whenever
        // paramInt1 is above zero.
        char[] arrayOfChar1 = (char[]) (paramString != null ? paramString.toCharArray() : paramString);
        char[] arrayOfChar2 = new char[paramInt1];
        for (int i = 0; (i < paramInt1 ? 59 : 10) != 10; i++) {
            // Each char is shifted by paramInt3 - charOffset; with paramInt3 = 202 and charOffset
            // 97, every char rises by 105.
            arrayOfChar2[i] = (char) ((arrayOfChar2[i] = (char) (arrayOfChar1[i] + paramInt3)) - charOffset);
        }
        // The ArrayCopier step runs only when paramInt2 is positive.
        if (paramInt2 > 0) {
            int i3 = counter + 83;
            marker = i3 % 128;
            int i4 = i3 % 2;
            char[] arrayOfChar3 = new char[paramInt1];
            ArrayCopier.copy(arrayOfChar2, 0, arrayOfChar3, 0, paramInt1, paramInt1, paramInt2, arrayOfChar3, 0, arrayOfChar2, paramInt2, arrayOfChar3, paramInt2, arrayOfChar2, 0);
        }
        char[] arrayOfChar4;
        // When paramBoolean is set, the chars are copied in reverse order into a new array;
        // otherwise the shifted array is used directly.
        if ((paramBoolean ? 8 : 86) != 86) {
            arrayOfChar4 = new char[paramInt1];
            for (int j = 0; (j < paramInt1 ? 0 : 1) == 0; j++) {
                int i4 = counter + 45;
                marker = i4 % 128;
                int i5 = i4 % 2;
                arrayOfChar4[j] = arrayOfChar2[(paramInt1 - j - 1)];
            }
        } else {
            arrayOfChar4 = arrayOfChar2;
        }
        return new String(arrayOfChar4);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is and need
        // not be declared; callers write throw rethrow(x) so the compiler sees the statement end.
        throw (T) thrown;
    }
}
