/*
 * Parses a JSON profile response into a status code and a list of ProfileItem entries, each
 * holding a type, name, version, code and label. wrap delegates to load, which lets the base
 * JsonModel wrap the JSON first and then reads both fields through inherited getters. The key
 * names are produced at run time by decodeText. ProfileItem reads its five fields the same way,
 * with keys from decodeKey, and toJson writes them back under the same keys, so an item can be
 * read and written with matching names.
 */
package app.payment;

import org.json.JSONException;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.List;

import org.json.JSONObject;

public class MpaProfileResponse extends JsonModel {

    private String statusCode;
    private List<ProfileItem> items;

    /**
     * Four char values passed to CharCipher.mixPair in the order keyD, keyA, keyB, keyC for every
     * pair that decodeText processes.
     */
    private static char keyA = 61335;
    private static char keyB = 2563;
    private static char keyC = 36802;
    private static char keyD = 22779;

    // Decodes an obfuscated string; the first decoded char holds the length of the text
    private static String decodeText(String str) {
        char[] chars = str != null ? str.toCharArray() : null;
        char[] result = new char[chars.length];

        char[] pair = new char[2];
        // The input is walked two chars at a time, so its length must be even. Each pair is
        // transformed in the scratch array and copied back to the same two positions of result.
        for(int j = 0; j < chars.length; j += 2) {
            pair[0] = chars[j];
            pair[1] = chars[j + 1];
            CharCipher.mixPair(pair, keyD, keyA, keyB, keyC);
            result[j] = pair[0];
            result[j + 1] = pair[1];
        }

        // The first output char is read as a count: the text starts at index 1 and is that many
        // chars long, so a leading char with value 5 yields result[1] through result[5].
        return new String(result, 1, result[0]);
    }

    @Override
    public BaseModel wrap(JSONObject json) {
        // Returns this object after load has filled it, typed as BaseModel to match the overridden
        // method.
        MpaProfileResponse response = load(json);
        return response;
    }

    public List<ProfileItem> getItems() {
        return items;
    }

    public MpaStatus getStatus() {
        // Converts on every call with MpaStatus.valueOf; nothing is cached.
        return MpaStatus.valueOf(statusCode);
    }

    public MpaProfileResponse load(JSONObject json) {
        // The base wrap runs before the inherited getters read the status code and the item list.
        // load returns this so wrap can return it directly.
        super.wrap(json);
        this.statusCode = this.getString(decodeText("").intern());
        this.items = this.getList(decodeText("").intern(), false, ProfileItem.class);
        return this;
    }

    public static class ProfileItem extends BaseModel {

        /**
         * Shared table; decodeKey works on a clone, so any change cryptBlock makes to the table it
         * receives stays in that copy.
         */
        private static int[] KEY_TABLE = new int[0];

        private String type;
        private String name;
        private int version;
        private int code;
        private String label;

        // Decodes a JSON key from pairs of packed ints
        private static String decodeKey(int length, int[] xorKey) {
            char[] part1 = new char[4];
            char[] result = new char[xorKey.length << 1];
            int[] table = (int[])KEY_TABLE.clone();

            // Each pair of ints becomes four chars: the high and low 16 bits of the first int,
            // then of the second. For example, 0x00410042 gives the chars 0x0041 and 0x0042 before
            // cryptBlock transforms the block.
            for(int i = 0; i < xorKey.length; i += 2) {
                int value = xorKey[i];
                part1[0] = (char)(value >> 16);
                part1[1] = (char)value;

                value = xorKey[i + 1];
                part1[2] = (char)(value >> 16);
                part1[3] = (char)value;

                XteaCipher.cryptBlock(part1, table, false);

                // Ints i and i+1 fill chars 2i to 2i+3, so i = 2 fills result[4] to result[7].
                int index = i << 1;
                result[index] = part1[0];
                result[index + 1] = part1[1];
                result[index + 2] = part1[2];
                result[index + 3] = part1[3];
            }

            // result holds two chars per int; length trims it to the wanted key size.
            return new String(result, 0, length);
        }

        public ProfileItem(String type, int version, String name, int code, String label) {
            this.type = type;
            this.version = version;
            this.name = name;
            this.code = code;
            this.label = label;
        }

        public ProfileItem() {
        }

        @Override
        public BaseModel wrap(JSONObject json) {
            super.wrap(json);
            this.type = this.getString(decodeKey(4, new int[0]).intern());
            this.version = this.getInt(decodeKey(8, new int[0]).intern(), true);
            this.name = this.getString(decodeKey(5, new int[0]).intern());
            this.code = this.getInt(decodeKey(14, new int[0]).intern(), false);
            // label is the only field read with an extra value, the name of CardOperation.NONE,
            // passed to getString along with false.
            this.label = this.getString(decodeKey(6, new int[0]).intern(), false, CardOperation.NONE.getName());
            return this;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            try {
                // Uses the same decodeKey lengths as wrap (4, 8, 5, 14, 6) and the same order, so
                // the keys written here match the keys read there.
                return super.toJson().put(decodeKey(4, new int[0]).intern(), this.type)
                        .put(decodeKey(8, new int[0]).intern(), this.version)
                        .put(decodeKey(5, new int[0]).intern(), this.name)
                        .put(decodeKey(14, new int[0]).intern(), this.code)
                        .put(decodeKey(6, new int[0]).intern(), this.label);
            } catch (Throwable e) {
                // Any Throwable from building the object is rethrown unchanged rather than
                // wrapped.
                throw sneakyThrow(e);
            }
        }

        public int getVersion() {
            return version;
        }

        public String getName() {
            return name;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as is.
            // The RuntimeException return type only lets callers write throw sneakyThrow(e); the
            // method never returns.
            throw (T) thrown;
        }

    }
}
