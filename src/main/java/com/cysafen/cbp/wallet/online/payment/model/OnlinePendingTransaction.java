/*
 * Holds one pending online payment transaction as sixteen string fields plus a list of metadata
 * maps, and converts it between three forms: JSON through wrap, an Android Parcel through the
 * Parcel constructor and writeToParcel, and a byte array through toByteArray. wrap gets every JSON
 * key at run time from decode, which reads the static encodedChars table and cipherKey that the
 * static initializer sets up before any instance exists. A Parcel round trip depends on
 * writeToParcel and the Parcel constructor handling the fields in the same order, with CREATOR
 * sending createFromParcel through readFromParcel to that constructor. Most methods also advance
 * the static counters stateCounter and stateCounterAlt modulo 128, while CREATOR keeps its own
 * pair.
 */
package com.cysafen.cbp.wallet.online.payment.model;

import app.payment.Codec;
import app.payment.ObjectUtils;
import app.payment.ListWrapper;
import app.payment.BaseModel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ArrayCopier;
import app.util.BitOps;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class OnlinePendingTransaction extends BaseModel implements Parcelable, Serializable {

    // Counters driven by the obfuscated control flow
    private static int stateCounter = 1;
    /**
     * Shared by all instances and by decode: a method adds a constant to one counter and stores
     * the sum modulo 128 in the other, so values that start non-negative stay in 0..127.
     */
    private static int stateCounterAlt;
    private static final String KEY_TRANSACTION_ID = null;
    private static final String KEY_EXTERNAL_USER_ID = null;
    private static final String KEY_AMOUNT_AUTHORIZED = null;
    private static final String KEY_AMOUNT_OTHER = null;
    private static final String KEY_TRANSACTION_DATE = null;
    private static final String KEY_TRANSACTION_TIME = null;
    private static final String KEY_CURRENCY_CODE = null;
    private static final String KEY_COUNTRY_CODE = null;
    private static final String KEY_TERMINAL_ID = null;
    private static final String KEY_MERCHANT_CATEGORY = null;
    private static final String KEY_MERCHANT_ID = null;
    private static final String KEY_ACQUIRER_ID = null;
    private static final String KEY_REFERENCE_NUMBER = null;
    private static final String KEY_AUTH_CODE = null;
    private static final String KEY_RESPONSE_CODE = null;
    private static final String KEY_MERCHANT_NAME = null;
    private static final String KEY_METADATAS = null;

    /**
     * The declaration order below is the order used by the Parcel constructor, writeToParcel and
     * wrap; toByteArray uses only the thirteen fields from amountAuthorized to responseCode.
     */
    private String transactionId;
    private String externalUserId;
    private String amountAuthorized;
    private String amountOther;
    private String transactionDate;
    private String transactionTime;
    private String currencyCode;
    private String countryCode;
    private String terminalId;
    private String merchantCategory;
    private String merchantId;
    private String acquirerId;
    private String referenceNumber;
    private String authCode;
    private String responseCode;
    private String merchantName;
    /**
     * writeToParcel casts this list to Serializable, so any list object assigned here must
     * implement it; null passes the cast.
     */
    private List<OnlinePendingTransactionMetadata> metadatas;

    private static final long serialVersionUID = 1L;

    /**
     * Creator for the parcelable model
     */
    public static final Creator<OnlinePendingTransaction> CREATOR = new Creator<OnlinePendingTransaction>() {
        // A separate counter pair, touched only by the four Creator methods and not by the outer
        // class's counters.
        private static int creatorCounter = 1;
        private static int creatorCounterAlt;

        @Override
        public OnlinePendingTransaction createFromParcel(Parcel in) {
            int state = creatorCounterAlt;
            // The bit expression reduces to state + 109: the XOR adds the bits the two operands do
            // not share, and the shifted AND adds the shared ones twice. For example,
            // creatorCounterAlt 0 gives creatorCounter 109.
            int next = (state & ~0x6d | ~state & 0x6d) - ~-(-((state & 0x6d) << 1)) - 1;
            creatorCounter = next % 128;
            int parity = next % 2;
            // Construction goes through readFromParcel, which also sets creatorCounterAlt.
            OnlinePendingTransaction transaction = readFromParcel(in);
            int after = creatorCounterAlt + 27;
            creatorCounter = after % 128;
            if ((after % 2 == 0 ? 36 : 69) != 36) {
                return transaction;
            }
            throw null;
        }

        @Override
        public OnlinePendingTransaction[] newArray(int size) {
            int state = creatorCounterAlt;
            // sum is state + 16, and next on the following line is sum - 1 because (sum | -1) << 1
            // is -2 and subtracting ~sum adds sum + 1, so creatorCounter ends at state + 15 modulo
            // 128.
            int sum = (state & 0x10) + (state | 0x10);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            creatorCounter = next % 128;
            int branch = next % 2 == 0 ? 90 : 35;
            OnlinePendingTransaction[] transactions = newTransactionArray(size);
            if (branch != 35) {
                int fault = 36 / 0;
            }
            return transactions;
        }

        // Builds the instance first, then sets creatorCounterAlt to creatorCounter + 7, because
        // twice (a | b) minus (a ^ b) equals a + b. For example, creatorCounter 1 gives 14 | -6 =
        // -2, shifted to -4, minus (14 ^ -6 = -12), which is 8.
        public OnlinePendingTransaction readFromParcel(Parcel in) {
            OnlinePendingTransaction transaction = new OnlinePendingTransaction(in);
            int state = creatorCounter;
            int flipped = state ^ 7;
            int doubled = (state & 7 | flipped) << 1;
            int negated = -flipped;
            int next = ((doubled | negated) << 1) - (doubled ^ negated);
            creatorCounterAlt = next % 128;
            int parity = next % 2;
            return transaction;
        }

        public OnlinePendingTransaction[] newTransactionArray(int size) {
            int state = creatorCounterAlt;
            // first is state + 85; the later next also starts from this same state and gives state
            // + 101, and that second value overwrites creatorCounter.
            int first = (state ^ 0x55) + ((state & 0x55) << 1);
            creatorCounter = first % 128;
            int parity = first % 2;
            // size is used as passed, so a negative size throws NegativeArraySizeException.
            OnlinePendingTransaction[] transactions = new OnlinePendingTransaction[size];
            int common = state & 0x65;
            int distinct = (state | 0x65) & ~common;
            int carry = common << 1;
            int next = (distinct ^ carry) + ((distinct & carry) << 1);
            creatorCounter = next % 128;
            if ((next % 2 == 0 ? 57 : 38) != 57) {
                return transactions;
            }
            int fault = 26 / 0;
            return transactions;
        }

    };

    @Override
    public int describeContents() {
        int state = stateCounterAlt;
        int shifted = state + 38;
        int next = (shifted & ~0) + (shifted | 0xffffffff);
        stateCounter = next % 128;
        int parity = next % 2;
        // after is state + 17 and 0 is returned when it is odd. For example, with stateCounterAlt
        // at its post-initialization value 86, after is 103, so the method reports no special
        // parcel contents.
        int after = ((state ^ 0x11 | state & 0x11) << 1) - (~state & 0x11 | state & ~0x11);
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) == 0) {
            return 0;
        }
        throw null;
    }

    /**
     * Gets the transactionId field
     */
    public String getTransactionId() {
        int state = stateCounterAlt;
        // next is state + 91 and after is state + 119; both are written to stateCounter, and only
        // the second value is kept.
        int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
        stateCounter = next % 128;
        int parity = next % 2;
        String result = transactionId;
        int common = state & 0x77;
        int after = common - ~(state ^ 0x77 | common) - 1;
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 98 : 92) != 92) {
            int fault = 49 / 0;
            return result;
        }
        return result;
    }

    /**
     * Gets the externalUserId field
     */
    public String getExternalUserId() {
        int state = stateCounterAlt;
        int common = state & 0x25;
        int mixed = state ^ 0x25 | common;
        int sum = (common & mixed) + (mixed | common);
        int reduced = sum % 128;
        stateCounter = reduced;
        int branch = sum % 2 == 0 ? 1 : 0;
        String result = externalUserId;
        if (branch == 1) {
            int fault = 58 / 0;
        }
        int flipped = reduced ^ 0x35;
        int after = ((reduced & 0x35 | flipped) << 1) - flipped;
        stateCounterAlt = after % 128;
        if ((after % 2 != 0 ? 6 : 57) != 6) {
            return result;
        }
        throw null;
    }

    /**
     * Gets the amountAuthorized field
     */
    public String getAmountAuthorized() {
        // After class initialization stateCounterAlt is 86, so a first call gives next 123, which
        // is odd, and stores 123 in stateCounter before returning amountAuthorized.
        int next = stateCounterAlt + 37;
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return amountAuthorized;
        }
        throw null;
    }

    /**
     * Gets the currencyCode field
     */
    public String getCurrencyCode() {
        int state = stateCounterAlt;
        int common = state & 0x37;
        int mixed = state ^ 0x37 | common;
        // next equals state + 55, since common plus (state ^ 0x37 | common) is state & 0x37 plus
        // state | 0x37.
        int next = (common ^ mixed) + ((mixed & common) << 1);
        stateCounter = next % 128;
        int branch = next % 2 == 0 ? 1 : 0;
        String result = currencyCode;
        if (branch == 1) {
            int fault = 75 / 0;
        }
        return result;
    }

    /**
     * Gets the merchantName field
     */
    public String getMerchantName() {
        // Unlike the getters above, this method reads stateCounter and writes stateCounterAlt,
        // here stateCounter + 77.
        int state = stateCounter;
        int common = state & 0x4d;
        int next = common - ~(state ^ 0x4d | common) - 1;
        stateCounterAlt = next % 128;
        if ((next % 2 != 0 ? 82 : 27) != 82) {
            return merchantName;
        }
        throw null;
    }

    /**
     * Gets the metadatas field
     */
    public List<OnlinePendingTransactionMetadata> getMetadatas() {
        int state = stateCounter;
        int next = state + 40 - 1;
        stateCounterAlt = next % 128;
        int branch = next % 2 != 0 ? 0 : 1;
        List<OnlinePendingTransactionMetadata> result = metadatas;
        if (branch == 0) {
            int fault = 88 / 0;
        }
        // This starts again from the entry value of stateCounter, so stateCounterAlt ends at
        // stateCounter + 21, and the earlier + 39 result is replaced.
        int common = state & 0x15;
        int union = state | 0x15;
        int after = (common & union) + (union | common);
        stateCounterAlt = after % 128;
        int parity = after % 2;
        return result;
    }

    /**
     * Gets the metadata field as a single element
     */
    public OnlinePendingTransactionMetadata getMetadata() {
        int state = stateCounterAlt;
        int common = state & 0x71;
        int next = ((state | 0x71) & ~common) - ~(common << 1) - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        // What a null or empty metadatas produces here depends on ListWrapper.firstOf.
        OnlinePendingTransactionMetadata metadata = ListWrapper.firstOf(metadatas);
        int after = stateCounter + 1;
        stateCounterAlt = after % 128;
        int afterParity = after % 2;
        return metadata;
    }

    /**
     * Creates the model from a parcel
     * 
     * @param in
     *            the parcel to read from
     */
    public OnlinePendingTransaction(Parcel in) {
        // The fields are read in exactly the order writeToParcel writes them; adding or moving a
        // field on one side only shifts every later read. metadatas is cast without a check from
        // readSerializable.
        this.transactionId = in.readString();
        this.externalUserId = in.readString();
        this.amountAuthorized = in.readString();
        this.amountOther = in.readString();
        this.transactionDate = in.readString();
        this.transactionTime = in.readString();
        this.currencyCode = in.readString();
        this.countryCode = in.readString();
        this.terminalId = in.readString();
        this.merchantCategory = in.readString();
        this.merchantId = in.readString();
        this.acquirerId = in.readString();
        this.referenceNumber = in.readString();
        this.authCode = in.readString();
        this.responseCode = in.readString();
        this.merchantName = in.readString();
        this.metadatas = (List<OnlinePendingTransactionMetadata>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int state = stateCounterAlt;
        int common = state & 0x21;
        int mixed = state ^ 0x21 | common;
        int next = ((common | mixed) << 1) - (mixed ^ common);
        stateCounter = next % 128;
        int parity = next % 2;
        dest.writeString(this.transactionId);
        dest.writeString(this.externalUserId);
        dest.writeString(this.amountAuthorized);
        dest.writeString(this.amountOther);
        dest.writeString(this.transactionDate);
        dest.writeString(this.transactionTime);
        dest.writeString(this.currencyCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.terminalId);
        dest.writeString(this.merchantCategory);
        dest.writeString(this.merchantId);
        dest.writeString(this.acquirerId);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.authCode);
        dest.writeString(this.responseCode);
        dest.writeString(this.merchantName);
        // A list whose class is not Serializable makes this cast throw ClassCastException.
        dest.writeSerializable((Serializable) this.metadatas);
        int combined = ArrayCopier.combine(stateCounter, 59, -1, 0, -1);
        stateCounterAlt = combined % 128;
        int afterParity = combined % 2;
    }

    /**
     * Leaves every field null until wrap fills them.
     */
    public OnlinePendingTransaction() {
    }

    /**
     * Converts the model to byte array
     * 
     * @return the decoded fields concatenated
     */
    public byte[] toByteArray() {
        int state = stateCounterAlt;
        int next = BitOps.add(state ^ 0x20, (state & 0x20) << 1, 0, 1);
        stateCounter = next % 128;
        int parity = next % 2;
        // The thirteen fields from amountAuthorized to responseCode are concatenated in
        // declaration order, so reordering these arguments changes the byte layout; transactionId,
        // externalUserId, merchantName and metadatas are not included.
        byte data[] = ObjectUtils.concatenate(Codec.decodeStripped(this.amountAuthorized), Codec.decodeStripped(this.amountOther), Codec.decodeStripped(this.transactionDate), Codec.decodeStripped(this.transactionTime), Codec.decodeStripped(this.currencyCode), Codec.decodeStripped(this.countryCode), Codec.decodeStripped(this.terminalId), Codec.decodeStripped(this.merchantCategory), Codec.decodeStripped(this.merchantId), Codec.decodeStripped(this.acquirerId), Codec.decodeStripped(this.referenceNumber), Codec.decodeStripped(this.authCode), Codec.decodeStripped(this.responseCode));
        int current = stateCounter;
        int flipped = current & ~0x23 | ~current & 0x23;
        int carry = -(-((current & 0x23) << 1));
        // after is current + 35: flipped is current ^ 0x23 and carry is the shared bits doubled,
        // and their sum is the addition.
        int after = (flipped & carry) + (carry | flipped);
        stateCounterAlt = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            int fault = 61 / 0;
            return data;
        }
        return data;
    }

    /**
     * Wrap the jsonObject to the model
     * 
     * @param jsonObject
     *            the jsonObject to wrap
     */
    @Override
    public BaseModel wrap(JSONObject jsonObject) {
        int state = stateCounter;
        int next = ((state ^ 0x2d | state & 0x2d) << 1) - (~state & 0x2d | state & ~0x2d);
        stateCounterAlt = next % 128;
        int parity = next % 2;
        // The superclass receives the JSON object before any getString or getList call reads a
        // field.
        super.wrap(jsonObject);
        int zero = 0;
        // Every key comes from decode with a length, an offset into encodedChars and a char. The
        // offsets are consecutive (13 chars at 0, 14 at 13, 16 at 27, and so on up to 9 at 219),
        // so each key takes the next slice of the table, and intern pools the resulting key
        // string.
        this.transactionId = getString(decode(13, 0, '\u414b').intern(), true);
        this.externalUserId = getString(decode(14, 13, '\0').intern(), true);
        this.amountAuthorized = getString(decode(16, 27, '\u24c9').intern(), true);
        this.amountOther = getString(decode(11, 43, '\0').intern(), true);
        this.transactionDate = getString(decode(19, 54, '\u84ad').intern(), true);
        this.transactionTime = getString(decode(3, 73, '\0').intern(), true);
        this.currencyCode = getString(decode(12, 76, '\0').intern(), true);
        this.countryCode = getString(decode(15, 88, '\0').intern(), true);
        this.terminalId = getString(decode(15, 103, '\0').intern(), true);
        this.merchantCategory = getString(decode(19, 118, '\0').intern(), true);
        this.merchantId = getString(decode(12, 137, '\ucc0e').intern(), true);
        this.acquirerId = getString(decode(12, 149, '\uefd7').intern(), true);
        this.referenceNumber = getString(decode(16, 161, '\0').intern(), true);
        this.authCode = getString(decode(10, 177, '\u660a').intern(), true);
        this.responseCode = getString(decode(20, 187, '\0').intern(), true);
        // Only merchantName passes false as the second argument; every other getString call here
        // passes true.
        this.merchantName = getString(decode(12, 207, '\0').intern(), false);
        // metadatas is read through getList with OnlinePendingTransactionMetadata as the element
        // class, so each list element is that map type.
        this.metadatas = getList(decode(9, 219, '\u3617').intern(), true, OnlinePendingTransactionMetadata.class);
        int shifted = stateCounterAlt + 66;
        // after is stateCounterAlt + 65, since ~shifted + 2 * shifted equals shifted - 1.
        int after = ~shifted + ((shifted & ~0) << 1);
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 1 : zero) == 1) {
            return this;
        }
        throw null;
    }

    /**
     * The static table and key read by decode; both are assigned only in initStringTable.
     */
    private static char[] encodedChars;

    private static long cipherKey;

    static {
        // The static block runs initStringTable first, so decode has its table before wrap can
        // call it.
        initStringTable();
        int state = stateCounter;
        // This adds 85, so with stateCounter starting at 1, stateCounterAlt starts at 86.
        int next = (state & ~0x55 | ~state & 0x55) + ((state & 0x55) << 1);
        stateCounterAlt = next % 128;
        int parity = next % 2;
    }

    public static void initStringTable() {
        encodedChars = new char[] {};
        cipherKey = 7097094421731220459L;
    }

    // Decodes a string from the character table with the given length, offset and key
    private static String decode(int length, int offset, char key) {
        // chars has exactly length slots, and a negative length throws NegativeArraySizeException.
        char[] chars = new char[length];
        int zero = 0;
        int index = 0;
        while (true) {
            int oddBranch = 1;
            if (index < length) {
                // Each loop pass advances stateCounterAlt from stateCounter + 25, and the parity
                // of that sum chooses which branch builds the character.
                int next = stateCounter + 25;
                stateCounterAlt = next % 128;
                if (next % 2 == 0) {
                    oddBranch = 0;
                }
                if (oddBranch != 0) {
                    long value = encodedChars[offset >>> index];
                    chars[index] = (char) (int) (index % cipherKey + value - key);
                    index += 86;
                    continue;
                }
                // On this branch each output char is the table char at offset + index, XORed with
                // index * cipherKey (long arithmetic) and with key, and then narrowed to its low
                // 16 bits.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * cipherKey ^ key);
                index++;
                continue;
            }
            String result = new String(chars);
            // tail is stateCounter + 25 + 7 modulo 128 before the reduction, and the string is
            // returned when tail is even.
            int tail = stateCounter + 7;
            stateCounterAlt = tail % 128;
            if ((tail % 2 == 0 ? 1 : zero) != 0) {
                return result;
            }
            throw null;
        }
    }

}
