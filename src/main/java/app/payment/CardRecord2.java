/*
 * Holds a card-component request that carries one extra token next to the fields the base class
 * handles. readFields and wrap both go through bindData, which fills the base fields from JSON
 * first and then reads the token. toJson does the reverse, adding the token to the base class's
 * JSON under a key that decryptString builds on each call. Every method also rewrites two static
 * counters shared by all instances, and their parity decides whether a division by zero is
 * reached.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import app.util.ArithmeticUtil;

import org.json.JSONObject;

public class CardRecord2 extends BaseRequest2 {
    /**
     * Static guard counters shared by every instance and thread; most methods rewrite them modulo
     * 128.
     */
    private static int guardState = 1;
    private static char xorKey2 = '\uf5e6';
    private static final String EMPTY_VALUE = null;
    private static int mask;
    private static long seed;
    private static int guardCounter;
    /**
     * Set by the constructor and again by bindData from JSON; toJson writes it back under the same
     * runtime-built key.
     */
    private String token;

    public CardRecord2(String reference, String correlation, String token) {
        super(reference, correlation, ComponentIdentifier.CARD.getValue(), token);
        this.token = token;
    }

    @Override
    public BaseRequest2 readFields(JSONObject json) {
        guardState = (guardCounter + 9) % 128;
        // Both entry points defer to bindData and return this same instance, typed as the base
        // class.
        CardRecord2 record = bindData(json);
        guardCounter = (guardState + 123) % 128;
        return record;
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        guardState = (guardCounter + 103) % 128;
        CardRecord2 record = bindData(json);
        guardCounter = ArithmeticUtil.evaluate(guardState, 29, -1, -1) % 128;
        return record;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int i = guardState;
            guardCounter = (i + 33) % 128;
            JSONObject put = super.toJson().put(decryptString('\0', 200199327, "", "", "\0\0\0\0").intern(), this.token);
            // Example: with guardState at its initial 1, i2 is 82, which is even, so put is
            // returned.
            int i2 = guardState + 81;
            guardCounter = i2 % 128;
            // an odd counter ends in an ArithmeticException
            if (i2 % 2 != 0) {
                int trap = 6 / 0;
            }
            return put;
        } catch (Throwable th) {
            // rethrow never returns; this throw only satisfies the compiler, and the original
            // Throwable, a JSONException included, propagates unwrapped.
            throw rethrow(th);
        }
    }

    public String getToken() {
        guardCounter = (guardState + 91) % 128;
        String str = this.token;
        guardState = (guardCounter + 67) % 128;
        return str;
    }

    // XOR-decodes an obfuscated string constant
    private static String decryptString(char decodeKey, int keySize, String inputData, String j, String decodedString) {
        // Builds a string as long as inputData: before each position, KeyStream.advance gets the
        // working copies and the index, then the input char is XORed with slot (i + 3) % 4 of the
        // j copy and with the static seed, mask and xorKey2.
        Object obj;
        char[] inputChars = decodedString != null ? decodedString.toCharArray() : null;
        char[] jChars = null;
        if (j != null) {
            guardState = (guardCounter + 97) % 128;
            jChars = j.toCharArray();
        }
        if (inputData != null) {
            int i2 = guardCounter + 39;
            guardState = i2 % 128;
            obj = inputData.toCharArray();
            if (i2 % 2 == 0) {
                int trap = 53 / 0;
            }
        } else {
            obj = null;
        }
        char[] inputChars2 = (char[]) obj;
        // The clones keep the argument arrays unchanged while the key stream mutates its copies;
        // slot 0 of the j copy is XORed with decodeKey, and slot 2 of the other copy is shifted by
        // keySize.
        char[] jChars2 = (char[]) jChars.clone();
        char[] inputChars3 = (char[]) inputChars.clone();
        jChars2[0] = (char) (jChars2[0] ^ decodeKey);
        inputChars3[2] = (char) (inputChars3[2] + keySize);
        int i = 0;
        int length = inputChars2.length;
        char[] result = new char[length];
        while (i < length) {
            KeyStream.advance(jChars2, inputChars3, i);
            result[i] = (char) (inputChars2[i] ^ jChars2[(i + 3) % 4] ^ seed ^ mask ^ xorKey2);
            i++;
        }
        return new String(result);
    }

    /**
     * Base fields are read first through super.readFields, then the token is read with getString
     * under the same key that toJson writes.
     */
    public CardRecord2 bindData(JSONObject json) {
        guardCounter = (guardState + 103) % 128;
        super.readFields(json);
        this.token = getString(decryptString('\0', 200199327, "", "", "\0\0\0\0").intern());
        int i2 = guardCounter + 79;
        guardState = i2 % 128;
        // an even counter ends in an ArithmeticException
        if (i2 % 2 == 0) {
            int trap = 70 / 0;
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave a method that does not
        // declare it; at the call site T is inferred as RuntimeException.
        throw (T) th;
    }
}
