package app.payment;

import org.json.JSONException;
import app.util.ArithmeticUtil;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class ThumbnailSpec extends BaseModel implements Serializable {
    private static final long serialVersionUID = -3650167507689107260L;
    // Rolling counters whose parity decides, in every member, whether the normal path is taken.
    private static int scratchState;
    private static int stateCounter = 1;

    public int getHeight() {
        scratchState = (stateCounter + 45) % 128;
        int height = this.height;
        if (scratchState % 2 != 0) {
            int dummyMath = 1 / 0;
        }
        return height;
    }

    public void setPrice(int price) {
        stateCounter = (scratchState + 109) % 128;
        this.width = price;
        scratchState = (stateCounter + 81) % 128;
        if (scratchState % 2 != 0) {
            throw null;
        }
    }


    public void setHeight(int height) {
        stateCounter = (scratchState + 5) % 128;
        this.height = height;
        scratchState = (stateCounter + 95) % 128;
        if (scratchState % 2 != 0) {
            throw null;
        }
    }


    public String getSummary() {
        stateCounter = (scratchState + 79) % 128;
        if (stateCounter % 2 == 0) {
            throw null;
        }
        return this.summary;
    }


    public int getWidth() {
        scratchState = (stateCounter + 111) % 128;
        int width = this.width;
        stateCounter = (scratchState + 67) % 128;
        if (stateCounter % 2 == 0) {
            throw null;
        }
        return width;
    }


    public void setSummary(String summary) {
        stateCounter = (scratchState + 53) % 128;
        this.summary = summary;
        scratchState = (stateCounter + 101) % 128;
        if (scratchState % 2 != 0) {
            throw null;
        }
    }

    private static long decodeKey = -4593384510979566652L;
    private String label;
    private String summary;
    private String code;
    private long timestamp;
    private int width;
    private int height;

    public ThumbnailSpec() {
    }

    public ThumbnailSpec(String label, String summary, String code, long timestamp, int width, int height) {
        this.label = label;
        this.summary = summary;
        this.code = code;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
    }

    @Override
    public int hashCode() {
        try {
            scratchState = (stateCounter + 85) % 128;
            int result = 1;
            String $label = this.getLabel();
            int labelHash;
            if ($label == null) {
                stateCounter = (scratchState + 83) % 128;
                scratchState = (stateCounter + 23) % 128;
                labelHash = 43;
            } else {
                scratchState = (stateCounter + 99) % 128;
                stateCounter = BitOps2.mix(scratchState & 0x58, scratchState | 0x58, 0, 1) % 128;
                try {
                    labelHash = (Integer) (stateCounter % 2 != 0
                            ? Object.class.getMethod(decode(8, 43, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($label, (Object[]) null)
                            : Object.class.getMethod(decode(54, 19, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($label, (Object[]) null));
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            result = result * 59 + labelHash;
            String $summary = this.getSummary();
            int summaryHash;
            if ($summary == null) {
                stateCounter = (scratchState + 39) % 128;
                scratchState = (stateCounter + 101) % 128;
                summaryHash = 43;
            } else {
                stateCounter = (scratchState + 117) % 128;
                scratchState = (stateCounter + 79) % 128;
                try {
                    summaryHash = (Integer) (scratchState % 2 == 0
                            ? Object.class.getMethod(decode(8, 43, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($summary, (Object[]) null)
                            : Object.class.getMethod(decode(41, 31, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($summary, (Object[]) null));
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            result = result * 59 + summaryHash;
            String $code = this.getCode();
            int codeHash = 43;
            if ($code != null) {
                stateCounter = (scratchState + 41) % 128;
                stateCounter = (scratchState + 99) % 128;
                try {
                    codeHash = (Integer) (stateCounter % 2 == 0
                            ? Object.class.getMethod(decode(103, 88, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($code, (Object[]) null)
                            : Object.class.getMethod(decode(8, 43, '\uc207').intern(), (Class<?>[]) null)
                                    .invoke($code, (Object[]) null));
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            } else {
                scratchState = (stateCounter + 109) % 128;
                scratchState = (stateCounter + 95) % 128;
            }
            result = result * 59 + codeHash;
            long $timestamp = this.getTimestamp();
            result = result * 59 + (int)($timestamp >>> 32 ^ $timestamp);
            result = result * 59 + this.getWidth();
            result = result * 59 + this.getHeight();
            scratchState = (stateCounter + 89) % 128;
            if (scratchState % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static char[] encodedChars = new char[]{'\ub8ae', '\uab7b', '\u9f2e', 'd', '\u13af', '\u27e1', 'e',
            '\u13aa', '\u27eb', '\u3b07', '\u4f75', '\u62ad', '\u76d1', '\u8a32', '\u9e46', '\ub18b', 'k', '\u13a1',
            '\u27f1', '\u3b09', '\u4f68', '\u62a4', '\u76cc', '\u8a0f', '\u1866', '\u0bae', '\u3ffb', '\u2317',
            '\u5776', '\u7aab', '\u6ee0', 's', '\u13a7', '0', '\u13f4', '\u27b8', '\u3b7c', 'e', '\u13b5', '\u27fd',
            '\u3b2d', '\u4f7c', '\u62a7', '\uc26f', '\ud1a2', '\ue5fc', '\uf923', '\u8d54', '\ua0bc', '\ub4fb',
            '\u483e'};
    private static final String defaultHeight = null;
    private static final String defaultLabel = null;
    private static final String defaultSummary = null;
    private static final String defaultCode = null;
    private static final String defaultTimestamp = null;
    private static final String defaultWidth = null;

    // Rebuilds a string from a slice of the encoded character table.
    private static String decode(int length, int startIndex, char xorKey) {
        scratchState = (stateCounter + 59) % 128;
        char[] result = new char[length];

        for (int i = 0; i < length; ++i) {
            stateCounter = (scratchState + 37) % 128;
            result[i] = (char)(encodedChars[startIndex + i] ^ i * decodeKey ^ xorKey);
        }

        return new String(result);
    }

    public void setLabel(String label) {
        scratchState = (stateCounter + 53) % 128;
        this.label = label;
        scratchState = (stateCounter + 97) % 128;
        if (scratchState % 2 != 0) {
            throw null;
        }
    }


    public String getLabel() {
        scratchState = (stateCounter + 123) % 128;
        String label = this.label;
        if (scratchState % 2 != 0) {
            int dummyMath = 1 / 0;
        }
        stateCounter = (scratchState + 69) % 128;
        if (stateCounter % 2 == 0) {
            int dummyMath = 1 / 0;
        }
        return label;
    }

    public void setCode(String code) {
        stateCounter = (scratchState + 25) % 128;
        this.code = code;
        scratchState = (stateCounter + 53) % 128;
    }


    public String getCode() {
        stateCounter = (scratchState + 67) % 128;
        String code = this.code;
        scratchState = (stateCounter + 65) % 128;
        if (scratchState % 2 != 0) {
            throw null;
        }
        return code;
    }


    public void setTimestamp(long timestamp) {
        scratchState = (stateCounter + 45) % 128;
        this.timestamp = timestamp;
        if (scratchState % 2 == 0) {
            scratchState = (stateCounter + 31) % 128;
            return;
        }
        throw null;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject json = new JSONObject()
                    .put(ThumbnailSpec.decode(3, 0, '\ub8cf').intern(), this.label)
                    .put(ThumbnailSpec.decode(3, 3, '\u0000').intern(), this.summary)
                    .put(ThumbnailSpec.decode(10, 6, '\u0000').intern(), this.code)
                    .put(ThumbnailSpec.decode(8, 16, '\u0000').intern(), this.timestamp)
                    .put(ThumbnailSpec.decode(7, 24, '\u180b').intern(), this.width)
                    .put(ThumbnailSpec.decode(2, 31, '\u0000').intern(), this.height);
            scratchState = (stateCounter + 101) % 128;
            return json;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }



    @Override
    public boolean equals(Object o) {
        try {
            scratchState = (stateCounter + 63) % 128;
            if (o == this) {
                stateCounter = (scratchState + 75) % 128;
                stateCounter = (scratchState + 57) % 128;
                if (stateCounter % 2 != 0) {
                    return true;
                }
                throw null;
            }
            if (!(o instanceof ThumbnailSpec)) {
                stateCounter = (scratchState + 95) % 128;
                boolean result = stateCounter % 2 == 0;
                scratchState = (stateCounter + 37) % 128;
                if (scratchState % 2 != 0) {
                    int dummyMath = 1 / 0;
                }
                return result;
            }
            ThumbnailSpec other = (ThumbnailSpec)o;
            if (!other.canEqual(this)) {
                stateCounter = (scratchState + 39) % 128;
                boolean result = stateCounter % 2 == 0;
                stateCounter = (scratchState + 17) % 128;
                return result;
            }
            String this$label = this.getLabel();
            String other$label = other.getLabel();
            labelsMatch:
            {
                if (this$label != null) {
                    stateCounter = (scratchState + 5) % 128;
                    stateCounter = (scratchState + 35) % 128;
                    try {
                        if (stateCounter % 2 != 0) {
                            if ((Boolean) Object.class.getMethod(decode(6, 37, '\u0000').intern(), Object.class)
                                    .invoke(this$label, new Object[]{other$label})) {
                                break labelsMatch;
                            }
                        } else {
                            Object[] arguments = new Object[1];
                            arguments[1] = other$label;
                            Class<?>[] parameterTypes = new Class<?>[1];
                            parameterTypes[1] = Object.class;
                            if ((Boolean) Object.class.getMethod(decode(46, 70, '\u0000').intern(), parameterTypes)
                                    .invoke(this$label, arguments)) {
                                break labelsMatch;
                            }
                        }
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                } else {
                    stateCounter = (scratchState + 115) % 128;
                    if (other$label == null) {
                        break labelsMatch;
                    }
                    scratchState = (stateCounter + 43) % 128;
                }
                stateCounter = (scratchState + 49) % 128;
                if (stateCounter % 2 == 0) {
                    int dummyMath = 1 / 0;
                }
                return false;
            }
            String this$summary = this.getSummary();
            String other$summary = other.getSummary();
            summariesMatch:
            {
                if (this$summary == null) {
                    scratchState = (stateCounter + 55) % 128;
                    if (other$summary == null) {
                        break summariesMatch;
                    }
                    stateCounter = (scratchState + 15) % 128;
                } else {
                    scratchState = (stateCounter + 113) % 128;
                    boolean matches;
                    try {
                        matches = (Boolean) Object.class.getMethod(decode(6, 37, '\u0000').intern(), Object.class)
                                .invoke(this$summary, new Object[]{other$summary});
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    if (matches) {
                        break summariesMatch;
                    }
                }
                stateCounter = (scratchState + 11) % 128;
                if (stateCounter % 2 != 0) {
                    return false;
                }
                throw null;
            }
            String this$code = this.getCode();
            String other$code = other.getCode();
            codesMatch:
            {
                if (this$code == null) {
                    stateCounter = (scratchState + 45) % 128;
                    if (other$code == null) {
                        break codesMatch;
                    }
                    stateCounter = ArithmeticUtil.mix(scratchState, 91, 1, 0, 1) % 128;
                } else {
                    scratchState = (stateCounter + 29) % 128;
                    stateCounter = (scratchState + 93) % 128;
                    boolean matches;
                    try {
                        matches = (Boolean) Object.class.getMethod(decode(6, 37, '\u0000').intern(), Object.class)
                                .invoke(this$code, new Object[]{other$code});
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    if (matches) {
                        break codesMatch;
                    }
                }
                scratchState = (stateCounter + 75) % 128;
                if (scratchState % 2 == 0) {
                    return false;
                }
                throw null;
            }
            if (this.getTimestamp() == other.getTimestamp()) {
                if (this.getWidth() != other.getWidth()) {
                    scratchState = (stateCounter + 109) % 128;
                    boolean result = scratchState % 2 != 0;
                    scratchState = (stateCounter + 57) % 128;
                    return result;
                }
                if (this.getHeight() != other.getHeight()) {
                    scratchState = (stateCounter + 79) % 128;
                    scratchState = (stateCounter + 35) % 128;
                    if (scratchState % 2 == 0) {
                        return false;
                    }
                    throw null;
                }
                stateCounter = (scratchState + 3) % 128;
                return true;
            }
            scratchState = (stateCounter + 91) % 128;
            stateCounter = (scratchState + 103) % 128;
            if (stateCounter % 2 == 0) {
                int dummyMath = 1 / 0;
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean canEqual(Object other) {
        stateCounter = BitOps2.mix(scratchState ^ 0x1c, (scratchState & 0x1c) << 1, 0, 1) % 128;
        boolean result = other instanceof ThumbnailSpec;
        if (stateCounter % 2 != 0) {
            return result;
        }
        throw null;
    }

    public long getTimestamp() {
        stateCounter = (scratchState + 17) % 128;
        long timestamp = this.timestamp;
        stateCounter = (scratchState + 7) % 128;
        return timestamp;
    }


    @Override
    public BaseModel wrap(JSONObject jsonObject) {
        stateCounter = (scratchState + 27) % 128;
        super.wrap(jsonObject);
        this.label = this.getString(ThumbnailSpec.decode(3, 0, '\ub8cf').intern());
        this.summary = this.getString(ThumbnailSpec.decode(3, 3, '\u0000').intern());
        this.code = this.getString(ThumbnailSpec.decode(10, 6, '\u0000').intern());
        this.cardId = this.getString("cardId");
        this.reference = this.getString("reference");
        this.state = this.getString("state");
        int radix = 16;
        this.timestamp = this.getLong(ThumbnailSpec.decode(8, 16, '\u0000').intern(), false);
        this.width = this.getInt(ThumbnailSpec.decode(7, 24, '\u180b').intern(), false);
        this.height = this.getIntOrDefault(ThumbnailSpec.decode(2, 31, '\u0000').intern(), false, -1);
        if (this.height == -1) {
            // The value may also be stored as text; parse it instead.
            scratchState = (stateCounter + 125) % 128;
            String heightText;
            if (scratchState % 2 != 0) {
                heightText = this.getString(ThumbnailSpec.decode(5, 80, '\u0000').intern(), false,
                        ThumbnailSpec.decode(2, 48, '\u0000').intern());
                radix = 110;
            } else {
                heightText = this.getString(ThumbnailSpec.decode(2, 31, '\u0000').intern(), false,
                        ThumbnailSpec.decode(4, 33, '\u0000').intern());
            }
            this.height = Integer.parseInt(heightText, radix);
        }
        scratchState = (stateCounter + 103) % 128;
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The card this spec belongs to, as the card sync reads it (CardSyncHandler).
    private String cardId;
    private String reference;
    private String state;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** Takes the fields of the card JSON the server sent back. */
    public void update(JSONObject json) {
        wrap(json);
    }
}
