/*
 * Holds five attributes of a payment token: two PAN suffixes, an expiry, a DSRP flag and an
 * assurance level. They are filled through the constructor, the setters, or fromJson, which reads
 * them from a JSON payload through the BaseModel getters. Every key name, label and reflected
 * method name is rebuilt at run time by decode from slices of one shared character table. equals
 * and hashCode reach the fields' own methods by reflection through invokeObjectMethod, and
 * sneakyThrow rethrows whatever that call raises.
 */
package com.cysafen.cbp.domain.card;

import app.payment.BaseModel;

import app.util.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MdesTokenInfo extends BaseModel implements Serializable {

   /**
    * The default serial version number.
    */
   private static final long serialVersionUID = -4096952806248810717L;

   /**
    * Shared table read by every decode call. Each caller names its own contiguous slice: the
    * fromJson keys use offsets 0 to 70, the toString labels 71 to 202, and the equals and hashCode
    * method names 203 to 216.
    */
   private static char[] encodedChars = {};

   /**
    * Mixed into every decoded character as index * keyMultiplier. At index 0 that term is zero, so
    * the first character of each slice depends only on the table entry and the key.
    */
   private static long keyMultiplier = 439504659321832164L;

   private String tokenPanSuffix;

   private String accountPanSuffix;

   private String tokenExpiry;

   /**
    * Boxed so that null can stand for a value that was never set; equals and hashCode treat null
    * explicitly.
    */
   private Boolean dsrpCapable;

   private Integer tokenAssuranceLevel;

   /**
    * Default constructor.
    */
   public MdesTokenInfo() {
   }

   /**
    * Creates a token info with all of its fields.
    */
   public MdesTokenInfo(final String theTokenPanSuffix, final String theAccountPanSuffix, final String theTokenExpiry,
         final Boolean theDsrpCapable, final Integer theTokenAssuranceLevel) {
      super();
      this.tokenPanSuffix = theTokenPanSuffix;
      this.accountPanSuffix = theAccountPanSuffix;
      this.tokenExpiry = theTokenExpiry;
      this.dsrpCapable = theDsrpCapable;
      this.tokenAssuranceLevel = theTokenAssuranceLevel;
   }

   /**
    * Getter tokenPanSuffix.
    */
   public String getTokenPanSuffix() {
      return this.tokenPanSuffix;
   }

   /**
    * Setter tokenPanSuffix.
    */
   public void setTokenPanSuffix(final String theTokenPanSuffix) {
      this.tokenPanSuffix = theTokenPanSuffix;
   }

   /**
    * Getter accountPanSuffix.
    */
   public String getAccountPanSuffix() {
      return this.accountPanSuffix;
   }

   /**
    * Setter accountPanSuffix.
    */
   public void setAccountPanSuffix(final String theAccountPanSuffix) {
      this.accountPanSuffix = theAccountPanSuffix;
   }

   /**
    * Getter tokenExpiry.
    */
   public String getTokenExpiry() {
      return this.tokenExpiry;
   }

   /**
    * Setter tokenExpiry.
    */
   public void setTokenExpiry(final String theTokenExpiry) {
      this.tokenExpiry = theTokenExpiry;
   }

   /**
    * Getter dsrpCapable.
    */
   public Boolean getDsrpCapable() {
      return this.dsrpCapable;
   }

   /**
    * Setter dsrpCapable.
    */
   public void setDsrpCapable(final Boolean theDsrpCapable) {
      this.dsrpCapable = theDsrpCapable;
   }

   /**
    * Getter tokenAssuranceLevel.
    */
   public Integer getTokenAssuranceLevel() {
      return this.tokenAssuranceLevel;
   }

   /**
    * Setter tokenAssuranceLevel.
    */
   public void setTokenAssuranceLevel(final Integer theTokenAssuranceLevel) {
      this.tokenAssuranceLevel = theTokenAssuranceLevel;
   }

   @Override
   public BaseModel wrap(final JSONObject payload) {
      // Returns this same instance after filling it, not a new object, so any earlier field values
      // are overwritten.
      return fromJson(payload);
   }

   /**
    * Reads the token fields from the given JSON payload.
    */
   public MdesTokenInfo fromJson(final JSONObject payload) {
      // The base wrap runs before any field read, and the getters below are then called on this
      // instance.
      super.wrap(payload);
      // The keys are interned, so equal keys share one pooled String instance. String fields pass
      // "" as the last argument, while the Boolean and Integer reads pass none.
      this.tokenPanSuffix = this.getString(decode('\0', 0, 14).intern(), false, "");
      this.accountPanSuffix = this.getString(decode('\0', 14, 16).intern(), false, "");
      this.tokenExpiry = this.getString(decode('\u409f', 30, 11).intern(), false, "");
      this.dsrpCapable = this.getBoolean(decode('\0', 41, 11).intern(), false);
      this.tokenAssuranceLevel = this.getInt(decode('\ue201', 52, 19).intern(), false);
      return this;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object o) {
      // The name of the Object method invoked for each non-null field. It is rebuilt on every call
      // rather than cached.
      String methodName = decode('\0', 203, 6).intern();
      if (o == this) {
         return true;
      }
      if (!(o instanceof MdesTokenInfo)) {
         return false;
      }
      final MdesTokenInfo other = (MdesTokenInfo) o;
      // Checking canEqual on the other object keeps the comparison symmetric when a subclass
      // overrides canEqual.
      if (!other.canEqual((Object) this)) {
         return false;
      }
      Object this$tokenPanSuffix = this.getTokenPanSuffix();
      Object other$tokenPanSuffix = other.getTokenPanSuffix();
      // Two nulls count as equal for this field, while null against non-null does not. Only a
      // non-null value has its method invoked, so there is no call on a null target.
      if (this$tokenPanSuffix == null) {
         if (other$tokenPanSuffix != null) {
            return false;
         }
      } else if (!(Boolean) invokeObjectMethod(this$tokenPanSuffix, methodName, new Class<?>[] {Object.class},
            other$tokenPanSuffix)) {
         return false;
      }
      Object this$accountPanSuffix = this.getAccountPanSuffix();
      Object other$accountPanSuffix = other.getAccountPanSuffix();
      if (this$accountPanSuffix == null) {
         if (other$accountPanSuffix != null) {
            return false;
         }
      } else if (!(Boolean) invokeObjectMethod(this$accountPanSuffix, methodName, new Class<?>[] {Object.class},
            other$accountPanSuffix)) {
         return false;
      }
      Object this$tokenExpiry = this.getTokenExpiry();
      Object other$tokenExpiry = other.getTokenExpiry();
      if (this$tokenExpiry == null) {
         if (other$tokenExpiry != null) {
            return false;
         }
      } else if (!(Boolean) invokeObjectMethod(this$tokenExpiry, methodName, new Class<?>[] {Object.class},
            other$tokenExpiry)) {
         return false;
      }
      Object this$dsrpCapable = this.getDsrpCapable();
      Object other$dsrpCapable = other.getDsrpCapable();
      if (this$dsrpCapable == null) {
         if (other$dsrpCapable != null) {
            return false;
         }
      } else if (!(Boolean) invokeObjectMethod(this$dsrpCapable, methodName, new Class<?>[] {Object.class},
            other$dsrpCapable)) {
         return false;
      }
      Object this$tokenAssuranceLevel = this.getTokenAssuranceLevel();
      Object other$tokenAssuranceLevel = other.getTokenAssuranceLevel();
      if (this$tokenAssuranceLevel == null) {
         if (other$tokenAssuranceLevel != null) {
            return false;
         }
      } else if (!(Boolean) invokeObjectMethod(this$tokenAssuranceLevel, methodName, new Class<?>[] {Object.class},
            other$tokenAssuranceLevel)) {
         return false;
      }
      return true;
   }

   /**
    * Overridable hook that equals calls on the other object; a subclass returning false for plain
    * instances prevents mixed-type equality.
    */
   public boolean canEqual(Object other) {
      return other instanceof MdesTokenInfo;
   }

   @Override
   public int hashCode() {
      String methodName = decode('\u3c94', 209, 8).intern();
      // Fields are mixed in declaration order as result * 59 + part, with 43 standing in for a
      // null field. When all fields are null, the result runs 1, 102, 6061, 357642, 21100921,
      // 1244954382. Larger values wrap around under int overflow.
      final int PRIME = 59;
      int result = 1;
      Object $tokenPanSuffix = this.getTokenPanSuffix();
      result = result * PRIME + ($tokenPanSuffix == null ? 43
            : (Integer) invokeObjectMethod($tokenPanSuffix, methodName, new Class<?>[0]));
      Object $accountPanSuffix = this.getAccountPanSuffix();
      result = result * PRIME + ($accountPanSuffix == null ? 43
            : (Integer) invokeObjectMethod($accountPanSuffix, methodName, new Class<?>[0]));
      Object $tokenExpiry = this.getTokenExpiry();
      result = result * PRIME + ($tokenExpiry == null ? 43
            : (Integer) invokeObjectMethod($tokenExpiry, methodName, new Class<?>[0]));
      Object $dsrpCapable = this.getDsrpCapable();
      result = result * PRIME + ($dsrpCapable == null ? 43
            : (Integer) invokeObjectMethod($dsrpCapable, methodName, new Class<?>[0]));
      Object $tokenAssuranceLevel = this.getTokenAssuranceLevel();
      result = result * PRIME + ($tokenAssuranceLevel == null ? 43
            : (Integer) invokeObjectMethod($tokenAssuranceLevel, methodName, new Class<?>[0]));
      return result;
   }

   @Override
   public String toString() {
      // StringBuilder appends a null field as the text "null", so building the string never throws
      // on unset fields.
      StringBuilder builder = new StringBuilder().append(decode('\0', 71, 40).intern()).append(tokenPanSuffix)
            .append(decode('\0', 111, 25).intern()).append(accountPanSuffix)
            .append(decode('\0', 136, 20).intern()).append(tokenExpiry)
            .append(decode('\0', 156, 19).intern()).append(dsrpCapable)
            .append(decode('\0', 175, 26).intern()).append(tokenAssuranceLevel);
      // Only this decode result is passed without intern. The two-character slice at offset 201
      // goes to StringUtil together with the builder.
      return StringUtil.appendAndGet(decode('\0', 201, 2), builder);
   }

   /**
    * Calls a public method of Object by name on the target, rethrowing what the call itself threw.
    */
   private static Object invokeObjectMethod(Object target, String methodName, Class<?>[] parameterTypes,
         Object... arguments) {
      try {
         // getMethod on Object.class finds only the public methods Object declares. invoke still
         // dispatches to the target's own override, such as the String or Integer version.
         return Object.class.getMethod(methodName, parameterTypes).invoke(target, arguments);
      } catch (Throwable e) {
         // Reflection wraps an exception thrown inside the invoked method, so its cause is
         // rethrown. Lookup or access errors usually carry no cause and are rethrown as they are.
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }
         throw sneakyThrow(e);
      }
   }

   /**
    * Rebuilds a string from the encoded character table.
    */
   private static String decode(char key, int offset, int length) {
      // Each output character is table[offset + index] XOR (index * keyMultiplier) XOR key,
      // truncated to its low 16 bits by the char cast. offset + length must stay within the table.
      char[] chars = new char[length];
      for (int index = 0; index < length; index++) {
         chars[index] = (char) (int) (encodedChars[offset + index] ^ index * keyMultiplier ^ key);
      }
      return new String(chars);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so checked exceptions pass without
      // being declared. The RuntimeException return type lets callers write throw
      // sneakyThrow(...), although the method never returns normally.
      throw (T) thrown;
   }

}
