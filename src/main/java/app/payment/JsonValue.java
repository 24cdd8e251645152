/*
 * Checks that a JSONObject holds a value of an expected type under a key, using two reflective
 * calls on Object methods; getResult reports Failure.INVALID_DATA. Setters can swap json, key and
 * type between isValid calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonValue extends FailureResult {

  private static long decodeKey = -8256342580095541259L;

  private JSONObject json;
  private Class<?> expectedType;
  private String key;

  public JsonValue(JSONObject json, String key, Class<?> expectedType) {
    setJson(json);
    setKey(key);
    setType(expectedType);
  }

  @Override
  public boolean isValid() {
    boolean result = false;
    if (json != null) {
      Object obj = null;
      try {
        // A missing key throws JSONException, which is swallowed so obj stays null and isValid
        // returns false.
        obj = json.get(key);
      } catch (JSONException ignore) {
      }
      if (obj != null) {
        // Both calls go through reflection with encoded method names.
        Object m;
        try {
          m = Object.class
              .getMethod(decode("").intern(), (Class<?>[]) null)
              .invoke(obj, (Object[]) null);
        } catch (Throwable e) {
          // Reflective invoke wraps the called method's exception; its cause is rethrown so
          // callers see the original.
          Throwable cause = e.getCause();
          throw sneakyThrow(cause != null ? cause : e);
        }
        try {
          Object[] args = {expectedType};
          result = ((Boolean) Object.class
              .getMethod(decode("").intern(), Object.class)
              .invoke(m, args)).booleanValue();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          throw sneakyThrow(cause != null ? cause : e);
        }
      }
    }
    return result;
  }

  @Override
  public Object getResult() {
    return defaultFailure();
  }

  public void setJson(JSONObject json) {
    this.json = json;
  }

  public void setType(Class<?> type) {
    this.expectedType = type;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public Failure defaultFailure() {
    return Failure.INVALID_DATA;
  }

  // Decodes an encoded string literal; the first char is the per-string seed.
  private static String decode(String s) {
    Object o = s;
    if (s != null) {
      o = s.toCharArray();
    }
    char[] chars = (char[]) o;
    // Output is one char shorter than input; each later char is XORed with its index times the
    // seed and with decodeKey, keeping the low 16 bits.
    char seed = chars[0];
    char[] decoded = new char[chars.length - 1];
    for (int i = 1; i < chars.length; i++) {
      decoded[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
    }
    return new String(decoded);
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so any throwable leaves unchanged; the return type lets callers
    // write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
