/*
 * Holds one technical transaction record (reference, label, type, code, status, description,
 * currency and timestamp), fills it from JSON in wrap and writes it back in toJson. Both methods
 * build their keys with decrypt from the shared static table, and each field uses the same
 * (length, offset, key) triple in both, so a written record reads back into the same fields.
 * equals and hashCode go field by field, calling a method looked up reflectively by a decoded
 * name. Any Throwable, including the reflection's checked exceptions, is rethrown unchecked
 * through sneakyThrow.
 */
package com.cysafen.cbp.wallet.transactions.model;

import org.json.JSONException;
import app.payment.BaseModel;

import com.cysafen.cbp.domain.transaction.ValidatedTechnicalTransactionStatus;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Java serialization covers only the instance fields below; the static cipher fields and tags are
 * not written.
 */
public class TechnicalTransactionRecord extends BaseModel implements Serializable {

    /**
     * Fixed at 1, so changing the instance fields without changing this value can break reading
     * records serialized before.
     */
    private static final long serialVersionUID = 1L;

    /** Encoded characters of the class's string constants. */
    private static char[] cipherTable = new char[]{};

    /** Key mixed into each decoded character. */
    private static long cipherKey = -7335700430354267101L;

    /**
     * wrap reads this, label and type with an empty-string argument, unlike description and
     * currency.
     */
    private String reference;

    private static final String nullTagOne = null;

    private String label;

    private static final String nullTagTwo = null;

    /**
     * toJson writes this as status.getValue() and wrap rebuilds it with fromValue, so the two must
     * stay inverses.
     */
    private ValidatedTechnicalTransactionStatus status;

    private static final String nullTagThree = null;

    private String description;

    private static final String nullTagFour = null;

    private String currency;

    private static final String nullTagFive = null;

    /**
     * Primitive, so it is 0 until set and is compared and hashed directly rather than
     * reflectively.
     */
    private long timestamp;

    private static final String nullTagSix = null;

    private Integer code;

    private static final String nullTagSeven = null;

    private String type;

    private static final String nullTagEight = null;

