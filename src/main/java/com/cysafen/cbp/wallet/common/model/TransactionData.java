/*
 * Holds one transaction record as byte-array fields and moves it between three forms: an Android
 * Parcel, a flat byte array and a JSON object. Fields are filled by a constructor or the setters.
 * writeToParcel and the Parcel constructor must agree on one thirteen-field order, with an int
 * length written before each array. toByteArray joins those same thirteen fields in the same
 * order, and toJson writes them under keys that decodeString builds from a static char table,
 * which the static initializer loads. equals and hashCode also cover gacType, cvmResult, trxTime
 * and merchantName, which none of the three forms carry.
 */
package com.cysafen.cbp.wallet.common.model;

import org.json.JSONException;
import android.os.Parcel;
import android.os.Parcelable;

import app.payment.BaseModel;
import app.payment.Codec;
import app.payment.ObjectUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

public class TransactionData extends BaseModel implements Parcelable, Serializable {

    private static final String reservedTag01 = null;
    private static final String reservedTag02 = null;
    private static final String reservedTag03 = null;
    private static final String reservedTag04 = null;
    private static final String reservedTag05 = null;
    private static final String reservedTag06 = null;
    private static final String reservedTag07 = null;
    private static final String reservedTag08 = null;
    private static final String reservedTag09 = null;
    private static final String reservedTag10 = null;
    private static final String reservedTag11 = null;
    private static final String reservedTag12 = null;
    private static final String reservedTag13 = null;

    /**
     * Kept fixed so that Java serialization of stored instances stays compatible while the field
     * layout is unchanged.
     */
    private static final long serialVersionUID = 5911468082226807564L;

    public TransactionData() {
    }

    /**
     * Sets cvr and iad but leaves gacType at 0 and cvmResult, trxTime and merchantName null; cid
     * keeps its empty default.
     */
    public TransactionData(byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte[] aip, byte[] atc, byte[] cvr, byte[] iad) {
        this();
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.terminalCountryCode = terminalCountryCode;
        this.tvr = tvr;
        this.currencyCode = currencyCode;
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.unpredictableNumber = unpredictableNumber;
        this.aip = aip;
        this.atc = atc;
        this.cvr = cvr;
        this.iad = iad;
    }

    /**
     * Sets gacType, cvmResult, trxTime and merchantName but leaves cvr and iad null; writeToParcel
     * and toByteArray replace those nulls with empty arrays.
     */
    public TransactionData(byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte gacType, byte[] cvmResult, byte[] trxTime, byte[] merchantName, byte[] aip, byte[] atc) {
        this();
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.terminalCountryCode = terminalCountryCode;
        this.tvr = tvr;
        this.currencyCode = currencyCode;
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.unpredictableNumber = unpredictableNumber;
        this.aip = aip;
        this.atc = atc;
        this.gacType = gacType;
        this.cvmResult = cvmResult;
        this.trxTime = trxTime;
        this.merchantName = merchantName;
    }

