/*
 * Holds a titled, colored group of TaggedRecord entries with a description, and gives it value
 * equality, hashing, text and JSON forms. equals and hashCode walk title, colorHex, entries and
 * description in that order. For each field they invoke a method found by reflection under a name
 * that decodeString builds. toJson and wrap write and read the same four fields under keys built
 * from identical decodeString arguments. removeDuplicateEntries prunes the entry list in place by
 * label. Most methods also advance the two static counters flowKey and flowMark, and the parity of
 * a step chooses which branch runs next.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps2;
import app.util.TextUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ColorGroup extends BaseModel implements Serializable {
    /**
     * A fixed identifier keeps serialized instances readable after compatible changes; without it
     * Java derives one from the class shape.
     */
    private static final long serialVersionUID = -4676832682226280494L;

    // Shared flow state, updated by every member.
    private static int flowKey = 1;
    /**
     * Partner counter to flowKey. A method typically reads one counter, adds a constant and stores
     * the result modulo 128 in the other. Both are static and unsynchronized, so every instance
     * and thread writes the same pair, and call order changes which branches later calls take.
     */
    private static int flowMark;
    /**
     * Tables for decodeString: each decoded character XORs a table entry with its index times
     * $keyMask and with a per-call char.
     */
    private static char[] $keyChars = {};
    private static long $keyMask = -4278619705890672457L;
    /**
     * These four fields are the group's value. equals, hashCode, toJson and wrap all use exactly
     * them in this order; cardId and version below are left out.
     */
    String title;
    String colorHex;
    List<TaggedRecord> entries;
    String description;

    /**
     * The same instance returns true. Otherwise another must be a ColorGroup whose isSameType
     * accepts this, and then title, colorHex, entries and description are compared in turn. A
     * field passes when both sides are null or the reflective call on the own value returns true,
     * and fails when exactly one side is null. Any throwable, checked or not, leaves unchanged
     * through rethrow.
     */
    @Override
    public boolean equals(Object another) {
        try {
            int mark = flowMark;
            int one = 1;
            // Only an odd sum enters the comparisons; the even case goes to the end of the method.
            int sum = BitOps2.sum(mark ^ 0x76, (mark & 0x76) << 1, 0, 1);
            flowKey = sum % 128;
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
                // Identity short-circuit: the same object skips to the tail below, which returns
                // true without reading any field.
                if ((another == this ? 1 : 0) != 1) {
                    // The 59/40 codes only encode the instanceof test; 40 means another is a
                    // ColorGroup and falls through to the cast.
                    if ((!(another instanceof ColorGroup) ? 59 : 40) != 40) {
                        mark += 100;
                        // (mark & ~0) + (mark | 0xffffffff) is mark - 1, so after the += 100 the
                        // counter moves by 99; mark 10 gives 109.
                        int next = (mark & ~0) + (mark | 0xffffffff);
                        flowKey = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                    ColorGroup other = (ColorGroup) another;
                    // The question is put to other with this as argument, so the other object's
                    // own isSameType decides.
                    if ((!other.isSameType(this) ? 95 : 17) != 17) {
                        int key = flowKey;
                        int common = key & 0x21;
                        int exclusive = (key | 0x21) & ~common;
                        int doubled = -(-(common << 1));
                        // Carry arithmetic for key + 0x21: exclusive holds bits set in one operand
                        // only and doubled holds the carries. For key 3, exclusive is 34 and
                        // doubled is 2, giving 36.
                        int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
                        flowMark = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                    String ownTitle = getTitle();
                    String otherTitle = other.getTitle();
                    // Each field check is a labeled block. A break leaves it when the field
                    // matches, while reaching the block's end returns false.
                    titleCheck: {
                        // The own title is non-null. Reflection looks up Object's public method
                        // that takes one Object and has the name decodeString(6, 163, ...) builds.
                        // It is invoked on ownTitle with otherTitle as argument, and dispatch is
                        // virtual, so ownTitle's runtime class supplies the implementation.
                        if ((ownTitle == null ? 1 : 0) != 1) {
                            int key = flowKey;
                            int flip = key ^ 0xf;
                            // This reduces to key + 15. ~-flip is flip - 1, and 2*(key|15) minus
                            // key^15 equals key + 15, so key 0 gives 15.
                            int next = ((key & 0xf | flip) << 1) - ~-flip - 1;
                            flowMark = next % 128;
                            int parity = next % 2;
                            int later = key + 65;
                            flowMark = later % 128;
                            int laterParity = later % 2;
                            int verdict;
                            try {
                                Object[] args = {otherTitle};
                                // 81 stands for a true result of the invoked method and 19 for
                                // false; only 81 lets the title check pass.
                                verdict = !((Boolean) Object.class.getMethod(decodeString(6, 163, '\uc231').intern(), Object.class)
                                        .invoke(ownTitle, args)).booleanValue() ? 19 : 81;
                            } catch (Throwable failure) {
                                // Reflection wraps an exception thrown by the invoked method in
                                // one whose cause is that exception. Rethrowing the cause lets the
                                // caller see the method's own exception, while lookup failures
                                // without a cause are rethrown as they are.
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (verdict == 81) {
                                break titleCheck;
                            }
                        } else {
                            // The own title is null, so the check passes only if otherTitle is
                            // null too; a non-null other falls through to return false.
                            int key = flowKey;
                            int next = key + 13;
                            flowMark = next % 128;
                            int parity = next % 2;
                            if (otherTitle == null) {
                                break titleCheck;
                            }
                            // Equals key + 0x63: (key^0x63 | key&0x63) is key|0x63, and doubling
                            // it and subtracting key^0x63 gives the sum.
                            int later = ((key ^ 0x63 | key & 0x63) << 1) - (key & ~0x63 | ~key & 0x63);
                            flowMark = later % 128;
                            int laterParity = later % 2;
                        }
                        int current = flowMark;
                        int common = current & 7;
                        int next = ((current | 7) & ~common) + (common << 1);
                        flowKey = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                    String ownColor = getColorHex();
                    String otherColor = other.getColorHex();
                    colorCheck: {
                        // The colorHex check mirrors the title check with the same reflective
                        // lookup; here 35 means the invoked method returned true.
                        if ((ownColor == null ? 1 : 0) != 1) {
                            int key = flowKey;
                            int next = key + 38 - 1;
                            flowMark = next % 128;
                            int parity = next % 2;
                            int flip = key ^ 0x4b;
                            // flip plus the doubled OR reduce to key + 0x4b, which replaces the
                            // key + 37 written just before.
                            int later = ((key & 0x4b | flip) << 1) - flip;
                            flowMark = later % 128;
                            int laterParity = later % 2;
                            int verdict;
                            try {
                                Object[] args = {otherColor};
                                verdict = !((Boolean) Object.class.getMethod(decodeString(6, 163, '\uc231').intern(), Object.class)
                                        .invoke(ownColor, args)).booleanValue() ? 9 : 35;
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (verdict == 35) {
                                break colorCheck;
                            }
                        } else {
                            int current = flowMark;
                            int next = (current ^ 0x1d) + ((current & 0x1d) << 1);
                            int reduced = next % 128;
                            flowKey = reduced;
                            if ((next % 2 == 0 ? 38 : 50) == 38) {
                                throw null;
                            }
                            if (otherColor == null) {
                                break colorCheck;
                            }
                            int exclusive = reduced & ~0x5d | ~reduced & 0x5d;
                            int doubled = -(-((reduced & 0x5d) << 1));
                            int later = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
                            flowMark = later % 128;
                            int laterParity = later % 2;
                        }
                        // Reached when colorHex differs or exactly one side is null; flowMark
                        // becomes key + 0x69 before returning false.
                        int key = flowKey;
                        int next = (key ^ 0x69) + ((key & 0x69) << 1);
                        flowMark = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                    List<TaggedRecord> ownEntries = getEntries();
                    List<TaggedRecord> otherEntries = other.getEntries();
                    entriesCheck: {
                        // Code 7 means ownEntries is non-null. The list itself receives the
                        // one-argument reflective call with otherEntries, so the list's runtime
                        // class supplies the comparison.
                        if ((ownEntries == null ? 77 : 7) != 77) {
                            int key = flowKey;
                            int flip = key ^ 0x45;
                            int doubled = -(-((key & 0x45) << 1));
                            int next = (flip ^ doubled) + ((doubled & flip) << 1);
                            flowMark = next % 128;
                            int parity = next % 2;
                            boolean same;
                            try {
                                Object[] args = {otherEntries};
                                same = (Boolean) Object.class
                                        .getMethod(decodeString(6, 163, '\uc231').intern(), Object.class).invoke(ownEntries, args);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (same) {
                                break entriesCheck;
                            }
                        } else {
                            int key = flowKey;
                            // (key & 0x35) + (key | 0x35) is key + 0x35; key 2 gives 0 + 55 = 55.
                            int next = (key & 0x35) + (key | 0x35);
                            flowMark = next % 128;
                            if ((next % 2 != 0 ? 48 : 11) != 11) {
                                throw null;
                            }
                            if (otherEntries == null) {
                                break entriesCheck;
                            }
                            int later = (key ^ 0x71) + ((key & 0x71) << 1);
                            flowMark = later % 128;
                            int laterParity = later % 2;
                        }
                        int key = flowKey;
                        int next = (key & 0x68) + (key | 0x68) - 1;
                        flowMark = next % 128;
                        if ((next % 2 != 0 ? 9 : 5) != 9) {
                            return false;
                        }
                        throw null;
                    }
                    String ownDescription = getDescription();
                    String otherDescription = other.getDescription();
                    descriptionCheck: {
                        // The own description is non-null. The parity of later chooses the branch,
                        // and an odd value uses the same decodeString(6, 163, ...) lookup as the
                        // other fields.
                        if ((ownDescription == null ? 1 : 0) != 1) {
                            int current = flowMark;
                            int doubledOr = (current ^ 0x77 | current & 0x77) << 1;
                            int negated = -(current & ~0x77 | ~current & 0x77);
                            // doubledOr is 2*(current|0x77) and negated is -(current^0x77), and
                            // their sum written as AND plus OR is current + 0x77.
                            int next = (doubledOr & negated) + (doubledOr | negated);
                            flowKey = next % 128;
                            int parity = next % 2;
                            int common = current & 0x21;
                            // common plus (current^0x21 | common) is (current & 0x21) + (current |
                            // 0x21), which is current + 0x21.
                            int later = common + (current ^ 0x21 | common);
                            flowKey = later % 128;
                            int branch = later % 2 == 0 ? 0 : 1;
                            try {
                                if (branch != 1) {
                                    Object[] args = new Object[0];
                                    args[0] = otherDescription;
                                    Class<Object> type = Object.class;
                                    String methodName = decodeString(42, 30561, '\uc231').intern();
                                    Class[] parameterTypes = new Class[1];
                                    parameterTypes[1] = Object.class;
                                    if ((Boolean) type.getMethod(methodName, parameterTypes).invoke(ownDescription, args)) {
                                        break descriptionCheck;
                                    }
                                } else {
                                    Object[] args = {otherDescription};
                                    if (!!(Boolean) Object.class.getMethod(decodeString(6, 163, '\uc231').intern(), Object.class)
                                            .invoke(ownDescription, args)) {
                                        break descriptionCheck;
                                    }
                                }
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                        } else {
                            // The own description is null: the block is left as a match only when
                            // otherDescription is null as well.
                            int key = flowKey;
                            int next = (key & 0xe) + (key | 0xe) - 1;
                            flowMark = next % 128;
                            int parity = next % 2;
                            if (otherDescription == null) {
                                break descriptionCheck;
                            }
                            int later = (key ^ 0x17) + ((key & 0x17) << 1);
                            flowMark = later % 128;
                            int laterParity = later % 2;
                        }
                        int key = flowKey;
                        int doubledOr = (key | 0x51) << 1;
                        int negated = -(~key & 0x51 | key & ~0x51);
                        int next = (doubledOr & negated) + (negated | doubledOr);
                        flowMark = next % 128;
                        if ((next % 2 != 0 ? 0 : one) != 0) {
                            return false;
                        }
                        int trap = 16 / 0;
                        return false;
                    }
                    // All four checks passed. last is flowMark + 19, and an odd value returns
                    // true.
                    int last = flowMark + 20 - 1;
                    flowKey = last % 128;
                    if ((last % 2 == 0 ? 32 : 52) != 32) {
                        return true;
                    }
                    throw null;
                }
                // The identity tail: next is mark + 0x4c - 1 = mark + 75, because the
                // XOR-plus-carry pair is plain addition.
                int next = (mark ^ 0x4c) + ((mark & 0x4c) << 1) - 1;
                flowKey = next % 128;
                int parity = next % 2;
                return true;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The result is built in three stages. The first is (seed + h(title)) * 59, combined with
     * h(colorHex) + 1 through BitOps2.difference. That value times 59 plus h(entries), again times
     * 59, plus h(description) is the result. Each h comes from a reflectively invoked no-argument
     * method whose name decodeString builds. A null field adds a constant instead: 43 or 101 for
     * title, 43 for colorHex, 0 or 43 for entries and 43 for description.
     */
    @Override
    public int hashCode() {
        try {
            int key = flowKey;
            int common = key & 0x41;
            int exclusive = (key | 0x41) & ~common;
            int doubled = -(-(common << 1));
            int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
            flowMark = next % 128;
            // An odd next gives branch 94 and seed 46; an even one gives 81 and seed 59.
            int branch = next % 2 != 0 ? 94 : 81;
            int fallbackSelector = 25;
            int descriptionHash = 43;
            int seed;
            int titleHash;
            titleHashing: {
                String ownTitle;
                titlePresent: {
                    if (branch != 81) {
                        ownTitle = getTitle();
                        seed = 46;
                        if ((ownTitle == null ? 1 : 0) == 0) {
                            break titlePresent;
                        }
                    } else {
                        ownTitle = getTitle();
                        seed = 59;
                        if ((ownTitle == null ? 1 : 0) == 0) {
                            break titlePresent;
                        }
                    }
                    int current = flowMark;
                    int later = (current & 0x3e) + (current | 0x3e) - 1;
                    flowKey = later % 128;
                    // Null title: titleHash is 101 when later is even and 43 when it is odd.
                    titleHash = (later % 2 == 0 ? 13 : 25) != 25 ? 101 : 43;
                    break titleHashing;
                }
                int current = flowMark;
                int shared = current & 0x49;
                int apart = (current | 0x49) & ~shared;
                int shifted = shared << 1;
                int step = (apart & shifted) + (apart | shifted);
                int reduced = step % 128;
                flowKey = reduced;
                int stepParity = step % 2;
                int doubledOr = (reduced ^ 0x49 | reduced & 0x49) << 1;
                int negated = -(~reduced & 0x49 | reduced & ~0x49);
                int mixed = (doubledOr & negated) + (negated | doubledOr);
                flowMark = mixed % 128;
                int selector = mixed % 2 != 0 ? 0 : 1;
                try {
                    // selector picks one of two no-argument methods named by decodeString. Either
                    // is invoked virtually on ownTitle and must return an Integer for the cast.
                    titleHash = (Integer) (selector != 1 ? Object.class.getMethod(decodeString(64, 4693, '\0').intern(), null).invoke(ownTitle, null)
                            : Object.class.getMethod(decodeString(8, 169, '\0').intern(), null).invoke(ownTitle, null));
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            int titleTerm = -(-titleHash);
            int both = seed & titleTerm;
            int either = titleTerm | seed;
            // titleResult is seed + titleHash, since 2*(a|b) - (a^b) equals a + b. Seed 59 with
            // titleHash 43 gives 102, so scaledTitle is 6018.
            int titleResult = ((both | either) << 1) - (either ^ both);
            String ownColor = getColorHex();
            int scaledTitle = titleResult * 59;
            int colorHash;
            if ((ownColor == null ? 0 : 1) != 1) {
                int state = flowKey;
                int step = (state ^ 0x55) + ((state & 0x55) << 1);
                flowMark = step % 128;
                int stepParity = step % 2;
                int later = ((state | 0x74) << 1) - (state ^ 0x74);
                // (later & ~0) + (later | 0xffffffff) is later - 1, so flowMark ends at state +
                // 0x74 - 1 = state + 115.
                int decremented = (later & ~0) + (later | 0xffffffff);
                flowMark = decremented % 128;
                int laterParity = decremented % 2;
                // A null colorHex contributes the fixed 43.
                colorHash = 43;
            } else {
                int state = flowKey;
                int step = (state & 0x61) + (state | 0x61);
                flowMark = step % 128;
                int stepParity = step % 2;
                int later = (state ^ 0x54) + ((state & 0x54) << 1) - 1;
                flowMark = later % 128;
                int laterParity = later % 2;
                try {
                    // The non-null colorHex is hashed with the decodeString(8, 169, ...) method,
                    // the lookup the other fields use on one of their paths.
                    colorHash = (Integer) Object.class.getMethod(decodeString(8, 169, '\0').intern(), null).invoke(ownColor, null);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                int after = flowKey + 37;
                flowMark = after % 128;
                int afterParity = after % 2;
            }
            // colorTerm is colorHash + 1: colorHash | -1 is -1, so the inner value is ~colorHash,
            // and negating it adds one. colorHash 43 gives 44.
            int colorTerm = -((colorHash | 0xffffffff) & ~(colorHash & ~0));
            // BitOps2.difference receives the doubled OR and the XOR of scaledTitle and colorTerm;
            // its result is colorResult.
            int colorResult = BitOps2.difference((scaledTitle | colorTerm) << 1, colorTerm ^ scaledTitle, 0, 1);
            List<TaggedRecord> ownEntries = getEntries();
            int scaledColor = colorResult * 59;
            int entriesHash;
            if ((ownEntries == null ? 1 : 0) != 1) {
                int state = flowKey;
                int step = (state ^ 0x7b) + ((state & 0x7b) << 1);
                flowMark = step % 128;
                int stepParity = step % 2;
                int later = (state ^ 0x51) + ((state & 0x51) << 1);
                flowMark = later % 128;
                int selector = later % 2 != 0 ? 0 : 1;
                try {
                    // A non-zero selector (even later) uses the decodeString(8, 169, ...) method;
                    // an odd one uses the decodeString(22, 11345, ...) method, both on the list.
                    entriesHash = (Integer) (selector != 0
                            ? Object.class.getMethod(decodeString(8, 169, '\0').intern(), null).invoke(ownEntries, null)
                            : Object.class.getMethod(decodeString(22, 11345, '\0').intern(), null).invoke(ownEntries, null));
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            } else {
                int state = flowKey;
                int step = (state & ~0x49 | ~state & 0x49) - ~-(-((state & 0x49) << 1)) - 1;
                int reduced = step % 128;
                flowMark = reduced;
                // Null entries: entriesHash is 43 for an even step and 0 for an odd one.
                entriesHash = (step % 2 != 0 ? 0 : 1) != 1 ? 0 : 43;
                reduced += 8;
                int later = reduced - 1;
                flowKey = later % 128;
                int laterParity = later % 2;
            }
            int entriesTerm = -(-entriesHash);
            // (e | -1) & ~e is ~e, and subtracting ~e adds e + 1, so entriesSum is scaledColor +
            // entriesHash + 1.
            int entriesSum = scaledColor - ((entriesTerm | 0xffffffff) & ~(entriesTerm & ~0));
            // (s | -1) << 1 is -2, and minus ~s adds s + 1, so entriesResult is entriesSum - 1 =
            // scaledColor + entriesHash. 100 and 43 give 143.
            int entriesResult = ((entriesSum | 0xffffffff) << 1) - ~entriesSum;
            String ownDescription = getDescription();
            int scaledEntries = entriesResult * 59;
            if ((ownDescription == null ? 0 : 1) != 0) {
                int current = flowMark;
                int step = (current & ~0x4d | ~current & 0x4d) + ((current & 0x4d) << 1);
                int reduced = step % 128;
                flowKey = reduced;
                int stepParity = step % 2;
                int later = BitOps2.difference((reduced | 0x7e) << 1, reduced ^ 0x7e, 0, 1);
                flowMark = later % 128;
                // An even later gives 12 and the decodeString(8, 169, ...) method; otherwise
                // fallbackSelector 25 picks the decodeString(106, 24741, ...) method.
                int selector = later % 2 == 0 ? 12 : fallbackSelector;
                try {
                    descriptionHash = (Integer) (selector != 12
                            ? Object.class.getMethod(decodeString(106, 24741, '\0').intern(), null).invoke(ownDescription, null)
                            : Object.class.getMethod(decodeString(8, 169, '\0').intern(), null).invoke(ownDescription, null));
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            } else {
                int state = flowKey;
                int step = (state ^ 0x73) + ((state & 0x73) << 1);
                flowMark = step % 128;
                int stepParity = step % 2;
                int later = ((state ^ 0x45 | state & 0x45) << 1) - ~-(~state & 0x45 | state & ~0x45) - 1;
                flowMark = later % 128;
                int laterParity = later % 2;
            }
            // A null description leaves descriptionHash at its initial 43. With scaledEntries 8437
            // and a null description the result is 8480.
            int result = scaledEntries + descriptionHash;
            int finalKey = flowKey;
            int finalStep = (finalKey & ~0x51 | ~finalKey & 0x51) - ~-(-((finalKey & 0x51) << 1)) - 1;
            flowMark = finalStep % 128;
            if ((finalStep % 2 != 0 ? 1 : 0) != 1) {
                return result;
            }
            int trap = 5 / 0;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // The fields are read directly, not through getters, so no counter moves before the text
        // exists. Decoded fragments surround title, colorHex and entries, with single quotes after
        // title and colorHex. TextUtil.concat then joins the builder, description and the closing
        // "'}".
        String text = TextUtil.concat(new StringBuilder().append(decodeString(42, 66, '\u8cce').intern()).append(title).append('\'')
                .append(decodeString(19, 108, '\0').intern()).append(colorHex).append('\'').append(decodeString(29, 127, '\0').intern())
                .append(entries).append(decodeString(7, 156, '\0').intern()), description, "'}");
        int mark = flowMark;
        // 2*(mark|0x1c) - (mark^0x1c) is mark + 0x1c, and the trailing - 0 - 1 makes it mark + 27.
        int next = ((mark | 0x1c) << 1) - (mark ^ 0x1c) - 0 - 1;
        flowKey = next % 128;
        int parity = next % 2;
        return text;
    }

    /**
     * The title is stored between two counter updates. flowMark becomes key + 0x4b, and flowKey
     * becomes that plus 13, since ~later + 2*later is later - 1. Key 0 gives flowMark 75 and
     * flowKey 88.
     */
    public void setTitle(String title) {
        int key = flowKey;
        int doubledOr = (key ^ 0x4b | key & 0x4b) << 1;
        int negated = -(~key & 0x4b | key & ~0x4b);
        int next = ((doubledOr | negated) << 1) - (negated ^ doubledOr);
        int reduced = flowMark = next % 128;
        int parity = next % 2;
        this.title = title;
        int later = reduced + 14;
        int adjusted = ~later + ((later & ~0) << 1);
        flowKey = adjusted % 128;
        int laterParity = adjusted % 2;
    }

    public void setColorHex(String colorHex) {
        int mark = flowMark;
        int common = mark & 7;
        int exclusive = ~common & (mark | 7);
        int doubled = -(-(common << 1));
        int next = (exclusive ^ doubled) + ((doubled & exclusive) << 1);
        flowKey = next % 128;
        int parity = next % 2;
        this.colorHex = colorHex;
        int either = mark | 0x57;
        // ~-x is x - 1, so the tail cancels to -x. later is 2*(mark|0x57) - (mark^0x57) = mark +
        // 87, replacing the mark + 7 written earlier. Mark 0 gives 87, an odd value, which
        // returns.
        int later = (either << 1) - ~-(either & ~(mark & 0x57)) - 1;
        flowKey = later % 128;
        if ((later % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    /**
     * Extends the parent's JSON with the four fields. The keys use the same decodeString arguments
     * as wrap, so wrap reads back what this writes. entries goes through fromWrappers first. In
     * org.json, a null value passed to put removes that key instead of storing JSON null.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int mark = flowMark;
            // 2*(mark|0x5d) - (mark^0x5d) is mark + 0x5d, so flowKey becomes mark + 93.
            int next = ((mark | 0x5d) << 1) - (mark ^ 0x5d);
            flowKey = next % 128;
            int parity = next % 2;
            JSONObject json = super.toJson().put(decodeString(22, 0, '\ufbaa').intern(), title)
                    .put(decodeString(15, 22, '\u916b').intern(), colorHex)
                    .put(decodeString(26, 37, '\ud5c7').intern(), fromWrappers(entries)).put(decodeString(3, 63, '\u30ab').intern(), description);
            int later = flowKey + 13;
            flowMark = later % 128;
            int laterParity = later % 2;
            return json;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setDescription(String description) {
        int key = flowKey;
        int common = key & 0x79;
        // common - ~(key^0x79 | common) - 1 is (key & 0x79) + (key | 0x79), so flowMark becomes
        // key + 0x79.
        int next = common - ~(key ^ 0x79 | common) - 1;
        flowMark = next % 128;
        int parity = next % 2;
        this.description = description;
        int shared = key & 0x69;
        int exclusive = ~shared & (key | 0x69);
        int doubled = shared << 1;
        // AND plus OR of exclusive and doubled is key + 0x69. Only an even value returns normally
        // after the field is stored.
        int later = (exclusive & doubled) + (doubled | exclusive);
        flowMark = later % 128;
        if ((later % 2 != 0 ? 73 : 58) == 58) {
            return;
        }
        throw null;
    }

    public String getDescription() {
        // The stored description is read before the parity test, and flowKey ends at mark + 65
        // because mark + 66 is lowered by one.
        int mark = flowMark;
        int doubledOr = (mark ^ 0x73 | mark & 0x73) << 1;
        int negated = -(mark & ~0x73 | ~mark & 0x73);
        int next = ((doubledOr | negated) << 1) - (doubledOr ^ negated);
        flowKey = next % 128;
        int trapped = next % 2 == 0 ? 1 : 0;
        String value = description;
        if (trapped == 1) {
            int trap = 30 / 0;
        }
        mark += 66;
        int later = (mark & ~0) + (mark | 0xffffffff);
        flowKey = later % 128;
        int laterParity = later % 2;
        return value;
    }

    /**
     * Keeps the first entry for each label and removes later ones through the iterator. The stored
     * list is edited in place and must support Iterator.remove. Labels A, B, A, null, null leave
     * A, B, null, since HashMap compares keys by equals and hashCode and accepts one null key. A
     * null entries list is left alone.
     */
    public void removeDuplicateEntries() {
        int mark = flowMark;
        int zero = 0;
        int sum = BitOps2.sum(mark, 124, 0, 1);
        flowKey = sum % 128;
        int parity = sum % 2;
        if (entries != null) {
            HashMap labels = new HashMap<>();
            Iterator<TaggedRecord> entriesIterator = entries.iterator();
            int current = flowMark;
            int common = current & 0x63;
            int either = current ^ 0x63 | common;
            int next = ((common | either) << 1) - (either ^ common);
            flowKey = next % 128;
            int nextParity = next % 2;
            while (entriesIterator.hasNext()) {
                int key = flowKey;
                int marker = 45;
                int exclusive = key & ~0x2d | ~key & 0x2d;
                int doubled = -(-((key & 0x2d) << 1));
                int step = ((exclusive | doubled) << 1) - (doubled ^ exclusive);
                flowMark = step % 128;
                int stepParity = step % 2;
                TaggedRecord entry = entriesIterator.next();
                Boolean seen = Boolean.TRUE;
                // A label not yet kept maps to null, which differs from TRUE, so marker 85 means a
                // first sighting.
                if (!seen.equals(labels.get(entry.getLabel()))) {
                    marker = 85;
                }
                // Marker still 45 means the label was already kept, so this entry is a duplicate
                // and is removed.
                if (marker != 85) {
                    int later = flowMark + 120 - 1;
                    flowKey = later % 128;
                    int laterFlag = later % 2 == 0 ? 0 : 1;
                    entriesIterator.remove();
                    if (laterFlag == 0) {
                        throw null;
                    }
                } else {
                    // The label is recorded only when its entry is kept, so the first occurrence
                    // wins.
                    labels.put(entry.getLabel(), seen);
                    int latest = flowMark;
                    int shared = latest & 0x21;
                    int spread = -(-(latest ^ 0x21 | shared));
                    int later = (shared & spread) + (spread | shared);
                    flowKey = later % 128;
                    int laterParity = later % 2;
                }
                int tail = flowMark;
                int tailStep = (tail & 0x53) + (tail | 0x53);
                flowKey = tailStep % 128;
                int tailParity = tailStep % 2;
            }
        }
        int end = flowMark;
        int endStep = ((end ^ 0x15 | end & 0x15) << 1) - ~-(~end & 0x15 | end & ~0x15) - 1;
        flowKey = endStep % 128;
        if ((endStep % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        throw null;
    }

    // Decodes a string from the key table.
    private static String decodeString(int size, int start, char magic) {
        // Character i of the result is $keyChars[start + i] XOR (i * $keyMask) XOR magic, cut to
        // 16 bits. start + size must stay within the table. The loop also rewrites flowMark, so
        // even key lookups move the shared counters.
        int key = flowKey;
        int next = key + 51;
        flowMark = next % 128;
        int parity = next % 2;
        char[] newkeychar = new char[size];
        int later = key + 31;
        flowMark = later % 128;
        int laterParity = later % 2;
        for (int i = 0; (i < size ? 93 : 26) != 26; i++) {
            int step = flowKey + 69;
            flowMark = step % 128;
            int stepParity = step % 2;
            // i * $keyMask is long arithmetic that may wrap; the int and char casts keep only its
            // low 16 bits.
            newkeychar[i] = (char) (int) ($keyChars[start + i] ^ i * $keyMask ^ magic);
        }
        return new String(newkeychar);
    }

    public void setEntries(List<TaggedRecord> entries) {
        int key = flowKey;
        int sum = (key & 0x38) + (key | 0x38);
        // ((sum | -1) << 1) - ~sum is sum - 1, and sum is key + 0x38, so flowMark first becomes
        // key + 55.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowMark = next % 128;
        int parity = next % 2;
        // The given list is stored as is, so removeDuplicateEntries later edits that same list
        // object.
        this.entries = entries;
        int exclusive = key & ~0x61 | ~key & 0x61;
        int doubled = (key & 0x61) << 1;
        // exclusive plus the doubled carries is key + 0x61; only an even value returns normally.
        int later = (exclusive & doubled) + (exclusive | doubled);
        flowMark = later % 128;
        if ((later % 2 != 0 ? 31 : 15) == 15) {
            return;
        }
        throw null;
    }

    public String getColorHex() {
        // flowKey becomes flowMark + 1. colorHex is read before the parity test and returned
        // unchanged.
        int next = flowMark + 2 - 1;
        flowKey = next % 128;
        int trapped = next % 2 == 0 ? 1 : 0;
        String value = colorHex;
        if (trapped == 1) {
            int trap = 66 / 0;
        }
        return value;
    }

    public List<TaggedRecord> getEntries() {
        // flowKey becomes mark + 0x6f and flowMark then adds 0x21 more. The stored list is
        // returned itself, so callers share it with this group.
        int mark = flowMark;
        int common = mark & 0x6f;
        int exclusive = (mark | 0x6f) & ~common;
        int doubled = -(-(common << 1));
        int next = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
        int reduced = next % 128;
        flowKey = reduced;
        if ((next % 2 == 0 ? 31 : 9) == 9) {
            List<TaggedRecord> value = entries;
            int later = (reduced ^ 0x21) + ((reduced & 0x21) << 1);
            flowMark = later % 128;
            if ((later % 2 != 0 ? 34 : 60) != 34) {
                return value;
            }
            int trap = 10 / 0;
            return value;
        }
        throw null;
    }

    public boolean isSameType(Object another) {
        // ~next + 2*next is next - 1, so flowMark becomes flowKey + 103. The result is true
        // exactly when another is a ColorGroup or a subclass, and false for null.
        int next = flowKey + 104;
        int adjusted = ~next + ((next & ~0) << 1);
        flowMark = adjusted % 128;
        int trapped = adjusted % 2 != 0 ? 0 : 1;
        boolean same = another instanceof ColorGroup;
        if (trapped != 1) {
            int trap = 89 / 0;
        }
        return same;
    }

    @Override
    public BaseModel wrap(JSONObject source) {
        // The parent reads source first. Then the four fields are filled through the inherited
        // getString and getList, using the keys toJson writes. The method returns this so calls
        // can be chained.
        int key = flowKey;
        int next = (key & 0x59) + (key | 0x59);
        flowMark = next % 128;
        int parity = next % 2;
        super.wrap(source);
        title = getString(decodeString(22, 0, '\ufbaa').intern());
        colorHex = getString(decodeString(15, 22, '\u916b').intern());
        entries = getList(decodeString(26, 37, '\ud5c7').intern(), false, TaggedRecord.class);
        description = getString(decodeString(3, 63, '\u30ab').intern());
        int mark = flowMark;
        int common = mark & 9;
        // The negations cancel to (mark & 9) + (mark | 9), so flowKey becomes mark + 9.
        int later = common - ~-(-(mark ^ 9 | common)) - 1;
        flowKey = later % 128;
        if ((later % 2 != 0 ? 0 : 1) != 0) {
            int trap = 67 / 0;
            return this;
        }
        return this;
    }

    public String getTitle() {
        // flowKey plus 25 goes to flowMark. The title is returned when that value is even.
        int next = flowKey + 25;
        flowMark = next % 128;
        if ((next % 2 != 0 ? 88 : 53) == 53) {
            return title;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is erased, so the cast does nothing at run time and t propagates unchanged even when
        // checked. The RuntimeException return type only lets callers write throw rethrow(...) as
        // a statement that ends the path.
        throw (T) t;
    }

    // The card and card version the group was kept for (CardSyncHandler syncs by them).
    private String cardId;
    /**
     * Neither field is used by equals, hashCode, toString, toJson or wrap. Both are still
     * serialized with the object because neither is transient.
     */
    private String version;

    /**
     * These accessors, unlike the others, leave flowKey and flowMark untouched.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
