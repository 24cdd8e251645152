/*
 * Carries the fields of one transaction request and serialises them to JSON by adding eight keys
 * to the JSON built by BaseRequest2. Each key name is rebuilt at call time by decodeString from
 * the encoded tables, using fixed arguments per key. The first constructor fills every field,
 * while the second sets only the reference, description, payment model and a CvmType of NONE.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;
import com.cysafen.cbp.wallet.online.payment.model.PaymentModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRequest extends BaseRequest2 {

    private String referenceId;

    private String description;

    private String status;

    private String label;

    private byte[] payloadBytes;

    private byte[] signatureBytes;

    private TransactionData transactionData;

    private CvmType cvmType;

    private PaymentModel paymentModel;

    public TransactionRequest(final String componentId, final String referenceId,
                              final String description, final String status, final String label, final byte[] input,
                              final byte[] output, final CvmType cvmType, final TransactionData transactionData) {
        // Passes two empty strings, the MPA_INTERNAL_SIMPLE component value and componentId to the
        // base request.
        super("", "", ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), componentId);
        this.referenceId = referenceId;
        this.description = description;
        this.status = status;
        this.label = label;
        this.payloadBytes = input;
        this.signatureBytes = output;
        this.transactionData = transactionData;
        this.cvmType = cvmType;
        this.paymentModel = PaymentModel.DEFAULT;
    }

    /**
     * The componentId argument is stored as referenceId; status, label, both byte arrays and
     * transactionData are left null.
     */
    public TransactionRequest(final String applicationSessionId, final String componentId,
                              final String description, final PaymentModel paymentModel) {
        super("", "", ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(), applicationSessionId);
        this.referenceId = componentId;
        this.description = description;
        this.cvmType = CvmType.NONE;
        this.paymentModel = paymentModel;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
        // JSONObject.put removes the key when its value is null, so unset string fields are left
        // out of the result; intern returns the canonical instance of each rebuilt key.
        return super.toJson()
                .put(decodeString((short)13, (byte)0, (int)1418738649,(int) -7,(int) 904140849).intern(), referenceId)
                .put(decodeString((short)100, (byte)0, (int)1418738662,(int) -7,(int) 904140834).intern(), description)
                .put(decodeString((short)-31, (byte)0, (int)1418738676,(int) -7,(int) 904140830).intern(), status)
                .put(decodeString((short)110, (byte)0, (int)1418738692,(int) -7,(int) 904140849).intern(), label)
                .put(decodeString((short)52, (byte)0, (int)1418738703,(int) -7,(int) 904140850).intern(), Codec.toText(payloadBytes))
                .put(decodeString((short)-4, (byte)0, (int)1418738716,(int) -7,(int) 904140842).intern(), Codec.toText(signatureBytes))
                .put(decodeString((short)-13, (byte)0, (int)1418738728,(int) -7,(int) 904140832).intern(), cvmType.getValueStr())
                .put(decodeString((short)-30, (byte)0, (int)1418738735,(int) -7,(int) 904140849).intern(), transactionData.toJson());
        } catch (JSONException e) {
            // Turns a JSON failure into an unchecked exception, so callers do not get a
            // JSONException from this method.
            throw new IllegalStateException(e);
        }
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Each key's length is stored at its start index, and its character steps are read backwards
     * from the end of that run.
     */
    private static byte[] encodedBytes = {7, 14, -50, -14, -7, -24, 4, -11, -31, -8, 0, -30, -15, 8, -73, 115, -87, -114, -70, -123, -89, -113, -104, -87, -115, -104, -81, 10, 58, -6, 30, 37, 20, 50, 29, 25, 20, 37, 40, 28, 19, 30, 51, 5, -97, -107, -121, -118, -71, 114, -101, -116, -114, -115, 7, -40, -69, -41, -60, -57, -48, -61, -45, -5, -85, -61, -60, 6, 16, -13, 15, -4, -1, 8, -5, 11, 51, -29, -5, 1, 2, 4, 50, -12, 4, 32, 9, 11, 49, 59, -12, 29, 36, 19, 47, 32, 12, 35, 43, 13, 28};

    private static short[] encodedShorts;

    /**
     * Cancels the large index arguments: the first key passes 1418738649, which reads table entry
     * 0.
     */
    private static int decodeBias = -1418738649;

    /**
     * Added to prefixMod to give the first character of each key.
     */
    private static int decodeKey = -904140733;

    private static final String keyAlpha = null;

    private static final String keyBeta = null;

    private static final String keyGamma = null;

    private static final String keyDelta = null;

    private static final String keyEpsilon = null;

    private static final String keyZeta = null;

    private static final String keyEta = null;

    private static final String keyTheta = null;

    private static final String keyIota = null;

    // Rebuilds a key from the encoded tables, walking them backwards from the given index.
    private static String decodeString(final short key, final byte keyBase, final int index,
                                       final int lengthDelta, final int prefixMod) {
        final StringBuilder result = new StringBuilder();
        // With offset 6 and the lengthDelta of -7 used by every call, length starts at -1, which
        // selects the length stored in the table.
        int length = offset + lengthDelta;
        boolean useTable = false;

        if (length == -1) {
            useTable = true;
        }

        if (useTable) {
            if (encodedBytes != null) {
                // The stored byte plus offset is the key length; the byte cast wraps any sum
                // beyond -128..127.
                length = (byte) (encodedBytes[decodeBias + index] + offset);
            } else {
                length = (short) (encodedShorts[decodeBias + index] + offset);
            }
        }

        // A length of zero or less gives an empty string.
        if (length > 0) {
            // Points at the last step of this key's run; the table path adds one more so the
            // length byte itself is skipped.
            int pos = index + length - 2 + decodeBias;

            if (useTable) {
                pos = pos + 1;
            }

            char prefix = (char) (prefixMod + decodeKey);
            result.append(prefix);

            for (int i = 1; i < length; ++i) {
                short deltaValue;
                if (encodedBytes != null) {
                    // The key argument is added to each stored byte and the sum wraps to a byte,
                    // e.g. 115 + 100 gives -41.
                    deltaValue = (byte) ((byte)encodedBytes[pos]  + key);

                } else {
                    deltaValue = (short) (encodedShorts[pos] + key);
                }


                pos -= 1;
                // Every call passes keyBase 0, so the XOR leaves the step unchanged; each
                // character is the previous one plus the step.
                prefix += deltaValue ^ keyBase;
                result.append(prefix);
            }
        }
        return result.toString();
    }

    /**
     * Although declared last, this static is set during class initialisation, before any call can
     * read it.
     */
    private static int offset = 6;
}