    /**
     * Stores the same fields as the fourteen-argument constructor; the reserved argument is not
     * stored in any field.
     */
    public TransactionData(byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte gacType, byte[] cvmResult, byte[] trxTime, byte[] merchantName, byte[] aip, byte[] atc, byte[] reserved) {
        this();
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.terminalCountryCode = terminalCountryCode;
        this.tvr = tvr;
        this.currencyCode = currencyCode;
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.unpredictableNumber = unpredictableNumber;
        this.aip = aip;
        this.atc = atc;
        this.gacType = gacType;
        this.cvmResult = cvmResult;
        this.trxTime = trxTime;
        this.merchantName = merchantName;
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int length, then an array of that size
     * filled by readByteArray. For example, a 6-byte amount is written as 6 and then its bytes, so
     * here new byte[6] is allocated. The allocated size must match the stored array, or Parcel
     * rejects the read. gacType, cvmResult, trxTime and merchantName are not read and keep their
     * defaults. A null cvr or iad comes back as an empty array, which equals treats as different
     * from null.
     */
    public TransactionData(Parcel parcel) {
        parcel.readByteArray(this.amountAuthorized = new byte[parcel.readInt()]);
        parcel.readByteArray(this.amountOther = new byte[parcel.readInt()]);
        parcel.readByteArray(this.terminalCountryCode = new byte[parcel.readInt()]);
        parcel.readByteArray(this.tvr = new byte[parcel.readInt()]);
        parcel.readByteArray(this.currencyCode = new byte[parcel.readInt()]);
        parcel.readByteArray(this.transactionDate = new byte[parcel.readInt()]);
        parcel.readByteArray(this.transactionType = new byte[parcel.readInt()]);
        parcel.readByteArray(this.unpredictableNumber = new byte[parcel.readInt()]);
        parcel.readByteArray(this.aip = new byte[parcel.readInt()]);
        parcel.readByteArray(this.atc = new byte[parcel.readInt()]);
        parcel.readByteArray(this.cvr = new byte[parcel.readInt()]);
        parcel.readByteArray(this.iad = new byte[parcel.readInt()]);
        parcel.readByteArray(this.cid = new byte[parcel.readInt()]);
    }

    /**
     * Shared by every decodeString call and assigned only in initDecodeTable.
     */
    private static char[] decodeChars;
    private static long decodeKey;

    static {
        // Runs when the class loads, so the table and key are set before toJson can build any key.
        initDecodeTable();
    }

    /**
     * Android finds this creator through the static field named CREATOR when unparcelling;
     * newArray only allocates, so its elements start null.
     */
    public static final Parcelable.Creator<TransactionData> CREATOR = new Parcelable.Creator<TransactionData>()
    {
        @Override
        public TransactionData createFromParcel(Parcel source)
        {
            return new TransactionData(source);
        }

        @Override
        public TransactionData[] newArray(int size)
        {
            return new TransactionData[size];
        }
    };

    // Each char is XOR-ed with its index times the key and with the mask.
    private static String decodeString(int length, int start, char bitMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            long key = decodeKey;
            // The long product i * key is folded into a char, so only its low 16 bits matter. For
            // i = 0 the key term is 0, so with mask '\000' the first char is the table char
            // unchanged.
            chars[i] = (char) (decodeChars[start + i] ^ (i * key) ^ bitMask);
        }
        return new String(chars);
    }

    /**
     * Public, so calling it again simply resets the table and key to the same values.
     */
    public static void initDecodeTable() {
        decodeChars = new char[]{
        };
        // Used only through i * key in decodeString; overflow of that long product wraps silently,
        // which is harmless because only 16 bits survive.
        decodeKey = 2048782204491435950L;
    }

    /**
     * Amount, Authorised
     */
    private byte[] amountAuthorized;

    /**
     * Amount, Other
     */
    private byte[] amountOther;

    /**
     * Terminal Country Code
     */
    private byte[] terminalCountryCode;

    /**
     * TVR
     */
    private byte[] tvr;

    /**
     * Transaction Currency Code
     */
    private byte[] currencyCode;

    /**
     * Transaction Date
     */
    private byte[] transactionDate;

    /**
     * Transaction Type
     */
    private byte[] transactionType;

    /**
     * Unpredictable Number
     */
    private byte[] unpredictableNumber;

    private byte[] aip;

    /**
     * Application Transaction Counter (ATC)
     */
    private byte[] atc;

    /**
     * CVR - Card Verification Results
     */
    private byte[] cvr;

    /**
     * Issuer Application Data
     */
    private byte[] iad;

    /**
     * A single signed byte, defaulting to 0, that only equals, hashCode and its accessors use.
     */
    private byte gacType;

    private byte[] cvmResult;

    private byte[] trxTime;

    private byte[] merchantName;