    @Override
    public boolean equals(Object o) {
        // The catch rethrows whatever the reflective calls throw, checked or not, without
        // declaring it.
        try {
            // The comparison method is looked up by its encoded name and called reflectively.
            final String equalsName = decrypt(6, 102, '\u7455').intern();

            if (o == this) {
                return true;
            }
            if (!(o instanceof TechnicalTransactionRecord)) {
                return false;
            }
            final TechnicalTransactionRecord other = (TechnicalTransactionRecord) o;
            // A subclass that overrides canEqual can refuse to equal a plain record, which keeps
            // equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            }

            final String this$label = this.getLabel();
            final String other$label = other.getLabel();
            // Two nulls count as equal and null against non-null as unequal; only when this side
            // is non-null is the reflective method called, with this side's value as the target.
            if (this$label == null ? other$label != null : !invokeEquals(equalsName, this$label, other$label)) {
                return false;
            }

            final String this$reference = this.getReference();
            final String other$reference = other.getReference();
            if (this$reference == null ? other$reference != null
                    : !invokeEquals(equalsName, this$reference, other$reference)) {
                return false;
            }

            final String this$type = this.getType();
            final String other$type = other.getType();
            if (this$type == null ? other$type != null : !invokeEquals(equalsName, this$type, other$type)) {
                return false;
            }

            // The boxed code goes through the same reflective call, so it is compared by that
            // method rather than by reference.
            final Integer this$code = this.getCode();
            final Integer other$code = other.getCode();
            if (this$code == null ? other$code != null : !invokeEquals(equalsName, this$code, other$code)) {
                return false;
            }

            final ValidatedTechnicalTransactionStatus this$status = this.getStatus();
            final ValidatedTechnicalTransactionStatus other$status = other.getStatus();
            if (this$status == null ? other$status != null : !invokeEquals(equalsName, this$status, other$status)) {
                return false;
            }

            final String this$description = this.getDescription();
            final String other$description = other.getDescription();
            if (this$description == null ? other$description != null
                    : !invokeEquals(equalsName, this$description, other$description)) {
                return false;
            }

            final String this$currency = this.getCurrency();
            final String other$currency = other.getCurrency();
            if (this$currency == null ? other$currency != null
                    : !invokeEquals(equalsName, this$currency, other$currency)) {
                return false;
            }

            // Last check: the records are equal only if every earlier field matched and the
            // timestamps are identical.
            if (this.getTimestamp() != other.getTimestamp()) {
                return false;
            }
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The hash method is looked up by its encoded name and called reflectively.
            final String hashName = decrypt(8, 108, '\u10c7').intern();
            // Fields are folded in the same order equals checks them, and a null field adds 43.
            // With only label null: 1*59+43 = 102; a null reference next gives 102*59+43 = 6061.
            final int prime = 59;
            int result = 1;

            final String label = this.getLabel();
            result = result * prime + (label == null ? 43 : invokeHashCode(hashName, label));
            final String reference = this.getReference();
            result = result * prime + (reference == null ? 43 : invokeHashCode(hashName, reference));
            final String type = this.getType();
            result = result * prime + (type == null ? 43 : invokeHashCode(hashName, type));
            final Integer code = this.getCode();
            result = result * prime + (code == null ? 43 : invokeHashCode(hashName, code));
            final ValidatedTechnicalTransactionStatus status = this.getStatus();
            result = result * prime + (status == null ? 43 : invokeHashCode(hashName, status));
            final String description = this.getDescription();
            result = result * prime + (description == null ? 43 : invokeHashCode(hashName, description));
            final String currency = this.getCurrency();
            result = result * prime + (currency == null ? 43 : invokeHashCode(hashName, currency));
            final long timestamp = this.getTimestamp();
            // XOR of the high and low 32-bit halves, so every bit of the long counts. For
            // timestamp 2^32+5: (2^32+5) ^ 1 = 2^32+4, which truncates to 4.
            result = result * prime + (int) (timestamp ^ timestamp >>> 32);
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getDescription() {
        return this.description;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setCode(final Integer code) {
        this.code = code;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // org.json drops a key whose value is null, so null fields, including a null status,
            // are left out; the timestamp is always written.
            return new JSONObject()
                    .put(decrypt(3, 0, '\0').intern(), this.reference)
                    .put(decrypt(21, 3, '\u96cb').intern(), this.label)
                    .put(decrypt(6, 24, '\udfea').intern(), this.type)
                    .put(decrypt(13, 30, '\u18dc').intern(), this.code)
                    .put(decrypt(26, 43, '\0').intern(), this.status == null ? null : this.status.getValue())
                    .put(decrypt(12, 69, '\ueebd').intern(), this.description)
                    .put(decrypt(12, 81, '\0').intern(), this.currency)
                    .put(decrypt(9, 93, '\0').intern(), this.timestamp);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setStatus(final ValidatedTechnicalTransactionStatus status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getReference() {
        return this.reference;
    }

    public void setReference(final String reference) {
        this.reference = reference;
    }

    public boolean canEqual(final Object other) {
        return other instanceof TechnicalTransactionRecord;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public ValidatedTechnicalTransactionStatus getStatus() {
        return this.status;
    }

    /**
     * Decodes {@code length} characters of {@link #cipherTable} starting at {@code offset},
     * mixing each with its index times {@link #cipherKey} and with {@code decryptKey}.
     */
    private static String decrypt(final int length, final int offset, final char decryptKey) {
        // The cast keeps only the low 16 bits of the mixed long. offset+length must lie inside
        // cipherTable or the index throws.
        final char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // At i = 0 the index term is 0, so the first character is just the table character XOR
            // decryptKey; with decryptKey '\0' only the index term changes the character.
            result[i] = (char) (int) (cipherTable[offset + i] ^ i * cipherKey ^ decryptKey);
        }
        return new String(result);
    }

    @Override
    public BaseModel wrap(final JSONObject object) {
        // The base wrap runs before any field is read, and every key below matches the one toJson
        // writes for that field.
        super.wrap(object);
        reference = getString(decrypt(3, 0, '\0').intern(), false, "");
        label = getString(decrypt(21, 3, '\u96cb').intern(), false, "");
        type = getString(decrypt(6, 24, '\udfea').intern(), false, "");
        // Only code is read with true as the flag; timestamp is read with false.
        code = getInt(decrypt(13, 30, '\u18dc').intern(), true);
        // The raw string goes straight to fromValue, so what a missing or unknown value yields
        // depends on that method.
        status = ValidatedTechnicalTransactionStatus.fromValue(getString(decrypt(26, 43, '\0').intern()));
        description = getString(decrypt(12, 69, '\ueebd').intern());
        currency = getString(decrypt(12, 81, '\0').intern());
        timestamp = getLong(decrypt(9, 93, '\0').intern(), false);
        return this;
    }

    /** Calls the one-argument boolean method of {@code Object} named {@code methodName} on {@code target}. */
    private static boolean invokeEquals(final String methodName, final Object target, final Object argument)
            throws Throwable {
        try {
            return (Boolean) Object.class.getMethod(methodName, Object.class)
                    .invoke(target, new Object[]{argument});
        } catch (Throwable e) {
            // Method.invoke wraps exceptions from the called method in InvocationTargetException;
            // rethrowing the cause surfaces the original exception, while lookup errors with no
            // cause are rethrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /** Calls the no-argument int method of {@code Object} named {@code methodName} on {@code target}. */
    private static int invokeHashCode(final String methodName, final Object target) throws Throwable {
        try {
            // The result is cast to Integer and unboxed, so a method returning anything else fails
            // with ClassCastException.
            return (Integer) Object.class.getMethod(methodName).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable leaves without being declared; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and it
        // never returns normally.
        throw (T) thrown;
    }
}
