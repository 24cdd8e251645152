/*
 * Holds a card's expiry month and year as strings. It converts them to and from a JSONObject
 * through BaseModel, compares and hashes them, and formats them as the last calendar day of that
 * month. Most methods also update the static counters opState and opCounter, and several choose a
 * branch by their parity. JSON keys, date patterns and reflectively looked-up method names are
 * built at run time by decryptString from the static tables. The static initializer must therefore
 * run before any of them is used. Throwables raised inside are passed on unchecked through
 * rethrow.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class CardExpiry
extends BaseModel
implements Serializable {
    /**
     * Both fields are kept as strings. formatExpiry and formatExpiryAlt parse them with
     * Integer.parseInt, so a null or non-numeric value makes them throw NumberFormatException.
     */
    private String month;
    private String year;
    private static final long serialVersionUID = -3142936826991432613L;
    // Shared counters; an odd parity in some checks leads to a deliberate fault.
    private static int opState;
    private static int opCounter;

    /**
     * decryptString reads from encryptedBytes while it is non-null and otherwise from shortTable.
     */
    private static byte[] encryptedBytes;
    private static short[] shortTable;
    /**
     * decryptString adds these three fixed values to table indices, to the computed length and to
     * the first character.
     */
    private static int keyBase;
    private static int keyShift;
    private static int charOffset;
    private static final String placeholderA = null;

    private static final String placeholderB = null;

    static {
        // Starting values for the counter pair. Every later update derives from these two and the
        // order of calls.
        opCounter = 1;
        opState = 0;
        CardExpiry.encryptedBytes = new byte[] {
            -26, 120, -118, -127, -114, -27, -9, 36, 52, -25, 107, 120, 107, 55, 107, -26, 6, 80, -24, 6, -25, -115, -119, 36, -116, -124, -23, -73, -85, -44, -127, -85, -54, -97
        };
        CardExpiry.keyBase = 9041_98781;
        CardExpiry.keyShift = 31;
        CardExpiry.charOffset = -19632_24650;
    }

    /**
     * Leaves month and year null. wrap fills them from JSON.
     */
    public CardExpiry() {
    }

    public CardExpiry(String month, String year) {
        this.month = month;
        this.year = year;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // The snapshot is taken before opCounter changes. For example, state 0 gives advanced
            // 107 and opCounter 107.
            int state = opState;
            int advanced = state + 107;
            int nextCounter = advanced % 128;
            opCounter = nextCounter;
            boolean matched = false;
            if (o != this) {
                if (!(o instanceof CardExpiry)) {
                    // (x ^ c) + ((x & c) << 1) is ordinary addition split into carry-less sum and
                    // carry. With x = 107 and c = 0x74 (116): 31 + 192 = 223, which is 107 + 116.
                    int sum = (nextCounter ^ 0x74) + ((nextCounter & 0x74) << 1);
                    // ~s + (s << 1) equals -s - 1 + 2s, that is s - 1. So 223 becomes 222.
                    int adjusted = ~sum + ((sum & ~0) << 1);
                    opState = adjusted % 128;
                    return adjusted % 2 != 0 ? true : matched;
                }
                CardExpiry other = (CardExpiry) o;
                // Asking the other object through canEqual lets a subclass that overrides canEqual
                // refuse equality symmetrically.
                if (!other.canEqual(this)) {
                    int counter = opCounter;
                    int both = counter & 0x69;
                    int doubled = (counter ^ 0x69 | both) << 1;
                    int negated = -((counter | 0x69) & ~both);
                    int sum = (doubled & negated) + (negated | doubled);
                    int next = sum % 128;
                    opState = next;
                    // 2*(n | c) - (n ^ c) is another form of n + c, so opCounter becomes next +
                    // 0x43 modulo 128.
                    int total = ((next ^ 0x43 | next & 0x43) << 1) - (~next & 0x43 | next & ~0x43);
                    opCounter = total % 128;
                    return false;
                }
                String thisMonth = getMonth();
                String otherMonth = other.getMonth();
                // Leaving this block with break means the months agree, and control goes on to the
                // year comparison. Reaching its end returns false.
                monthCheck: {
                    if (thisMonth != null) {
                        int counter = opState;
                        int sum = (counter & ~0x79 | 0x79 & ~counter) + ((counter & 0x79) << 1);
                        opCounter = sum % 128;
                        int sum2 = (counter & ~0x1f | ~counter & 0x1f) + ((counter & 0x1f) << 1);
                        opCounter = sum2 % 128;
                        int same;
                        try {
                            Object[] args = {otherMonth};
                            // Looks up a one-argument method on Object by a decoded name and
                            // invokes it on thisMonth with otherMonth. A true Boolean result gives
                            // same = 1.
                            same = !((Boolean) Object.class
                                    .getMethod(decryptString((short) -99, (byte) 45, -904198761, -32, 1963224751).intern(),
                                    Object.class).invoke(thisMonth, args)).booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException. Rethrowing the cause gives callers the
                            // original exception.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (same != 0) {
                            break monthCheck;
                        }
                    } else {
                        int counter = opCounter;
                        int both = counter & 0x2b;
                        int either = counter ^ 0x2b | both;
                        int sum = ((both | either) << 1) - (both ^ either);
                        opState = sum % 128;
                        // Two null months count as agreeing. A null month against a non-null one
                        // falls through to return false.
                        if (otherMonth == null) {
                            break monthCheck;
                        }
                        int sum2 = (counter & 0x3c) + (counter | 0x3c);
                        int adjusted = ~sum2 + ((sum2 & ~0) << 1);
                        opState = adjusted % 128;
                    }
                    int counter = opCounter;
                    int both = counter & 9;
                    int sum = both + (counter ^ 9 | both);
                    opState = sum % 128;
                    return false;
                }
                String thisYear = getYear();
                String otherYear = other.getYear();
                // Here the sense is reversed compared with monthCheck. Breaking out means the
                // years differ and leads to return false. Falling through to the end returns true.
                yearCheck: {
                    if (thisYear == null) {
                        int counter = opCounter;
                        int sum = ((counter | 0x2d) << 1) - (counter ^ 0x2d);
                        opState = sum % 128;
                        // A null year only agrees with another null year.
                        if (otherYear != null) {
                            int both = counter & 0x2d;
                            int sum2 = both + (counter ^ 0x2d | both);
                            opState = sum2 % 128;
                            break yearCheck;
                        }
                    } else {
                        int counter = opState;
                        int both = counter & 0x7d;
                        int sum = ((counter ^ 0x7d | both) << 1) - ~-((counter | 0x7d) & ~both) - 1;
                        opCounter = sum % 128;
                        int verdict;
                        try {
                            Object[] args = {otherYear};
                            // Same reflective comparison as for the month. A false result maps to
                            // 47, which breaks out as a mismatch, and a true result maps to 8.
                            verdict = !((Boolean) Object.class
                                    .getMethod(decryptString((short) -99, (byte) 45, -904198761, -32, 1963224751).intern(),
                                    Object.class).invoke(thisYear, args)).booleanValue() ? 47 : 8;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (verdict == 47) {
                            break yearCheck;
                        }
                    }
                    int counter = opState;
                    int both = counter & 0x41;
                    int either = (counter | 0x41) & ~both;
                    int carry = -(-(both << 1));
                    int sum = (either & carry) + (either | carry);
                    opCounter = sum % 128;
                    return true;
                }
                int counter = opCounter;
                int sum = (counter & 0x13) + (counter | 0x13);
                opState = sum % 128;
                return false;
            }
            // Reached when o is this object. The expression is state + 0x13. For state 0 it gives
            // 19, then bumped is 63 and adjusted is 62. Because 62 is even, true is returned.
            int sum = ((state ^ 0x13 | state & 0x13) << 1) - (state & ~0x13 | ~state & 0x13);
            int counter = opCounter = sum % 128;
            int bumped = counter + 45 - 1;
            // (b | -1) is -1, so the expression is -2 - ~b, that is b - 1.
            int adjusted = ((bumped | 0xffffffff) << 1) - ~bumped;
            opState = adjusted % 128;
            if (adjusted % 2 == 0 ? true : matched) {
                return true;
            }
            throw null;
        } catch (Throwable undeclared) {
            // rethrow lets checked Throwables from reflection leave equals, which declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int state = opState;
            // state + 0x17 via xor plus shifted carry. State 0 gives 23, which is odd, so the
            // month path uses seed 59.
            int sum = (state ^ 0x17) + ((state & 0x17) << 1);
            opCounter = sum % 128;
            int parity = sum % 2;
            int none = 0;
            // Starting year contribution, kept when the year is null and the sum checked below is
            // even.
            int yearHash = 43;
            int seed;
            int monthHash;
            monthPart: {
                String monthValue;
                hashMonth: {
                    if (parity != 0) {
                        monthValue = getMonth();
                        if (monthValue != null) {
                            seed = 59;
                            break hashMonth;
                        }
                        // With a null month, seed is 59 on the odd path. On the even path it stays
                        // -36.
                        seed = 59;
                    } else {
                        monthValue = getMonth();
                        seed = -36;
                        if (monthValue != null) {
                            break hashMonth;
                        }
                    }
                    int counter = opState;
                    int both = counter & 0x33;
                    int either = ~both & (counter | 0x33);
                    int carry = both << 1;
                    int sum2 = (either & carry) + (carry | either);
                    opCounter = sum2 % 128;
                    int sum3 = ((counter | 0x73) << 1) - (counter ^ 0x73);
                    opCounter = sum3 % 128;
                    // A null month contributes the constant 43 instead of a computed hash.
                    monthHash = 43;
                    break monthPart;
                }
                int counter = opState;
                int mixed = counter ^ 0x75;
                int carry = -(-((counter & 0x75) << 1));
                int sum2 = (mixed & carry) + (carry | mixed);
                opCounter = sum2 % 128;
                try {
                    // Invokes a no-argument method, looked up on Object by a decoded name, on
                    // monthValue and unboxes its Integer result.
                    monthHash = (Integer) Object.class
                            .getMethod(decryptString((short) -47, (byte) -119, -904198755, -32, 1963224754).intern(),
                            (Class<?>[]) null)
                            .invoke(monthValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = opState;
                int high = (after ^ 0x69 | after & 0x69) << 1;
                int low = -(~after & 0x69 | after & ~0x69);
                int sum3 = (high & low) + (low | high);
                opCounter = sum3 % 128;
            }
            int negated = -(-monthHash);
            // (negated | -1) is -1, and -1 & ~negated is ~monthHash. fold therefore receives seed
            // and the bitwise complement of monthHash.
            int folded = BitOps2.fold(seed, (negated | 0xffffffff) & ~(negated & ~0), 0, 1);
            String yearValue = getYear();
            int scaled = folded * 59;
            if (yearValue == null) {
                int counter = opCounter;
                int both = counter & 0x25;
                int sum2 = both + (counter ^ 0x25 | both);
                int next = sum2 % 128;
                opState = next;
                // With a null year the contribution becomes 81 when sum2 is odd and stays 43 when
                // it is even.
                if (sum2 % 2 != 0) {
                    yearHash = 81;
                }
                int both2 = next & 0x4d;
                int either = next ^ 0x4d | both2;
                int sum3 = ((both2 | either) << 1) - (either ^ both2);
                opCounter = sum3 % 128;
            } else {
                int counter = opState;
                int sum2 = (counter ^ 0x16) + ((counter & 0x16) << 1);
                int adjusted = ((sum2 | 0xffffffff) << 1) - ~sum2;
                opCounter = adjusted % 128;
                int both = counter & 0x23;
                int either = -(-(counter ^ 0x23 | both));
                int sum3 = (both & either) + (either | both);
                opCounter = sum3 % 128;
                // The parity of sum3 chooses which of two decoded no-argument method names is
                // invoked on yearValue.
                int odd = sum3 % 2 != 0 ? 1 : none;
                try {
                    yearHash = (Integer) (odd != 0
                            ? Object.class
                            .getMethod(decryptString((short) -47, (byte) -119, -904198755, -32, 1963224754).intern(),
                            (Class<?>[]) null)
                            .invoke(yearValue, (Object[]) null)
                            : Object.class
                            .getMethod(decryptString((short) 48, (byte) 111, -904198755, 59, 1963224754).intern(),
                            (Class<?>[]) null)
                            .invoke(yearValue, (Object[]) null));
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int both = scaled & yearHash;
            // (a & b) + ((a ^ b) | (a & b)) equals (a & b) + (a | b), which is a + b. So the hash
            // is scaled + yearHash, wrapping on int overflow.
            int total = both + (scaled ^ yearHash | both);
            int bumped = opCounter + 114;
            // ~b + (b << 1) is b - 1, so opState becomes opCounter + 113 modulo 128.
            int adjusted = ~bumped + ((bumped & ~0) << 1);
            opState = adjusted % 128;
            return total;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setMonth(String month) {
        int counter = opCounter;
        int both = counter & 0x29;
        // both + ((c ^ 0x29) | both) is c + 0x29. With counter 1 this gives 1 + 41 = 42.
        int sum = both + (counter ^ 0x29 | both);
        opState = sum % 128;
        // An even sum selects 25 and an odd sum selects 41.
        int check = sum % 2 != 0 ? 41 : 25;
        this.month = month;
        if (check != 25) {
            // ArithmeticException on an odd counter
            int trap = 64 / 0;
        }
        int both2 = counter & 9;
        int either = counter ^ 9 | both2;
        int total = (both2 & either) + (both2 | either);
        opState = total % 128;
    }

    public void setYear(String year) {
        int state = opState;
        // The arguments are the carry-less sum and the shifted carry of state and 0x20.
        int sum = BitOps2.sum(state ^ 0x20, (state & 0x20) << 1, 0, 1);
        int next = sum % 128;
        opCounter = next;
        int odd = sum % 2 == 0 ? 0 : 1;
        this.year = year;
        if (odd != 1) {
            // ArithmeticException on an even counter
            int trap = 20 / 0;
        }
        int both = next & 0x41;
        int either = ~both & (next | 0x41);
        int carry = -(-(both << 1));
        // (e ^ k) + ((e & k) << 1) is e + k. Since e = next ^ 0x41 without the common bits and k
        // is twice the common bits, total is next + 0x41.
        int total = (either ^ carry) + ((carry & either) << 1);
        opState = total % 128;
        if (total % 2 == 0) {
            return;
        }
        int trap = 75 / 0;
    }

    public String formatExpiry() {
        // clear() removes the current time fields, so the result has no leftover time of day. No
        // stale day of month can roll the date over when the month changes.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int monthNumber = Integer.parseInt(this.getMonth());
        // Calendar field 2 is MONTH, which is zero-based. A month string "02" therefore becomes 1,
        // February.
        calendar.set(2, monthNumber - 1);
        // Field 1 is YEAR. It must be set before the day, because the length of February depends
        // on the year.
        calendar.set(1, Integer.parseInt(this.getYear()));
        // Field 5 is DAY_OF_MONTH. getActualMaximum gives the last day of the chosen month and
        // year, for example 30 for month "04".
        calendar.set(5, calendar.getActualMaximum(5));
        // The pattern passed to SimpleDateFormat is decoded at run time. It uses the default
        // locale and time zone.
        String formatted = new SimpleDateFormat(decryptString((short) -6, (byte) 0, -904198766, -32, 1963224727).intern()).format(calendar.getTime());
        int counter = CardExpiry.opCounter;
        // ~-x equals x - 1, so the expression is 2*(c | 0x6b) - (c ^ 0x6b), that is counter +
        // 0x6b.
        int sum = ((counter ^ 0x6b | counter & 0x6b) << 1) - ~-(~counter & 0x6b | counter & ~0x6b) - 1;
        CardExpiry.opState = sum % 128;
        return formatted;
    }

    /**
     * Same calculation as formatExpiry, but with a different decoded date pattern.
     */
    public String formatExpiryAlt() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int monthNumber = Integer.parseInt(this.getMonth());
        calendar.set(2, monthNumber - 1);
        calendar.set(1, Integer.parseInt(this.getYear()));
        calendar.set(5, calendar.getActualMaximum(5));
        String formatted = new SimpleDateFormat(decryptString((short) 58, (byte) -91, -904198772, -32, 1963224771).intern()).format(calendar.getTime());
        int counter = CardExpiry.opCounter;
        // counter + 1 through xor plus shifted carry.
        int sum = (counter ^ 1) + ((counter & 1) << 1);
        CardExpiry.opState = sum % 128;
        return formatted;
    }

    /**
     * Returns true for any CardExpiry, including subclasses and null-field instances. It returns
     * false for null, since instanceof fails on null.
     */
    public boolean canEqual(Object o) {
        int counter = CardExpiry.opCounter;
        int sum = ((counter | 0x66) << 1) - (counter ^ 0x66);
        // (s & ~0) + (s | -1) is s - 1. This store is overwritten below before opState is read
        // again.
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        CardExpiry.opState = adjusted % 128;
        boolean matches = o instanceof CardExpiry;
        int both = counter & 0xd;
        int either = -(-(counter ^ 0xd | both));
        // 2*(both | either) - (either ^ both) is counter + 0xd.
        int total = ((both | either) << 1) - (either ^ both);
        CardExpiry.opState = total % 128;
        return matches;
    }

    public String getMonth() {
        int counter = CardExpiry.opCounter;
        int sum = (counter ^ 0x4a) + ((counter & 0x4a) << 1);
        // Together with the line above, this yields counter + 0x4a - 1, that is counter + 73.
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        int next = adjusted % 128;
        CardExpiry.opState = next;
        String value = this.month;
        int total = BitOps.sum(next ^ 0x7c, (next & 0x7c) << 1, 0, -1);
        CardExpiry.opCounter = total % 128;
        return value;
    }

    public String getYear() {
        int counter = CardExpiry.opState;
        // state + 0x37 through xor plus shifted carry, stored as opCounter.
        int sum = (counter ^ 0x37) + ((counter & 0x37) << 1);
        int next = sum % 128;
        CardExpiry.opCounter = next;
        String value = this.year;
        // The new opCounter plus 0x6d, stored as opState.
        int total = (next ^ 0x6d) + ((next & 0x6d) << 1);
        CardExpiry.opState = total % 128;
        return value;
    }

    // Builds a string constant from encryptedBytes (or shortTable when that is null).
    private static String decryptString(short offset, byte mask, int index, int lengthDelta, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int shift = CardExpiry.keyShift;
        // Calls passing lengthDelta -32 give length -1 with keyShift 31, which switches to reading
        // the length from a table. Calls passing 59 use length 90 directly.
        int length = lengthDelta + shift;
        int noExtra = 0;
        int count = 1;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] table = CardExpiry.encryptedBytes;
            if (table == null) {
                length = (short) (CardExpiry.shortTable[CardExpiry.keyBase + index] + shift);
                int next = CardExpiry.opState + 1;
                CardExpiry.opCounter = next % 128;
            } else {
                int next = CardExpiry.opState + 33;
                CardExpiry.opCounter = next % 128;
                // Parity of the bumped counter chooses between reading the entry at keyBase +
                // index plus keyShift and reading the entry at an index shifted right by keyBase
                // and then shifted right by keyShift.
                length = (byte) (next % 2 != 0 ? table[CardExpiry.keyBase + index] + shift : table[index >>> CardExpiry.keyBase] >> shift);
            }
        }
        if (length > 0) {
            // The walk starts near the end of the encoded run and moves backwards one entry per
            // character.
            int position = index + length - 2 + CardExpiry.keyBase + (fromTable != 0 ? 1 : noExtra);
            // The first character comes from firstChar plus charOffset, not from the table.
            char current = (char) (firstChar + CardExpiry.charOffset);
            builder.append(current);
            while (count < length) {
                byte[] table = CardExpiry.encryptedBytes;
                int next;
                short step;
                if (table != null) {
                    next = position - 1;
                    step = (byte) (table[position] + offset);
                } else {
                    short[] values = CardExpiry.shortTable;
                    next = position - 1;
                    step = (short) (values[position] + offset);
                }
                // Each next character is the previous one plus (entry + offset) xor mask, so every
                // character depends on all the ones before it.
                current += step ^ mask;
                position = next;
                builder.append(current);
                count++;
                int bumped = CardExpiry.opState + 73;
                CardExpiry.opCounter = bumped % 128;
            }
        }
        // If length is zero or negative, nothing is appended and the result is empty.
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // With org.json, put with a null value removes the key, so a null month or year leaves
            // its key out of the object.
            JSONObject object = new JSONObject().put(decryptString((short) -7, (byte) -123, -904198781, -32, 1963224759).intern(), this.month).put(decryptString((short) -23, (byte) -15, -904198776, -32, 1963224771).intern(), this.year);
            int bumped = CardExpiry.opCounter + 89 - 1;
            int adjusted = (bumped & ~0) + (bumped | 0xffffffff);
            // bumped - 1 through (b & ~0) + (b | -1), so opState becomes opCounter + 88 modulo
            // 128.
            CardExpiry.opState = adjusted % 128;
            return object;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public BaseModel wrap(JSONObject object) {
        int state = CardExpiry.opState;
        int both = state & 0x1b;
        int sum = ((state | 0x1b) & ~both) + (both << 1);
        CardExpiry.opCounter = sum % 128;
        // super.wrap runs before the getString calls.
        super.wrap(object);
        // Uses the same decoded key arguments as toJson, so the two methods must change together.
        this.month = this.getString(decryptString((short) -7, (byte) -123, -904198781, -32, 1963224759).intern());
        this.year = this.getString(decryptString((short) -23, (byte) -15, -904198776, -32, 1963224771).intern());
        int bumped = CardExpiry.opCounter + 113 - 1;
        int adjusted = (bumped & ~0) + (bumped | 0xffffffff);
        CardExpiry.opState = adjusted % 128;
        // Returns this instance after filling it, not a new object.
        return this;
    }
}