    /**
     * Starts as an empty array because no constructor sets cid, and writeToParcel reads cid.length
     * without a null check; it must stay non-null for parcelling.
     */
    private byte[] cid = new byte[0];

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean same;
        // Identity short-circuits to true before any field comparison.
        if (obj == this) {
            same = true;
        } else {
            same = false;
        }

        if (!same) {
            if (obj instanceof TransactionData) {
                TransactionData other = (TransactionData) obj;
                // Asking the other object's canEqual lets a subclass that overrides it refuse
                // equality, so a.equals(b) and b.equals(a) agree. Arrays are compared by content;
                // two nulls are equal, but null and an empty array are not.
                if (other.canEqual(this)) {
                    if (Arrays.equals(getAmountAuthorized(), other.getAmountAuthorized())) {
                        if (Arrays.equals(getAmountOther(), other.getAmountOther())) {
                            if (Arrays.equals(getTerminalCountryCode(), other.getTerminalCountryCode())) {
                                if (Arrays.equals(getTvr(), other.getTvr())) {
                                    if (Arrays.equals(getCurrencyCode(), other.getCurrencyCode())) {
                                        if (Arrays.equals(getTransactionDate(), other.getTransactionDate())) {
                                            if (Arrays.equals(getTransactionType(), other.getTransactionType())) {
                                                if (Arrays.equals(getUnpredictableNumber(), other.getUnpredictableNumber())) {
                                                    if (Arrays.equals(getAip(), other.getAip())) {
                                                        if (Arrays.equals(getAtc(), other.getAtc())) {
                                                            if (Arrays.equals(getCvr(), other.getCvr())) {
                                                                if (Arrays.equals(getIad(), other.getIad())) {
                                                                    // The single byte is compared by value, not through
                                                                    // Arrays.
                                                                    if (getGacType() == other.getGacType()) {
                                                                        if (Arrays.equals(getCvmResult(), other.getCvmResult())) {
                                                                            if (Arrays.equals(getTrxTime(), other.getTrxTime())) {
                                                                                if (Arrays.equals(getMerchantName(), other.getMerchantName())) {
                                                                                    if (Arrays.equals(getCid(), other.getCid())) {
                                                                                        return true;
                                                                                    }
                                                                                    return false;
                                                                                }
                                                                                return false;
                                                                            }
                                                                            return false;
                                                                        }
                                                                        return false;
                                                                    }
                                                                    return false;
                                                                }
                                                                return false;
                                                            }
                                                            return false;
                                                        }
                                                        return false;
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
            }
            // Reached for null, for objects that are not TransactionData, and when canEqual
            // refuses.
            return false;
        }
        return true;
    }

    public byte[] getAip() {
        return this.aip;
    }

    public byte[] getAmountAuthorized() {
        return this.amountAuthorized;
    }

    public byte[] getAmountOther() {
        return this.amountOther;
    }

    public byte[] getAtc() {
        return this.atc;
    }

    public byte[] getCid() {
        return this.cid;
    }

    public byte[] getCurrencyCode() {
        return this.currencyCode;
    }

    public byte[] getCvmResult() {
        return this.cvmResult;
    }

    public byte[] getCvr() {
        return this.cvr;
    }

    public byte getGacType() {
        return this.gacType;
    }

    public byte[] getIad() {
        return this.iad;
    }

    public byte[] getMerchantName() {
        return this.merchantName;
    }

    public byte[] getTerminalCountryCode() {
        return this.terminalCountryCode;
    }

    public byte[] getTransactionDate() {
        return this.transactionDate;
    }

    public byte[] getTransactionType() {
        return this.transactionType;
    }

    public byte[] getTrxTime() {
        return this.trxTime;
    }

    public byte[] getTvr() {
        return this.tvr;
    }

    public byte[] getUnpredictableNumber() {
        return this.unpredictableNumber;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies the running value by 59 and adds one field's hash. Arrays.hashCode
        // gives 0 for null and 1 for an empty array, so null and empty fields hash differently,
        // matching equals.
        result = result * 59 + Arrays.hashCode(getAmountAuthorized());
        result = result * 59 + Arrays.hashCode(getAmountOther());
        result = result * 59 + Arrays.hashCode(getTerminalCountryCode());
        result = result * 59 + Arrays.hashCode(getTvr());
        result = result * 59 + Arrays.hashCode(getCurrencyCode());
        result = result * 59 + Arrays.hashCode(getTransactionDate());
        result = result * 59 + Arrays.hashCode(getTransactionType());
        result = result * 59 + Arrays.hashCode(getUnpredictableNumber());
        result = result * 59 + Arrays.hashCode(getAip());
        result = result * 59 + Arrays.hashCode(getAtc());
        result = result * 59 + Arrays.hashCode(getCvr());
        result = result * 59 + Arrays.hashCode(getIad());
        // The byte is added as a signed value, so a gacType of 0x80 contributes -128.
        result = result * 59 + getGacType();
        result = result * 59 + Arrays.hashCode(getCvmResult());
        result = result * 59 + Arrays.hashCode(getTrxTime());
        result = result * 59 + Arrays.hashCode(getMerchantName());
        result = result * 59 + Arrays.hashCode(getCid());
        return result;
    }

    public void setAip(byte[] value) {
        aip = value;
    }

    public void setAmountAuthorized(byte[] value) {
        amountAuthorized = value;
    }

    public void setAmountOther(byte[] value) {
        amountOther = value;
    }

    public void setAtc(byte[] value) {
        atc = value;
    }

    public void setCid(byte[] value) {
        this.cid = value;
    }

    public void setCurrencyCode(byte[] value)
    {
        this.currencyCode = value;
    }

    public void setCvmResult(byte[] value)
    {
        this.cvmResult = value;
    }

    public void setCvr(byte[] value)
    {
        this.cvr = value;
    }

    public void setGacType(byte value)
    {
        this.gacType = value;
    }

    public void setIad(byte[] value)
    {
        this.iad = value;
    }

    public void setMerchantName(byte[] value)
    {
        this.merchantName = value;
    }

    public void setTerminalCountryCode(byte[] value)
    {
        this.terminalCountryCode = value;
    }

    public void setTransactionDate(byte[] value)
    {
        this.transactionDate = value;
    }

    public void setTransactionType(byte[] value)
    {
        this.transactionType = value;
    }

    public void setTrxTime(byte[] value)
    {
        this.trxTime = value;
    }

    public void setTvr(byte[] value)
    {
        this.tvr = value;
    }

    public void setUnpredictableNumber(byte[] value)
    {
        this.unpredictableNumber = value;
    }

    public byte[] toByteArray()
    {
        // The slot order matches the parcel order. This method adds no length or separator between
        // fields, so a reader of the result must already know each field's size.
        byte[][] parts = new byte[13][];
        parts[0] = this.amountAuthorized;
        parts[1] = this.amountOther;
        parts[2] = this.terminalCountryCode;
        parts[3] = this.tvr;
        parts[4] = this.currencyCode;
        parts[5] = this.transactionDate;
        parts[6] = this.transactionType;
        parts[7] = this.unpredictableNumber;
        parts[8] = this.aip;
        parts[9] = this.atc;
        // Only cvr, iad and cid are guarded against null; the first ten fields are passed on as
        // stored.
        byte[] part;
        if (this.cvr != null)
        {
            part = this.cvr;
        }
        else
        {
            part = new byte[0];
        }
        parts[10] = part;
        if (this.iad != null)
        {
            part = this.iad;
        }
        else
        {
            part = new byte[0];
        }
        parts[11] = part;
        if (this.cid != null)
        {
            part = this.cid;
        }
        else
        {
            part = new byte[0];
        }
        parts[12] = part;
        return ObjectUtils.concatenate(parts);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The first ten fields and cid are dereferenced directly, so each must be non-null before
        // parcelling. gacType, cvmResult, trxTime and merchantName are not written at all.
        parcel.writeInt(this.amountAuthorized.length);
        parcel.writeByteArray(this.amountAuthorized);
        parcel.writeInt(this.amountOther.length);
        parcel.writeByteArray(this.amountOther);
        parcel.writeInt(this.terminalCountryCode.length);
        parcel.writeByteArray(this.terminalCountryCode);
        parcel.writeInt(this.tvr.length);
        parcel.writeByteArray(this.tvr);
        parcel.writeInt(this.currencyCode.length);
        parcel.writeByteArray(this.currencyCode);
        parcel.writeInt(this.transactionDate.length);
        parcel.writeByteArray(this.transactionDate);
        parcel.writeInt(this.transactionType.length);
        parcel.writeByteArray(this.transactionType);
        parcel.writeInt(this.unpredictableNumber.length);
        parcel.writeByteArray(this.unpredictableNumber);
        parcel.writeInt(this.aip.length);
        parcel.writeByteArray(this.aip);
        parcel.writeInt(this.atc.length);
        parcel.writeByteArray(this.atc);
        // A null cvr or iad is written as length 0 plus an empty array, which keeps the stream in
        // step with the reader's thirteen reads.
        parcel.writeInt(this.cvr != null ? this.cvr.length : 0);
        parcel.writeByteArray(this.cvr != null ? this.cvr : new byte[0]);
        parcel.writeInt(this.iad != null ? this.iad.length : 0);
        parcel.writeByteArray(this.iad != null ? this.iad : new byte[0]);
        parcel.writeInt(this.cid.length);
        parcel.writeByteArray(this.cid);
    }

    /**
     * Represents data object into Json format
     *
     * @return jsonObject, Json object binding {@link TransactionData} model
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Starts from the base-class JSON so its entries are kept; put returns the same
            // object, which allows chaining, and replaces any existing key of the same name.
            JSONObject jsonObject = super.toJson();
                // Each key comes from decodeString with a length, a start offset and a mask. The
                // slices lie back to back (0 to 15, 16 to 26, and so on up to 140 to 142), so the
                // table must hold at least 143 chars. intern returns the canonical String
                // instance. The values are the same thirteen fields that toByteArray joins.
                jsonObject.put(decodeString(16, 0, '\u7dc0').intern(), Codec.toText(this.amountAuthorized))
                        .put(decodeString(11, 16, '\000').intern(), Codec.toText(this.amountOther))
                        .put(decodeString(19, 27, '\000').intern(), Codec.toText(this.terminalCountryCode))
                        .put(decodeString(3, 46, '\u00ee').intern(), Codec.toText(this.tvr))
                        .put(decodeString(12, 49, '\000').intern(), Codec.toText(this.currencyCode))
                        .put(decodeString(15, 61, '\000').intern(), Codec.toText(this.transactionDate))
                        .put(decodeString(15, 76, '\ue74c').intern(), Codec.toText(this.transactionType))
                        .put(decodeString(19, 91, '\uf2e3').intern(), Codec.toText(this.unpredictableNumber))
                        .put(decodeString(3, 110, '\000').intern(), Codec.toText(this.aip))
                        .put(decodeString(3, 113, '\u0bec').intern(), Codec.toText(this.atc))
                        .put(decodeString(3, 116, '\u41a0').intern(), Codec.toText(this.cvr))
                        .put(decodeString(21, 119, '\000').intern(), Codec.toText(this.iad))
                        .put(decodeString(3, 140, '\u5abe').intern(), Codec.toText(this.cid));
            return jsonObject;
        } catch (Throwable error) {
            // Every Throwable, whether a JSONException or a runtime error, is rethrown as the same
            // object without wrapping.
            throw sneakyThrow(error);
        }
    }

    public boolean canEqual(Object other)
    {
        // Overridable so that a subclass can keep equality from crossing class boundaries; equals
        // calls it on the other object.
        return other instanceof TransactionData;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and unchecked, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees the path end.
        throw (T) thrown;
    }

}
