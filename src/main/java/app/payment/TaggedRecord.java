package app.payment;

import org.json.JSONException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TaggedRecord extends BaseModel implements Serializable {

    private static final long serialVersionUID = 5936395015411005453L;
    private static final String packageName = null;
    private static final String className = null;
    private static final String utilPackage = null;
    private static char minChar = '\u0005';
    private static final String statusUtils = null;
    private static char[] statusCodes = {};

    String label;
    String colorHex;
    String extra;

    long timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    @Override
    public boolean equals(final Object o) {
        try {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TaggedRecord)) {
                return false;
            }
            TaggedRecord other = (TaggedRecord) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getTimestamp() != other.getTimestamp()) {
                return false;
            }

            // String comparisons go through reflectively resolved methods
            String thisLabel = getLabel();
            String otherLabel = other.getLabel();
            if (thisLabel == null) {
                if (otherLabel != null) {
                    return false;
                }
            } else {
                boolean labelsEqual;
                try {
                    Object[] args = {otherLabel};
                    labelsEqual = ((Boolean) Object.class
                            .getMethod(decodeString((byte) 17, "", 6).intern(), Object.class)
                            .invoke(thisLabel, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!labelsEqual) {
                    return false;
                }
            }

            String thisColorHex = getColorHex();
            String otherColorHex = other.getColorHex();
            if (thisColorHex == null) {
                if (otherColorHex != null) {
                    return false;
                }
            } else {
                boolean colorsEqual;
                try {
                    Object[] args = {otherColorHex};
                    colorsEqual = ((Boolean) Object.class
                            .getMethod(decodeString((byte) 17, "", 6).intern(), Object.class)
                            .invoke(thisColorHex, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!colorsEqual) {
                    return false;
                }
            }

            String thisExtra = getExtra();
            String otherExtra = other.getExtra();
            if (thisExtra == null) {
                return otherExtra == null;
            }
            boolean extrasEqual;
            try {
                Object[] args = {otherExtra};
                extrasEqual = ((Boolean) Object.class
                        .getMethod(decodeString((byte) 17, "", 6).intern(), Object.class)
                        .invoke(thisExtra, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return extrasEqual;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            long ts = getTimestamp();
            int result = 59 + (int) (ts ^ ts >>> 32);

            String string1 = getLabel();
            int labelHash;
            if (string1 == null) {
                labelHash = 43;
            } else {
                try {
                    labelHash = (Integer) Object.class
                            .getMethod(decodeString((byte) 114, "", 8).intern(), (Class<?>[]) null)
                            .invoke(string1, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + labelHash;

            String color0 = getColorHex();
            int colorHash;
            if (color0 == null) {
                colorHash = 43;
            } else {
                try {
                    colorHash = (Integer) Object.class
                            .getMethod(decodeString((byte) 114, "", 8).intern(), (Class<?>[]) null)
                            .invoke(color0, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + colorHash;

            String extra = getExtra();
            int extraHash = 43;
            if (extra != null) {
                try {
                    extraHash = (Integer) Object.class
                            .getMethod(decodeString((byte) 114, "", 8).intern(), (Class<?>[]) null)
                            .invoke(extra, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + extraHash;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            return super.toJson()
                    .put(decodeString((byte) 107, "", 31).intern(), timestamp)
                    .put(decodeString((byte) 108, "", 19).intern(), label)
                    .put(decodeString((byte) 80, "", 29).intern(), colorHex)
                    .put(decodeString((byte) 56, "", 15).intern(), extra);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setColorHex(final String colorHex) {
        this.colorHex = colorHex;
    }

    public boolean canEqual(final Object obj) {
        return obj instanceof TaggedRecord;
    }

    public String getColorHex() {
        return colorHex;
    }

    @Override
    public BaseModel wrap(final JSONObject obj) {
        super.wrap(obj);
        timestamp = getLong(decodeString((byte) 107, "", 31).intern(), false);
        label = getString(decodeString((byte) 108, "", 19).intern());
        colorHex = getString(decodeString((byte) 80, "", 29).intern());
        extra = getString(decodeString((byte) 56, "", 15).intern());
        return this;
    }

    public void setExtra(final String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    // Decodes a string by substituting character pairs through a keyed grid
    private static String decodeString(final byte shift, final String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] alphabet = statusCodes;
        char key = minChar;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = source[index];
                int nextIndex = index + 1;
                char second = source[nextIndex];
                if (first == second) {
                    decoded[index] = (char) (first - shift);
                    decoded[nextIndex] = (char) (second - shift);
                } else {
                    int firstColumn = CharGrid.columnOf(first, key);
                    int firstRow = CharGrid.rowOf(first, key);
                    int secondColumn = CharGrid.columnOf(second, key);
                    int secondRow = CharGrid.rowOf(second, key);
                    if (firstRow == secondRow) {
                        int shiftedFirst = CharGrid.next(firstColumn, key);
                        int shiftedSecond = CharGrid.next(secondColumn, key);
                        int firstCell = CharGrid.indexOf(shiftedFirst, firstRow, key);
                        int secondCell = CharGrid.indexOf(shiftedSecond, secondRow, key);
                        decoded[index] = alphabet[firstCell];
                        decoded[nextIndex] = alphabet[secondCell];
                    } else if (firstColumn == secondColumn) {
                        int shiftedFirst = CharGrid.next(firstRow, key);
                        int shiftedSecond = CharGrid.next(secondRow, key);
                        int firstCell = CharGrid.indexOf(firstColumn, shiftedFirst, key);
                        int secondCell = CharGrid.indexOf(secondColumn, shiftedSecond, key);
                        decoded[index] = alphabet[firstCell];
                        decoded[nextIndex] = alphabet[secondCell];
                    } else {
                        int firstCell = CharGrid.indexOf(firstColumn, secondRow, key);
                        int secondCell = CharGrid.indexOf(secondColumn, firstRow, key);
                        decoded[index] = alphabet[firstCell];
                        decoded[nextIndex] = alphabet[secondCell];
                    }
                }
            }
        }
        return new String(decoded);
    }

    public long getTimestamp() {
        return timestamp;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
