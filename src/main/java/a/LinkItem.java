/*
 * Holds eight values, seven strings and a ClientConfig, and converts them to and from org.json
 * objects; it also compares and hashes them field by field. toJson writes each field under a key
 * that decodeString builds from a slice of keyTable. wrap hands the JSON to readFields, which
 * calls super.wrap and then reads the same keys back, so both directions must keep matching
 * (length, offset, key) triples. equals and hashCode read the fields through the getters in one
 * order: link, label, owner, summary, token, image, note, meta. They call methods on each value
 * reflectively, under names that decodeString also produces. Every getter and setter rewrites the
 * static counters cursor and cursorBackup, which all instances share, so calls on one instance
 * change which branch later calls on another instance take.
 */
package a;

import app.payment.BaseModel;
import app.payment.ClientConfig;
import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

// The values of cursor and cursorBackup steer the branch predicates in every member.
public class LinkItem extends BaseModel implements Serializable {

    private static final String keyNote = null;

    private static final String keySummary = null;

    private static final String keyToken = null;

    private static final String keyOwner = null;

    /**
     * Static, so one value is shared by all instances. Methods reduce each new value with % 128,
     * and the branches in this class test only its parity (value % 2).
     */
    private static int cursorBackup;

    private static final String keyLink = null;

    private static final String keyMeta = null;

    private static final String keyImage = null;

    private static final String keyLabel = null;

    /**
     * Source characters for decodeString, read as slices given by offset and length. The slices
     * used for JSON keys run back to back from 0 to 49. equals uses 50 to 55 and hashCode uses 56
     * to 63.
     */
    private static char[] keyTable = {};

    /**
     * Starts at 1, which is odd. The first getToken call therefore computes 1 + 27 = 28, an even
     * sum, and returns token. equals starting from this state stores 1 + 125 = 126 in
     * cursorBackup.
     */
    private static int cursor = 1;

    /**
     * Multiplied by each character index in decodeString. The product is a long, and only its low
     * 16 bits survive the cast to char.
     */
    private static long keySeed = 7566711291180664966L;

    /**
     * Java serialization compares this value when reading a stream. Changing it makes streams
     * written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8636366878870368694L;

    private String owner;

    private String summary;

    private String image;

    /**
     * Unlike the string fields, this nested model is written through toJsonOf and read back
     * through getTyped as a ClientConfig.
     */
    private ClientConfig meta;

    private String note;

    private String label;

    private String link;

    private String token;

