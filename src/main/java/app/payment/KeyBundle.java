/*
 * Holds four byte arrays, salt, IV, data and MAC, and moves them to and from JSON, each stored as
 * a Base64 string under a key name produced by decodeName. wrap is the BaseModel entry point and
 * delegates to parseInto, which lets the base class take the JSONObject and then reads the four
 * strings through getString; toJson writes a fresh object with the same four keys. Most methods
 * also step the static counters counterA and counterB, shared across the class.
 */
package app.payment;

import org.json.JSONException;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.StringUtil;

public class KeyBundle extends BaseModel implements Serializable {

    /**
     * The four arrays are held by reference; neither the four-argument constructor nor the getters
     * copy them.
     */
    private byte[] saltBytes;
    private byte[] ivBytes;
    private byte[] dataBytes;
    private byte[] macBytes;
    private static final long serialVersionUID = -2821415483831780232L;
    private static final String NAME_DATA = null;
    private static final String NAME_IV = null;
    private static final String NAME_MAC = null;
    private static final String NAME_SALT = null;
    /**
     * The four key chars that decodeName hands to CharPairMixer.mix with each pair of input chars.
     */
    private static char keyCharA = '\ube17';
    private static char keyCharB = 'ൎ';
    private static char keyCharC = '蒚';
    private static char keyCharD = '彼';

    public KeyBundle() {
    }

    /**
     * Arguments are taken in the order salt, IV, data, MAC.
     */
    public KeyBundle(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        this.saltBytes = bArr;
        this.ivBytes = bArr2;
        this.dataBytes = bArr3;
        this.macBytes = bArr4;
    }

    @Override // app.payment.BaseModel
    public BaseModel wrap(JSONObject jSONObject) {
        int i = counterA;
        int i1 = i | 5;
        int i2 = (i1 << 1) - ~-(~(i & 5) & i1) - 1;
        counterB = i2 % 128;
        int i3 = i2 % 2 == 0 ? 19 : 63;
        // parseInto fills this instance and returns it, so wrap hands back the same object instead
        // of a new one.
        KeyBundle keyBundle = parseInto(jSONObject);
        if (i3 == 19) {
            int i4 = 18 / 0;
        }
        int i5 = counterA;
        int i6 = i5 & 97;
        int i7 = i5 ^ 97 | i6;
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        counterB = i8 % 128;
        if (i8 % 2 != 0) {
            return keyBundle;
        }
        throw null;
    }

    public KeyBundle parseInto(JSONObject jSONObject) {
        int i = (counterB & 107) + (counterB | 107);
        counterA = i % 128;
        int i2 = i % 2;
        // Runs before the four getString reads, so the base model holds this JSON when they look
        // up the keys.
        super.wrap(jSONObject);
        // Flag 0 is Base64.DEFAULT, which accepts padded, line-wrapped input; a malformed string
        // makes decode throw IllegalArgumentException.
        this.saltBytes = Base64.decode(getString(KeyBundle.decodeName("").intern()), 0);
        this.ivBytes = Base64.decode(getString(KeyBundle.decodeName("").intern()), 0);
        this.dataBytes = Base64.decode(getString(KeyBundle.decodeName("").intern()), 0);
        this.macBytes = Base64.decode(getString(KeyBundle.decodeName("").intern()), 0);
        int i3 = counterB;
        int i4 = (i3 | 105) << 1;
        int i5 = -(i3 ^ 105);
        int i6 = (i4 & i5) + (i4 | i5);
        counterA = i6 % 128;
        int i7 = i6 % 2;
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // Keys are written in the order salt, IV, data, MAC, matching parseInto; flag 0
            // (DEFAULT) pads the output and breaks it into lines of 76 chars.
            JSONObject json = new JSONObject().put(KeyBundle.decodeName("").intern(), Base64.encodeToString(this.saltBytes, 0)).put(KeyBundle.decodeName("").intern(), Base64.encodeToString(this.ivBytes, 0)).put(KeyBundle.decodeName("").intern(), Base64.encodeToString(this.dataBytes, 0)).put(KeyBundle.decodeName("").intern(), Base64.encodeToString(this.macBytes, 0));
            int i = counterB;
            int i2 = StringUtil.computeIndex(i & 96, i | 96, 0, -1);
            counterA = i2 % 128;
            int i3 = i2 % 2;
            return json;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged; the throw inside sneakyThrow never
            // completes, so the throw here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this bundle.
     */
    public byte[] getSalt() {
        int i = counterA + 119;
        counterB = i % 128;
        int i2 = i % 2;
        byte[] bArr = this.saltBytes;
        int i3 = (counterB & 109) + (counterB | 109);
        counterA = i3 % 128;
        if ((i3 % 2 != 0 ? '\f' : 'F') == 'F') {
            return bArr;
        }
        throw null;
    }

    public byte[] getIv() {
        int i = (counterB & 55) + (counterB | 55);
        counterA = i % 128;
        int i2 = i % 2;
        byte[] bArr = this.ivBytes;
        if (i2 != 0) {
            int i3 = 50 / 0;
        }
        return bArr;
    }

    public byte[] getData() {
        int i = counterA;
        int i2 = (i ^ 3) + ((i & 3) << 1);
        int i3 = i2 % 128;
        counterB = i3;
        if (i2 % 2 == 0) {
            throw null;
        }
        byte[] bArr = this.dataBytes;
        int i4 = i3 + 55;
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 6 / 0;
        }
        return bArr;
    }

    public byte[] getMac() {
        int i = counterB;
        int i2 = i & 73;
        int i3 = i ^ 73 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        counterA = i4 % 128;
        if (i4 % 2 == 0) {
            return this.macBytes;
        }
        throw null;
    }

    /**
     * Reverses the scramble on a key name: each pair of input chars goes through CharPairMixer.mix
     * with the four key chars, and the first mixed char then gives the length of the result.
     */
    private static String decodeName(String str) {
        int i = counterB + 57;
        counterA = i % 128;
        int i2 = i % 2;

        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        char[] cArr = new char[charArray.length];
        char[] cArr2 = new char[2];
        int i3 = counterB + 39;
        counterA = i3 % 128;
        int i4 = i3 % 2;
        // Steps two chars at a time and reads position i5 + 1, so the input length must be even.
        for (int i5 = 0; i5 < charArray.length; i5 += 2) {

            int i6 = counterB + 7;
            counterA = i6 % 128;
            int i7 = i6 % 2;

            cArr2[0] = charArray[i5];
            int i8 = i5 + 1;
            cArr2[1] = charArray[i8];
            CharPairMixer.mix(cArr2, keyCharA, keyCharB, keyCharC, keyCharD);
            cArr[i5] = cArr2[0];
            cArr[i8] = cArr2[1];
        }
        // The first char is a length, not text: if the mixed chars were [3, 'a', 'b', 'c'], this
        // returns "abc".
        return new String(cArr, 1, cArr[0]);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int counterA = 0;
    private static int counterB = 1;
}
