package app.payment;

import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;

import org.json.JSONObject;

public class StringTriple extends BaseModel {
    private String primary;
    private String secondary;
    private String tertiary;

    public StringTriple(String primary, String secondary, String tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            JSONObject object = new JSONObject()
                    .put(decode((byte) 92, "", 9).intern(), this.primary)
                    .put(decode((byte) 123, "", 10).intern(), this.secondary)
                    .put(decode((byte) 110, "", 9).intern(), this.tertiary);
            stateA = (stateB + 105) % 128;
            return object;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Counters that steer the branches below.
    private static int stateA;
    private static int stateB;

    private static char xorKey;
    private static char[] alphabet;
    private static final String xorKey2 = null;
    private static final String alphabet2 = null;
    private static final String emptyLabel = null;

    static {
        stateA = 0;

        stateB = 1;

        xorKey = '\u0005';
        alphabet = new char[]{};
    }

    // Decodes the input two characters at a time against the alphabet grid.
    private static String decode(byte shift, String input, int length) {
        int counter = stateB + 91;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            char[] encoded = input != null ? input.toCharArray() : null;
            char[] alphabet = StringTriple.alphabet;
            char key = xorKey;
            char[] decoded = new char[length];

            boolean hasRemainder = length % 2 != 0;
            if ((hasRemainder ? 'K' : 'H') != 'H') {
                int oddCounter = stateA + 41;
                stateB = oddCounter % 128;
                if (oddCounter % 2 == 0) {
                    length += 2;
                    decoded[length] = (char) (encoded[length] % shift);
                } else {
                    length--;
                    decoded[length] = (char) (encoded[length] - shift);
                }
            }
            if (length > 1) {
                int loopCounter = stateA + 45;
                stateB = loopCounter % 128;
                int i = loopCounter % 2 == 0 ? 1 : 0;
                while (i < length) {
                    char first = encoded[i];
                    char second = encoded[i + 1];
                    if (first == second) {
                        stateA = (stateB + 17) % 128;
                        decoded[i] = (char) (first - shift);
                        decoded[i + 1] = (char) (second - shift);
                    } else {
                        int firstRow = CharCipher.row(first, key);
                        int firstColumn = CharCipher.column(first, key);
                        int secondRow = CharCipher.row(second, key);
                        int secondColumn = CharCipher.column(second, key);

                        if (firstColumn == secondColumn) {
                            int shiftedFirst = CharCipher.shift(firstRow, key);
                            int shiftedSecond = CharCipher.shift(secondRow, key);
                            decoded[i] = alphabet[CharCipher.cell(shiftedFirst, firstColumn, key)];
                            decoded[i + 1] = alphabet[CharCipher.cell(shiftedSecond, secondColumn, key)];
                        } else if (firstRow == secondRow) {
                            stateA = (stateB + 81) % 128;
                            int shiftedFirst = CharCipher.shift(firstColumn, key);
                            int shiftedSecond = CharCipher.shift(secondColumn, key);
                            decoded[i] = alphabet[CharCipher.cell(firstRow, shiftedFirst, key)];
                            decoded[i + 1] = alphabet[CharCipher.cell(secondRow, shiftedSecond, key)];
                            stateA = (stateB + 15) % 128;
                        } else {
                            decoded[i] = alphabet[CharCipher.cell(firstRow, secondColumn, key)];
                            decoded[i + 1] = alphabet[CharCipher.cell(secondRow, firstColumn, key)];
                        }
                    }
                    i += 2;
                }
            }
            return new String(decoded);
        }
        throw new NullPointerException();
    }