    /**
     * Returns true for the same reference. Otherwise o must be a LinkItem that accepts this
     * through canEqual. The fields are then compared in order: link, label, owner, summary, token,
     * image, note, meta. Two nulls count as equal, and null against non-null counts as different.
     * A difference in any field ends the method with false, and a full match returns true.
     */
    @Override
    public boolean equals(Object o) {
        // equals cannot declare checked exceptions. This try lets any Throwable from the
        // reflective calls leave through rethrow without being wrapped.
        try {
            int step = cursor;
            int step1 = step & 0x7d;
            int step2 = step ^ 0x7d | step1;
            boolean equal = true;
            // step1 | step2 equals cursor | 125, and twice the OR minus the XOR is the sum. So
            // step3 is cursor + 125; from the initial cursor 1 this stores 126 in cursorBackup.
            int step3 = ((step1 | step2) << 1) - (step2 ^ step1);
            cursorBackup = step3 % 128;
            int step4 = step3 % 2;
            // Name of the Object method called for every field comparison below. It is decoded and
            // interned once per equals call.
            String equalsName = decodeString(6, 50, '\u3695').intern();
            // The 18/6 ternary only encodes o == this. The identity case skips the whole block and
            // returns true at the end.
            if ((o == this ? 18 : 6) != 18) {
                // Anything that is not a LinkItem, null included, returns false here, before the
                // cast below could fail.
                if ((!(o instanceof LinkItem) ? 7 : 92) != 92) {
                    int step5 = cursor;
                    int step6 = (step5 & 0x67) + (step5 | 0x67);
                    cursorBackup = step6 % 128;
                    int step7 = step6 % 2;
                    return false;
                }
                LinkItem other = (LinkItem) o;
                // canEqual is asked of the other object with this as its argument. A subclass that
                // narrows canEqual can therefore refuse a match that this side would accept.
                if (other.canEqual(this)) {
                    String link = getLink();
                    String otherLink = other.getLink();
                    // In this block a break means the links match: both are null, or the
                    // reflective comparison returned true. Falling out of the if/else reaches the
                    // mismatch code.
                    linkCheck: {
                        if ((link == null ? 1 : 0) != 1) {
                            int step5 = cursorBackup;
                            int step6 = (step5 & 0x53) + (step5 | 0x53);
                            cursor = step6 % 128;
                            int step7 = step6 % 2;
                            boolean booleanValue;
                            try {
                                Object[] args = {otherLink};
                                // Calls the decoded Object method on link, with otherLink as its
                                // single argument. link is known to be non-null here, so the call
                                // has a receiver.
                                booleanValue = (Boolean) Object.class.getMethod(equalsName, Object.class).invoke(link, args);
                            } catch (Throwable e) {
                                // Method.invoke wraps an exception from the target method in
                                // InvocationTargetException. Throwing the cause passes the
                                // target's own exception on, and the outer catch forwards it
                                // through rethrow unchanged.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!!booleanValue) {
                                break linkCheck;
                            }
                        } else {
                            // A null link matches only a null otherLink.
                            int step5 = cursorBackup;
                            int step6 = (step5 ^ 1) + ((step5 & 1) << 1);
                            cursor = step6 % 128;
                            if ((step6 % 2 == 0 ? 0 : 1) != 0) {
                                if (otherLink == null) {
                                    break linkCheck;
                                }
                            } else {
                                try {
                                    int step7 = 42 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherLink == null) {
                                    break linkCheck;
                                }
                            }
                        }
                        // step6 is cursorBackup + 64, and step7 = ~step6 + 2·step6 = step6 - 1. So
                        // cursor becomes cursorBackup + 63, mod 128. equal is never set to
                        // anything but true, so the return below depends only on step7 being odd.
                        int step5 = cursorBackup;
                        int step6 = (step5 ^ 0x40) + ((step5 & 0x40) << 1);
                        int step7 = ~step6 + ((step6 & ~0) << 1);
                        cursor = step7 % 128;
                        if (step7 % 2 != 0 ? true : !equal) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    String label = getLabel();
                    String otherLabel = other.getLabel();
                    // Unlike linkCheck, a break here marks a label mismatch. It skips the nested
                    // owner and summary checks and lands on the return false that follows this
                    // block. Falling through means the labels match, and comparison goes on with
                    // owner.
                    labelCheck: {
                        if ((label == null ? 1 : 0) != 0) {
                            int step5 = cursor;
                            int step6 = (step5 & 0xc) + (step5 | 0xc) - 1;
                            cursorBackup = step6 % 128;
                            if ((step6 % 2 != 0 ? 1 : 0) == 1) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // A null label against a non-null otherLabel is a mismatch.
                            if (otherLabel != null) {
                                break labelCheck;
                            }
                        } else {
                            int step5 = cursor;
                            int step6 = step5 & 0x59;
                            // step7 = step6 + (cursor | 0x59), which equals cursor + 89. Its
                            // parity selects which invocation form runs.
                            int step7 = step6 - ~(step5 ^ 0x59 | step6) - 1;
                            cursorBackup = step7 % 128;
                            int step8 = step7 % 2 != 0 ? 0 : 1;
                            try {
                                if (step8 != 0) {
                                    Object[] args = {otherLabel};
                                    // A false result from the reflective comparison breaks out as
                                    // a label mismatch. A true result falls through to the owner
                                    // check.
                                    if ((!((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(label, args))
                                            .booleanValue() ? 69 : 58) == 69) {
                                        break labelCheck;
                                    }
                                } else {
                                    Object[] args = new Object[0];
                                    args[0] = otherLabel;
                                    Class<Object> objectClass = Object.class;
                                    Class[] paramTypes = new Class[0];
                                    paramTypes[0] = Object.class;
                                    if ((!((Boolean) objectClass.getMethod(equalsName, paramTypes).invoke(label, args))
                                            .booleanValue() ? 99 : 18) == 99) {
                                        break labelCheck;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        String owner = getOwner();
                        String otherOwner = other.getOwner();
                        // Here a break means the owners match, either both null or compared equal.
                        // The code after the if/else handles the mismatch.
                        ownerCheck: {
                            if ((owner == null ? 3 : 4) != 4) {
                                int step5 = cursor;
                                int step6 = (step5 ^ 0x29) + ((step5 & 0x29) << 1);
                                cursorBackup = step6 % 128;
                                int step7 = step6 % 2;
                                if (otherOwner == null) {
                                    break ownerCheck;
                                }
                                int step8 = step5 & 0x7d;
                                int step9 = (step5 ^ 0x7d | step8) << 1;
                                int step10 = -(~step8 & (step5 | 0x7d));
                                int step11 = ((step9 | step10) << 1) - (step9 ^ step10);
                                cursorBackup = step11 % 128;
                                int step12 = step11 % 2;
                            } else {
                                int step5 = cursor;
                                int mixed = BitOps2.sum(step5 ^ 0x26, (step5 & 0x26) << 1, 0, 1);
                                cursorBackup = mixed % 128;
                                int step6 = mixed % 2;
                                int step7 = step5 ^ 0x25;
                                int step8 = -(-((step5 & 0x25) << 1));
                                int step9 = (step7 ^ step8) + ((step8 & step7) << 1);
                                cursorBackup = step9 % 128;
                                int step10 = step9 % 2 != 0 ? 0 : 1;
                                try {
                                    if (step10 != 1) {
                                        Object[] args = {otherOwner};
                                        Class<Object> objectClass = Object.class;
                                        Class[] paramTypes = new Class[0];
                                        paramTypes[0] = Object.class;
                                        // The double negation only turns the Boolean into a
                                        // condition. A true comparison result breaks out as a
                                        // match.
                                        if (!!(Boolean) objectClass.getMethod(equalsName, paramTypes).invoke(owner, args)) {
                                            break ownerCheck;
                                        }
                                    } else {
                                        Object[] args = {otherOwner};
                                        if ((!((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(owner, args))
                                                .booleanValue() ? 87 : 84) != 87) {
                                            break ownerCheck;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            // step7 is cursorBackup + 37, since the XOR plus the doubled AND is
                            // the sum. An odd sum returns false for the owner mismatch.
                            int step5 = cursorBackup;
                            int step6 = step5 & 0x25;
                            int step7 = ((step5 | 0x25) & ~step6) + (step6 << 1);
                            cursor = step7 % 128;
                            if ((step7 % 2 == 0 ? 17 : 35) == 35) {
                                return false;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        String summary = getSummary();
                        String otherSummary = other.getSummary();
                        // A break marks a summary mismatch and lands on the return false after
                        // this block. Falling through means the summaries match, and comparison
                        // goes on with token.
                        summaryCheck: {
                            if ((summary == null ? 81 : 58) != 58) {
                                // cursor is set from cursorBackup + 39 before otherSummary is
                                // tested.
                                int step5 = cursorBackup + 39;
                                int step6 = step5 % 128;
                                cursor = step6;
                                int step7 = step5 % 2;
                                if (otherSummary != null) {
                                    int step8 = step6 | 5;
                                    int step9 = (step8 << 1) - (step8 & ~(step6 & 5));
                                    cursorBackup = step9 % 128;
                                    int step10 = step9 % 2;
                                    break summaryCheck;
                                }
                            } else {
                                int step5 = cursorBackup;
                                int step6 = step5 ^ 0x67;
                                int step7 = (step5 & 0x67 | step6) << 1;
                                int step8 = -step6;
                                int step9 = (step7 ^ step8) + ((step7 & step8) << 1);
                                int step10 = step9 % 128;
                                cursor = step10;
                                int step11 = step9 % 2;
                                int step12 = step10 & 0x5f;
                                int step13 = step12 - ~(step10 ^ 0x5f | step12) - 1;
                                cursorBackup = step13 % 128;
                                int step14 = step13 % 2;
                                int step15;
                                try {
                                    Object[] args = {otherSummary};
                                    // 62 marks a false comparison result, which is a summary
                                    // mismatch.
                                    step15 = !((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(summary, args))
                                            .booleanValue() ? 62 : 63;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (step15 == 62) {
                                    break summaryCheck;
                                }
                            }
                            String token = getToken();
                            String otherToken = other.getToken();
                            // Same sense as summaryCheck: a break is a token mismatch. It lands on
                            // the return false placed after the nested image, note and meta
                            // checks.
                            tokenCheck: {
                                if ((token == null ? 1 : 0) != 0) {
                                    int step5 = cursorBackup + 4;
                                    // (x & ~0) + (x | -1) is x + (-1), so step6 is cursorBackup +
                                    // 4 - 1 = cursorBackup + 3.
                                    int step6 = (step5 & ~0) + (step5 | 0xffffffff);
                                    int step7 = step6 % 128;
                                    cursor = step7;
                                    int step8;
                                    if ((step6 % 2 == 0 ? 75 : 11) != 75) {
                                        if (otherToken != null) {
                                            // ~-(-y) is ~y, and subtracting ~y and then 1 adds y,
                                            // where y is the doubled AND. So step8 is step7 + 79.
                                            step8 = (step7 ^ 0x4f) - ~-(-((step7 & 0x4f) << 1)) - 1;
                                            cursorBackup = step8 % 128;
                                            int step9 = step8 % 2;
                                            break tokenCheck;
                                        }
                                    } else {
                                        try {
                                            int step9 = 76 / 0;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                        if (otherToken != null) {
                                            step8 = (step7 ^ 0x4f) - ~-(-((step7 & 0x4f) << 1)) - 1;
                                            cursorBackup = step8 % 128;
                                            int step9 = step8 % 2;
                                            break tokenCheck;
                                        }
                                    }
                                } else {
                                    int step5 = cursor;
                                    int step6 = (step5 ^ 0x51) + ((step5 & 0x51) << 1);
                                    cursorBackup = step6 % 128;
                                    int mixed = BitOps.combine(step6, 2, step5, 34, 1);
                                    cursorBackup = mixed % 128;
                                    int step7 = mixed % 2 != 0 ? 23 : 2;
                                    try {
                                        if (step7 != 23) {
                                            Object[] args = {otherToken};
                                            // A false comparison result breaks out as a token
                                            // mismatch. A true result falls through to the image
                                            // check.
                                            if ((!((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(token, args))
                                                    .booleanValue() ? 52 : 18) == 52) {
                                                break tokenCheck;
                                            }
                                        } else {
                                            Object[] args = new Object[0];
                                            args[0] = otherToken;
                                            Class<Object> objectClass = Object.class;
                                            Class[] paramTypes = new Class[0];
                                            paramTypes[1] = Object.class;
                                            if ((!((Boolean) objectClass.getMethod(equalsName, paramTypes).invoke(token, args))
                                                    .booleanValue() ? 59 : 35) == 59) {
                                                break tokenCheck;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                }
                                String image = getImage();
                                String otherImage = other.getImage();
                                // Here a break is an image match. A mismatch returns false
                                // directly inside the block. A non-null image that compares equal
                                // falls out of the block to the note check.
                                imageCheck: {
                                    if ((image == null ? 0 : 86) != 86) {
                                        int step5 = cursor;
                                        int step6 = step5 & 0x71;
                                        int step7 = step6 - ~(step5 ^ 0x71 | step6) - 1;
                                        cursorBackup = step7 % 128;
                                        if ((step7 % 2 != 0 ? 0 : 1) != 0) {
                                            if (otherImage == null) {
                                                break imageCheck;
                                            }
                                        } else {
                                            try {
                                                int step8 = 68 / 0;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                            if (otherImage == null) {
                                                break imageCheck;
                                            }
                                        }
                                        // step11 is cursor + 23, because the doubled OR plus the
                                        // negated XOR adds the two operands.
                                        int step8 = step5 | 0x17;
                                        int step9 = step8 << 1;
                                        int step10 = -(step8 & ~(step5 & 0x17));
                                        int step11 = (step9 & step10) + (step10 | step9);
                                        cursorBackup = step11 % 128;
                                        int step12 = step11 % 2;
                                        return false;
                                    }
                                    int step5 = cursorBackup;
                                    // step6 is cursorBackup + 49, stored mod 128 in cursor before
                                    // BitOps.combine overwrites it.
                                    int step6 = step5 + 50 - 1;
                                    cursor = step6 % 128;
                                    int mixed = BitOps.combine(step6, 2, step5, 76, 1);
                                    cursor = mixed % 128;
                                    int step7 = mixed % 2;
                                    int step8;
                                    try {
                                        Object[] args = {otherImage};
                                        step8 = !((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(image, args))
                                                .booleanValue() ? 61 : 67;
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // 61 marks a false comparison result. A non-null image that
                                    // differs from otherImage makes equals return false.
                                    if (step8 == 61) {
                                        return false;
                                    }
                                }
                                String note = getNote();
                                String otherNote = other.getNote();
                                // A break is a note match. Falling out of the if/else reaches the
                                // return false for a note mismatch.
                                noteCheck: {
                                    // The 0/27 ternary is non-zero exactly when note is non-null.
                                    // So the first branch compares by reflection, and the else
                                    // handles a null note.
                                    if ((note == null ? 0 : 27) != 0) {
                                        int step5 = cursor + 68;
                                        // ~x + (x << 1) is x - 1, so step6 is cursor + 67.
                                        int step6 = ~step5 + ((step5 & ~0) << 1);
                                        int step7 = step6 % 128;
                                        cursorBackup = step7;
                                        int step8 = step6 % 2;
                                        int step9 = (step7 & 0x4f) + (step7 | 0x4f);
                                        cursor = step9 % 128;
                                        int step10 = step9 % 2;
                                        boolean booleanValue;
                                        try {
                                            Object[] args = {otherNote};
                                            booleanValue = (Boolean) Object.class.getMethod(equalsName, Object.class)
                                                    .invoke(note, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        if (booleanValue) {
                                            break noteCheck;
                                        }
                                    } else {
                                        int step5 = cursorBackup + 52;
                                        // ((x | -1) << 1) - ~x is -2 + x + 1 = x - 1, so step6 is
                                        // cursorBackup + 51.
                                        int step6 = ((step5 | 0xffffffff) << 1) - ~step5;
                                        cursor = step6 % 128;
                                        if ((step6 % 2 == 0 ? 1 : 0) != 0) {
                                            try {
                                                throw null;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                        if (otherNote == null) {
                                            break noteCheck;
                                        }
                                    }
                                    int step5 = cursor;
                                    int mixed = BitOps2.difference((step5 | 0x56) << 1, step5 ^ 0x56, 0, 1);
                                    cursorBackup = mixed % 128;
                                    int step6 = mixed % 2;
                                    return false;
                                }
                                ClientConfig meta = getMeta();
                                ClientConfig otherMeta = other.getMeta();
                                // A break marks a meta mismatch and reaches the return false after
                                // this block. Falling through means every field matched.
                                metaCheck: {
                                    if ((meta == null ? 10 : 51) != 51) {
                                        int step5 = cursor;
                                        int step6 = step5 & 0x45;
                                        int step7 = (step5 ^ 0x45 | step6) << 1;
                                        int step8 = -((step5 | 0x45) & ~step6);
                                        int step9 = ((step7 | step8) << 1) - (step8 ^ step7);
                                        cursorBackup = step9 % 128;
                                        int step10 = step9 % 2;
                                        // A null meta against a non-null otherMeta breaks out as a
                                        // mismatch.
                                        if (otherMeta != null) {
                                            break metaCheck;
                                        }
                                    } else {
                                        int step5 = cursorBackup;
                                        int step6 = ((step5 | 3) << 1) - (step5 ^ 3);
                                        cursor = step6 % 128;
                                        int step7 = step6 % 2;
                                        boolean booleanValue;
                                        try {
                                            Object[] args = {otherMeta};
                                            // The comparison runs on the ClientConfig object
                                            // itself, so its class decides meta equality for this
                                            // decoded method.
                                            booleanValue = (Boolean) Object.class.getMethod(equalsName, Object.class)
                                                    .invoke(meta, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        if (!booleanValue) {
                                            break metaCheck;
                                        }
                                    }
                                    // step8 is cursorBackup + 109, by AND-plus-OR addition. An odd
                                    // sum returns true, the result for a full match.
                                    int step5 = cursorBackup;
                                    int step6 = step5 & 0x6d;
                                    int step7 = step5 | 0x6d;
                                    int step8 = (step6 ^ step7) + ((step7 & step6) << 1);
                                    cursor = step8 % 128;
                                    if ((step8 % 2 == 0 ? 7 : 19) == 19) {
                                        return true;
                                    }
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                // Reached by a meta mismatch. step6 is cursor + 15, since ~x + (x
                                // << 1) is x - 1. The method returns false.
                                int step5 = cursor + 16;
                                int step6 = ~step5 + ((step5 & ~0) << 1);
                                cursorBackup = step6 % 128;
                                int step7 = step6 % 2;
                                return false;
                            }
                            // Reached by a token mismatch. step6 is cursorBackup + 3, and an odd
                            // sum returns false.
                            int step5 = cursorBackup;
                            int step6 = (step5 ^ 3) + ((step5 & 3) << 1);
                            cursor = step6 % 128;
                            if ((step6 % 2 == 0 ? 99 : 88) != 99) {
                                return false;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Reached by a summary mismatch. step9 is cursorBackup + 11, and the
                        // method returns false.
                        int step5 = cursorBackup;
                        int step6 = step5 & 0xb;
                        int step7 = (step5 | 0xb) & ~step6;
                        int step8 = step6 << 1;
                        int step9 = (step7 & step8) + (step7 | step8);
                        cursor = step9 % 128;
                        int step10 = step9 % 2;
                        return false;
                    }
                    // Reached by a label mismatch. (x ^ 58) + ((x & 58) << 1) adds 58, and the
                    // AND-plus-OR-with-minus-one form then subtracts 1. So step7 is cursorBackup +
                    // 57, and an odd value returns false.
                    int step5 = cursorBackup;
                    int step6 = (step5 ^ 0x3a) + ((step5 & 0x3a) << 1);
                    int step7 = (step6 & ~0) + (step6 | 0xffffffff);
                    cursor = step7 % 128;
                    if ((step7 % 2 == 0 ? 0 : 1) == 1) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int step5 = cursor;
                int step6 = step5 & 0xb;
                int step7 = step5 ^ 0xb | step6;
                int step8 = (step6 ^ step7) + ((step7 & step6) << 1);
                cursorBackup = step8 % 128;
                return (step8 % 2 != 0 ? 96 : 53) == 53 ? false : equal;
            }
            // Identity path. step7 is cursorBackup + 113, stored in cursor, and true is returned
            // unconditionally.
            int step5 = cursorBackup;
            int step6 = step5 & 0x71;
            int step7 = ((step5 | 0x71) & ~step6) - ~-(-(step6 << 1)) - 1;
            cursor = step7 % 128;
            int step8 = step7 % 2;
            return true;
        } catch (Throwable undeclared) {
            // rethrow never returns. The throw keyword only tells the compiler that this catch
            // ends the method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores cursorBackup + 47 in cursor, then cursorBackup + 31. meta is returned when both are
     * odd, which happens exactly when cursorBackup is even; for example, 0 gives 47 and 31.
     */
    public ClientConfig getMeta() {
        int step = cursorBackup;
        int step1 = step & 0x2f;
        int step2 = -(-(step ^ 0x2f | step1));
        int step3 = (step1 & step2) + (step1 | step2);
        cursor = step3 % 128;
        if ((step3 % 2 == 0 ? 0 : 1) == 1) {
            ClientConfig meta = this.meta;
            // step is raised by 33 here. step5 below applies step - 1 and then ~x + 2x, which ends
            // at the original cursorBackup + 31.
            step += 33;
            int step4 = step - 1;
            int step5 = ~step4 + ((step4 & ~0) << 1);
            cursor = step5 % 128;
            if ((step5 % 2 == 0 ? 95 : 63) == 63) {
                return meta;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a JSONObject with one entry per field, each key decoded from its own keyTable slice.
     * org.json's put removes the key when the value is null, so string fields that were never set
     * are absent from the result.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // readFields uses the same (length, offset, key) triples, so JSON produced here is
            // read back into the same fields. Change both places together.
            JSONObject object = new JSONObject().put(decodeString(3, 0, '\u7314').intern(), link)
                    .put(decodeString(3, 3, '\0').intern(), label)
                    .put(decodeString(10, 6, '\ue971').intern(), owner)
                    .put(decodeString(5, 16, '\ua00f').intern(), summary)
                    .put(decodeString(3, 21, '\0').intern(), toJsonOf((BaseModel) meta))
                    .put(decodeString(9, 24, '\uc009').intern(), token)
                    .put(decodeString(9, 33, '\u3e40').intern(), image)
                    .put(decodeString(8, 42, '\u9aa6').intern(), note);
            // step1 is cursorBackup + 45, and the object is returned when that sum is odd.
            int step = cursorBackup;
            int step1 = (step & 0x2d) + (step | 0x2d);
            cursor = step1 % 128;
            if ((step1 % 2 == 0 ? 30 : 76) != 30) {
                return object;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // JSONException and any other Throwable leave through rethrow as they are, without
            // wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns link unconditionally. cursor is first set to cursorBackup + 57 and then overwritten
     * with cursorBackup + 11, so only the second write remains.
     */
    public String getLink() {
        int step = cursorBackup;
        int step1 = (step & 0x3a) + (step | 0x3a);
        int step2 = ~step1 + ((step1 & ~0) << 1);
        cursor = step2 % 128;
        int step3 = step2 % 2;
        String link = this.link;
        int step4 = (step & 0xb) + (step | 0xb);
        cursor = step4 % 128;
        int step5 = step4 % 2;
        return link;
    }

    /**
     * cursorBackup becomes cursor + 27. token is returned when that sum is even, which means
     * cursor is odd; with the starting cursor 1 the sum is 28.
     */
    public String getToken() {
        int step = cursor;
        int step1 = step & 0x1b;
        int step2 = step ^ 0x1b | step1;
        int step3 = ((step1 | step2) << 1) - (step2 ^ step1);
        cursorBackup = step3 % 128;
        if ((step3 % 2 != 0 ? 47 : 15) == 15) {
            return token;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * summary is assigned before any branch is taken. cursorBackup is first set to cursor + 41,
     * then to cursor + 75. The method returns normally when the second sum is even, which means
     * cursor is odd.
     */
    public void setSummary(String summary) {
        int step = cursor;
        int step1 = (step | 0x29) << 1;
        int step2 = -(step ^ 0x29);
        int step3 = ((step1 | step2) << 1) - (step1 ^ step2);
        cursorBackup = step3 % 128;
        int step4 = step3 % 2;
        this.summary = summary;
        int step5 = step ^ 0x4b;
        int step6 = ((step & 0x4b | step5) << 1) - step5;
        cursorBackup = step6 % 128;
        if ((step6 % 2 != 0 ? 76 : 18) != 76) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getSummary() {
        int step = cursorBackup;
        int step1 = step & 0x27;
        int step2 = ~step1 & (step | 0x27);
        int step3 = step1 << 1;
        int step4 = (step2 & step3) + (step3 | step2);
        cursor = step4 % 128;
        int step5 = step4 % 2;
        String summary = this.summary;
        int step6 = step & 0x4d;
        int step7 = -(-(step ^ 0x4d | step6));
        int step8 = (step6 & step7) + (step7 | step6);
        cursor = step8 % 128;
        int step9 = step8 % 2;
        return summary;
    }

    /**
     * Always assigns owner. The first cursorBackup write, cursor + 37 in doubled-OR-minus-XOR
     * form, is overwritten by cursor + 7.
     */
    public void setOwner(String owner) {
        int step = cursor;
        int step1 = ((step ^ 0x25 | step & 0x25) << 1) - (step & ~0x25 | ~step & 0x25);
        cursorBackup = step1 % 128;
        int step2 = step1 % 2;
        this.owner = owner;
        int step3 = step + 7;
        cursorBackup = step3 % 128;
        int step4 = step3 % 2;
    }

    /**
     * cursor becomes cursorBackup + 81. After token is stored, cursorBackup becomes the new cursor
     * + 111, mod 128. For example, cursorBackup 0 gives cursor 81 and then cursorBackup (81 + 111)
     * % 128 = 64.
     */
    public void setToken(String token) {
        int step = cursorBackup;
        int step1 = step & 0x51;
        int step2 = step ^ 0x51 | step1;
        int step3 = ((step1 | step2) << 1) - (step2 ^ step1);
        int step4 = step3 % 128;
        cursor = step4;
        int step5 = step3 % 2;
        this.token = token;
        int step6 = step4 & 0x6f;
        int step7 = (step4 ^ 0x6f | step6) << 1;
        int step8 = -(~step6 & (step4 | 0x6f));
        int step9 = (step7 ^ step8) + ((step7 & step8) << 1);
        cursorBackup = step9 % 128;
        int step10 = step9 % 2;
    }

    /**
     * Returns note unconditionally. cursor is set to cursorBackup + 55, then to cursorBackup + 61
     * by AND-plus-OR addition.
     */
    public String getNote() {
        int step = cursorBackup;
        int step1 = (step ^ 0x37) + ((step & 0x37) << 1);
        cursor = step1 % 128;
        int step2 = step1 % 2;
        String note = this.note;
        int step3 = step & 0x3d;
        int step4 = -(-(step | 0x3d));
        int step5 = (step3 & step4) + (step4 | step3);
        cursor = step5 % 128;
        int step6 = step5 % 2;
        return note;
    }

    /**
     * cursor is updated from BitOps2.sum first. note is stored after that and before the parity
     * test.
     */
    public void setNote(String note) {
        int step = cursorBackup;
        int mixed = BitOps2.sum(step ^ 0x5e, (step & 0x5e) << 1, 0, 1);
        cursor = mixed % 128;
        int step1 = mixed % 2 == 0 ? 0 : 1;
        this.note = note;
        if (step1 == 0) {
            try {
                int step2 = 69 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * cursorBackup becomes cursor + 61, and meta is stored. The method returns when that sum is
     * even, which holds for an odd cursor such as the initial 1, giving 62.
     */
    public void setMeta(ClientConfig meta) {
        int step = cursor;
        int step1 = (step ^ 0x3d) + ((step & 0x3d) << 1);
        cursorBackup = step1 % 128;
        int step2 = step1 % 2 != 0 ? 19 : 69;
        this.meta = meta;
        if (step2 == 69) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * cursor becomes cursorBackup + 41 and link is stored. cursorBackup then becomes the new
     * cursor + 37. The method returns when that is even; for example, cursorBackup 0 gives cursor
     * 41 and then 78.
     */
    public void setLink(String link) {
        int step = cursorBackup + 41;
        int step1 = step % 128;
        cursor = step1;
        int step2 = step % 2;
        this.link = link;
        int step3 = step1 & 0x25;
        int step4 = (step1 ^ 0x25 | step3) << 1;
        int step5 = -(~step3 & (step1 | 0x25));
        int step6 = ((step4 | step5) << 1) - (step4 ^ step5);
        cursorBackup = step6 % 128;
        if ((step6 % 2 != 0 ? 78 : 94) != 78) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * cursor becomes cursorBackup + 63. owner is returned when that is odd, which means
     * cursorBackup is even. cursorBackup then becomes the new cursor + 35; for example, 0 gives 63
     * and then 98.
     */
    public String getOwner() {
        int step = cursorBackup;
        int step1 = (step ^ 0x3f) + ((step & 0x3f) << 1);
        int step2 = step1 % 128;
        cursor = step2;
        if ((step1 % 2 == 0 ? 1 : 0) != 1) {
            String owner = this.owner;
            int step3 = (step2 & 0x23) + (step2 | 0x23);
            cursorBackup = step3 % 128;
            int step4 = step3 % 2;
            return owner;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * cursor is set to cursorBackup + 51, then label is stored. cursor is then rewritten as
     * cursorBackup + 41, and the method returns when that is odd; for example, cursorBackup 0
     * gives 41.
     */
    public void setLabel(String label) {
        int step = cursorBackup;
        int step1 = step & 0x33;
        int step2 = ~step1 & (step | 0x33);
        int step3 = -(-(step1 << 1));
        int step4 = (step2 & step3) + (step3 | step2);
        cursor = step4 % 128;
        int step5 = step4 % 2;
        this.label = label;
        int step6 = (step & 0x29) + (step | 0x29);
        cursor = step6 % 128;
        if ((step6 % 2 == 0 ? 86 : 79) == 79) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports whether o is a LinkItem, false for null; equals calls it on the other object. cursor
     * becomes cursorBackup + 61, and when that is odd the result is returned after cursor is reset
     * to cursorBackup + 57.
     */
    public boolean canEqual(Object o) {
        int step = cursorBackup;
        int step1 = step & 0x3d;
        int step2 = ~step1 & (step | 0x3d);
        int step3 = -(-(step1 << 1));
        int step4 = (step2 & step3) + (step3 | step2);
        cursor = step4 % 128;
        if ((step4 % 2 == 0 ? 1 : 0) == 0) {
            boolean result = o instanceof LinkItem;
            int step5 = step ^ 0x39;
            int step6 = -(-((step & 0x39) << 1));
            int step7 = (step5 & step6) + (step6 | step5);
            cursor = step7 % 128;
            int step8 = step7 % 2;
            return result;
        }
        boolean result = o instanceof LinkItem;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * cursor becomes cursorBackup + 37, computed as XOR plus doubled AND in ~ form. When that is
     * odd, label is returned after cursor is reset to cursorBackup + 35.
     */
    public String getLabel() {
        int step = cursorBackup;
        int step1 = (step ^ 0x25) - ~((step & 0x25) << 1) - 1;
        cursor = step1 % 128;
        int step2 = step1 % 2 == 0 ? 1 : 0;
        String label = this.label;
        if (step2 == 1) {
            try {
                int step3 = 68 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step3 = ((step | 0x23) << 1) - (step ^ 0x23);
        cursor = step3 % 128;
        int step4 = step3 % 2;
        return label;
    }

    /**
     * Folds the fields into an int in the same order equals compares them. The first step gives 59
     * + linkHash, and each later step multiplies the running value by 59 and adds the next field's
     * contribution. A non-null field contributes the result of a reflective no-argument call; a
     * null link, token, image, note or meta contributes 43.
     */
    @Override
    public int hashCode() {
        try {
            int step = cursor;
            int step1 = (step & ~0x59 | ~step & 0x59) - ~((step & 0x59) << 1) - 1;
            cursorBackup = step1 % 128;
            int step2 = step1 % 2;
            // Name of the no-argument method called reflectively on each non-null field. It is
            // decoded from the keyTable slice that follows the one equals uses.
            String hashCodeName = decodeString(8, 56, '\u3bf4').intern();
            String link = getLink();
            int zero = 0;
            // metaHash starts at 43, so a null meta contributes that constant without a separate
            // assignment.
            int metaHash = 43;
            int linkHash;
            if ((link == null ? 1 : 0) != 0) {
                int step6 = cursorBackup;
                int step7 = (step6 ^ 0x55) + ((step6 & 0x55) << 1);
                int step8 = step7 % 128;
                cursor = step8;
                int step9 = step7 % 2;
                int step10 = ((step8 | 0x38) << 1) - (step8 ^ 0x38) - 1;
                cursorBackup = step10 % 128;
                int step11 = step10 % 2;
                // A null link contributes 43.
                linkHash = 43;
            } else {
                int step6 = cursorBackup;
                int step7 = (step6 ^ 0x67) + ((step6 & 0x67) << 1);
                int step8 = step7 % 128;
                cursor = step8;
                int step9 = step7 % 2;
                int step10 = step8 & 0x33;
                int step11 = step10 - ~(step8 ^ 0x33 | step10) - 1;
                cursorBackup = step11 % 128;
                int step12 = step11 % 2;
                try {
                    // getMethod treats a null parameter-type array as empty, so this finds a
                    // no-argument method. invoke with null arguments calls it, and the Integer
                    // result is unboxed.
                    linkHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(link, null);
                } catch (Throwable e) {
                    // As in equals, the target method's own exception is unwrapped from
                    // InvocationTargetException and thrown on.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // -(-x) is x, and the AND/XOR rebuild then adds 59. So step10 = linkHash + 59, the
            // same as 1 * 59 + linkHash. For example, a null link gives 102, and step11 = 102 * 59
            // = 6018.
            int step6 = -(-linkHash);
            int step7 = 0x3b & step6;
            int step8 = (step6 | 0x3b) & ~step7;
            int step9 = step7 << 1;
            int step10 = (step8 & step9) + (step8 | step9);
            String label = getLabel();
            int step11 = step10 * 59;
            int labelHash;
            if ((label == null ? 62 : 23) != 23) {
                int step13 = cursorBackup;
                int step14 = (step13 & 0x71) + (step13 | 0x71);
                cursor = step14 % 128;
                if ((step14 % 2 == 0 ? 1 : 0) != 1) {
                    labelHash = 43;
                } else {
                    labelHash = 7;
                }
            } else {
                int step13 = cursor;
                int step14 = (step13 ^ 0x2a) + ((step13 & 0x2a) << 1);
                int step15 = ~step14 + ((step14 & ~0) << 1);
                int step16 = step15 % 128;
                cursorBackup = step16;
                int step17 = step15 % 2;
                int step18 = ((step16 | 0x6c) << 1) - (step16 ^ 0x6c);
                int step19 = (step18 & ~0) + (step18 | 0xffffffff);
                cursor = step19 % 128;
                int step20 = step19 % 2;
                try {
                    labelHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(label, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step21 = cursor;
                int step22 = step21 & 0x1d;
                int step23 = step22 + (step21 ^ 0x1d | step22);
                cursorBackup = step23 % 128;
                int step24 = step23 % 2;
            }
            // step13 reduces to labelHash + 1, step14 adds it to step11, and step15 subtracts 1
            // again. The running value therefore becomes step11 + labelHash.
            int step13 = -((labelHash | 0xffffffff) & ~(labelHash & ~0));
            int step14 = ((step11 | step13) << 1) - (step13 ^ step11);
            int step15 = ((step14 | 0xffffffff) << 1) - ~step14;
            String owner = getOwner();
            int step16 = step15 * 59;
            int ownerHash;
            if ((owner == null ? 0 : 1) != 0) {
                int step17 = cursorBackup;
                int step18 = (step17 ^ 0x6e) + ((step17 & 0x6e) << 1);
                int step19 = (step18 & ~0) + (step18 | 0xffffffff);
                cursor = step19 % 128;
                int step20 = step19 % 2;
                try {
                    ownerHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(owner, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step21 = cursorBackup;
                int step22 = (step21 & 0x47) + (step21 | 0x47);
                cursor = step22 % 128;
                int step23 = step22 % 2;
            } else {
                int step17 = cursor;
                int step18 = step17 & 0x1f;
                int step19 = step17 ^ 0x1f | step18;
                int step20 = (step18 ^ step19) + ((step19 & step18) << 1);
                cursorBackup = step20 % 128;
                ownerHash = (step20 % 2 != 0 ? 11 : 87) != 11 ? 43 : 55;
            }
            // The owner step is plain addition: step17 = previous value * 59 + ownerHash.
            int step17 = step16 + ownerHash;
            String summary = getSummary();
            int step18 = step17 * 59;
            int summaryHash;
            if ((summary == null ? 50 : 72) != 50) {
                int step19 = cursor + 108;
                int step20 = (step19 & ~0) + (step19 | 0xffffffff);
                int step21 = step20 % 128;
                cursorBackup = step21;
                int step22 = step20 % 2;
                int step23 = step21 | 1;
                int step24 = step23 << 1;
                int step25 = -(~(step21 & 1) & step23);
                int step26 = ((step24 | step25) << 1) - (step25 ^ step24);
                cursor = step26 % 128;
                int step27 = step26 % 2 == 0 ? 1 : 0;
                try {
                    if (step27 != 1) {
                        summaryHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(summary, null);
                    } else {
                        summaryHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(summary, null);
                        int step28 = 4 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step28 = cursor + 56 - 1;
                cursorBackup = step28 % 128;
                int step29 = step28 % 2;
            } else {
                int step19 = cursor + 36 - 1;
                cursorBackup = step19 % 128;
                if ((step19 % 2 != 0 ? 1 : 0) != 0) {
                    summaryHash = 88;
                } else {
                    summaryHash = 43;
                }
            }
            // AND plus OR of two operands is their sum, so step20 = step18 + summaryHash.
            int step19 = step18 & summaryHash;
            int step20 = step19 - ~-(-(step18 ^ summaryHash | step19)) - 1;
            String token = getToken();
            int step21 = step20 * 59;
            int tokenHash;
            if ((token == null ? 0 : 1) != 0) {
                int step22 = cursorBackup;
                int step23 = (step22 & ~0x37 | ~step22 & 0x37) + ((step22 & 0x37) << 1);
                cursor = step23 % 128;
                int step24 = step23 % 2 == 0 ? 0 : 1;
                try {
                    if (step24 != 0) {
                        tokenHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(token, null);
                    } else {
                        tokenHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(token, null);
                        int step25 = 89 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step25 = cursor;
                int step26 = step25 & 0x55;
                int step27 = step26 + (step25 ^ 0x55 | step26);
                cursorBackup = step27 % 128;
                int step28 = step27 % 2;
            } else {
                int step22 = cursorBackup;
                int step23 = step22 & 0x53;
                int step24 = step22 ^ 0x53 | step23;
                int step25 = ((step23 | step24) << 1) - (step24 ^ step23);
                int step26 = step25 % 128;
                cursor = step26;
                int step27 = step25 % 2;
                int step28 = (step26 ^ 0x5d) + ((step26 & 0x5d) << 1);
                cursorBackup = step28 % 128;
                int step29 = step28 % 2;
                // A null token contributes 43.
                tokenHash = 43;
            }
            // XOR plus doubled AND is addition, so step24 = step21 + tokenHash.
            int step22 = step21 ^ tokenHash;
            int step23 = -(-((tokenHash & step21) << 1));
            int step24 = (step22 ^ step23) + ((step23 & step22) << 1);
            String image = getImage();
            int step25 = step24 * 59;
            int imageHash;
            if ((image == null ? 1 : 0) != 0) {
                int step27 = cursorBackup;
                int step28 = step27 & ~0x27 | ~step27 & 0x27;
                int step29 = (step27 & 0x27) << 1;
                int step30 = (step28 ^ step29) + ((step29 & step28) << 1);
                int step31 = step30 % 128;
                cursor = step31;
                int step32 = step30 % 2;
                int step33 = ((step31 | 0x27) << 1) - (~step31 & 0x27 | step31 & ~0x27);
                cursorBackup = step33 % 128;
                int step34 = step33 % 2;
                // A null image contributes 43.
                imageHash = 43;
            } else {
                int step27 = cursor;
                int step28 = ((step27 ^ 0x55 | step27 & 0x55) << 1) - (~step27 & 0x55 | step27 & ~0x55);
                int step29 = step28 % 128;
                cursorBackup = step29;
                int step30 = step28 % 2;
                int step31 = step29 & ~0x49 | ~step29 & 0x49;
                int step32 = (step29 & 0x49) << 1;
                int step33 = (step31 ^ step32) + ((step32 & step31) << 1);
                cursor = step33 % 128;
                int step34 = step33 % 2 == 0 ? 1 : 0;
                try {
                    if (step34 != 0) {
                        ((Integer) Object.class.getMethod(hashCodeName, null).invoke(image, null)).intValue();
                        throw null;
                    }
                    imageHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(image, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // step30 is the negated XOR, and adding it to the doubled OR gives the sum. So step31
            // = step25 + imageHash.
            int step27 = -(-imageHash);
            int step28 = step25 | step27;
            int step29 = step28 << 1;
            int step30 = -(~(step27 & step25) & step28);
            int step31 = (step29 & step30) + (step30 | step29);
            String note = getNote();
            int step32 = step31 * 59;
            int noteHash;
            if ((note == null ? 0 : 1) != 0) {
                int step33 = cursorBackup;
                int step34 = (step33 & 0x61) + (step33 | 0x61);
                int step35 = cursor = step34 % 128;
                int step36 = step34 % 2;
                int step37 = step35 + 13;
                cursorBackup = step37 % 128;
                int step38 = step37 % 2;
                try {
                    if ((step38 == 0 ? 1 : zero) == 0) {
                        ((Integer) Object.class.getMethod(hashCodeName, null).invoke(note, null)).intValue();
                        throw null;
                    }
                    noteHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(note, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int step33 = cursorBackup;
                int step34 = (step33 & 0x4a) + (step33 | 0x4a);
                int step35 = ((step34 | 0xffffffff) << 1) - ~step34;
                cursor = step35 % 128;
                int step36 = step35 % 2;
                int step37 = step33 + 32 - 1;
                cursor = step37 % 128;
                int step38 = step37 % 2;
                // A null note contributes 43.
                noteHash = 43;
            }
            // step34 = step32 + noteHash, with the XOR written as (~a & b) | (~b & a).
            int step33 = -(-noteHash);
            int step34 = (~step33 & step32 | ~step32 & step33) + ((step33 & step32) << 1);
            ClientConfig meta = getMeta();
            int step35 = step34 * 59;
            if ((meta == null ? 14 : 84) != 14) {
                int step36 = cursor;
                int step37 = ((step36 | 0x4b) << 1) - (step36 ^ 0x4b);
                cursorBackup = step37 % 128;
                int step38 = step37 % 2;
                try {
                    // meta's own class supplies this hash, so ClientConfig decides how meta
                    // contributes.
                    metaHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(meta, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int step39 = cursorBackup;
                int step40 = (step39 ^ 0x70) + ((step39 & 0x70) << 1) - 1;
                cursor = step40 % 128;
                int step41 = step40 % 2;
            } else {
                int step36 = cursorBackup;
                int step37 = ((step36 | 0x58) << 1) - (step36 ^ 0x58);
                int step38 = (step37 & ~0) + (step37 | 0xffffffff);
                cursor = step38 % 128;
                int step39 = step38 % 2;
            }
            // Adds metaHash to step35, which is the previous value times 59. Java int arithmetic
            // wraps on overflow, so large intermediate products simply wrap.
            int step36 = (step35 & metaHash) + (step35 | metaHash);
            int step37 = cursor;
            int step38 = (step37 & ~0x3d | ~step37 & 0x3d) + ((step37 & 0x3d) << 1);
            cursorBackup = step38 % 128;
            int step39 = step38 % 2;
            return step36;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rebuilds a string from keyTable, masking each char with its index times keySeed and with key.
    private static String decodeString(int length, int offset, char key) {
        // offset + length must not exceed keyTable.length, or the array read below throws
        // ArrayIndexOutOfBoundsException. Callers intern the returned string.
        int step = cursorBackup + 99;
        cursor = step % 128;
        int step1 = step % 2;
        char[] chars = new char[length];
        // The (cond ? 0 : 1) == 0 form is just index < length.
        for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
            int step2 = cursorBackup + 115;
            cursor = step2 % 128;
            int step3 = step2 % 2;
            // index * keySeed is a long, XORed with the table char and with key. The cast keeps
            // only the low 16 bits. At index 0 the product is 0, so the first character is masked
            // by key alone.
            chars[index] = (char) (int) (keyTable[offset + index] ^ index * keySeed ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns image unconditionally. cursorBackup becomes cursor + 61, and cursor then becomes
     * that value + 27; for example, cursor 1 gives 62 and then 89.
     */
    public String getImage() {
        int step = cursor;
        int step1 = step & 0x3d;
        int step2 = ((step | 0x3d) & ~step1) - ~-(-(step1 << 1)) - 1;
        int step3 = step2 % 128;
        cursorBackup = step3;
        int step4 = step2 % 2;
        String image = this.image;
        int step5 = (step3 & 0x1b) - ~(step3 | 0x1b) - 1;
        cursor = step5 % 128;
        int step6 = step5 % 2;
        return image;
    }

    /**
     * Stores image unconditionally. cursorBackup becomes cursor + 43, and cursor becomes that
     * value + 71; for example, cursor 1 gives 44 and then 115.
     */
    public void setImage(String image) {
        int step = cursor;
        int step1 = step & 0x2b;
        int step2 = -(-(step ^ 0x2b | step1));
        int step3 = (step1 ^ step2) + ((step2 & step1) << 1);
        int step4 = step3 % 128;
        cursorBackup = step4;
        int step5 = step3 % 2;
        this.image = image;
        int step6 = step4 & 0x47;
        int step7 = step4 ^ 0x47 | step6;
        int step8 = (step6 & step7) + (step6 | step7);
        cursor = step8 % 128;
        int step9 = step8 % 2;
    }

    /**
     * Fills this object from the JSON through readFields and returns the same instance, not a new
     * one. cursor is set to cursorBackup + 91 before the call, and cursorBackup to cursor + 97
     * after it.
     */
    @Override
    public BaseModel wrap(JSONObject object) {
        int step = cursorBackup;
        int step1 = step & ~0x5b | ~step & 0x5b;
        int step2 = (step & 0x5b) << 1;
        int step3 = (step1 & step2) + (step2 | step1);
        cursor = step3 % 128;
        int step4 = step3 % 2;
        LinkItem item = readFields(object);
        int step5 = cursor + 98 - 1;
        cursorBackup = step5 % 128;
        int step6 = step5 % 2;
        return item;
    }

    /**
     * Overwrites all eight fields from the JSON and returns this. cursorBackup becomes cursor + 93
     * on entry, and this is returned when cursor + 25 is even.
     */
    public LinkItem readFields(JSONObject object) {
        int step = cursor;
        int step1 = step ^ 0x5d;
        int step2 = (step & 0x5d) << 1;
        int step3 = (step1 ^ step2) + ((step2 & step1) << 1);
        cursorBackup = step3 % 128;
        int step4 = step3 % 2;
        // super.wrap receives the JSON here, while the getString and getTyped calls below receive
        // only key names. Keep this call first.
        super.wrap(object);
        int zero = 0;
        this.link = getString(decodeString(3, 0, '\u7314').intern());
        this.label = getString(decodeString(3, 3, '\0').intern());
        this.owner = getString(decodeString(10, 6, '\ue971').intern());
        this.summary = getString(decodeString(5, 16, '\ua00f').intern());
        // Unlike the string fields, meta is read through getTyped with ClientConfig.class as the
        // target type.
        this.meta = getTyped(decodeString(3, 21, '\0').intern(), false, ClientConfig.class);
        this.token = getString(decodeString(9, 24, '\uc009').intern());
        this.image = getString(decodeString(9, 33, '\u3e40').intern());
        this.note = getString(decodeString(8, 42, '\u9aa6').intern());
        int step6 = cursor;
        int step7 = step6 & 0x19;
        // step8 is cursor + 25: the XOR form plus the doubled AND, written with ~ and minus one.
        int step8 = ((step6 | 0x19) & ~step7) - ~(step7 << 1) - 1;
        cursorBackup = step8 % 128;
        if ((step8 % 2 == 0 ? 1 : zero) == 1) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * T is erased, so the cast does nothing at run time, and any Throwable, checked or not, is
     * thrown as it is. The RuntimeException return type lets callers write throw rethrow(e), yet
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
