/*
 * Holds six values for a remote item (url, label, description, name, code and a ParsedResult
 * payload) and converts them to and from org.json objects. It also gives equals and hashCode based
 * on the values of those same six fields. Every method but rethrow first advances two static
 * counters, cursor and cursorBackup: it adds a constant and reduces the result modulo 128, and the
 * parity of the new value picks which branch runs. Control flow therefore depends on the call
 * history shared by all instances. Comparisons and hashes of non-null fields go through reflective
 * lookups on Object whose method names come from decode. Checked exceptions escape through
 * rethrow.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Extends BaseModel and overrides toJson and wrap so the six fields are added to whatever the base
 * class handles. Serializable covers instance fields only, so the static counters are never
 * written out. A non-null payload must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class RemoteItem extends BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized instances readable after recompilation, as
     * long as the instance fields stay compatible.
     */
    private static final long serialVersionUID = -7849800798111154409L;

    private String url;
    private String label;
    private String description;

    private String name;
    /**
     * Kept as a parsed object. toJson writes it through getValue and wrap rebuilds it with
     * ParsedResult.fromValue, so those two must stay inverse for a round trip to preserve it.
     */
    private ParsedResult payload;

    private String code;

    /**
     * Compares, in this order, identity, type, canEqual symmetry, payload, name, code,
     * description, label and url. The first field that differs leads to false. True comes only
     * from the url step (both null, or equal) or from the identity tail at the end. Labelled
     * blocks carry the flow: breaking out of fields means a payload mismatch, while breaking out
     * of sameName, sameCode or sameLabel means those values matched. Exceptions raised inside the
     * reflective equals calls pass through the outer catch and rethrow unchanged.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int entryCounter = cursor;
            int entryMask = entryCounter & 0x6f;
            boolean identical = true;
            // (x^0x6f | x&0x6f) is x|0x6f, and (x|0x6f) & ~(x&0x6f) is x^0x6f, so twice the OR
            // minus the XOR equals cursor+0x6f. With cursor 1 this gives 112, which is stored in
            // cursorBackup as 112 with even parity.
            int entryNext = ((entryCounter ^ 0x6f | entryMask) << 1) - ((entryCounter | 0x6f) & ~entryMask);
            cursorBackup = entryNext % 128;
            int entryParity = entryNext % 2;
            // Method name for every reflective call below, produced once per equals call by decode
            // and interned. Lookups use Object.class.getMethod with one Object parameter, and
            // Method.invoke dispatches on the receiver's runtime class, so each field type's own
            // override runs.
            String equalsName = decode(null, 127, "", null).intern();
            int falseMarker = 42;
            // The 0/1 sentinel means the body runs only when o is a different reference. When o ==
            // this, control skips to the identity tail at the end.
            if ((o == this ? 0 : 1) != 0) {
                // Only other RemoteItem instances enter the field checks, and null is rejected
                // because instanceof is false for null. Anything else drops to the false return
                // after this block.
                if ((!(o instanceof RemoteItem) ? 71 : 46) != 71) {
                    RemoteItem other = (RemoteItem) o;
                    // canEqual is called on the other object with this as the argument. A subclass
                    // that overrides canEqual can therefore refuse equality with a plain
                    // RemoteItem and keep equals symmetric.
                    if (!other.canEqual(this)) {
                        int counter = cursorBackup;
                        int mask = counter | 0x59;
                        int shifted = mask << 1;
                        int negated = -(~(counter & 0x59) & mask);
                        // shifted is 2(x|0x59) and negated is -(x^0x59); adding them via AND plus
                        // OR gives cursorBackup+0x59. For example, cursorBackup 10 gives 99.
                        int sum = (shifted & negated) + (negated | shifted);
                        // cursor is assigned while the arguments are evaluated left to right,
                        // before BitOps.combine runs. Only the parity of combine's result is used
                        // after this.
                        int next = BitOps.combine(sum, 2, cursor = sum % 128, 100, 1);
                        cursorBackup = next % 128;
                        if ((next % 2 != 0 ? 54 : 69) == 69) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Payload check: a null payload matches only a null other payload, and a
                    // non-null payload is compared with its own equals. Either kind of mismatch
                    // breaks out of fields, which leads to the false return after the block.
                    ParsedResult payload = getPayload();
                    ParsedResult otherPayload = other.getPayload();
                    // Only the payload checks break out of this block. Every later field check
                    // returns directly from inside it.
                    fields: {
                        if ((payload == null ? 11 : 26) != 26) {
                            int counter = cursor;
                            int mask = counter & 9;
                            // mask - ~y - 1 equals mask + y, and (x&9)+(x|9) equals x+9, so
                            // cursorBackup becomes cursor+9.
                            int sum = mask - ~(counter ^ 9 | mask) - 1;
                            int next = sum % 128;
                            cursorBackup = next;
                            if ((sum % 2 != 0 ? 14 : 3) != 3) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // A null payload facing a non-null one is a mismatch. Both payloads
                            // null is the only way to continue from this branch to the name check.
                            if (otherPayload != null) {
                                int low = next & 9;
                                int high = -(-(next | 9));
                                // low + high is (next&9)+(next|9), which equals next+9, and this
                                // goes into cursor before the block is left.
                                int total = (low & high) + (low | high);
                                cursor = total % 128;
                                int parity = total % 2;
                                break fields;
                            }
                        } else {
                            int counter = cursorBackup;
                            int mask = counter & 0x47;
                            int mixed = ~mask & (counter | 0x47);
                            int carry = -(-(mask << 1));
                            // mixed is x^0x47 and carry is 2(x&0x47), so their sum is
                            // cursorBackup+0x47. That cursor value is replaced straight after by
                            // cursorBackup+0x45.
                            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
                            cursor = sum % 128;
                            int parity = sum % 2;
                            int next = (counter ^ 0x45) + ((counter & 0x45) << 1);
                            cursor = next % 128;
                            int nextParity = next % 2;
                            boolean same;
                            try {
                                Object[] args = {otherPayload};
                                // Reflective equals on the payload. A null otherPayload is passed
                                // through as the argument, so the payload's own equals decides the
                                // result.
                                same = (Boolean) Object.class.getMethod(equalsName, Object.class).invoke(payload, args);
                            } catch (Throwable e) {
                                // Method.invoke wraps anything the target throws in
                                // InvocationTargetException. Its cause is rethrown so callers see
                                // the original exception. Lookup or access errors that have no
                                // cause are rethrown as they are.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                break fields;
                            }
                        }
                        // Name check: reaching the end of sameName returns false. break sameName
                        // means the names matched (both null, or equal), and control moves on to
                        // code.
                        String name = getName();
                        String otherName = other.getName();
                        int nullMarker = 17;
                        int otherMarker = 53;
                        sameName: {
                            if ((name == null ? 81 : 48) != 81) {
                                int counter = cursor;
                                int mask = counter & 0x51;
                                int mixed = -(-(0x51 ^ counter | mask));
                                // The AND plus OR of x&0x51 and x|0x51 gives cursor+0x51. For
                                // example, cursor 10 gives 91.
                                int sum = (mask & mixed) + (mixed | mask);
                                int next = sum % 128;
                                cursorBackup = next;
                                int parity = sum % 2;
                                int flipped = next & ~0x11 | ~next & 0x11;
                                int carry = (next & 0x11) << 1;
                                // flipped plus carry is next+0x11. Continuing the example, 91
                                // becomes 108, which is even, so branch is 32.
                                int total = (flipped ^ carry) + ((carry & flipped) << 1);
                                cursor = total % 128;
                                // Both branches break out when name.equals(otherName) is true;
                                // they differ only in how that boolean is tested.
                                int branch = total % 2 == 0 ? 32 : 99;
                                try {
                                    if (branch != 32) {
                                        Object[] args = {otherName};
                                        if ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(name, args)) {
                                            break sameName;
                                        }
                                    } else {
                                        Object[] args = {otherName};
                                        if ((!((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(name, args))
                                                .booleanValue() ? 34 : 14) != 34) {
                                            break sameName;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            } else {
                                int counter = cursorBackup;
                                int mask = counter & 0x35;
                                int mixed = counter ^ 0x35 | mask;
                                // (x&0x35)+(x|0x35) gives cursorBackup+0x35, which is written to
                                // cursor.
                                int sum = (mask & mixed) + (mixed | mask);
                                int next = sum % 128;
                                cursor = next;
                                if ((sum % 2 == 0 ? 14 : 11) != 11) {
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                // With this name null, only a null other name counts as a match.
                                if (otherName == null) {
                                    break sameName;
                                }
                                // 2(next|0x59) - (next^0x59) equals next+0x59.
                                int total = ((next | 0x59) << 1) - (next ^ 0x59);
                                cursorBackup = total % 128;
                                int parity = total % 2;
                            }
                            int counter = cursor;
                            // x^0x3b plus the doubled common bits gives cursor+0x3b. This path is
                            // reached only when the names differ.
                            int next = (counter & ~0x3b | ~counter & 0x3b) + ((counter & 0x3b) << 1);
                            cursorBackup = next % 128;
                            int parity = next % 2;
                            return false;
                        }
                        // Code check follows the name pattern: break sameCode on a match, and the
                        // code after the block handles a mismatch.
                        String code = getCode();
                        String otherCode = other.getCode();
                        sameCode: {
                            // nullMarker is 17, so this condition holds exactly when code is null.
                            if ((code != null ? 42 : nullMarker) != 42) {
                                int counter = cursor;
                                // 2(x|0x62) - (x^0x62) - 1 equals cursor+97.
                                int next = ((counter | 0x62) << 1) - (counter ^ 0x62) - 1;
                                int state = next % 128;
                                cursorBackup = state;
                                if ((next % 2 != 0 ? 1 : 0) == 1) {
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                // A null code matches only a null other code.
                                if (otherCode == null) {
                                    break sameCode;
                                }
                                // x^0x26 plus 2(x&0x26), minus 1, equals state+37.
                                int total = (state ^ 0x26) + ((state & 0x26) << 1) - 1;
                                cursor = total % 128;
                                int parity = total % 2;
                            } else {
                                int counter = cursorBackup;
                                int flipped = counter ^ 0x65;
                                int doubled = (counter & 0x65 | flipped) << 1;
                                int negated = -flipped;
                                // doubled is 2(x|0x65) and negated is -(x^0x65), so their sum,
                                // taken as AND plus OR, is cursorBackup+0x65.
                                int sum = (doubled & negated) + (doubled | negated);
                                int next = sum % 128;
                                cursor = next;
                                int parity = sum % 2;
                                // (next&0x77)+(next|0x77) equals next+0x77.
                                int total = (next & 0x77) + (next | 0x77);
                                cursorBackup = total % 128;
                                int totalParity = total % 2;
                                boolean same;
                                try {
                                    Object[] args = {otherCode};
                                    same = (Boolean) Object.class.getMethod(equalsName, Object.class).invoke(code, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (same) {
                                    break sameCode;
                                }
                            }
                            int counter = cursor;
                            int flipped = counter & ~0x49 | ~counter & 0x49;
                            int carry = -(-((counter & 0x49) << 1));
                            // flipped plus carry is cursor+0x49, and the doubled-OR-minus-XOR form
                            // gives that same sum. An even result returns false for the differing
                            // codes.
                            int next = ((flipped | carry) << 1) - (carry ^ flipped);
                            cursorBackup = next % 128;
                            if ((next % 2 != 0 ? 28 : 65) == 65) {
                                return false;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The description check has no labelled block: a mismatch returns false
                        // directly, including the case of one null and one non-null.
                        String description = getDescription();
                        String otherDescription = other.getDescription();
                        if ((description == null ? 1 : 0) != 1) {
                            int counter = cursorBackup;
                            // XOR plus doubled AND, minus 1, gives cursorBackup+105.
                            int next = (counter ^ 0x6a) + ((counter & 0x6a) << 1) - 1;
                            cursor = next % 128;
                            int parity = next % 2;
                            int result;
                            try {
                                Object[] args = {otherDescription};
                                // Sentinel 4 records that the reflective equals returned true, and
                                // 28 that it returned false.
                                result = !((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(description, args)).booleanValue()
                                        ? 28 : 4;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (result != 4) {
                                return false;
                            }
                        } else {
                            int counter = cursor + 49 - 1;
                            // counter is cursor+48. AND with ~0 keeps the value and OR with
                            // 0xffffffff yields -1, so next is cursor+47.
                            int next = (counter & ~0) + (counter | 0xffffffff);
                            cursorBackup = next % 128;
                            if ((next % 2 != 0 ? 1 : 0) != 0) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // A null description equals only a null other description.
                            if (otherDescription != null) {
                                return false;
                            }
                        }
                        // Label check: break sameLabel on a match, and the code after the block
                        // handles a mismatch.
                        String label = getLabel();
                        String otherLabel = other.getLabel();
                        sameLabel: {
                            if ((label == null ? 0 : 1) != 0) {
                                int counter = cursorBackup;
                                // cursor first gets cursorBackup+121 and is then overwritten with
                                // cursorBackup+0x45 by the carry form.
                                int sum = counter + 121;
                                cursor = sum % 128;
                                int parity = sum % 2;
                                int next = (counter ^ 0x45) + ((counter & 0x45) << 1);
                                cursor = next % 128;
                                int branch = next % 2 == 0 ? 1 : 0;
                                try {
                                    // With an odd next, the labels match when
                                    // label.equals(otherLabel) is true.
                                    if (branch != 1) {
                                        Object[] args = {otherLabel};
                                        if ((Boolean) Object.class.getMethod(equalsName, Object.class).invoke(label, args)) {
                                            break sameLabel;
                                        }
                                    } else {
                                        Object[] args = new Object[0];
                                        args[1] = otherLabel;
                                        Class<Object> objectClass = Object.class;
                                        Class[] types = new Class[0];
                                        types[0] = Object.class;
                                        if ((((Boolean) objectClass.getMethod(equalsName, types).invoke(label, args)).booleanValue() ? 84 : otherMarker)
                                                == 84) {
                                            break sameLabel;
                                        }
                                    }
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            } else {
                                int counter = cursor;
                                // cursor^0x1f plus the doubled common bits gives cursor+0x1f.
                                int next = (counter & ~0x1f | ~counter & 0x1f) + ((counter & 0x1f) << 1);
                                cursorBackup = next % 128;
                                if ((next % 2 != 0 ? 1 : 0) != 1) {
                                    // A null label matches only a null other label.
                                    if (otherLabel == null) {
                                        break sameLabel;
                                    }
                                } else {
                                    try {
                                        int fault = 88 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (otherLabel == null) {
                                        break sameLabel;
                                    }
                                }
                                int total = BitOps2.sum(counter ^ 0x68, (counter & 0x68) << 1, 0, 1);
                                cursorBackup = total % 128;
                                int parity = total % 2;
                            }
                            int counter = cursorBackup;
                            int mask = counter & 0x59;
                            // -(-y) is y, and mask - ~y - 1 is mask + y, so next is
                            // cursorBackup+0x59. An odd result returns false.
                            int next = mask - ~-(-(counter ^ 0x59 | mask)) - 1;
                            cursor = next % 128;
                            if ((next % 2 == 0 ? 31 : 33) != 31) {
                                return false;
                            }
                            try {
                                int fault = 85 / 0;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // URL check comes last: a match returns true from here, and a mismatch
                        // falls through to the tail after the branches.
                        String url = getUrl();
                        String otherUrl = other.getUrl();
                        int exitState;
                        if ((url == null ? 55 : 20) != 55) {
                            int counter = cursor;
                            int mask = counter & 0x41;
                            // mask + (x|0x41) gives cursor+0x41. The same identity with 3 then
                            // replaces it with cursor+3.
                            int sum = mask + (counter ^ 0x41 | mask);
                            cursorBackup = sum % 128;
                            int parity = sum % 2;
                            int low = counter & 3;
                            int mixed = counter ^ 3 | low;
                            int next = (low ^ mixed) + ((mixed & low) << 1);
                            cursorBackup = next % 128;
                            int nextParity = next % 2;
                            boolean same;
                            try {
                                Object[] args = {otherUrl};
                                same = (Boolean) Object.class.getMethod(equalsName, Object.class).invoke(url, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // !! cancels out. Equal urls finish equals with true after
                            // cursorBackup is set from cursor+117.
                            if (!!same) {
                                exitState = cursor + 118 - 1;
                                cursorBackup = exitState % 128;
                                int exitParity = exitState % 2;
                                return true;
                            }
                        } else {
                            int counter = cursor;
                            // (x&0x3d)+(x|0x3d) equals cursor+0x3d.
                            int sum = (counter & 0x3d) + (counter | 0x3d);
                            int next = sum % 128;
                            cursorBackup = next;
                            int parity = sum % 2;
                            // Both urls null also counts as equal.
                            if (otherUrl == null) {
                                exitState = cursor + 118 - 1;
                                cursorBackup = exitState % 128;
                                int exitParity = exitState % 2;
                                return true;
                            }
                            int total = (next & 0x4e) + (next | 0x4e);
                            // total|0xffffffff is -1, so this is -2 minus ~total, which equals
                            // total-1. Overall, cursor gets next+77.
                            int adjusted = ((total | 0xffffffff) << 1) - ~total;
                            cursor = adjusted % 128;
                            int adjustedParity = adjusted % 2;
                        }
                        int counter = cursor;
                        int mask = counter & 0x65;
                        int mixed = (counter | 0x65) & ~mask;
                        int carry = -(-(mask << 1));
                        // mixed is x^0x65 and carry is 2(x&0x65), so next is cursor+0x65. An even
                        // value returns false for the differing urls.
                        int next = ((mixed | carry) << 1) - (mixed ^ carry);
                        cursorBackup = next % 128;
                        if ((next % 2 != 0 ? 12 : 37) == 37) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Reached by break fields after a payload mismatch: cursorBackup becomes
                    // cursor+0x69 and the result is false.
                    int counter = cursor;
                    int flipped = counter ^ 0x69;
                    int doubled = (counter & 0x69 | flipped) << 1;
                    int negated = -flipped;
                    int next = (doubled ^ negated) + ((doubled & negated) << 1);
                    cursorBackup = next % 128;
                    int parity = next % 2;
                    return false;
                }
                // Reached when o is not a RemoteItem: cursor becomes cursorBackup+0x27 and equals
                // returns false.
                int counter = cursorBackup;
                int next = (counter & 0x27) + (counter | 0x27);
                cursor = next % 128;
                int parity = next % 2;
                return false;
            }
            // Reached only when o is this. next is cursor+0x69, and its parity picks between
            // identical (true) and the false selected through falseMarker.
            int counter = cursor;
            int mask = counter & 0x69;
            int mixed = -(-(counter ^ 0x69 | mask));
            int next = (mask & mixed) + (mixed | mask);
            cursorBackup = next % 128;
            return (next % 2 == 0 ? 59 : falseMarker) != 59 ? false : identical;
        } catch (Throwable th) {
            // rethrow lets checked throwables from the reflective calls leave equals, which
            // declares none. The throw keyword is there only to satisfy flow analysis.
            throw rethrow(th);
        }
    }

    /**
     * Builds the hash as a 59-prime accumulator. It starts from 59 plus the payload hash, then for
     * name, code, description, label and url in turn multiplies by 59 and adds that field's hash.
     * Each addition uses bitwise sum identities and wraps on int overflow like plain addition. A
     * non-null field contributes its own hashCode through a reflective call. A null name or url
     * adds 43, while a null payload, code, description or label adds a constant picked by counter
     * parity.
     */
    @Override
    public int hashCode() {
        try {
            int entryCounter = cursorBackup;
            // cursor becomes cursorBackup+0x23 by the XOR-plus-doubled-AND identity.
            int entryNext = (entryCounter ^ 0x23) + ((entryCounter & 0x23) << 1);
            cursor = entryNext % 128;
            int entryParity = entryNext % 2;
            // Name for the reflective lookups below, which take no arguments. Results are cast to
            // Integer, and invoke dispatches to each receiver's own override.
            String hashCodeName = decode(null, 127, "", null).intern();
            ParsedResult payload = getPayload();
            // 43 is the url contribution kept when url is null, since only the non-null url branch
            // reassigns this variable.
            int urlHash = 43;
            int payloadHash;
            if ((payload == null ? 1 : 0) != 1) {
                int counter = cursorBackup;
                int sum = (counter ^ 0x45) + ((counter & 0x45) << 1);
                int next = sum % 128;
                cursor = next;
                int parity = sum % 2;
                int flipped = next ^ 0x3b;
                int doubled = (next & 0x3b | flipped) << 1;
                int negated = -flipped;
                // cursor becomes cursorBackup+0x45, and then total = 2(next|0x3b) - (next^0x3b),
                // which equals next+0x3b.
                int total = (doubled & negated) + (doubled | negated);
                cursorBackup = total % 128;
                int branch = total % 2 != 0 ? 1 : 0;
                try {
                    if (branch == 1) {
                        ((Integer) Object.class.getMethod(hashCodeName, null).invoke(payload, null)).intValue();
                        throw null;
                    }
                    payloadHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(payload, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int counter = cursorBackup;
                int mask = counter & 0x65;
                int mixed = counter ^ 0x65 | mask;
                int next = (mask ^ mixed) + ((mixed & mask) << 1);
                cursor = next % 128;
                // A null payload contributes 64 when cursorBackup+0x65 is even and 43 when it is
                // odd.
                payloadHash = (next % 2 == 0 ? 0 : 1) != 1 ? 64 : 43;
            }
            int payloadPart = -(-payloadHash);
            // 2(0x3b|p) - (p^0x3b) equals p+59, the same as 1*59 + p. With payloadHash 0 this is
            // 59.
            int seeded = ((0x3b | payloadPart) << 1) - (payloadPart ^ 0x3b);
            String name = getName();
            // Continuing the example, 59*59 gives 3481, and a null name then adds 43 for 3524.
            int nameBase = seeded * 59;
            int nameHash;
            if ((name == null ? 1 : 0) != 1) {
                int counter = cursor;
                int sum = (counter ^ 0x67) + ((counter & 0x67) << 1);
                cursorBackup = sum % 128;
                int parity = sum % 2;
                // cursorBackup was set to cursor+0x67 and is overwritten here with cursor+0x71.
                int next = (counter & ~0x71 | ~counter & 0x71) + ((counter & 0x71) << 1);
                cursorBackup = next % 128;
                int nextParity = next % 2;
                try {
                    nameHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(name, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = cursor;
                int total = (after ^ 0x3b) + ((after & 0x3b) << 1);
                cursorBackup = total % 128;
                int totalParity = total % 2;
            } else {
                int counter = cursor;
                int sum = (counter & 0x15) + (counter | 0x15);
                int next = sum % 128;
                cursorBackup = next;
                int parity = sum % 2;
                // cursorBackup becomes cursor+0x15, and cursor becomes that value plus 0x35.
                int total = (next & ~0x35 | ~next & 0x35) + ((next & 0x35) << 1);
                cursor = total % 128;
                int totalParity = total % 2;
                nameHash = 43;
            }
            int nameResult = nameBase + nameHash;
            String code = getCode();
            int codeBase = nameResult * 59;
            int codeHash;
            if ((code == null ? 1 : 0) != 1) {
                // cursor+55, whose remainder goes into cursorBackup.
                int counter = cursor + 56 - 1;
                cursorBackup = counter % 128;
                int parity = counter % 2;
                try {
                    codeHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(code, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = cursorBackup;
                int total = (after ^ 0x2b) + ((after & 0x2b) << 1);
                cursor = total % 128;
                int totalParity = total % 2;
            } else {
                int counter = cursor;
                // ~-(y) is y-1, so subtracting it and then 1 removes y = x^7. What remains, 2(x|7)
                // - (x^7), is cursor+7.
                int next = ((counter ^ 7 | counter & 7) << 1) - ~-(~counter & 7 | counter & ~7) - 1;
                cursorBackup = next % 128;
                // A null code contributes 109 when that value is odd and 43 when it is even.
                if ((next % 2 != 0 ? 31 : 84) != 84) {
                    codeHash = 109;
                } else {
                    codeHash = 43;
                }
            }
            int codeMixed = ~codeHash & codeBase | ~codeBase & codeHash;
            int codeCarry = -(-((codeHash & codeBase) << 1));
            // codeMixed is the XOR and codeCarry is twice the AND, so their sum as AND plus OR
            // equals codeBase + codeHash, wrapping like ordinary int addition.
            int codeResult = (codeMixed & codeCarry) + (codeCarry | codeMixed);
            String description = getDescription();
            int descriptionBase = codeResult * 59;
            int descriptionHash;
            if ((description == null ? 0 : 1) != 1) {
                int counter = cursor;
                // cursor+0x69. A null description contributes 43 when this is even and 76 when it
                // is odd.
                int next = ((counter | 0x69) << 1) - (counter ^ 0x69);
                int state = next % 128;
                cursorBackup = state;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    descriptionHash = 43;
                } else {
                    descriptionHash = 76;
                }
                int sum = (state ^ 0x7e) + ((state & 0x7e) << 1);
                // & ~0 keeps sum and | 0xffffffff is -1, so total is state+0x7e-1.
                int total = (sum & ~0) + (sum | 0xffffffff);
                cursor = total % 128;
                int totalParity = total % 2;
            } else {
                int counter = cursorBackup;
                int flipped = counter & ~0x13 | ~counter & 0x13;
                int carry = -(-((counter & 0x13) << 1));
                int sum = (flipped & carry) + (flipped | carry);
                cursor = sum % 128;
                int parity = sum % 2;
                int mask = counter & 0x5f;
                int mixed = -(-(counter ^ 0x5f | mask));
                // cursor was cursorBackup+0x13 and becomes cursorBackup+0x5f. The odd case stores
                // the description's own hashCode.
                int next = (mask ^ mixed) + ((mixed & mask) << 1);
                cursor = next % 128;
                int branch = next % 2 == 0 ? 1 : 0;
                try {
                    if (branch == 1) {
                        ((Integer) Object.class.getMethod(hashCodeName, null).invoke(description, null)).intValue();
                        throw null;
                    }
                    descriptionHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(description, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int descriptionMask = descriptionBase & descriptionHash;
            int descriptionMixed = -(-(descriptionBase ^ descriptionHash | descriptionMask));
            // mask plus (base|hash) equals descriptionBase + descriptionHash.
            int descriptionResult = (descriptionMask ^ descriptionMixed) + ((descriptionMask & descriptionMixed) << 1);
            String label = getLabel();
            int labelBase = descriptionResult * 59;
            int labelHash;
            if ((label == null ? 27 : 15) != 27) {
                int counter = cursor;
                int sum = (counter ^ 0x5a) + ((counter & 0x5a) << 1);
                // ~sum + 2sum equals sum - 1, so state is cursor+89, and next then adds 0x1d.
                int adjusted = ~sum + ((sum & ~0) << 1);
                int state = adjusted % 128;
                cursorBackup = state;
                int parity = adjusted % 2;
                int next = (state & 0x1d) + (state | 0x1d);
                cursor = next % 128;
                int branch = next % 2 == 0 ? 0 : 26;
                try {
                    if (branch != 26) {
                        labelHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(label, null);
                        int fault = 8 / 0;
                    } else {
                        // With an odd next, the label's own hashCode is used.
                        labelHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(label, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = cursorBackup;
                int mask = after & 0x4b;
                int mixed = -(-(after ^ 0x4b | mask));
                int total = (mask ^ mixed) + ((mixed & mask) << 1);
                cursor = total % 128;
                int totalParity = total % 2;
            } else {
                int counter = cursorBackup + 14;
                // counter is cursorBackup+14, and (-1<<1) - ~counter equals counter - 1. A null
                // label therefore contributes 43 if cursorBackup+13 is odd and 45 if it is even.
                int next = ((counter | 0xffffffff) << 1) - ~counter;
                cursor = next % 128;
                labelHash = (next % 2 == 0 ? 0 : 1) != 0 ? 43 : 45;
            }
            int labelPart = -(-labelHash);
            // XOR plus doubled AND, plus 1 minus 1, equals labelBase + labelHash.
            int labelResult = (~labelPart & labelBase | ~labelBase & labelPart) - ~((labelPart & labelBase) << 1) - 1;
            String url = getUrl();
            int urlBase = labelResult * 59;
            int exitState;
            if ((url == null ? 1 : 0) != 1) {
                int counter = cursor;
                int mask = counter & 1;
                int mixed = -(-(counter ^ 1 | mask));
                int sum = ((mask | mixed) << 1) - (mixed ^ mask);
                int state = sum % 128;
                cursorBackup = state;
                int parity = sum % 2;
                // (x&1)+(x|1) gives cursor+1 in cursorBackup, and then plus 0x31 goes into cursor.
                int next = ((state | 0x31) << 1) - (~state & 0x31 | state & ~0x31);
                cursor = next % 128;
                int nextParity = next % 2;
                try {
                    // The url's own hashCode replaces the default of 43.
                    urlHash = (Integer) Object.class.getMethod(hashCodeName, null).invoke(url, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                exitState = cursor + 27;
                cursorBackup = exitState % 128;
            } else {
                int counter = cursorBackup;
                int sum = (counter & 7) + (counter | 7);
                cursor = sum % 128;
                int parity = sum % 2;
                // The result of BitOps2.difference only feeds cursor and the parity computed after
                // the branches.
                exitState = BitOps2.difference((counter | 0x14) << 1, counter ^ 0x14, 0, 1);
                cursor = exitState % 128;
            }
            int exitParity = exitState % 2;
            int doubled = (urlBase | urlHash) << 1;
            int negated = -(~urlHash & urlBase | ~urlBase & urlHash);
            // doubled is 2(base|hash) and negated is -(base^hash), so doubled + negated equals
            // urlBase + urlHash, the final accumulated hash.
            int result = ((doubled | negated) << 1) - (doubled ^ negated);
            int counter = cursorBackup;
            // cursorBackup+0x37. An odd value returns the hash.
            int next = ((counter | 0x37) << 1) - (counter ^ 0x37);
            cursor = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                int fault = 22 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stores url before the parity check, so the field is set whichever branch follows.
     * cursorBackup becomes cursor+0x20-1, because ~sum + 2sum equals sum - 1; an even result
     * returns.
     */
    public void setUrl(String url) {
        int counter = cursor;
        int sum = (counter ^ 0x20) + ((counter & 0x20) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        cursorBackup = next % 128;
        int branch = next % 2 != 0 ? 0 : 1;
        this.url = url;
        if (branch != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Answers whether other is a RemoteItem, which is false for null; equals calls it on the other
     * object. cursor becomes cursorBackup+45, and an odd value returns directly.
     */
    public boolean canEqual(Object other) {
        int counter = cursorBackup + 46 - 1;
        cursor = counter % 128;
        if ((counter % 2 == 0 ? 66 : 48) != 66) {
            return other instanceof RemoteItem;
        }
        boolean result = other instanceof RemoteItem;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores the payload before looking at parity. cursorBackup becomes cursor+0x6f by the
     * XOR-plus-doubled-AND identity, and an even result returns.
     */
    public void setPayload(ParsedResult payload) {
        int counter = cursor;
        int next = (counter & ~0x6f | ~counter & 0x6f) + ((counter & 0x6f) << 1);
        cursorBackup = next % 128;
        int branch = next % 2 != 0 ? 42 : 73;
        this.payload = payload;
        if (branch != 42) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The label is stored between two counter steps. cursor becomes cursorBackup+0x7b, and
     * cursorBackup becomes that plus 0x2d, since 2(s|k) - (s^k) equals s+k. An even final value
     * returns.
     */
    public void setLabel(String label) {
        int counter = cursorBackup;
        int mask = counter & 0x7b;
        int sum = mask + (counter ^ 0x7b | mask);
        int state = sum % 128;
        cursor = state;
        int parity = sum % 2;
        this.label = label;
        int next = ((state ^ 0x2d | state & 0x2d) << 1) - (state & ~0x2d | ~state & 0x2d);
        cursorBackup = next % 128;
        if ((next % 2 != 0 ? 19 : 11) != 19) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores the description and returns on every path. cursorBackup is first cursor+0x2d, then
     * replaced by cursor+0x11, since (x&0x11)+(x|0x11) equals x+0x11.
     */
    public void setDescription(String description) {
        int counter = cursor;
        int mask = counter & 0x2d;
        int mixed = ~mask & (counter | 0x2d);
        int carry = -(-(mask << 1));
        int sum = (mixed ^ carry) + ((carry & mixed) << 1);
        cursorBackup = sum % 128;
        int parity = sum % 2;
        this.description = description;
        int low = counter & 0x11;
        int high = -(-(counter ^ 0x11 | low));
        int next = (low & high) + (low | high);
        cursorBackup = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Stores the name before any branch. cursor becomes cursorBackup+7; if that is odd, cursor
     * becomes cursorBackup+0x3d, and an odd value there returns normally.
     */
    public void setName(String name) {
        int counter = cursorBackup;
        int sum = counter + 8 - 1;
        cursor = sum % 128;
        int parity = sum % 2;
        int zero = 0;
        int branch = parity == 0 ? 1 : 0;
        this.name = name;
        if (branch == 0) {
            int mask = counter & 0x3d;
            int next = mask + (counter ^ 0x3d | mask);
            cursor = next % 128;
            if ((next % 2 == 0 ? 1 : zero) != 1) {
                return;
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
     * Stores the code. cursor becomes cursorBackup+0x43 and then cursorBackup+0x49, by (x^k) +
     * 2(x&k) = x+k. An odd final value returns.
     */
    public void setCode(String code) {
        int counter = cursorBackup;
        int sum = (counter & 0x43) - ~-(-(counter | 0x43)) - 1;
        cursor = sum % 128;
        int parity = sum % 2;
        this.code = code;
        int mask = counter & 0x49;
        int next = (~mask & (counter | 0x49)) + (mask << 1);
        cursor = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int fault = 83 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the payload field on every path. cursor ends as cursorBackup+0x37, because the
     * earlier +0x19 value is overwritten.
     */
    public ParsedResult getPayload() {
        int counter = cursorBackup;
        int mask = counter & 0x19;
        int mixed = counter ^ 0x19 | mask;
        int sum = (mask ^ mixed) + ((mask & mixed) << 1);
        cursor = sum % 128;
        int parity = sum % 2;
        ParsedResult payload = this.payload;
        int next = (counter & 0x37) + (counter | 0x37);
        cursor = next % 128;
        int nextParity = next % 2;
        return payload;
    }

    /**
     * cursorBackup becomes cursor+0x55, since (x^k) + 2(x&k) = x+k. An even value returns the url
     * field.
     */
    public String getUrl() {
        int counter = cursor;
        int mask = counter & 0x55;
        int next = ((counter | 0x55) & ~mask) + (mask << 1);
        cursorBackup = next % 128;
        int branch = next % 2 != 0 ? 1 : 0;
        String url = this.url;
        if (branch == 1) {
            try {
                int fault = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return url;
    }

    /**
     * cursor becomes cursorBackup+0x1f and cursorBackup becomes that plus 0x29. An even result
     * returns the description.
     */
    public String getDescription() {
        int counter = cursorBackup;
        int mask = counter & 0x1f;
        int mixed = -(-(counter ^ 0x1f | mask));
        int sum = (mask ^ mixed) + ((mixed & mask) << 1);
        int state = sum % 128;
        cursor = state;
        int parity = sum % 2;
        String description = this.description;
        int flipped = state & ~0x29 | ~state & 0x29;
        int carry = (state & 0x29) << 1;
        int next = ((flipped | carry) << 1) - (carry ^ flipped);
        cursorBackup = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return description;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * (x^5) - ~-(-y) - 1 with y = 2(x&5) reduces to x+5, which cursor takes. An odd value returns
     * the code.
     */
    public String getCode() {
        int counter = cursorBackup;
        int next = (counter ^ 5) - ~-(-((counter & 5) << 1)) - 1;
        cursor = next % 128;
        if ((next % 2 == 0 ? 69 : 40) == 40) {
            return code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * cursor becomes cursorBackup+0x0b by the mixed-plus-carry identity. An odd value returns the
     * label.
     */
    public String getLabel() {
        int counter = cursorBackup;
        int mixed = counter & ~0xb | ~counter & 0xb;
        int carry = -(-((counter & 0xb) << 1));
        int next = ((mixed | carry) << 1) - (carry ^ mixed);
        cursor = next % 128;
        int branch = next % 2 == 0 ? 87 : 83;
        String label = this.label;
        if (branch == 87) {
            try {
                int fault = 98 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return label;
    }

    /**
     * Returns name on every path. cursor ends as cursorBackup+0x47 after an intermediate
     * cursorBackup+0x35.
     */
    public String getName() {
        int counter = cursorBackup;
        int sum = (counter ^ 0x35) - ~((counter & 0x35) << 1) - 1;
        cursor = sum % 128;
        int parity = sum % 2;
        String name = this.name;
        int mask = counter & 0x47;
        int next = mask + (counter ^ 0x47 | mask);
        cursor = next % 128;
        int nextParity = next % 2;
        return name;
    }

    private static final String stringSlotA = null;
    private static final String stringSlotB = null;
    private static final String stringSlotC = null;
    private static final String stringSlotD = null;
    private static final String stringSlotE = null;
    private static final String stringSlotF = null;
    /**
     * Static counters shared by all instances and updated by every method but rethrow. Each update
     * is reduced modulo 128, and the parity of the unreduced value picks branches. As statics they
     * are not part of the serialized state.
     */
    private static int cursor = 1;
    private static int cursorBackup = 0;
    /**
     * Subtracted from each alphabet entry that decode looks up.
     */
    private static int shiftKey = 132;
    /**
     * Consulted by decode only when ready is false: true selects the key characters, false the
     * indices array.
     */
    private static boolean useNormalOrder = true;
    /**
     * When true, decode uses the input-bytes path before any other.
     */
    private static boolean ready = true;
    private static char[] alphabet2 = {};

    // Decodes an obfuscated string by reverse lookup into the shared alphabet.
    private static String decode(int[] indices, int offset, String input, String key) {
        // Decodes only when cursorBackup+29 is odd. Then ready selects the input bytes; otherwise
        // useNormalOrder selects the key characters, and if neither is set the indices are used.
        // Each path walks its source from last to first, so output position i reads source
        // position length-1-i. Each entry maps to an alphabet element minus shiftKey, cast to
        // char; bytes add offset to form the index, while key characters and indices subtract it.
        try {
            Object keySource = key;
            Object inputSource = input;
            int counter = cursorBackup + 29;
            cursor = counter % 128;
            if (counter % 2 != 0) {
                if (key != null) {
                    keySource = key.toCharArray();
                    int next = cursorBackup + 89;
                    cursor = next % 128;
                    int parity = next % 2;
                }
                char[] keyChars = (char[]) keySource;
                if (input != null) {
                    int next = cursor + 121;
                    cursorBackup = next % 128;
                    int parity = next % 2;
                    inputSource = input.getBytes("");
                }
                byte[] inputBytes = (byte[]) inputSource;
                char[] alphabet = alphabet2;
                int shiftKeyValue = shiftKey;
                boolean isReady = ready;
                int position = 0;
                if (isReady) {
                    int next = cursor + 35;
                    cursorBackup = next % 128;
                    int parity = next % 2;
                    int length = inputBytes.length;
                    char[] result = new char[length];
                    for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                        // Example for length 3: result[0] comes from inputBytes[2] and result[2]
                        // from inputBytes[0]. The char cast keeps the low 16 bits of each
                        // difference.
                        result[i] = (char) (alphabet[inputBytes[length - 1 - i] + offset] - shiftKeyValue);
                    }
                    return new String(result);
                }
                if ((useNormalOrder ? 52 : 32) != 32) {
                    int length = keyChars.length;
                    char[] result = new char[length];
                    for (; position < length; position++) {
                        int next = cursorBackup + 3;
                        cursor = next % 128;
                        int parity = next % 2;
                        result[position] = (char) (alphabet[keyChars[length - 1 - position] - offset] - shiftKeyValue);
                    }
                    return new String(result);
                }
                int length = indices.length;
                char[] result = new char[length];
                for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                    int next = cursorBackup + 3;
                    cursor = next % 128;
                    int parity = next % 2;
                    result[i] = (char) (alphabet[indices[length - 1 - i] - offset] - shiftKeyValue);
                }
                return new String(result);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, and the cast to T is erased. Any
     * Throwable, checked or not, therefore leaves without a throws clause or wrapping. The method
     * never returns; the RuntimeException return type only lets callers write throw rethrow(t) and
     * satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }



    /**
     * Adds six keys to the base JSON, each named by its own decode call; payload is written
     * through getValue. org.json's put removes the key for a null value, so null fields leave no
     * entry, and put returns the same object, which allows the chaining. cursor gets
     * cursorBackup+9 before the puts, and cursorBackup gets cursor+0x5b after; an even result
     * returns the object.
     */
    @Override
    public JSONObject toJson() throws JSONException {

        try {
            int counter = cursorBackup;
            int mask = counter & 9;
            int sum = ((counter | 9) & ~mask) + (mask << 1);
            cursor = sum % 128;
            int parity = sum % 2;
            JSONObject json = super.toJson()
                    .put(decode(null, 127, "", null).intern(), payload == null ? null : payload.getValue())
                    .put(decode(null, 127, "", null).intern(), url)
                    .put(decode(null, 127, "", null).intern(), label)
                    .put(decode(null, 127, "", null).intern(), description)
                    .put(decode(null, 127, "", null).intern(), name)
                    .put(decode(null, 127, "", null).intern(), code);
            int after = cursor;
            int afterMask = after & 0x5b;
            int next = ((after | 0x5b) & ~afterMask) - ~(afterMask << 1) - 1;
            cursorBackup = next % 128;
            if ((next % 2 != 0 ? 74 : 77) != 77) {
                try {
                    int fault = 22 / 0;
                    return json;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return json;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Lets the base class take the JSON first. It then fills the six fields with the inherited
     * getString, each key named by its own decode call. payload is rebuilt with
     * ParsedResult.fromValue, the counterpart of getValue in toJson. Returns this for chaining;
     * cursor becomes cursorBackup+0x69 and cursorBackup becomes cursor+105.
     */
    @Override
    public BaseModel wrap(JSONObject json) {
        int counter = cursorBackup;
        int doubled = (counter ^ 0x69 | counter & 0x69) << 1;
        int negated = -(~counter & 0x69 | counter & ~0x69);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        cursor = sum % 128;
        int parity = sum % 2;
        super.wrap(json);
        this.code = this.getString(decode(null, 127, "", null).intern());
        this.name = this.getString(decode(null, 127, "", null).intern());
        this.description = this.getString(decode(null, 127, "", null).intern());
        this.label = this.getString(decode(null, 127, "", null).intern());
        this.url = this.getString(decode(null, 127, "", null).intern());
        this.payload = ParsedResult.fromValue(this.getString(decode(null, 127, "", null).intern()));
        int next = cursor + 106 - 1;
        cursorBackup = next % 128;
        int nextParity = next % 2;
        return this;
    }
}
