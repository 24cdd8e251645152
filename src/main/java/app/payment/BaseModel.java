package app.payment;

import app.util.ArithmeticUtil;
import app.util.BitOps2;
import app.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {
    // Counters mixed on every call; their parity selects the paths taken below.
    private static int tick = 1;
    private static int tock;
    private static char key = '\u0005';
    private static char[] alphabet = {};
    private JSONObject json;

    public double getDouble(String key, boolean required) {
        int t = tock;
        int either = t | 3;
        int doubled = either << 1;
        int negated = -(~(t & 3) & either);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        tick = sum % 128;
        Double value;
        try {
            if (sum % 2 != 0) {
                value = json.getDouble(key);
                int t2 = tock;
                int step = ((t2 | 0x7c) << 1) - (t2 ^ 0x7c) - 1;
                tick = step % 128;
            } else {
                json.getDouble(key);
                throw null;
            }
        } catch (JSONException | NullPointerException e) {
            value = required ? null : 0.0;
        }
        checkValue(value, key, required);
        double result = value;
        int t3 = tock;
        int end = (t3 & 0x65) + (t3 | 0x65);
        tick = end % 128;
        if (end % 2 != 0) {
            return result;
        }
        throw null;
    }

    public byte[] getBytes(String key) {
        int t = tock;
        int sum = (t ^ 0x29) + ((t & 0x29) << 1);
        tick = sum % 128;
        boolean present;
        if (sum % 2 == 0) {
            int crash = 52 / 0;
            present = key != null;
        } else {
            present = key != null;
        }
        if (present) {
            int sum2 = (t ^ 3) + ((t & 3) << 1);
            tick = sum2 % 128;
            if (sum2 % 2 == 0) {
                key.isEmpty();
                throw null;
            }
            if (!key.isEmpty()) {
                int step = tick + 8;
                int decremented = ~step + ((step & ~0) << 1);
                tock = decremented % 128;
                byte[] bytes = Codec.hexToBytes(key);
                int after = tock + 74 - 1;
                tick = after % 128;
                return bytes;
            }
        }
        int t2 = tick;
        int flipped = t2 & ~7 | ~t2 & 7;
        int carry = (t2 & 7) << 1;
        int end = ((flipped | carry) << 1) - (carry ^ flipped);
        tock = end % 128;
        if (end % 2 != 0) {
            int crash = 78 / 0;
            return null;
        }
        return null;
    }

    public String getString(String key) {
        int sum = tick + 63;
        tock = sum % 128;
        String value;
        try {
            if (sum % 2 != 0) {
                json.getString(key);
                json.isNull(key);
                int crash = 44 / 0;
            }
            value = json.getString(key);
            if (json.isNull(key)) {
                throw new JSONException(unscramble((byte) 19, "", 6).intern() + key
                        + unscramble((byte) 22, "", 9).intern());
            }
            int t = tock;
            int doubled = (t ^ 0x27 | t & 0x27) << 1;
            int negated = -(~t & 0x27 | t & ~0x27);
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            tick = step % 128;
        } catch (JSONException e) {
            value = new String();
        }
        int t2 = tick;
        int both = t2 & 0x4b;
        int either = -(-(t2 ^ 0x4b | both));
        int end = ((both | either) << 1) - (either ^ both);
        tock = end % 128;
        if (end % 2 == 0) {
            return value;
        }
        throw null;
    }

    public String getString(String key, boolean required) {
        try {
            int t = tick;
            int flipped = t & ~0x49 | ~t & 0x49;
            int carry = -(-((t & 0x49) << 1));
            int sum = (flipped ^ carry) + ((carry & flipped) << 1);
            tock = sum % 128;
            String value;
            try {
                boolean rejected;
                if (sum % 2 == 0) {
                    value = json.getString(key);
                    rejected = unscramble((byte) 43, "", 4).intern().equals(value);
                } else {
                    value = json.getString(key);
                    rejected = unscramble((byte) 77, "", 5).intern().equals(value);
                }
                if (rejected) {
                    throw new JSONException(unscramble((byte) 19, "", 6).intern() + key
                            + unscramble((byte) 22, "", 9).intern());
                }
            } catch (JSONException e) {
                if (required) {
                    StringBuilder builder = new StringBuilder();
                    BitOps2.appendPair(unscramble((byte) 104, "", 10), builder, key);
                    String message = StringUtil.appendAndBuild(unscramble((byte) 40, "", 8), builder);
                    throw new JSONException(message);
                }
                String empty = new String();
                int step = tick + 61 - 1;
                int decremented = (step & ~0) + (step | 0xffffffff);
                tock = decremented % 128;
                return empty;
            }
            int step = tock + 83 - 1;
            int decremented = (step & ~0) + (step | 0xffffffff);
            tick = decremented % 128;
            if (decremented % 2 != 0) {
                return value;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getString(String key, boolean required, String defaultValue) {
        int t = tick;
        int sum = (t & 0x37) + (t | 0x37);
        tock = sum % 128;
        String value = defaultValue;
        try {
            if (sum % 2 != 0) {
                json.getString(key);
                json.isNull(key);
                throw null;
            }
            String found = json.getString(key);
            if (json.isNull(key)) {
                throw new JSONException(unscramble((byte) 19, "", 6).intern() + key
                        + unscramble((byte) 22, "", 9).intern());
            }
            int t2 = tock;
            int mixed = BitOps2.difference((t2 | 0x34) << 1, t2 ^ 0x34, 0, 1);
            tick = mixed % 128;
            value = found;
        } catch (JSONException e) {
            // the default value is kept
        }
        checkValue(value, key, required);
        int t3 = tick;
        int flipped = t3 ^ 0x65;
        int doubled = (t3 & 0x65 | flipped) << 1;
        int negated = -flipped;
        int end = (doubled & negated) + (doubled | negated);
        tock = end % 128;
        if (end % 2 == 0) {
            return value;
        }
        throw null;
    }

    public boolean getBoolean(String key, boolean required) {
        int t = tick;
        int mixed = BitOps2.sum(t ^ 0xc, (t & 0xc) << 1, 0, 1);
        tock = mixed % 128;
        Boolean value;
        try {
            if (mixed % 2 == 0) {
                value = json.getBoolean(key);
            } else {
                json.getBoolean(key);
                throw null;
            }
        } catch (JSONException | NullPointerException e) {
            value = Boolean.FALSE;
        }
        checkValue(value, key, required);
        boolean result = value;
        int end = tick + 93;
        tock = end % 128;
        return result;
    }

    public int getInt(String key, boolean required) {
        int sum = tock + 120 - 0 - 1;
        tick = sum % 128;
        int value = getIntOrDefault(key, required, 0);
        int t = tick;
        int either = t | 0x5f;
        int end = (either << 1) - (~(t & 0x5f) & either);
        tock = end % 128;
        if (end % 2 == 0) {
            return value;
        }
        throw null;
    }

    public long getLong(String key, boolean required) {
        int t = tock;
        int sum = (t & 0x63) + (t | 0x63);
        tick = sum % 128;
        Long value;
        try {
            if (sum % 2 != 0) {
                value = json.getLong(key);
            } else {
                json.getLong(key);
                throw null;
            }
        } catch (JSONException | NullPointerException e) {
            value = 0L;
        }
        checkValue(value, key, required);
        long result = value;
        int t2 = tick;
        int end = ((t2 ^ 0x1f | t2 & 0x1f) << 1) - ~-(~t2 & 0x1f | t2 & ~0x1f) - 1;
        tock = end % 128;
        return result;
    }

    public <T> List<T> getList(String key, boolean required, Class type) {
        try {
            int t = tock;
            int sum = (t ^ 2) + ((t & 2) << 1);
            int decremented = (sum & ~0) + (sum | 0xffffffff);
            tick = decremented % 128;
            JSONArray array = null;
            try {
                if (decremented % 2 != 0) {
                    array = json.getJSONArray(key);
                } else {
                    json.getJSONArray(key);
                    throw null;
                }
            } catch (JSONException e) {
                // a missing entry leaves the array null
            }
            if (array == null) {
                int t2 = tock;
                int step = (t2 & ~7 | ~t2 & 7) - ~((t2 & 7) << 1) - 1;
                tick = step % 128;
                if (step % 2 == 0) {
                    int crash = 41 / 0;
                }
                if (required) {
                    StringBuilder builder = new StringBuilder();
                    BitOps2.appendPair(unscramble((byte) 104, "", 10), builder, key);
                    String message = StringUtil.appendAndBuild(unscramble((byte) 40, "", 8), builder);
                    throw new JSONException(message);
                }
            }
            if (!HashMap.class.isAssignableFrom(type)) {
                List list = Codec.j2l(array, type);
                int step = tick + 37;
                tock = step % 128;
                if (step % 2 == 0) {
                    return list;
                }
                throw null;
            }
            int mixed = ArithmeticUtil.combine(tick, 5, 1, 0, 1);
            tock = mixed % 128;
            List list = Codec.jsonArrayToMaps(array, type);
            int t3 = tick;
            int both = t3 & 5;
            int either = -(-(t3 ^ 5 | both));
            int end = (both ^ either) + ((either & both) << 1);
            tock = end % 128;
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BaseModel wrap(JSONObject json) {
        int sum = tock + 4 - 1;
        int reduced = sum % 128;
        tick = reduced;
        if (sum % 2 != 0) {
            this.json = json;
            int step = ((reduced | 0x2d) << 1) - (reduced ^ 0x2d);
            tock = step % 128;
            return this;
        }
        this.json = json;
        throw null;
    }

    public <T> JSONArray fromList(List<T> list) throws JSONException {
        int t = tick;
        int sum = ((t | 0x52) << 1) - (t ^ 0x52);
        int decremented = ~sum + ((sum & ~0) << 1);
        tock = decremented % 128;
        if (decremented % 2 == 0) {
            JSONArray array;
            if (list != null) {
                array = new JSONArray();
                Iterator<T> iterator = list.iterator();
                int t2 = tick;
                int either = t2 | 0x1b;
                int doubled = either << 1;
                int negated = -(~(t2 & 0x1b) & either);
                int start = (doubled ^ negated) + ((negated & doubled) << 1);
                tock = start % 128;
                while (iterator.hasNext()) {
                    int t3 = tick;
                    int both = t3 & 5;
                    int before = ((t3 | 5) & ~both) + (both << 1);
                    tock = before % 128;
                    Object element = iterator.next();
                    if (!ObjectUtils.containsNull(element)) {
                        int t4 = tock;
                        int both4 = t4 & 0x1f;
                        int check = both4 + (t4 ^ 0x1f | both4);
                        int reduced = check % 128;
                        tick = reduced;
                        if (check % 2 == 0) {
                            throw null;
                        }
                        if (element instanceof BaseModel) {
                            int doubled5 = (reduced ^ 7 | reduced & 7) << 1;
                            int negated5 = -(reduced & ~7 | ~reduced & 7);
                            int step5 = (doubled5 & negated5) + (doubled5 | negated5);
                            tock = step5 % 128;
                            element = ((BaseModel) element).toJson();
                            int t6 = tick;
                            int doubled6 = (t6 ^ 0x3d | t6 & 0x3d) << 1;
                            int negated6 = -(~t6 & 0x3d | t6 & ~0x3d);
                            int step6 = (doubled6 & negated6) + (negated6 | doubled6);
                            tock = step6 % 128;
                        } else {
                            int mixed = BitOps2.sum(t4, 12, 0, 1);
                            tick = mixed % 128;
                        }
                        array.put(element);
                        int t7 = tick;
                        int sum7 = ((t7 | 0x74) << 1) - (t7 ^ 0x74);
                        int step7 = (sum7 & ~0) + (sum7 | 0xffffffff);
                        tock = step7 % 128;
                    }
                    int next = tock + 42;
                    int after = (next & ~0) + (next | 0xffffffff);
                    tick = after % 128;
                }
            } else {
                array = null;
            }
            int mixed = BitOps2.sum(tick, 83, 1, 1);
            tock = mixed % 128;
            if (mixed % 2 == 0) {
                return array;
            }
            throw null;
        }
        throw null;
    }

    public <T extends BaseModel> JSONArray fromWrappers(List<T> list) throws JSONException {
        int t = tick;
        int flipped = t ^ 0x3b;
        int doubled = (t & 0x3b | flipped) << 1;
        int negated = -flipped;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        int reduced = sum % 128;
        tock = reduced;
        JSONArray array = null;
        if (sum % 2 == 0) {
            if (list != null) {
                int both = reduced & 0x23;
                int either = -(-(reduced ^ 0x23 | both));
                int step = ((both | either) << 1) - (either ^ both);
                tick = step % 128;
                array = arrayToJsonArray(list.toArray(new BaseModel[0]));
                int t2 = tock;
                int mixed = BitOps2.difference((t2 | 0x68) << 1, t2 ^ 0x68, 0, 1);
                tick = mixed % 128;
            }
            int t3 = tick;
            int end = (t3 ^ 0x45) + ((t3 & 0x45) << 1);
            tock = end % 128;
            return array;
        }
        throw null;
    }

    public JSONArray arrayToJsonArray(BaseModel[] models) throws JSONException {
        int t = tick;
        int sum = ((t | 0x55) << 1) - (t ^ 0x55);
        int reduced = sum % 128;
        tock = reduced;
        JSONArray array;
        if (models != null) {
            int both = reduced & 0x45;
            int either = -(-(reduced ^ 0x45 | both));
            int step = ((both | either) << 1) - (either ^ both);
            tick = step % 128;
            array = Codec.toJsonArray(models);
            int t2 = tick;
            int after = (t2 & ~0x51 | ~t2 & 0x51) + ((t2 & 0x51) << 1);
            tock = after % 128;
        } else {
            array = null;
        }
        int t3 = tock;
        int end = (t3 & 0x61) + (t3 | 0x61);
        tick = end % 128;
        if (end % 2 != 0) {
            return array;
        }
        throw null;
    }

    public JSONObject toJsonOf(BaseModel model) throws JSONException {
        int t = tock;
        int sum = t + 51;
        tick = sum % 128;
        JSONObject json;
        if (model == null) {
            json = null;
        } else {
            int flipped = t & ~0x5b | ~t & 0x5b;
            int carry = -(-((t & 0x5b) << 1));
            int step = (flipped ^ carry) + ((carry & flipped) << 1);
            tick = step % 128;
            json = model.toJson();
            int t2 = tick;
            int doubled = (t2 | 0x47) << 1;
            int negated = -(~t2 & 0x47 | t2 & ~0x47);
            int after = (doubled & negated) + (negated | doubled);
            tock = after % 128;
        }
        int end = tick + 99;
        tock = end % 128;
        return json;
    }

    public <T> T getValue(String key, Class<T> type) {
        int t = tick;
        int both = t & 3;
        int sum = ((t | 3) & ~both) - ~-(-(both << 1)) - 1;
        tock = sum % 128;
        Object value = null;
        try {
            if (sum % 2 != 0) {
                json.isNull(key);
                throw null;
            }
            if (!json.isNull(key)) {
                value = json.get(key);
                int mixed = BitOps2.sum(tick, 50, 0, 1);
                tock = mixed % 128;
            }
            int step = tick + 40 - 1;
            tock = step % 128;
        } catch (JSONException e) {
            // the value stays null
        }
        int t2 = tick;
        int doubled = (t2 ^ 7 | t2 & 7) << 1;
        int negated = -(~t2 & 7 | t2 & ~7);
        int end = ((doubled | negated) << 1) - (negated ^ doubled);
        tock = end % 128;
        return (T) value;
    }

    private void checkValue(Object value, String key, boolean required) {
        try {
            int t = tock;
            int sum = ((t | 0x29) << 1) - (t ^ 0x29);
            int reduced = sum % 128;
            tick = reduced;
            boolean missing;
            if (sum % 2 != 0) {
                missing = value == null;
            } else {
                int crash = 69 / 0;
                missing = value == null;
            }
            if (missing && required) {
                StringBuilder builder = new StringBuilder();
                BitOps2.appendPair(unscramble((byte) 104, "", 10), builder, key);
                String message = StringUtil.appendAndBuild(unscramble((byte) 40, "", 8), builder);
                throw new JSONException(message);
            }
            int both = reduced & 0x35;
            int doubled = (reduced ^ 0x35 | both) << 1;
            int negated = -((reduced | 0x35) & ~both);
            int end = ((doubled | negated) << 1) - (negated ^ doubled);
            tock = end % 128;
            if (end % 2 != 0) {
                int crash = 0 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public <T> T getTyped(String key, boolean required, Class<T> type) {
        try {
            int t = tick;
            int sum = ((t | 0x49) << 1) - (t ^ 0x49);
            tock = sum % 128;
            Object value;
            try {
                if (sum % 2 != 0) {
                    Object probe = getValue(key, BaseModel.class);
                    checkValue(probe, key, required);
                    throw null;
                }
                value = getValue(key, BaseModel.class);
                checkValue(value, key, required);
                if (value instanceof JSONObject) {
                    int t2 = tock;
                    int step = (t2 ^ 0x19) - ~((t2 & 0x19) << 1) - 1;
                    tick = step % 128;
                    value = ((BaseModel) type.newInstance()).wrap((JSONObject) value);
                    int t3 = tock;
                    int both = t3 & 0x37;
                    int after = both + (t3 ^ 0x37 | both);
                    tick = after % 128;
                }
            } catch (Exception e) {
                if (e instanceof JSONException || e instanceof InstantiationException
                        || e instanceof IllegalAccessException) {
                    throw new JSONException(e.getMessage());
                }
                throw e;
            }
            int t4 = tock;
            int both4 = t4 & 0x51;
            int step4 = (~both4 & (t4 | 0x51)) - ~-(-(both4 << 1)) - 1;
            tick = step4 % 128;
            int sum5 = (t4 ^ 0x22) + ((t4 & 0x22) << 1);
            int decremented = ~sum5 + ((sum5 & ~0) << 1);
            int reduced = decremented % 128;
            tick = reduced;
            if (decremented % 2 == 0) {
                throw null;
            }
            int both6 = reduced & 0x23;
            int end = both6 - ~-(-(reduced ^ 0x23 | both6)) - 1;
            tock = end % 128;
            if (end % 2 == 0) {
                return (T) value;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        int t = tock;
        int sum = (t & ~0x3b | ~t & 0x3b) + ((t & 0x3b) << 1);
        tick = sum % 128;
        if (sum % 2 != 0) {
            return json;
        }
        throw null;
    }

    public int getIntOrDefault(String key, boolean required, int defaultValue) {
        int t = tick;
        int both = t & 0x6d;
        int doubled = (t ^ 0x6d | both) << 1;
        int negated = -((t | 0x6d) & ~both);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        tock = sum % 128;
        Integer value;
        try {
            if (sum % 2 == 0) {
                value = json.getInt(key);
                int t2 = tock;
                int both2 = t2 & 0x55;
                int either2 = -(-(t2 ^ 0x55 | both2));
                int step = ((both2 | either2) << 1) - (either2 ^ both2);
                tick = step % 128;
            } else {
                json.getInt(key);
                throw null;
            }
        } catch (JSONException | NullPointerException e) {
            value = defaultValue;
        }
        checkValue(value, key, required);
        int result = value;
        int t3 = tick;
        int end = (t3 & 0x25) - ~(t3 | 0x25) - 1;
        tock = end % 128;
        return result;
    }

    // Decodes a scrambled string pair by pair with a grid cipher over the alphabet.
    private static String unscramble(byte shift, String source, int length) {
        char[] input = source != null ? source.toCharArray() : null;
        char[] table = BaseModel.alphabet;
        char width = BaseModel.key;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                int step = tick + 65;
                tock = step % 128;
                char first = input[i];
                int next = i + 1;
                char second = input[next];
                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[next] = (char) (second - shift);
                } else {
                    int row1 = CipherGrid.row(first, width);
                    int column1 = CipherGrid.column(first, width);
                    int row2 = CipherGrid.row(second, width);
                    int column2 = CipherGrid.column(second, width);
                    if (column1 == column2) {
                        int sameColumn = tock + 117;
                        tick = sameColumn % 128;
                        int shiftedRow1 = CipherGrid.shift(row1, width);
                        int shiftedRow2 = CipherGrid.shift(row2, width);
                        int index1 = CipherGrid.index(shiftedRow1, column1, width);
                        int index2 = CipherGrid.index(shiftedRow2, column2, width);
                        output[i] = table[index1];
                        output[next] = table[index2];
                    } else if (row1 == row2) {
                        int shiftedColumn1 = CipherGrid.shift(column1, width);
                        int shiftedColumn2 = CipherGrid.shift(column2, width);
                        int index1 = CipherGrid.index(row1, shiftedColumn1, width);
                        int index2 = CipherGrid.index(row2, shiftedColumn2, width);
                        output[i] = table[index1];
                        output[next] = table[index2];
                        int sameRow = tock + 71;
                        tick = sameRow % 128;
                    } else {
                        int index1 = CipherGrid.index(row1, column2, width);
                        int index2 = CipherGrid.index(row2, column1, width);
                        output[i] = table[index1];
                        output[next] = table[index2];
                    }
                }
            }
        }
        return new String(output);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
