/*
 * Holds thirteen configuration values of a card product. It fills them from a JSONObject, writes
 * them back to one, and compares, hashes and prints them by value. Every JSON key, text label and
 * reflective method name is rebuilt at run time by decodeString from one static character table
 * that the static initializer fills. For that reason populateFromJson and toJson must use
 * identical (key, offset, length) triples for a value to round-trip. hashCode and equals call each
 * field's own methods through reflection and pass any failure on through sneakyThrow.
 */
package com.cysafen.cbp.domain.card;

import app.util.HeaderUtil;
import app.payment.BaseModel;

import app.util.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code ProductConfig} holds the configuration parameters of a card product and
 * converts them to and from JSON.
 */
public class ProductConfig extends BaseModel implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -8503934770358965373L;

    // Encoded character table used by decodeString
    private static char[] encodedChars;
    /**
     * Multiplied by the character position inside decodeString, so each position of a decoded
     * string is masked by a different value; only the static block assigns it.
     */
    private static long xorKey;

    private String brandLogoAssetId;
    private String coBrandedName;
    private String coBrandedAssetId;
    private String cardBackgroundCombinedAssetId;
    private String foregroundColor;

    private String issuerName;
    private String shortDescription;
    private String longDescription;
    private String customerServiceUrl;
    /**
     * The only field that is not a String; populateFromJson reads it with getTyped rather than
     * getString.
     */
    private IssuerMobileApp issuerMobileApp;
    private String termsAndConditionUrl;
    private String privacyPoliceUrl;

    private String issuerProductConfigCode;

    static {
        // 597 equals the furthest end any decodeString call reaches (offset 589 plus length 8), so
        // every lookup in this class stays inside the table.
        char[] chars = new char[597];
        HeaderUtil.decodeInto("",
                "ISO-8859-1", chars, 0, 597);
        encodedChars = chars;
        xorKey = 5995346840270712844L;
    }

    @Override
    public int hashCode() {
        try {
            // Decoded again on each hashCode call. invokeHashCode looks this name up on Object
            // with no parameters and casts the result to Integer, so it must name a public
            // no-argument Object method that returns int.
            final String methodName = decodeString('\0', 589, 8).intern();
            // Each field folds in as result*59 plus its hash, with 43 standing in for null; for
            // example, a null first field turns the starting 1 into 1*59+43 = 102. The int
            // arithmetic wraps silently on overflow.
            int PRIME = 59;
            int result = 1;

            final Object $brandLogoAssetId = this.getBrandLogoAssetId();
            result = result * PRIME + ($brandLogoAssetId == null ? 43 : invokeHashCode(methodName, $brandLogoAssetId));
            final Object $coBrandedName = this.getCoBrandedName();
            result = result * PRIME + ($coBrandedName == null ? 43 : invokeHashCode(methodName, $coBrandedName));
            final Object $coBrandedAssetId = this.getCoBrandedAssetId();
            result = result * PRIME + ($coBrandedAssetId == null ? 43 : invokeHashCode(methodName, $coBrandedAssetId));
            final Object $cardBackgroundCombinedAssetId = this.getCardBackgroundCombinedAssetId();
            result = result * PRIME + ($cardBackgroundCombinedAssetId == null ? 43 : invokeHashCode(methodName, $cardBackgroundCombinedAssetId));
            final Object $foregroundColor = this.getForegroundColor();
            result = result * PRIME + ($foregroundColor == null ? 43 : invokeHashCode(methodName, $foregroundColor));
            final Object $issuerName = this.getIssuerName();
            result = result * PRIME + ($issuerName == null ? 43 : invokeHashCode(methodName, $issuerName));
            final Object $shortDescription = this.getShortDescription();
            result = result * PRIME + ($shortDescription == null ? 43 : invokeHashCode(methodName, $shortDescription));
            final Object $longDescription = this.getLongDescription();
            result = result * PRIME + ($longDescription == null ? 43 : invokeHashCode(methodName, $longDescription));
            final Object $customerServiceUrl = this.getCustomerServiceUrl();
            result = result * PRIME + ($customerServiceUrl == null ? 43 : invokeHashCode(methodName, $customerServiceUrl));
            final Object $issuerMobileApp = this.getIssuerMobileApp();
            result = result * PRIME + ($issuerMobileApp == null ? 43 : invokeHashCode(methodName, $issuerMobileApp));
            final Object $termsAndConditionUrl = this.getTermsAndConditionUrl();
            result = result * PRIME + ($termsAndConditionUrl == null ? 43 : invokeHashCode(methodName, $termsAndConditionUrl));
            final Object $privacyPoliceUrl = this.getPrivacyPoliceUrl();
            result = result * PRIME + ($privacyPoliceUrl == null ? 43 : invokeHashCode(methodName, $privacyPoliceUrl));
            final Object $issuerProductConfigCode = this.getIssuerProductConfigCode();
            result = result * PRIME + ($issuerProductConfigCode == null ? 43 : invokeHashCode(methodName, $issuerProductConfigCode));
            return result;
        } catch (Throwable undeclared) {
            // invokeHashCode declares Throwable; sneakyThrow rethrows that same object without
            // wrapping, so a caller can receive a checked exception that hashCode does not
            // declare.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Decoded separately from the hashCode name. invokeEquals looks it up on Object with a
            // single Object parameter and casts the result to Boolean.
            final String methodName = decodeString('\0', 583, 6).intern();

            if (o == this) return true;
            if (!(o instanceof ProductConfig)) return false;
            final ProductConfig other = (ProductConfig) o;
            // Asks the other object as well, so a subclass that overrides canEqual to reject plain
            // ProductConfig instances keeps equals symmetric.
            if (!other.canEqual((Object) this)) return false;

            final Object this$brandLogoAssetId = this.getBrandLogoAssetId();
            final Object other$brandLogoAssetId = other.getBrandLogoAssetId();
            // Two nulls count as equal and a null on one side only is unequal; otherwise the
            // field's own method decides, with this side's value as the receiver. The first
            // differing field returns false without checking the rest.
            if (this$brandLogoAssetId == null ? other$brandLogoAssetId != null : !invokeEquals(methodName, this$brandLogoAssetId, other$brandLogoAssetId)) {
                return false;
            }

            final Object this$coBrandedName = this.getCoBrandedName();
            final Object other$coBrandedName = other.getCoBrandedName();
            if (this$coBrandedName == null ? other$coBrandedName != null : !invokeEquals(methodName, this$coBrandedName, other$coBrandedName)) {
                return false;
            }

            final Object this$coBrandedAssetId = this.getCoBrandedAssetId();
            final Object other$coBrandedAssetId = other.getCoBrandedAssetId();
            if (this$coBrandedAssetId == null ? other$coBrandedAssetId != null : !invokeEquals(methodName, this$coBrandedAssetId, other$coBrandedAssetId)) {
                return false;
            }

            final Object this$cardBackgroundCombinedAssetId = this.getCardBackgroundCombinedAssetId();
            final Object other$cardBackgroundCombinedAssetId = other.getCardBackgroundCombinedAssetId();
            if (this$cardBackgroundCombinedAssetId == null ? other$cardBackgroundCombinedAssetId != null : !invokeEquals(methodName, this$cardBackgroundCombinedAssetId, other$cardBackgroundCombinedAssetId)) {
                return false;
            }

            final Object this$foregroundColor = this.getForegroundColor();
            final Object other$foregroundColor = other.getForegroundColor();
            if (this$foregroundColor == null ? other$foregroundColor != null : !invokeEquals(methodName, this$foregroundColor, other$foregroundColor)) {
                return false;
            }

            final Object this$issuerName = this.getIssuerName();
            final Object other$issuerName = other.getIssuerName();
            if (this$issuerName == null ? other$issuerName != null : !invokeEquals(methodName, this$issuerName, other$issuerName)) {
                return false;
            }

            final Object this$shortDescription = this.getShortDescription();
            final Object other$shortDescription = other.getShortDescription();
            if (this$shortDescription == null ? other$shortDescription != null : !invokeEquals(methodName, this$shortDescription, other$shortDescription)) {
                return false;
            }

            final Object this$longDescription = this.getLongDescription();
            final Object other$longDescription = other.getLongDescription();
            if (this$longDescription == null ? other$longDescription != null : !invokeEquals(methodName, this$longDescription, other$longDescription)) {
                return false;
            }

            final Object this$customerServiceUrl = this.getCustomerServiceUrl();
            final Object other$customerServiceUrl = other.getCustomerServiceUrl();
            if (this$customerServiceUrl == null ? other$customerServiceUrl != null : !invokeEquals(methodName, this$customerServiceUrl, other$customerServiceUrl)) {
                return false;
            }

            final Object this$issuerMobileApp = this.getIssuerMobileApp();
            final Object other$issuerMobileApp = other.getIssuerMobileApp();
            if (this$issuerMobileApp == null ? other$issuerMobileApp != null : !invokeEquals(methodName, this$issuerMobileApp, other$issuerMobileApp)) {
                return false;
            }

            final Object this$termsAndConditionUrl = this.getTermsAndConditionUrl();
            final Object other$termsAndConditionUrl = other.getTermsAndConditionUrl();
            if (this$termsAndConditionUrl == null ? other$termsAndConditionUrl != null : !invokeEquals(methodName, this$termsAndConditionUrl, other$termsAndConditionUrl)) {
                return false;
            }

            final Object this$privacyPoliceUrl = this.getPrivacyPoliceUrl();
            final Object other$privacyPoliceUrl = other.getPrivacyPoliceUrl();
            if (this$privacyPoliceUrl == null ? other$privacyPoliceUrl != null : !invokeEquals(methodName, this$privacyPoliceUrl, other$privacyPoliceUrl)) {
                return false;
            }

            final Object this$issuerProductConfigCode = this.getIssuerProductConfigCode();
            final Object other$issuerProductConfigCode = other.getIssuerProductConfigCode();
            if (this$issuerProductConfigCode == null ? other$issuerProductConfigCode != null : !invokeEquals(methodName, this$issuerProductConfigCode, other$issuerProductConfigCode)) {
                return false;
            }
            return true;
        } catch (Throwable undeclared) {
            // Same unwrapped rethrow as in hashCode.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * True for ProductConfig and any subclass, and false for null because instanceof is false on
     * null.
     */
    public boolean canEqual(Object other) {
        final boolean instance = other instanceof ProductConfig;
        return instance;
    }

    // Calls the named method reflectively and rethrows the underlying cause of a failure
    private static boolean invokeEquals(String methodName, Object value, Object other) throws Throwable {
        try {
            // The receiver is never null here, because equals tests for null before calling.
            return (Boolean) Object.class.getMethod(methodName, Object.class).invoke(value, other);
        } catch (Throwable e) {
            // Method.invoke wraps an exception thrown by the target method in
            // InvocationTargetException; rethrowing its cause lets callers see the target's own
            // exception. A throwable with no cause is rethrown itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Calls the named no-argument method reflectively and rethrows the underlying cause of a failure
    private static int invokeHashCode(String methodName, Object value) throws Throwable {
        try {
            // value is never null here, because hashCode substitutes 43 for null fields before
            // calling.
            return (Integer) Object.class.getMethod(methodName).invoke(value);
        } catch (Throwable e) {
            // Same unwrapping as invokeEquals: the target's own exception replaces the reflective
            // wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    public String getBrandLogoAssetId() {
        return this.brandLogoAssetId;
    }

    public String getCoBrandedName() {
        return this.coBrandedName;
    }

    public String getCoBrandedAssetId() {
        return this.coBrandedAssetId;
    }

    public String getCardBackgroundCombinedAssetId() {
        return this.cardBackgroundCombinedAssetId;
    }

    public String getForegroundColor() {
        return this.foregroundColor;
    }

    public String getIssuerName() {
        return this.issuerName;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public String getCustomerServiceUrl() {
        return this.customerServiceUrl;
    }

    public IssuerMobileApp getIssuerMobileApp() {
        return this.issuerMobileApp;
    }

    public String getTermsAndConditionUrl() {
        return this.termsAndConditionUrl;
    }

    public String getPrivacyPoliceUrl() {
        return this.privacyPoliceUrl;
    }

    public String getIssuerProductConfigCode() {
        return this.issuerProductConfigCode;
    }

    public void setIssuerMobileApp(IssuerMobileApp issuerMobileApp) {
        this.issuerMobileApp = issuerMobileApp;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        ProductConfig config = populateFromJson(json);
        return config;
    }

    public ProductConfig populateFromJson(JSONObject json) {
        // Runs before the lookups below, which are not passed json themselves; they take their
        // values only after super.wrap has been given it.
        super.wrap(json);
        // Each key comes from decodeString with the same (key, offset, length) triple that toJson
        // uses for that field, so changing one side alone makes the written and read keys differ.
        this.brandLogoAssetId = getString(decodeString('\0', 0, 16).intern(), false, "");
        this.coBrandedName = getString(decodeString('\0', 16, 13).intern(), false, "");
        this.coBrandedAssetId = getString(decodeString('\u0838', 29, 16).intern(), false, "");
        this.cardBackgroundCombinedAssetId = getString(decodeString('\u9892', 45, 29).intern(), false, "");
        this.foregroundColor = getString(decodeString('\0', 74, 15).intern(), false, "");
        this.issuerName = getString(decodeString('\ud44a', 89, 10).intern(), false, "");
        this.shortDescription = getString(decodeString('\0', 99, 16).intern(), false, "");
        this.longDescription = getString(decodeString('\ud48e', 115, 15).intern(), false, "");
        this.customerServiceUrl = getString(decodeString('\0', 130, 18).intern(), false, "");
        // Read with getTyped and the IssuerMobileApp class instead of getString with an
        // empty-string default.
        this.issuerMobileApp = getTyped(decodeString('\0', 148, 15).intern(), false, IssuerMobileApp.class);
        this.termsAndConditionUrl = getString(decodeString('\u7d2b', 163, 20).intern(), false, "");
        this.privacyPoliceUrl = getString(decodeString('\0', 183, 16).intern(), false, "");
        this.issuerProductConfigCode = getString(decodeString('\0', 199, 23).intern(), false, "");
        return this;
    }

    public void setBrandLogoAssetId(String value) {
        this.brandLogoAssetId = value;
    }

    public void setCardBackgroundCombinedAssetId(String value) {
        this.cardBackgroundCombinedAssetId = value;
    }

    public void setCoBrandedAssetId(String coBrandedAssetId) {
        this.coBrandedAssetId = coBrandedAssetId;
    }

    public void setCoBrandedName(String coBrandedName) {
        this.coBrandedName = coBrandedName;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public void setPrivacyPoliceUrl(String privacyPoliceUrl) {
        this.privacyPoliceUrl = privacyPoliceUrl;
    }

    public void setIssuerProductConfigCode(String issuerProductConfigCode) {
        this.issuerProductConfigCode = issuerProductConfigCode;
    }

    @Override
    public JSONObject toJson() {
        try {
            // Starts from the base class's JSON and adds one entry per field under the keys
            // populateFromJson reads. org.json's put removes the key when the value is null, so
            // null fields do not appear in the result.
            return super.toJson()
                    .put(decodeString('\0', 0, 16).intern(), brandLogoAssetId).put(decodeString('\0', 16, 13).intern(), coBrandedName)
                    .put(decodeString('\u0838', 29, 16).intern(), coBrandedAssetId).put(decodeString('\u9892', 45, 29).intern(), cardBackgroundCombinedAssetId)
                    .put(decodeString('\0', 74, 15).intern(), foregroundColor).put(decodeString('\ud44a', 89, 10).intern(), issuerName)
                    .put(decodeString('\0', 99, 16).intern(), shortDescription).put(decodeString('\ud48e', 115, 15).intern(), longDescription)
                    .put(decodeString('\0', 130, 18).intern(), customerServiceUrl).put(decodeString('\0', 148, 15).intern(), issuerMobileApp)
                    .put(decodeString('\u7d2b', 163, 20).intern(), termsAndConditionUrl).put(decodeString('\0', 183, 16).intern(), privacyPoliceUrl)
                    .put(decodeString('\0', 199, 23).intern(), issuerProductConfigCode);
        } catch (Throwable undeclared) {
            // Any throwable from the chain, including JSONException, leaves through sneakyThrow
            // without a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    public String toJsonString() {
        try {
            return toJson().toString();
        } catch (Exception e) {
            // Only a JSONException becomes the fixed two-character string decoded from offset 581;
            // every other exception propagates unchanged.
            if (e instanceof JSONException) {
                return decodeString('\0', 581, 2).intern();
            }
            throw e;
        }
    }

    @Override
    public String toString() {
        // The labels come from consecutive table ranges starting at offset 222, one placed before
        // each field. StringBuilder writes a null field as the text null.
        StringBuilder builder = new StringBuilder().append(decodeString('\u8e70', 222, 42).intern()).append(brandLogoAssetId)
                .append(decodeString('\0', 264, 22).intern()).append(coBrandedName)
                .append(decodeString('\0', 286, 25).intern()).append(coBrandedAssetId)
                .append(decodeString('\0', 311, 38).intern()).append(cardBackgroundCombinedAssetId)
                .append(decodeString('\0', 349, 24).intern()).append(foregroundColor)
                .append(decodeString('\0', 373, 19).intern()).append(issuerName)
                .append(decodeString('\0', 392, 25).intern()).append(shortDescription)
                .append(decodeString('\0', 417, 24).intern()).append(longDescription)
                .append(decodeString('\0', 441, 27).intern()).append(customerServiceUrl)
                .append(decodeString('\uc230', 468, 24).intern()).append(issuerMobileApp)
                .append(decodeString(']', 492, 29).intern()).append(termsAndConditionUrl)
                .append(decodeString('\0', 521, 25).intern()).append(privacyPoliceUrl)
                .append(decodeString('\uf7ab', 546, 32).intern()).append(issuerProductConfigCode);
        // Unlike the labels, this three-character piece from offset 578 is not interned. It goes
        // to StringUtil.appendAndGet together with the builder, and that call's result is
        // returned.
        return StringUtil.appendAndGet(decodeString('\0', 578, 3), builder);
    }

    /**
     * Builds a string of length chars from encodedChars starting at offset. Callers must keep
     * offset+length at most 597, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Combines the table char, index*xorKey and key by XOR in long arithmetic, and the
            // casts keep only the low 16 bits. At index 0 the product is 0, so with key '\0' the
            // first output char equals encodedChars[offset]; later positions depend on the
            // product.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
