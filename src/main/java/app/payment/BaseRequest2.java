/*
 * Holds a payment request's reference, holder, type and value, and converts it to and from
 * org.json objects. readFields, reached through wrap, passes the JSON to the parent class. It then
 * reads reference and holder from fixed decoded keys, and reads value from the key named by the
 * current type, so type has to be set first. toJson does the reverse, writing value under the type
 * key, and again under the token key for card types. equals and hashCode compare the four fields
 * through reflective calls, and any failure is rethrown unchecked through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class BaseRequest2 extends BaseMessage {
  /**
   * Only its low 16 bits reach the result, because each XOR in decodeString is cast to char.
   */
  private static long decodeKey = -1225483195689215398L;
  private String reference;
  private String holder;
  private String type;
  private String value;

  /**
   * Returns this same instance after filling it, not a new object.
   */
  @Override
  public BaseModel wrap(JSONObject jSONObject) {
    BaseRequest2 baseRequest2 = this.readFields(jSONObject);
    return baseRequest2;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    try {
      // org.json drops a key whose value is null on put, so a null reference or holder leaves that
      // key out of the output.
      JSONObject jSONObject = new JSONObject().put(BaseRequest2.decodeString("").intern(), (Object) this.reference).put(BaseRequest2.decodeString("").intern(), (Object) this.holder);
      // The type string itself is the key, so the output's shape depends on which type is set.
      jSONObject.put(this.type, (Object) this.value);
      // A card value is also exposed under the token key.
      if (ComponentIdentifier.fromValue(this.type).equals((Object) ComponentIdentifier.CARD)) {
        jSONObject.put(ComponentIdentifier.TOKEN.getValue(), (Object) this.value);
      }
      return jSONObject;
    } catch (Throwable throwable) {
      throw BaseRequest2.sneakyThrow(throwable);
    }
  }

  @Override
  public int hashCode() {
    try {
      int result = 1;
      String reference = this.getReference();
      // Starts from 1, multiplies by 59 for each field and adds 43 for a null one, so with all
      // four fields null the result is 21100921.
      result = result * 59 + (reference == null ? 43 : BaseRequest2.invokeHashCode(reference));
      String holder = this.getHolder();
      result = result * 59 + (holder == null ? 43 : BaseRequest2.invokeHashCode(holder));
      String type = this.getType();
      result = result * 59 + (type == null ? 43 : BaseRequest2.invokeHashCode(type));
      String value = this.getValue();
      result = result * 59 + (value == null ? 43 : BaseRequest2.invokeHashCode(value));
      return result;
    } catch (Throwable throwable) {
      throw BaseRequest2.sneakyThrow(throwable);
    }
  }

  @Override
  public boolean equals(Object object) {
    try {
      if (object == this) {
        return true;
      }
      if (!(object instanceof BaseRequest2)) {
        return false;
      }
      BaseRequest2 baseRequest2 = (BaseRequest2)object;
      // Asks the other object whether it accepts this one, so a subclass that overrides
      // isTokenInstance can veto equality when it is the argument.
      if (!baseRequest2.isTokenInstance(this)) {
        return false;
      }
      String reference = this.getReference();
      String otherReference = baseRequest2.getReference();
      // Two nulls match, but a null on one side only does not.
      if (reference == null) {
        if (otherReference != null) {
          return false;
        }
      } else if (!BaseRequest2.invokeEquals(reference, otherReference)) {
        return false;
      }
      String holder = this.getHolder();
      String otherHolder = baseRequest2.getHolder();
      if (holder == null) {
        if (otherHolder != null) {
          return false;
        }
      } else if (!BaseRequest2.invokeEquals(holder, otherHolder)) {
        return false;
      }
      String type = this.getType();
      String otherType = baseRequest2.getType();
      if (type == null) {
        if (otherType != null) {
          return false;
        }
      } else if (!BaseRequest2.invokeEquals(type, otherType)) {
        return false;
      }
      String value = this.getValue();
      String otherValue = baseRequest2.getValue();
      if (value == null) {
        if (otherValue != null) {
          return false;
        }
      } else if (!BaseRequest2.invokeEquals(value, otherValue)) {
        return false;
      }
      return true;
    } catch (Throwable throwable) {
      throw BaseRequest2.sneakyThrow(throwable);
    }
  }

  /**
   * Subclasses can narrow this check to keep equals consistent with their own extra state.
   */
  public boolean isTokenInstance(Object object) {
    return object instanceof BaseRequest2;
  }

  /**
   * Arguments follow field order: reference, holder, type, value.
   */
  public BaseRequest2(String string, String string2, String string3, String string4) {
    this.reference = string;
    this.holder = string2;
    this.type = string3;
    this.value = string4;
  }

  public BaseRequest2() {
  }

  public String getReference() {
    return this.reference;
  }

  public void setReference(String string) {
    this.reference = string;
  }

  public String getHolder() {
    return this.holder;
  }

  public void setHolder(String string) {
    this.holder = string;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String string) {
    this.value = string;
  }

  public String getType() {
    return this.type;
  }

  public void setType(String string) {
    this.type = string;
  }

  /**
   * Type is not read here, so value is read from whatever key type already holds when this runs.
   */
  public BaseRequest2 readFields(JSONObject jSONObject) {
    super.wrap(jSONObject);
    this.reference = this.getString(BaseRequest2.decodeString("").intern());
    this.holder = this.getString(BaseRequest2.decodeString("").intern());
    this.value = this.getString(this.type);
    return this;
  }

  // Calls the Object method named by an encoded string with one argument, unwrapping reflection errors.
  private static boolean invokeEquals(Object target, Object argument) throws Throwable {
    try {
      Object[] arguments = {argument};
      return (Boolean) Object.class.getMethod(BaseRequest2.decodeString("").intern(), Object.class).invoke(target, arguments);
    } catch (Throwable throwable) {
      // Reflection wraps an exception thrown by the target in an InvocationTargetException, and
      // rethrowing its cause surfaces the original exception.
      Throwable cause = throwable.getCause();
      if (cause != null) {
        throw cause;
      }
      throw throwable;
    }
  }

  // Calls the no-argument Object method named by an encoded string, unwrapping reflection errors.
  private static int invokeHashCode(Object target) throws Throwable {
    try {
      // Null parameter types and null arguments make this a no-argument call.
      return (Integer) Object.class.getMethod(BaseRequest2.decodeString("").intern(), (Class<?>[]) null).invoke(target, (Object[]) null);
    } catch (Throwable throwable) {
      Throwable cause = throwable.getCause();
      if (cause != null) {
        throw cause;
      }
      throw throwable;
    }
  }

  private static String decodeString(String string) {
    Object source = string;
    if (string != null) {
      source = string.toCharArray();
    }
    char[] cArray = (char[]) source;
    // The first char acts as a seed and is not copied, so the result is one char shorter than the
    // input.
    char seed = cArray[0];
    char[] cArray2 = new char[cArray.length - 1];
    for (int i = 1; i < cArray.length; ++i) {
      // Each char is XORed with its index times the seed and with decodeKey, and only the low 16
      // bits are kept.
      cArray2[i - 1] = (char) (int) (cArray[i] ^ i * seed ^ decodeKey);
    }
    return new String(cArray2);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