    @Override
    public boolean equals(Object o) {
        try {
            int start = stateB;
            int entry = start + 21;
            int entryState = entry % 128;
            stateA = entryState;
            if (entry % 2 != 0) {
                int crash = 33 / 0; // always throws ArithmeticException
            }
            if (o == this) {
                int same = entryState + 83;
                stateB = same % 128;
                if (same % 2 == 0) {
                    int crash = 43 / 0; // always throws ArithmeticException
                }
                return true;
            }
            if (!(o instanceof StringTriple)) {
                int notInstance = start + 79;
                stateA = notInstance % 128;
                return notInstance % 2 != 0;
            }
            StringTriple stringTriple = (StringTriple) o;
            if (!stringTriple.canEqual(this)) {
                int mixed = BitOps2.combine(stateA, 46, 0, 1);
                stateB = mixed % 128;
                int rejected = stateB + 81;
                stateA = rejected % 128;
                if (rejected % 2 == 0) {
                    return false;
                }
                throw new NullPointerException();
            }
            String this$primary = this.primary;
            String other$primary = stringTriple.primary;
            boolean primaryMatches;
            if (this$primary == null) {
                int nullCounter = stateB + 121;
                stateA = nullCounter % 128;
                if (nullCounter % 2 != 0) {
                    int crash = 33 / 0; // always throws ArithmeticException
                }
                primaryMatches = other$primary == null;
                if (!primaryMatches) {
                    stateB = (stateA + 101) % 128;
                }
            } else {
                int counter = stateA + 123;
                stateB = counter % 128;
                int mixed = BitOps.combine(counter, 2, stateB, 108, 1);
                stateA = mixed % 128;
                try {
                    primaryMatches = (Boolean) Object.class
                            .getMethod(decode((byte) 91, "", 6).intern(), Object.class)
                            .invoke(this$primary, other$primary);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (!primaryMatches) {
                int mismatch = stateA + 59;
                stateB = mismatch % 128;
                if (mismatch % 2 != 0) {
                    return false;
                }
                throw new NullPointerException();
            }

            String this$secondary = this.secondary;
            String other$secondary = stringTriple.secondary;

            if ((this$secondary == null ? '\r' : '`') != '\r') {
                stateB = (stateA + 3) % 128;
                boolean secondaryMatches;
                try {
                    secondaryMatches = (Boolean) Object.class
                            .getMethod(decode((byte) 91, "", 6).intern(), Object.class)
                            .invoke(this$secondary, other$secondary);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!secondaryMatches) {
                    stateA = (stateB + 121) % 128;
                    return false;
                }
            } else {
                int base = stateB;
                stateA = (base + 105) % 128;
                if (other$secondary != null) {
                    stateA = (base + 85) % 128;
                    stateA = (stateB + 121) % 128;
                    return false;
                }
            }

            String this$tertiary = this.tertiary;
            String other$tertiary = stringTriple.tertiary;

            if (this$tertiary == null) {
                stateB = (stateA + 89) % 128;
                if (other$tertiary != null) {
                    stateA = (stateB + 29) % 128;
                    stateA = (stateB + 97) % 128;
                    return false;
                }
            } else {
                stateB = (stateA + 89) % 128;
                boolean tertiaryMatches;
                try {
                    tertiaryMatches = (Boolean) Object.class
                            .getMethod(decode((byte) 91, "", 6).intern(), Object.class)
                            .invoke(this$tertiary, other$tertiary);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!tertiaryMatches) {
                    stateA = (stateB + 97) % 128;
                    return false;
                }
            }
            int matched = stateA + 101;
            stateB = matched % 128;
            if (matched % 2 != 0) {
                return true;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean canEqual(Object o) {
        int counter = stateA + 99;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            return o instanceof StringTriple;
        }
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        try {
            int entry = stateA + 91;
            int entryState = entry % 128;
            stateB = entryState;
            int result = entry % 2 != 0 ? 59 : 1;

            String $primary = this.primary;
            int primaryHash;
            if ($primary == null) {
                int nullCounter = entryState + 117;
                stateA = nullCounter % 128;
                primaryHash = nullCounter % 2 != 0 ? 108 : 43;
                int mixed = BitOps2.combine(entryState, 28, 0, 1);
                stateA = mixed % 128;
            } else {
                stateA = (entryState + 27) % 128;
                stateA = (entryState + 97) % 128;
                try {
                    primaryHash = (Integer) Object.class
                            .getMethod(decode((byte) 85, "", 8).intern(), (Class<?>[]) null)
                            .invoke($primary, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stateB = (stateA + 43) % 128;
            }
            result = result + primaryHash;

            String $secondary = this.secondary;
            int secondaryHash = 43;
            if ($secondary == null) {
                int base = stateB;
                stateA = (base + 81) % 128;
                stateA = (base + 19) % 128;
            } else {
                int base = stateB;
                int mixed = BitOps2.combine(base, 97, 1, 1);
                stateA = mixed % 128;
                int counter = base + 9;
                stateA = counter % 128;
                try {
                    secondaryHash = (Integer) (counter % 2 == 0
                            ? Object.class
                            .getMethod(decode((byte) 85, "", 8).intern(), (Class<?>[]) null)
                            .invoke($secondary, (Object[]) null)
                            : Object.class
                            .getMethod(decode((byte) 125, "", 86).intern(), (Class<?>[]) null)
                            .invoke($secondary, (Object[]) null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stateA = (stateB + 99) % 128;
            }
            result = result * 59 + secondaryHash;

            String $tertiary = this.tertiary;
            int tertiaryHash;
            if ($tertiary != null) {
                int base = stateA;
                stateB = (base + 17) % 128;
                stateB = (base + 95) % 128;
                try {
                    tertiaryHash = (Integer) Object.class
                            .getMethod(decode((byte) 85, "", 8).intern(), (Class<?>[]) null)
                            .invoke($tertiary, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stateA = (stateB + 7) % 128;
            } else {
                int counter = stateB + 7;
                int counterState = counter % 128;
                stateA = counterState;
                tertiaryHash = counter % 2 != 0 ? 123 : 43;
                int mixed = BitOps2.combine(counterState & 0x40, counterState | 0x40, 0, 1);
                stateB = mixed % 128;
            }
            result = result * 59 + tertiaryHash;

            int exit = stateA + 47;
            stateB = exit % 128;
            if (exit % 2 != 0) {
                return result;
            }
            throw new NullPointerException();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
