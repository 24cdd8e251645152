package app.payment;

import org.json.JSONException;
import app.util.StringBuilders;
import app.util.TextUtil;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public abstract class BaseRecord extends BaseModel implements Serializable {

    private static final long serialVersionUID = -7577273655100971526L;

    private static final String nameKey = null;
    private static final String titleKey = null;
    private static final String urlKey = null;
    private static final String typeKey = null;
    private static final String tagKey = null;
    private static final String labelKey = null;
    // Two rolling counters that every method advances; their parity picks the branch taken.
    private static int stateCounter = 1;
    private static int lastState;
    private static final String valueKey = null;

    // Masked character table and key used by decryptString.
    private static char[] cipherChars = {};
    private static long cipherKey = -4962088641587726625L;

    protected int pageCount;
    protected int pageIndex;
    protected int retryCount;
    protected boolean enabled;
    protected boolean visible;
    protected boolean dirty;
    protected int offset;
    protected Map<String, Object> extras;
    protected int limit;

    @Override
    public boolean equals(Object o) {
        try {
            int state = stateCounter;
            boolean yes = true;
            boolean no = false;
            int mixed = BitOps2.combine(state ^ 0x3c, (state & 0x3c) << 1, 0, 1);
            int mixedState = mixed % 128;
            lastState = mixedState;
            if ((mixed % 2 != 0 ? 1 : 0) == 0) {
                if ((o == this ? 1 : 0) != 1) {
                    int typeFlag = !(o instanceof BaseRecord) ? 39 : 21;
                    int falseMarker = 91;
                    if (typeFlag != 39) {
                        BaseRecord other = (BaseRecord) o;
                        if (other.canEqual(this)) {
                            if ((isEnabled() != other.isEnabled() ? 1 : 0) != 1) {
                                int visibleMatch = isVisible() != other.isVisible() ? 0 : 1;
                                int marker = 51;
                                if (visibleMatch != 1) {
                                    int counter = stateCounter;
                                    int masked = counter & 0x65;
                                    int folded = ((counter ^ 0x65 | masked) << 1) - ~-((counter | 0x65) & ~masked) - 1;
                                    int next = folded % 128;
                                    lastState = next;
                                    int parity = folded % 2;
                                    int low = next & 5;
                                    int total = low - ~(next ^ 5 | low) - 1;
                                    stateCounter = total % 128;
                                    if ((total % 2 != 0 ? 4 : marker) == 4) {
                                        return false;
                                    }
                                    try {
                                        throw null;
                                    } catch (Throwable error) {
                                        throw error;
                                    }
                                }
                                if ((isDirty() != other.isDirty() ? 0 : 1) != 1) {
                                    int counter = lastState;
                                    int folded = (counter & 0x77) + (counter | 0x77);
                                    stateCounter = folded % 128;
                                    return (folded % 2 == 0 ? 53 : 58) != 53 ? false : yes;
                                }
                                if ((getOffset() != other.getOffset() ? 11 : 39) != 39) {
                                    int counter = stateCounter;
                                    int folded = ((counter | 9) << 1) - ~-(counter ^ 9) - 1;
                                    lastState = folded % 128;
                                    int parity = folded % 2;
                                    return false;
                                }
                                if ((getLimit() != other.getLimit() ? 51 : 95) != 51) {
                                    if ((getPageCount() != other.getPageCount() ? 1 : 0) != 1) {
                                        if ((getPageIndex() != other.getPageIndex() ? 1 : 0) != 1) {
                                            if ((getRetryCount() != other.getRetryCount() ? 40 : 29) != 40) {
                                                Map<String, Object> ownExtras = getExtras();
                                                Map<String, Object> otherExtras = other.getExtras();
                                                compare: {
                                                    if ((ownExtras == null ? 75 : 19) != 75) {
                                                        int counter = lastState;
                                                        int masked = counter & 0x63;
                                                        int folded = masked - ~-(-(counter ^ 0x63 | masked)) - 1;
                                                        stateCounter = folded % 128;
                                                        int parity = folded % 2;
                                                        int stepped = counter + 22 - 0 - 1;
                                                        stateCounter = stepped % 128;
                                                        int oddFlag = stepped % 2 == 0 ? 1 : 0;
                                                        try {
                                                            if (oddFlag != 1) {
                                                                Object[] args = {otherExtras};
                                                                if ((((Boolean) Object.class
                                                                        .getMethod(decryptString('\0', 6, 336).intern(),
                                                                        Object.class).invoke(ownExtras, args)).booleanValue()
                                                                        ? 30 : falseMarker) == 30) {
                                                                    break compare;
                                                                }
                                                            } else {
                                                                Object[] args = new Object[0];
                                                                args[1] = otherExtras;
                                                                Class<Object> objectClass = Object.class;
                                                                String methodName = decryptString('\0', 69, 16796).intern();
                                                                Class[] parameterTypes = new Class[1];
                                                                parameterTypes[1] = Object.class;
                                                                if ((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownExtras, args)) {
                                                                    break compare;
                                                                }
                                                            }
                                                        } catch (Throwable error) {
                                                            Throwable cause = error.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            throw error;
                                                        }
                                                    } else {
                                                        int counter = lastState;
                                                        int folded = (counter & ~7 | ~counter & 7) + ((counter & 7) << 1);
                                                        int next = folded % 128;
                                                        stateCounter = next;
                                                        int parity = folded % 2;
                                                        if (otherExtras == null) {
                                                            break compare;
                                                        }
                                                        int stepped = (next ^ 0x6d) + ((next & 0x6d) << 1);
                                                        lastState = stepped % 128;
                                                        int stepParity = stepped % 2;
                                                    }
                                                    int counter = stateCounter;
                                                    int folded = ((counter | 0x3b) << 1) - (counter ^ 0x3b);
                                                    lastState = folded % 128;
                                                    int parity = folded % 2;
                                                    return false;
                                                }
                                                int counter = stateCounter;
                                                int folded = ((counter ^ 0x3f | counter & 0x3f) << 1) - ~-(~counter & 0x3f | counter & ~0x3f)
                                                        - 1;
                                                lastState = folded % 128;
                                                int parity = folded % 2;
                                                return true;
                                            }
                                            int counter = lastState;
                                            int masked = counter & 0x7b;
                                            int folded = masked + (counter ^ 0x7b | masked);
                                            stateCounter = folded % 128;
                                            return folded % 2 != 0 ? false : yes;
                                        }
                                        int counter = stateCounter;
                                        int stepped = counter + 28 - 1;
                                        lastState = stepped % 128;
                                        int parity = stepped % 2;
                                        int flipped = counter & ~3 | ~counter & 3;
                                        int doubled = -(-((counter & 3) << 1));
                                        int total = (flipped ^ doubled) + ((doubled & flipped) << 1);
                                        lastState = total % 128;
                                        int totalParity = total % 2;
                                        return false;
                                    }
                                    int counter = lastState;
                                    int masked = counter & 0x49;
                                    int spread = -(-(counter ^ 0x49 | masked));
                                    int folded = (masked & spread) + (spread | masked);
                                    int next = folded % 128;
                                    stateCounter = next;
                                    boolean result = (folded % 2 == 0 ? 1 : 0) == 1 ? true : no;
                                    int flipped = next ^ 0x2d;
                                    int doubled = (next & 0x2d | flipped) << 1;
                                    int negated = -flipped;
                                    int total = (doubled ^ negated) + ((doubled & negated) << 1);
                                    lastState = total % 128;
                                    int totalParity = total % 2;
                                    return result;
                                }
                                int counter = stateCounter;
                                int flipped = counter & ~0x4f | ~counter & 0x4f;
                                int doubled = (counter & 0x4f) << 1;
                                int folded = ((flipped | doubled) << 1) - (doubled ^ flipped);
                                lastState = folded % 128;
                                int parity = folded % 2;
                                return false;
                            }
                            int counter = lastState;
                            int masked = counter & 0x6d;
                            int spread = -(-(counter ^ 0x6d | masked));
                            int folded = (masked & spread) + (spread | masked);
                            stateCounter = folded % 128;
                            int parity = folded % 2;
                            return false;
                        }
                        int counter = stateCounter;
                        int folded = ((counter | 7) << 1) - (counter ^ 7);
                        lastState = folded % 128;
                        int parity = folded % 2;
                        int total = (counter ^ 0x47) + ((counter & 0x47) << 1);
                        lastState = total % 128;
                        int totalParity = total % 2;
                        return false;
                    }
                    int stepped = ((mixedState | 0x4f) << 1) - (mixedState ^ 0x4f);
                    stateCounter = stepped % 128;
                    int parity = stepped % 2;
                    int masked = mixedState & 0x5b;
                    int spread = ~masked & (mixedState | 0x5b);
                    int doubled = -(-(masked << 1));
                    int total = (spread ^ doubled) + ((doubled & spread) << 1);
                    stateCounter = total % 128;
                    if (total % 2 != 0 ? false : yes) {
                        try {
                            int crash = 15 / 0;
                            return false;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    return false;
                }
                state += 88;
                int stepped = state - 1;
                lastState = stepped % 128;
                if (stepped % 2 == 0 ? true : no) {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int state = stateCounter;
            int one = 1;
            int stepped = (state ^ 0x25) + ((state & 0x25) << 1);
            lastState = stepped % 128;
            int parity = stepped % 2;
            boolean enabledValue = isEnabled();
            int fallback = 43;
            int dirtyHash = 79;
            int enabledHash;
            if ((enabledValue ? 90 : 43) != 43) {
                int counter = lastState;
                int doubled = (counter ^ 0x37 | counter & 0x37) << 1;
                int negated = -(counter & ~0x37 | ~counter & 0x37);
                int folded = (doubled ^ negated) + ((doubled & negated) << 1);
                stateCounter = folded % 128;
                int mixed = BitOps.mix(folded, 2, counter, 122, 1);
                stateCounter = mixed % 128;
                int mixedParity = mixed % 2;
                enabledHash = 79;
            } else {
                int counter = stateCounter;
                int masked = counter & 0x6f;
                int folded = masked - ~-(-(counter ^ 0x6f | masked)) - 1;
                lastState = folded % 128;
                int foldedParity = folded % 2;
                enabledHash = 97;
            }
            int positive = -(-enabledHash);
            int negative = -((positive | 0xffffffff) & ~(positive & ~0));
            int shifted = ((negative | 0x3b) << 1) - (negative ^ 0x3b);
            int afterEnabled = ((shifted & ~0) + (shifted | 0xffffffff)) * 59;
            int visibleHash;
            if (!isVisible()) {
                int counter = stateCounter;
                int masked = counter & 0x39;
                int spread = (counter | 0x39) & ~masked;
                int doubled = masked << 1;
                int folded = (spread & doubled) + (spread | doubled);
                lastState = folded % 128;
                int foldedParity = folded % 2;
                visibleHash = 97;
            } else {
                int counter = stateCounter;
                int doubled = (counter ^ 0x75 | counter & 0x75) << 1;
                int negated = -(~counter & 0x75 | counter & ~0x75);
                int folded = (doubled ^ negated) + ((negated & doubled) << 1);
                lastState = folded % 128;
                if ((folded % 2 != 0 ? 24 : 71) != 24) {
                    visibleHash = 79;
                } else {
                    visibleHash = 13;
                }
            }
            int visibleXor = afterEnabled ^ visibleHash;
            int visibleCarry = (afterEnabled & visibleHash) << 1;
            int afterVisible = ((visibleXor ^ visibleCarry) + ((visibleCarry & visibleXor) << 1)) * 59;
            if ((isDirty() ? 14 : 10) != 14) {
                int counter = stateCounter;
                int shiftedCounter = ((counter | 0x1e) << 1) - (counter ^ 0x1e);
                int folded = ~shiftedCounter + ((shiftedCounter & ~0) << 1);
                lastState = folded % 128;
                int foldedParity = folded % 2;
                dirtyHash = 97;
            } else {
                int raised = lastState + 60;
                int folded = ((raised | 0xffffffff) << 1) - ~raised;
                int next = folded % 128;
                stateCounter = next;
                int foldedParity = folded % 2;
                int masked = next & 0x1d;
                int spread = -(-(next ^ 0x1d | masked));
                int total = ((masked | spread) << 1) - (spread ^ masked);
                lastState = total % 128;
                int totalParity = total % 2;
            }
            int dirtyXor = afterVisible ^ dirtyHash;
            int dirtyCarry = -(-((dirtyHash & afterVisible) << 1));
            int afterDirty = ((dirtyXor ^ dirtyCarry) + ((dirtyXor & dirtyCarry) << 1)) * 59;
            int offsetValue = getOffset();
            int afterOffset = ((~offsetValue & afterDirty | ~afterDirty & offsetValue) - ~((offsetValue & afterDirty) << 1) - 1) * 59;
            int limitValue = getLimit();
            int afterLimit = (((afterOffset | limitValue) << 1) - (limitValue ^ afterOffset)) * 59;
            int pageCountValue = -(-getPageCount());
            int both = afterLimit & pageCountValue;
            int either = -(-(pageCountValue | afterLimit));
            int afterPageCount = ((both & either) + (either | both)) * 59;
            int pageIndexValue = getPageIndex();
            int afterPageIndex = (((afterPageCount | pageIndexValue) << 1) - (pageIndexValue ^ afterPageCount)) * 59;
            int retryCountValue = -(-getRetryCount());
            Map<String, Object> extrasValue = getExtras();
            int afterRetryCount = ((afterPageIndex & retryCountValue) + (retryCountValue | afterPageIndex)) * 59;
            int extrasHash;
            if ((extrasValue == null ? 55 : 8) != 55) {
                int counter = stateCounter;
                int flipped = counter & ~0x37 | ~counter & 0x37;
                int doubled = (counter & 0x37) << 1;
                int folded = (flipped ^ doubled) + ((doubled & flipped) << 1);
                lastState = folded % 128;
                int foldedParity = folded % 2;
                try {
                    extrasHash = (Integer) Object.class.getMethod(decryptString('\ueecf', 8, 342).intern(), null).invoke(extrasValue, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int latest = lastState;
                int combined = BitOps2.combine(latest & 8, 8 | latest, 0, 1);
                stateCounter = combined % 128;
                int combinedParity = combined % 2;
            } else {
                int counter = stateCounter;
                int masked = counter & 0x55;
                int folded = masked + (counter ^ 0x55 | masked);
                int next = folded % 128;
                lastState = next;
                extrasHash = (folded % 2 != 0 ? 1 : 0) != 0 ? 9 : fallback;
                int total = ((next | 0x11) << 1) - (next ^ 0x11);
                stateCounter = total % 128;
                int totalParity = total % 2;
            }
            int common = afterRetryCount & extrasHash;
            int differing = (extrasHash | afterRetryCount) & ~common;
            int commonDoubled = common << 1;
            int result = ((differing | commonDoubled) << 1) - (differing ^ commonDoubled);
            int counter = stateCounter;
            int folded = ((counter | 7) << 1) - (counter ^ 7);
            lastState = folded % 128;
            if ((folded % 2 == 0 ? 0 : one) == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        String separator = decryptString('\0', 1, 157).intern();
        String text = TextUtil.concat(StringBuilders.create(TextUtil.concat(StringBuilders.create(TextUtil.concat(StringBuilders.create(TextUtil.concat(StringBuilders.create(TextUtil.concat(StringBuilders.create(StringBuilders.create(StringBuilders.create(separator)
                .append(decryptString('\u321b', 19, 158).intern()).append(enabled).append(separator).toString())
                .append(decryptString('\u3e82', 18, 177).intern()).append(dirty).append(separator).toString())
                .append(decryptString('\u0f83', 21, 195).intern()), offset, separator)).append(decryptString('\0', 31, 216).intern()), limit, separator))
                .append(decryptString('\0', 31, 247).intern()), pageCount, separator)).append(decryptString('\0', 29, 278).intern()), pageIndex, separator))
                .append(decryptString('\u7199', 29, 307).intern()), retryCount, separator);
        int counter = stateCounter;
        int masked = counter & 0x45;
        int folded = masked - ~(counter ^ 0x45 | masked) - 1;
        lastState = folded % 128;
        if ((folded % 2 != 0 ? 1 : 0) != 1) {
            return text;
        }
        try {
            int crash = 63 / 0;
            return text;
        } catch (Throwable error) {
            throw error;
        }
    }

    public int getPageCount() {
        int stepped = lastState + 122 - 1;
        stateCounter = stepped % 128;
        if ((stepped % 2 != 0 ? 0 : 1) == 0) {
            return pageCount;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public int getRetryCount() {
        int counter = stateCounter;
        int flipped = counter ^ 0x35;
        int folded = ((counter & 0x35 | flipped) << 1) - ~-flipped - 1;
        int next = folded % 128;
        lastState = next;
        int marker = folded % 2 != 0 ? 15 : 40;
        int value = retryCount;
        if (marker == 15) {
            try {
                int crash = 49 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        int total = ((next | 0x2a) << 1) - (next ^ 0x2a) - 1;
        stateCounter = total % 128;
        int totalParity = total % 2;
        return value;
    }

    public void clearRetryCount() {
        int counter = stateCounter;
        int masked = counter & 0x15;
        int spread = -(-(counter ^ 0x15 | masked));
        int folded = (masked & spread) + (spread | masked);
        lastState = folded % 128;
        if ((folded % 2 != 0 ? 1 : 0) != 1) {
            retryCount = 0;
        } else {
            retryCount = 1;
        }
    }

    public void touch() {
        int counter = stateCounter;
        int masked = counter & 0x53;
        int spread = -(-(counter ^ 0x53 | masked));
        int folded = (masked ^ spread) + ((spread & masked) << 1);
        lastState = folded % 128;
        int parity = folded % 2;
    }

    public void setDirty(boolean value) {
        int counter = stateCounter;
        int folded = (counter & 0x67) + (counter | 0x67);
        int next = folded % 128;
        lastState = next;
        int parity = folded % 2;
        this.dirty = value;
        int masked = next & 0x7d;
        int doubled = (next ^ 0x7d | masked) << 1;
        int negated = -(~masked & (next | 0x7d));
        int total = (doubled & negated) + (doubled | negated);
        stateCounter = total % 128;
        int totalParity = total % 2;
    }

    @Override
    public BaseModel wrap(JSONObject source) {
        int counter = stateCounter;
        int folded = ((counter ^ 0x3f | counter & 0x3f) << 1) - (~counter & 0x3f | counter & ~0x3f);
        lastState = folded % 128;
        int parity = folded % 2;
        BaseRecord record = this.readFrom(source);
        int latest = stateCounter;
        int masked = latest & 0x27;
        int spread = (latest | 0x27) & ~masked;
        int doubled = masked << 1;
        int total = (spread & doubled) + (spread | doubled);
        lastState = total % 128;
        if ((total % 2 == 0 ? 90 : 63) != 90) {
            try {
                int crash = 43 / 0;
                return record;
            } catch (Throwable error) {
                throw error;
            }
        }
        return record;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int counter = lastState;
            int folded = ((counter ^ 0x65 | counter & 0x65) << 1) - (~counter & 0x65 | counter & ~0x65);
            stateCounter = folded % 128;
            int parity = folded % 2;
            JSONObject json = super.toJson().put(BaseRecord.decryptString('\u5905', 16, 89).intern(), this.enabled).put(BaseRecord.decryptString('\u0000', 15, 0).intern(), this.dirty)
                    .put(BaseRecord.decryptString('\u0a8c', 18, 15).intern(), this.offset).put(BaseRecord.decryptString('\u3b58', 28, 33).intern(), this.limit)
                    .put(BaseRecord.decryptString('\u98cf', 26, 105).intern(), this.pageIndex).put(BaseRecord.decryptString('\u2509', 28, 61).intern(), this.pageCount)
                    .put(BaseRecord.decryptString('\u0000', 26, 131).intern(), this.retryCount);
            int latest = lastState;
            int total = (latest & ~0x47 | ~latest & 0x47) + ((latest & 0x47) << 1);
            stateCounter = total % 128;
            int totalParity = total % 2;
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Map<String, Object> getExtras() {
        int counter = stateCounter;
        int stepped = counter + 26 - 1;
        lastState = stepped % 128;
        int parity = stepped % 2;
        Map<String, Object> value = this.extras;
        int masked = counter & 0x1b;
        int spread = (counter | 0x1b) & ~masked;
        int doubled = masked << 1;
        int total = (spread & doubled) + (spread | doubled);
        lastState = total % 128;
        if ((total % 2 != 0 ? 1 : 0) != 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setLimit(int value) {
        int counter = stateCounter;
        int masked = counter & 0x7b;
        int folded = ((counter ^ 0x7b | masked) << 1) - ((counter | 0x7b) & ~masked);
        int next = folded % 128;
        lastState = next;
        int marker = folded % 2 != 0 ? 96 : 5;
        this.limit = value;
        if (marker != 96) {
            int total = ((next | 0x15) << 1) - (next ^ 0x15);
            stateCounter = total % 128;
            int totalParity = total % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setOffset(int offset) {
        int counter = lastState;
        int folded = ((counter | 0x30) << 1) - (counter ^ 0x30) - 1;
        stateCounter = folded % 128;
        int parity = folded % 2;
        this.offset = offset;
        int stepped = counter + 50 - 1;
        stateCounter = stepped % 128;
        int stepParity = stepped % 2;
    }

    public void setRetryCount(int value) {
        int counter = lastState;
        int combined = BitOps2.combine(counter, 36, 0, 1);
        stateCounter = combined % 128;
        int evenFlag = combined % 2 == 0 ? 1 : 0;
        this.retryCount = value;
        if (evenFlag == 0) {
            int masked = counter & 0x65;
            int spread = -(-(counter ^ 0x65 | masked));
            int total = (masked ^ spread) + ((masked & spread) << 1);
            stateCounter = total % 128;
            int totalParity = total % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setPageIndex(int value) {
        int counter = stateCounter;
        int shifted = ((counter | 0x4c) << 1) - (counter ^ 0x4c);
        int folded = ~shifted + ((shifted & ~0) << 1);
        lastState = folded % 128;
        int marker = folded % 2 != 0 ? 34 : 49;
        this.pageIndex = value;
        if (marker == 34) {
            try {
                int crash = 0 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    public boolean isVisible() {
        int counter = lastState;
        int flipped = counter ^ 1;
        int doubled = (counter & 1 | flipped) << 1;
        int negated = -flipped;
        int folded = (doubled ^ negated) + ((doubled & negated) << 1);
        int next = folded % 128;
        stateCounter = next;
        int parity = folded % 2;
        boolean value = this.visible;
        int shiftedNext = (next ^ 0x1b | next & 0x1b) << 1;
        int negatedNext = -(~next & 0x1b | next & ~0x1b);
        int total = (shiftedNext ^ negatedNext) + ((negatedNext & shiftedNext) << 1);
        lastState = total % 128;
        if ((total % 2 != 0 ? 12 : 84) == 84) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public boolean isEnabled() {
        int counter = lastState;
        int raised = (counter ^ 0x60) + ((counter & 0x60) << 1);
        int folded = (raised & ~0) + (raised | 0xffffffff);
        int next = folded % 128;
        stateCounter = next;
        int parity = folded % 2;
        boolean value = this.enabled;
        int masked = next & 9;
        int spread = (next | 9) & ~masked;
        int doubled = -(-(masked << 1));
        int total = (spread ^ doubled) + ((doubled & spread) << 1);
        lastState = total % 128;
        int totalParity = total % 2;
        return value;
    }

    public boolean canEqual(Object other) {
        int raised = lastState + 108;
        int one = 1;
        int stepped = raised - 1;
        int next = stepped % 128;
        stateCounter = next;
        if ((stepped % 2 == 0 ? 0 : 1) != 0) {
            boolean result = other instanceof BaseRecord;
            int total = (next & ~0x41 | ~next & 0x41) + ((next & 0x41) << 1);
            lastState = total % 128;
            if ((total % 2 != 0 ? 0 : one) != 0) {
                return result;
            }
            try {
                int crash = 72 / 0;
                return result;
            } catch (Throwable error) {
                throw error;
            }
        }
        boolean result = other instanceof BaseRecord;
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setPageCount(int value) {
        int counter = stateCounter;
        int masked = counter & 0x51;
        int spread = -(-(counter | 0x51));
        int folded = (masked & spread) + (spread | masked);
        int next = folded % 128;
        lastState = next;
        int marker = folded % 2 != 0 ? 22 : 90;
        this.pageCount = value;
        if (marker == 22) {
            try {
                int crash = 79 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        int low = next & 0x47;
        int total = low - ~(next ^ 0x47 | low) - 1;
        stateCounter = total % 128;
        int totalParity = total % 2;
    }

    public int getLimit() {
        int counter = stateCounter;
        int masked = counter & 0x13;
        int folded = masked + (counter ^ 0x13 | masked);
        int next = folded % 128;
        lastState = next;
        int parity = folded % 2;
        int value = this.limit;
        int low = next & 0x71;
        int spread = -(-(next | 0x71));
        int total = (low & spread) + (spread | low);
        stateCounter = total % 128;
        if ((total % 2 == 0 ? 1 : 0) != 1) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setExtras(Map<String, Object> extras) {
        int counter = lastState;
        int doubled = (counter ^ 0xf | counter & 0xf) << 1;
        int negated = -(~counter & 0xf | counter & ~0xf);
        int folded = (doubled ^ negated) + ((negated & doubled) << 1);
        stateCounter = folded % 128;
        int marker = folded % 2 == 0 ? 42 : 5;
        this.extras = extras;
        if (marker != 42) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void normalizeRetryCount() {
        int counter = lastState;
        int masked = counter & 0x63;
        int folded = ((counter ^ 0x63 | masked) << 1) - ~-((counter | 0x63) & ~masked) - 1;
        stateCounter = folded % 128;
        if ((folded % 2 == 0 ? 33 : 21) != 33) {
            int raised = retryCount + 3 - 1;
            retryCount = (raised & ~0) + (raised | 0xffffffff);
        } else {
            retryCount >>>= 0;
        }
    }

    public void resetPageIndex() {
        int counter = stateCounter;
        int masked = counter & 0x5f;
        int spread = counter ^ 0x5f | masked;
        int folded = (masked ^ spread) + ((masked & spread) << 1);
        lastState = folded % 128;
        if ((folded % 2 != 0 ? 1 : 0) != 1) {
            pageIndex = 0;
        } else {
            pageIndex = 1;
        }
        int low = counter & 0x41;
        int wide = counter ^ 0x41 | low;
        int total = (low ^ wide) + ((low & wide) << 1);
        lastState = total % 128;
        int totalParity = total % 2;
    }

    public boolean isDirty() {
        int counter = lastState;
        int flipped = counter ^ 0x33;
        int folded = ((counter & 0x33 | flipped) << 1) - ~-flipped - 1;
        int next = folded % 128;
        stateCounter = next;
        if ((folded % 2 == 0 ? 11 : 20) == 20) {
            boolean value = this.dirty;
            int flippedNext = next & ~0x6d | ~next & 0x6d;
            int doubled = -(-((next & 0x6d) << 1));
            int total = (flippedNext ^ doubled) + ((flippedNext & doubled) << 1);
            lastState = total % 128;
            int totalParity = total % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setEnabled(boolean enabled) {
        int counter = stateCounter;
        int folded = (counter ^ 0x3f) - ~-(-((counter & 0x3f) << 1)) - 1;
        int next = folded % 128;
        lastState = next;
        int parity = folded % 2;
        this.enabled = enabled;
        int masked = next & 0x5d;
        int wide = next ^ 0x5d | masked;
        int total = (masked & wide) + (masked | wide);
        stateCounter = total % 128;
        if ((total % 2 == 0 ? 60 : 22) != 60) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void setVisible(boolean visible) {
        int counter = stateCounter;
        int folded = ((counter | 0x63) << 1) - (counter ^ 0x63);
        int next = folded % 128;
        lastState = next;
        int marker = folded % 2 != 0 ? 31 : 97;
        this.visible = visible;
        if (marker != 31) {
            int shifted = ((next | 0x4e) << 1) - (next ^ 0x4e);
            int total = (shifted & ~0) + (shifted | 0xffffffff);
            stateCounter = total % 128;
            int totalParity = total % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public void shiftPageIndex(int shift) {
        int counter = stateCounter;
        int masked = counter & 0x3f;
        int one = 1;
        int doubled = (counter ^ 0x3f | masked) << 1;
        int negated = -(~masked & (counter | 0x3f));
        int folded = ((doubled | negated) << 1) - (doubled ^ negated);
        lastState = folded % 128;
        if ((folded % 2 != 0 ? 59 : 71) != 59) {
            int current = pageIndex;
            int amount = -(-shift);
            int xored = current ^ amount;
            int carried = (amount & current | xored) << 1;
            int negatedXor = -xored;
            pageIndex = (carried & negatedXor) + (carried | negatedXor);
        } else {
            pageIndex <<= shift;
        }
        int low = counter & 0x71;
        int total = low - ~-(-(counter ^ 0x71 | low)) - 1;
        lastState = total % 128;
        if ((total % 2 == 0 ? 0 : one) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public int getOffset() {
        int counter = stateCounter;
        int folded = ((counter ^ 0x75 | counter & 0x75) << 1) - (~counter & 0x75 | counter & ~0x75);
        int next = folded % 128;
        lastState = next;
        int parity = folded % 2;
        int value = this.offset;
        int shifted = ((next | 0x5c) << 1) - (next ^ 0x5c);
        int total = ((shifted | 0xffffffff) << 1) - ~shifted;
        stateCounter = total % 128;
        if ((total % 2 != 0 ? 0 : 1) != 0) {
            try {
                int crash = 9 / 0;
                return value;
            } catch (Throwable error) {
                throw error;
            }
        }
        return value;
    }

    public int getPageIndex() {
        int counter = stateCounter;
        int masked = counter & 0x65;
        int wide = counter ^ 0x65 | masked;
        int folded = ((masked | wide) << 1) - (wide ^ masked);
        lastState = folded % 128;
        int oddFlag = folded % 2 != 0 ? 1 : 0;
        int value = this.pageIndex;
        if (oddFlag == 1) {
            try {
                int crash = 36 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        return value;
    }

    // Decodes a masked string from cipherChars.
    private static String decryptString(char start, int length, int index) {
        int stepped = stateCounter + 35;
        lastState = stepped % 128;
        int parity = stepped % 2;
        int one = 1;
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            int loopStep = stateCounter + 99;
            int loopState = lastState = loopStep % 128;
            int loopParity = loopStep % 2;
            chars[i] = (char) (int) (cipherChars[index + i] ^ i * cipherKey ^ start);
            i++;
            int after = loopState + 125;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }
        String result = new String(chars);
        int finalStep = lastState + 25;
        stateCounter = finalStep % 128;
        if ((finalStep % 2 == 0 ? 0 : one) != 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public BaseRecord readFrom(JSONObject source) {
        int counter = lastState;
        int flipped = counter & ~0x1d | ~counter & 0x1d;
        int doubled = (counter & 0x1d) << 1;
        int folded = (flipped & doubled) + (doubled | flipped);
        stateCounter = folded % 128;
        int parity = folded % 2;
        super.wrap(source);
        this.dirty = this.getBoolean(BaseRecord.decryptString('\u0000', 15, 0).intern(), false);
        this.offset = this.getInt(BaseRecord.decryptString('\u0a8c', 18, 15).intern(), false);
        this.limit = this.getInt(BaseRecord.decryptString('\u3b58', 28, 33).intern(), false);
        this.pageIndex = 0;
        this.pageCount = this.getInt(BaseRecord.decryptString('\u2509', 28, 61).intern(), false);
        this.retryCount = 0;
        int latest = stateCounter;
        int flippedLatest = latest & ~0x4b | ~latest & 0x4b;
        int doubledLatest = -(-((latest & 0x4b) << 1));
        int total = ((flippedLatest | doubledLatest) << 1) - (doubledLatest ^ flippedLatest);
        lastState = total % 128;
        if ((total % 2 != 0 ? 20 : 85) != 20) {
            return this;
        }
        try {
            int crash = 75 / 0;
            return this;
        } catch (Throwable error) {
            throw error;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The account reference of the record (AbstractRequestHandler.activateCard sets it again before storing).
    protected String accountRef;

    public String getAccountRef() {
        return accountRef;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }
}
