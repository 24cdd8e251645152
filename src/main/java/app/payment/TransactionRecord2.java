/*
 * Holds the result fields of a transaction and converts them to and from JSON through the
 * BaseModel toJson and wrap methods. The JSON field names are built once, in the static
 * initializer, by decodeString. That output depends on the static decoder values set by
 * resetDecodeKeys, so those values must be set before any key is decoded. toJson writes the seven
 * fields under those names, and wrap reads them back. On reading, wrap turns the stored status
 * string into a ValidatedTechnicalTransactionStatus.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.domain.transaction.ValidatedTechnicalTransactionStatus;

import java.io.Serializable;

import org.json.JSONObject;

public class TransactionRecord2 extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These three values are XORed into every character that decodeString produces, so their
     * values at decode time change the key strings.
     */
    private static long decodeMask;
    private static int decodeSalt;
    private static char decodeKey;

    /**
     * toJson and wrap use the same names, so JSON written under one name can only be read back
     * under that same name.
     */
    private static String KEY_TRANSACTION_ID;
    private static String KEY_REFERENCE;
    private static String KEY_AUTH_CODE;
    private static String KEY_CURRENCY;
    private static String KEY_ERROR_MESSAGE;
    private static String KEY_RESPONSE_CODE;
    private static String KEY_STATUS;

    static {
        // the decoder state has to be set before the keys are decoded
        resetDecodeKeys();
        KEY_TRANSACTION_ID = decodeString(
                '\ua919', 1279135706, "", "", "\000\000\000\000").intern();
        KEY_REFERENCE = decodeString(
                '\u19f7', -174503481, "", "", "\000\000\000\000").intern();
        KEY_AUTH_CODE = decodeString(
                '\udf04', -954378220, "", "", "\000\000\000\000").intern();
        KEY_CURRENCY = decodeString(
                (char) 0, 0, "", "", "\000\000\000\000").intern();
        KEY_ERROR_MESSAGE = decodeString(
                (char) 0, 0, "", "", "\000\000\000\000").intern();
        KEY_RESPONSE_CODE = decodeString(
                '\ud442', 0, "", "", "\000\000\000\000").intern();
        KEY_STATUS = decodeString(
                '\uc749', 1793071213, "", "", "\000\000\000\000").intern();
    }

    private String transactionId;
    private String reference;
    private String authCode;
    private String currency;
    private String errorMessage;
    /**
     * This is boxed so that it can hold null when no response code is set.
     */
    private Integer responseCode;
    private ValidatedTechnicalTransactionStatus status;

    public TransactionRecord2() {
    }


    /**
     * Calling this after class initialization affects only later decodeString calls. The keys
     * already stored in the static fields do not change.
     */
    public static void resetDecodeKeys() {
        decodeSalt = 0;
        decodeKey = '\u376d';
        decodeMask = 0L;
    }

    public ValidatedTechnicalTransactionStatus getStatus() {
        return status;
    }

    public void setStatus(ValidatedTechnicalTransactionStatus status) {
        this.status = status;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Each put returns the same JSONObject, so the chain builds one object. Under
            // org.json, putting a null value removes the key, so unset fields are left out. status
            // is put as the object itself, while wrap reads it back as a string.
            return new JSONObject()
                    .put(KEY_TRANSACTION_ID, transactionId)
                    .put(KEY_REFERENCE, reference)
                    .put(KEY_AUTH_CODE, authCode)
                    .put(KEY_CURRENCY, currency)
                    .put(KEY_ERROR_MESSAGE, errorMessage)
                    .put(KEY_RESPONSE_CODE, responseCode)
                    .put(KEY_STATUS, status);
        } catch (Throwable thrown) {
            // Any Throwable, including JSONException, is rethrown unchanged. The throw keyword
            // only satisfies the compiler, because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReference() {
        return reference;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns a string as long as string_index. It first works on copies of l and separator: the
     * first char of the l copy is XORed with k, and the third char of the separator copy is
     * shifted by logTag. ArrayMixer.mix then runs once per position before that position's
     * character is computed. When string_index is not empty, l needs at least four chars and
     * separator at least three.
     */
    private static String decodeString(char k, int logTag,
                                       String string_index,
                                       String l, String separator) {
        char[] m;
        char[] q;
        char[] s;
        if (separator != null) {
            m = separator.toCharArray();
        } else {
            m = null;
        }
        if (l != null) {
            q = l.toCharArray();
        } else {
            q = null;
        }
        if (string_index != null) {
            s = string_index.toCharArray();
        } else {
            s = null;
        }
        char[] localCharArray1 = q.clone();
        char[] localCharArray2 = m.clone();
        localCharArray1[0] = (char) (localCharArray1[0] ^ k);
        localCharArray2[2] = ((char) (localCharArray2[2] + logTag));
        char[] localCharArray4 = new char[s.length];
        int n = 0;
        while (n < s.length) {
            ArrayMixer.mix(localCharArray1, localCharArray2, n);
            // The l-copy index cycles: n = 0 uses (0+3)%4 = 3, n = 1 uses 0, n = 2 uses 1, and n =
            // 3 uses 2. decodeMask is a long, so the XOR is done in long arithmetic, and the cast
            // keeps only the low 16 bits.
            localCharArray4[n] = ((char) (int) (s[n] ^ localCharArray1[((n + 3) % 4)] ^ decodeMask ^ decodeSalt ^ decodeKey));
            n++;
        }
        return new String(localCharArray4);
    }

    @Override
    public BaseModel wrap(JSONObject jsonData) {
        // This runs before the reads below, which go through the inherited getString and getInt
        // methods rather than reading jsonData directly.
        super.wrap(jsonData);
        transactionId = getString(KEY_TRANSACTION_ID);
        reference = getString(KEY_REFERENCE);
        authCode = getString(KEY_AUTH_CODE);
        currency = getString(KEY_CURRENCY);
        errorMessage = getString(KEY_ERROR_MESSAGE);
        responseCode = getInt(KEY_RESPONSE_CODE, true);
        // The status is read as a string and mapped back to the status type by fromNumericValue.
        status = ValidatedTechnicalTransactionStatus.fromNumericValue(getString(KEY_STATUS));
        return this;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat any Throwable as unchecked. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
