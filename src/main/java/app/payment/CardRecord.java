/*
 * Holds a card's number, name, expiry and token strings and converts them to and from JSON and an
 * Android Parcel. The JSON key names are produced at run time by decode, which permutes the
 * characters with a static key and then XORs them. The Parcel constructor and writeToParcel must
 * keep the same field order: number, name, expiry, token. toJson passes any exception thrown while
 * building the object up to its caller through sneakyThrow.
 */
package app.payment;

import org.json.JSONException;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CardRecord extends BaseModel implements Parcelable {

    /**
     * Used by decode twice: as the permutation key and as the multiplier in the per-position XOR.
     * The static initializer sets it once, and initDecodeKey is public, so the value can be set
     * again.
     */
    private static long decodeKey;

    private String number;
    private String name;
    private String expiry;
    private String token;

    static {
        initDecodeKey();
    }

    public static void initDecodeKey() {
        decodeKey = -7213800830557519811L;
    }

    public static final Parcelable.Creator<CardRecord> CREATOR = new Parcelable.Creator<CardRecord>() {
        @Override
        public CardRecord createFromParcel(Parcel parcel) {
            return new CardRecord(parcel);
        }

        @Override
        public CardRecord[] newArray(int i) {
            return new CardRecord[i];
        }
    };

    public CardRecord(String _number, String _name, String _expiry, String _token) {
        this.number = _number;
        this.name = _name;
        this.expiry = _expiry;
        this.token = _token;
    }

    /**
     * Empty strings rather than null, so the getters of a record built this way return no nulls.
     */
    public CardRecord() {
        this.number = "";
        this.name = "";
        this.expiry = "";
        this.token = "";
    }

    /**
     * Reads in the same order writeToParcel writes; changing only one of the two would swap fields
     * between parcels.
     */
    public CardRecord(Parcel parcel) {
        this.number = parcel.readString();
        this.name = parcel.readString();
        this.expiry = parcel.readString();
        this.token = parcel.readString();
    }

    // The first four decoded chars form the key that is XOR-ed over the remaining chars
    private static String decode(String ciphertext) {
        char[] chars = ciphertext != null ? ciphertext.toCharArray() : null;
        final char[] decrypted = BitPermutation.permute(decodeKey, chars);

        // Each character from position 4 on is XOR-ed with one of the first four characters in
        // turn and with (i - 4) * decodeKey, of which the char cast keeps only the low 16 bits; at
        // i = 5 that is decrypted[1] and decodeKey once.
        for (int i = 4; i < decrypted.length; i++) {
            decrypted[i] = (char) (decrypted[i] ^ (decrypted[i % 4]) ^ ((i - 4) * decodeKey));
        }
        // The four key characters are dropped, so the result is four characters shorter than the
        // input.
        return new String(decrypted, 4, decrypted.length - 4);
    }

    public String getNumber() {
        return number;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        return readFromJson(json);
    }

    /**
     * Fills this instance in place and returns it, so wrap and readFromJson both hand back the
     * object they were called on.
     */
    public CardRecord readFromJson(JSONObject json) {
        super.wrap(json);
        number = getString(decode("").intern());
        name = getString(decode("").intern());
        expiry = getString(decode("").intern());
        token = getString(decode("").intern());
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject jsonObject = new JSONObject().
                    put(decode("").intern(), number).
                    put(decode("").intern(), name).
                    put(decode("").intern(), expiry).
                    put(decode("").intern(), token);
            return jsonObject;
        } catch (Throwable exception) {
            // Checked and unchecked throwables alike leave unwrapped; sneakyThrow never returns,
            // and the throw keyword is only there because its declared return type is
            // RuntimeException.
            throw sneakyThrow(exception);
        }
    }

    public String getExpiry() {
        return expiry;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(number);
        parcel.writeString(name);
        parcel.writeString(expiry);
        parcel.writeString(token);
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
