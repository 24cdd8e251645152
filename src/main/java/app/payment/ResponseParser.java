/*
 * Holds eleven fields (seven strings, three nested records and an IdentityBundle list) and
 * converts them to and from org.json objects. Parsing goes from wrap to readJson, which runs
 * BaseModel.wrap and then reads each field under a key built by decodeString; toJson writes the
 * fields back under the same keys. equals and hashCode visit the fields in declaration order and
 * reach each field's own comparison or hash method by reflection, through a method name that
 * decodeString also builds. The getters, canEqual, decodeString and the JSON, equality and hash
 * methods all update the static counters, which every instance shares.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps2;
import app.util.ArithmeticUtil;
import app.util.BitMath;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends BaseModel so that wrap and toJson replace its JSON hooks. Being Serializable, its
 * instances can go through Java serialization only if every non-null field value is serializable
 * too. The static counters and constants are not part of the serialized state.
 */
public class ResponseParser extends BaseModel implements Serializable {

    /**
     * Java serialization compares this value when reading a stream, so changing it makes
     * previously serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -1481529537335908010L;

    /**
     * All eleven of these constants hold null, and only nullConstB is visible outside the class.
     */
    private static final String nullConstA = null;
    public static final String nullConstB = null;
    private static final String nullConstC = null;
    private static final String nullConstD = null;
    private static final String nullConstE = null;
    private static final String nullConstF = null;
    private static final String nullConstG = null;
    private static final String nullConstH = null;
    private static final String nullConstI = null;
    private static final String nullConstJ = null;
    private static final String nullConstK = null;

    // Branch counters: every accessor advances them, and their parity picks the path taken.
    private static int opIndex = 1, opCounter = 0;
    /**
     * The character table that decodeString reads at offset plus position. The JSON keys take
     * back-to-back slices of it: the first key spans 0 to 3, the second starts at 4 and runs 24
     * characters, and so on up to the nineteen characters at 139.
     */
    private static char[] keyBytes = {};
    /**
     * Multiplied by each character's position in decodeString. Position 0 contributes nothing, so
     * the first character of any decoded string depends only on the table entry and the mask.
     */
    private static long keyMultiplier = 3320055336806544631L;

    /**
     * Read with getValue and String.class, like key3, while description, title, label, url and
     * note are read with getString, a false flag and "" as the third argument. It is the first
     * field that equals and hashCode examine.
     */
    private String name;
    private String description;
    /**
     * Exposed through getKey rather than a getter named after the field. It is written to JSON and
     * read back under the 23-character key at offset 28.
     */
    private String key3;
    /**
     * owner, parent and source are read with getTyped and a true flag and are written through
     * toJsonOf, unlike the string fields, which go into the JSON as they are.
     */
    private AccountRecord owner;
    private ServiceInfo parent;
    /**
     * Declared as BaseRecord, but readJson asks getTyped for FlagRecord.class when filling it.
     */
    private BaseRecord source;
    private String title;
    /**
     * Read with getList for IdentityBundle elements. toJson puts the list object itself into the
     * JSON, without going through toJsonOf.
     */
    private List<IdentityBundle> items;
    private String label;
    private String url;
    private String note;

    /**
     * Stores each argument as given, with no null checks. The caller's list is kept by reference,
     * so later changes the caller makes to that list show through items and affect equals and
     * hashCode.
     */
    public ResponseParser(String name, String description, String key3, AccountRecord owner, ServiceInfo parent, BaseRecord source, String title, List<IdentityBundle> items, String label, String url, String note) {
        this.name = name;
        this.description = description;
        this.key3 = key3;
        this.owner = owner;
        this.parent = parent;
        this.source = source;
        this.title = title;
        this.items = items;
        this.label = label;
        this.url = url;
        this.note = note;
    }

    /**
     * Walks the eleven fields in declaration order. A pair of nulls counts as a match, and a null
     * against a non-null value gives false. Two non-null values are compared by calling, by
     * reflection on the receiver's field with the other field as argument, Object's one-argument
     * method named methodName; the first mismatch returns false. Only the note check, which is
     * last, returns true.
     */
    @Override
    public boolean equals(Object other) {
        // The reflective lookups and calls throw checked exceptions that equals cannot declare, so
        // any Throwable escaping the body is passed to rethrowUnchecked at the end and leaves the
        // method unchanged.
        try {
            int counter = opCounter;
            boolean truth = true;
            int sum = BitOps2.mixBits(counter ^ 0x2a, (counter & 0x2a) << 1, 0, 1);
            opIndex = sum % 128;
            int next;
            int common;
            int either;
            int doubled;
            int negated;
            int parity;
            int branch;
            String methodName;
            identical: {
                // The two arms set methodName from different slices of the key table: six
                // characters at 158, or 107 characters at 1450. Offset 158 is where the run of
                // JSON keys ends, since the last key starts at 139 and spans 19 characters.
                if ((sum % 2 == 0 ? 2 : 80) != 2) {
                    methodName = decodeString(6, 158, '\u7032').intern();
                    // If other is this same object, neither arm breaks out, so the field walk is
                    // skipped. The method returns from the counter block just below without
                    // comparing any field.
                    if ((other == this ? 48 : 24) == 24) {
                        break identical;
                    }
                } else {
                    methodName = decodeString(107, 1450, '\u7032').intern();
                    if ((other == this ? 0 : 1) == 1) {
                        break identical;
                    }
                }
                counter = opCounter;
                // Reduces to opCounter + 107, because 2·(c|b) − (c^b) equals c + b. With opCounter
                // 0 the new opIndex is 107.
                common = counter & 0x6b;
                either = counter ^ 0x6b | common;
                sum = ((common | either) << 1) - (either ^ common);
                opIndex = sum % 128;
                return (sum % 2 == 0 ? 76 : 60) != 76;
            }
            // null and any object that is not a ResponseParser fail this test and skip straight to
            // the final counter block, which returns false.
            if (other instanceof ResponseParser) {
                ResponseParser o = (ResponseParser) other;
                // Asks the other object whether it accepts this one. canEqual is public and not
                // final, so a subclass can narrow it and refuse the comparison before any field is
                // read.
                if ((!o.canEqual(this) ? 15 : 87) != 87) {
                    counter = opIndex;
                    // The counter step reduces to opIndex + 115; for example, opIndex 5 gives 120,
                    // which becomes opCounter.
                    sum = ((counter | 0x73) << 1) - (counter ^ 0x73);
                    opCounter = sum % 128;
                    return !(sum % 2 != 0 ? false : truth);
                }

                String thisName = getName();
                String otherName = o.getName();
                // Leaving nameChecked by break means the names matched and the walk goes on, while
                // reaching the end of the block returns false. ownerChecked, titleChecked,
                // labelChecked and urlChecked follow the same rule. parentChecked breaks on a
                // match, but its outer block parentEqual, like itemsEqual, is broken out of on a
                // mismatch and leads to false.
                nameChecked: {
                    if ((thisName == null ? 1 : 0) != 1) {
                        // Adds 124 to opIndex, and the next line subtracts 1 from that, since (s |
                        // −1)·2 − ~s equals s − 1. With opIndex 3 this gives 126, so opCounter
                        // becomes 126 and the parity is even.
                        sum = opIndex + 124;
                        next = ((sum | 0xffffffff) << 1) - ~sum;
                        opCounter = next % 128;
                        branch = next % 2 != 0 ? 85 : 66;
                        try {
                            if (branch != 66) {
                                Object[] args = new Object[0];
                                args[1] = otherName;
                                Class<Object> type = Object.class;
                                Class[] types = new Class[1];
                                types[1] = Object.class;
                                if ((Boolean) type.getMethod(methodName, types).invoke(thisName, args)) {
                                    break nameChecked;
                                }
                            } else {
                                // Object.getMethod finds the public method named methodName that
                                // takes one Object. Method.invoke runs the override in thisName's
                                // own class, so the strings are compared by their own
                                // implementation, and a true result continues the walk.
                                Object[] args = {otherName};
                                if (!!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisName, args)) {
                                    break nameChecked;
                                }
                            }
                        } catch (Throwable e) {
                            // Unwrap the exception thrown by the reflective call
                            Throwable cause = e.getCause();
                            // Method.invoke wraps an exception thrown by the invoked method in
                            // InvocationTargetException, so its cause is the original. Lookup
                            // failures such as NoSuchMethodException have no cause and are
                            // rethrown as they are.
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // For a null name, only a null otherName lets the walk continue; a
                        // non-null otherName runs the counter steps below and then reaches the
                        // false return.
                        sum = opIndex + 40 - 1;
                        next = sum % 128;
                        opCounter = next;
                        if ((sum % 2 != 0 ? 34 : 37) == 34) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (otherName == null) {
                            break nameChecked;
                        }
                        next += 12;
                        sum = next - 1;
                        opIndex = sum % 128;
                        parity = sum % 2;
                    }
                    // Reached only when the names differ. The counter step reduces to opIndex + 41
                    // before false is returned.
                    counter = opIndex;
                    sum = (counter ^ 0x29) + ((counter & 0x29) << 1);
                    opCounter = sum % 128;
                    parity = sum % 2;
                    return false;
                }

                String thisDescription = getDescription();
                String otherDescription = o.getDescription();
                // description follows the same null rule. A non-null value is compared by the
                // reflective call and a false answer returns at once, while a null value requires
                // otherDescription to be null as well.
                if ((thisDescription == null ? 1 : 0) != 1) {
                    sum = ArithmeticUtil.shiftBits(opCounter, 113, 1, 0, 1);
                    opIndex = sum % 128;
                    parity = sum % 2;
                    boolean matches;
                    try {
                        Object[] args = {otherDescription};
                        matches = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisDescription, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!matches) {
                        return false;
                    }
                } else {
                    counter = opIndex;
                    // Reduces to opIndex + 27, because ~(−x) is x − 1. With opIndex 5, 2·(5|27) −
                    // (5^27) = 62 − 30 = 32, which becomes opCounter.
                    sum = ((counter ^ 0x1b | counter & 0x1b) << 1) - ~-(~counter & 0x1b | counter & ~0x1b) - 1;
                    opCounter = sum % 128;
                    if ((sum % 2 != 0 ? 15 : 84) == 15) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Once the null case is reached, a non-null partner is a mismatch.
                    if (otherDescription != null) {
                        return false;
                    }
                }

                // Uses getKey, so the comparison is on the key3 field of both objects.
                String thisKey = getKey();
                String otherKey = o.getKey();
                if ((thisKey == null ? 3 : 50) != 3) {
                    counter = opCounter;
                    common = counter & 0x51;
                    either = counter ^ 0x51 | common;
                    // Adds 0x51 to opCounter: common + either equals (c&b) + (c|b), which is c +
                    // b. From opCounter 0 the new opIndex is 81.
                    sum = (common ^ either) + ((either & common) << 1);
                    opIndex = sum % 128;
                    parity = sum % 2;
                    boolean matches;
                    try {
                        Object[] args = {otherKey};
                        matches = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisKey, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!matches) {
                        return false;
                    }
                } else {
                    counter = opIndex;
                    sum = (counter ^ 0x77) + ((counter & 0x77) << 1);
                    opCounter = sum % 128;
                    if ((sum % 2 != 0 ? 1 : 74) != 74) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // A null key3 matches only a null key3 on the other side.
                    if (otherKey != null) {
                        return false;
                    }
                }

                // The owner check is the first comparison of nested records. The reflective call
                // is made on AccountRecord instances, so their own implementation of the named
                // method decides the match.
                AccountRecord thisOwner = getOwner();
                AccountRecord otherOwner = o.getOwner();
                ownerChecked: {
                    // The null-owner case: the walk continues through break only when otherOwner
                    // is also null. Otherwise control runs on to the counter update and the false
                    // return below the if.
                    if ((thisOwner == null ? 0 : 1) != 1) {
                        counter = opIndex;
                        common = counter & 0x39;
                        // doubled is 2·(c|b) and negated is −(c^b), so their sum is c + 0x39. With
                        // opIndex 1 the new opCounter is 58.
                        doubled = (counter ^ 0x39 | common) << 1;
                        negated = -((counter | 0x39) & ~common);
                        sum = (doubled & negated) + (negated | doubled);
                        next = sum % 128;
                        opCounter = next;
                        if ((sum % 2 != 0 ? 61 : 27) != 27) {
                            try {
                                int trap = 40 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherOwner == null) {
                                break ownerChecked;
                            }
                        } else if (otherOwner == null) {
                            break ownerChecked;
                        }
                        common = next & 0x53;
                        either = -(-(next ^ 0x53 | common));
                        sum = ((common | either) << 1) - (common ^ either);
                        opIndex = sum % 128;
                        parity = sum % 2;
                    } else {
                        counter = opCounter;
                        sum = ((counter | 0x37) << 1) - ~-(~counter & 0x37 | counter & ~0x37) - 1;
                        opIndex = sum % 128;
                        branch = sum % 2 == 0 ? 0 : 1;
                        try {
                            if (branch != 1) {
                                Object[] args = new Object[0];
                                args[1] = otherOwner;
                                Class<Object> type = Object.class;
                                Class[] types = new Class[1];
                                types[1] = Object.class;
                                if ((!((Boolean) type.getMethod(methodName, types).invoke(thisOwner, args)).booleanValue() ? 29 : 82) == 82) {
                                    break ownerChecked;
                                }
                            } else {
                                // The normal path for a non-null owner: a true result from the
                                // reflective call breaks out and continues the walk, and false
                                // falls to the return below.
                                Object[] args = {otherOwner};
                                if (!!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisOwner, args)) {
                                    break ownerChecked;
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
                    // Reached only on an owner mismatch. The update adds 0x5d to opIndex before
                    // false is returned.
                    counter = opIndex;
                    sum = (counter ^ 0x5d) + ((counter & 0x5d) << 1);
                    opCounter = sum % 128;
                    if ((sum % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int trap = 87 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }

                ServiceInfo thisParent = getParent();
                ServiceInfo otherParent = o.getParent();
                // marker holds 89 and is used only after parentEqual, as one side of the parity
                // test there.
                int marker = 89;
                // parentEqual is left by break only from the parent checks; the checks nested
                // inside it return for themselves. So the block after it handles nothing but a
                // parent mismatch.
                parentEqual: {
                    parentChecked: {
                        // The null-parent case: a null otherParent breaks out of parentChecked to
                        // go on with source, and a non-null one breaks out of parentEqual to
                        // return false.
                        if ((thisParent == null ? 92 : 54) != 54) {
                            counter = opIndex;
                            // sum is opIndex + 70, and the next line turns it into sum − 1,
                            // because ~s + 2s equals s − 1. With opIndex 0 the new opCounter is
                            // 69.
                            sum = (counter ^ 0x46) + ((counter & 0x46) << 1);
                            next = ~sum + ((sum & ~0) << 1);
                            opCounter = next % 128;
                            if ((next % 2 != 0 ? 0 : 1) != 0) {
                                if (otherParent == null) {
                                    break parentChecked;
                                }
                            } else {
                                try {
                                    int trap = 39 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherParent == null) {
                                    break parentChecked;
                                }
                            }
                            common = counter & 0x2f;
                            either = -(-(counter | 0x2f));
                            sum = ((common | either) << 1) - (common ^ either);
                            opCounter = sum % 128;
                            parity = sum % 2;
                            break parentEqual;
                        }
                        // The non-null-parent path makes two counter updates; the second
                        // overwrites opIndex with opCounter + 75 and sets branch from its parity.
                        counter = opCounter;
                        sum = (counter & 0x12) + (counter | 0x12);
                        next = ((sum | 0xffffffff) << 1) - ~sum;
                        opIndex = next % 128;
                        parity = next % 2;
                        common = counter & 0x4b;
                        sum = ((counter | 0x4b) & ~common) - ~(common << 1) - 1;
                        opIndex = sum % 128;
                        branch = sum % 2 == 0 ? 89 : 33;
                        try {
                            if (branch != 89) {
                                // A false answer from the reflective call breaks out of
                                // parentEqual; a true one falls out of parentChecked and the
                                // source check begins.
                                Object[] args = {otherParent};
                                if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisParent, args)) {
                                    break parentEqual;
                                }
                            } else {
                                Object[] args = new Object[1];
                                args[1] = otherParent;
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisParent, args))
                                        .booleanValue() ? 47 : 34) == 47) {
                                    break parentEqual;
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

                    BaseRecord thisSource = getSource();
                    BaseRecord otherSource = o.getSource();
                    // The null-source case: a non-null otherSource returns false directly from
                    // inside, and a null one goes on to the title check.
                    if ((thisSource == null ? 39 : 59) != 59) {
                        counter = opCounter;
                        common = counter & 0x4f;
                        either = counter ^ 0x4f | common;
                        // (c&b) + (c|b) is c + b, so this sets opIndex to opCounter + 79.
                        sum = (common & either) + (common | either);
                        opIndex = sum % 128;
                        if ((sum % 2 == 0 ? 75 : 85) == 75) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (otherSource != null) {
                            common = counter & 0x73;
                            either = -(-(counter | 0x73));
                            sum = (common ^ either) + ((common & either) << 1);
                            opIndex = sum % 128;
                            parity = sum % 2;
                            return false;
                        }
                    } else {
                        counter = opIndex;
                        sum = ((counter | 0x19) << 1) - (counter ^ 0x19);
                        opCounter = sum % 128;
                        parity = sum % 2;
                        boolean matches;
                        try {
                            Object[] args = {otherSource};
                            matches = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisSource, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!matches) {
                            return false;
                        }
                    }

                    String thisTitle = getTitle();
                    String otherTitle = o.getTitle();
                    titleChecked: {
                        // The null-title case mirrors owner: a null otherTitle breaks out to
                        // continue, and anything else runs the update and returns false.
                        if ((thisTitle == null ? 1 : 0) != 0) {
                            counter = opIndex;
                            either = counter ^ 9;
                            // Reduces to opIndex + 9. With opIndex 4, 2·(4|9) − (4^9) = 26 − 13 =
                            // 13.
                            sum = ((counter & 9 | either) << 1) - ~-either - 1;
                            opCounter = sum % 128;
                            if ((sum % 2 != 0 ? 95 : 72) != 72) {
                                try {
                                    int trap = 91 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherTitle == null) {
                                    break titleChecked;
                                }
                            } else if (otherTitle == null) {
                                break titleChecked;
                            }
                            either = counter & ~0x73 | ~counter & 0x73;
                            doubled = -(-((counter & 0x73) << 1));
                            sum = (either ^ doubled) + ((either & doubled) << 1);
                            opCounter = sum % 128;
                            parity = sum % 2;
                            return false;
                        }
                        counter = opIndex;
                        sum = ((counter ^ 0x4b | counter & 0x4b) << 1) - (counter & ~0x4b | ~counter & 0x4b);
                        opCounter = sum % 128;
                        parity = sum % 2;
                        int outcome;
                        try {
                            Object[] args = {otherTitle};
                            // outcome 75 marks a false answer from the reflective call and ends
                            // equals with false; 13 lets the walk continue.
                            outcome = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisTitle, args)).booleanValue() ? 75
                                    : 13;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (outcome == 75) {
                            return false;
                        }
                    }

                    List<IdentityBundle> thisItems = getItems();
                    List<IdentityBundle> otherItems = o.getItems();
                    // itemsEqual is left by break on an items mismatch and leads to the false
                    // return after the block. label, url and note are checked inside it and return
                    // for themselves.
                    itemsEqual: {
                        if ((thisItems == null ? 58 : 72) != 72) {
                            counter = opCounter;
                            either = counter ^ 0x15;
                            doubled = (counter & 0x15) << 1;
                            sum = (either & doubled) + (doubled | either);
                            opIndex = sum % 128;
                            if ((sum % 2 == 0 ? 1 : 0) != 0) {
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // A null list against a non-null one is a mismatch, and two null lists
                            // go on to the label check.
                            if (otherItems != null) {
                                break itemsEqual;
                            }
                        } else {
                            // Two chained updates: opCounter becomes opIndex + 0x71, then opIndex
                            // becomes that value + 0xb, both reduced by the remainder by 128.
                            counter = opIndex;
                            common = counter & 0x71;
                            doubled = (counter ^ 0x71 | common) << 1;
                            negated = -((counter | 0x71) & ~common);
                            sum = (doubled & negated) + (negated | doubled);
                            next = sum % 128;
                            opCounter = next;
                            parity = sum % 2;
                            either = next ^ 0xb;
                            doubled = (next & 0xb | either) << 1;
                            negated = -either;
                            sum = (doubled ^ negated) + ((doubled & negated) << 1);
                            opIndex = sum % 128;
                            parity = sum % 2;
                            int outcome;
                            try {
                                Object[] args = {otherItems};
                                // Compares the lists through the same reflective call. For
                                // standard List implementations this means equal elements in the
                                // same order, with each element matched by IdentityBundle's own
                                // implementation.
                                outcome = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisItems, args))
                                        .booleanValue() ? 95 : 91;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (outcome == 95) {
                                break itemsEqual;
                            }
                        }

                        String thisLabel = getLabel();
                        String otherLabel = o.getLabel();
                        labelChecked: {
                            // A non-null label is compared by the reflective call, and a match
                            // breaks out to the url check.
                            if ((thisLabel == null ? 0 : 1) != 0) {
                                counter = opCounter;
                                either = counter ^ 0x35;
                                sum = ((counter & 0x35 | either) << 1) - either;
                                opIndex = sum % 128;
                                parity = sum % 2;
                                boolean matches;
                                try {
                                    Object[] args = {otherLabel};
                                    matches = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisLabel, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (matches) {
                                    break labelChecked;
                                }
                            } else {
                                // For a null label, opCounter becomes opIndex + 23, and the walk
                                // continues only if otherLabel is null too.
                                sum = opIndex + 24 - 1;
                                opCounter = sum % 128;
                                parity = sum % 2;
                                if (otherLabel == null) {
                                    break labelChecked;
                                }
                            }
                            // Reached only on a label mismatch. The update adds 0x67 to opIndex,
                            // and an even result returns false.
                            counter = opIndex;
                            common = counter & 0x67;
                            doubled = (counter ^ 0x67 | common) << 1;
                            negated = -((counter | 0x67) & ~common);
                            sum = (doubled & negated) + (negated | doubled);
                            opCounter = sum % 128;
                            if ((sum % 2 != 0 ? 30 : 14) != 30) {
                                return false;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }

                        String thisUrl = getUrl();
                        String otherUrl = o.getUrl();
                        urlChecked: {
                            // For a non-null url, opCounter is first set to opIndex + 101 and then
                            // overwritten with opIndex + 119 before the reflective comparison.
                            if ((thisUrl == null ? 0 : 1) != 0) {
                                counter = opIndex;
                                sum = counter + 102 - 1;
                                opCounter = sum % 128;
                                parity = sum % 2;
                                sum = (counter & 0x77) + (counter | 0x77);
                                opCounter = sum % 128;
                                parity = sum % 2;
                                boolean matches;
                                try {
                                    Object[] args = {otherUrl};
                                    matches = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisUrl, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (matches) {
                                    break urlChecked;
                                }
                            } else {
                                // For a null url, opIndex becomes opCounter + 3, and only a null
                                // otherUrl continues.
                                sum = opCounter + 4 - 1;
                                opIndex = sum % 128;
                                parity = sum % 2;
                                if (otherUrl == null) {
                                    break urlChecked;
                                }
                            }
                            // Reached only on a url mismatch: opCounter becomes opIndex + 89 and
                            // false is returned.
                            counter = opIndex;
                            common = counter & 0x59;
                            either = counter ^ 0x59 | common;
                            sum = (common ^ either) + ((either & common) << 1);
                            opCounter = sum % 128;
                            parity = sum % 2;
                            return false;
                        }

                        String thisNote = getNote();
                        String otherNote = o.getNote();
                        // note is the last field, so a match here is where equals returns true. A
                        // mismatch falls through to the false return at the end of itemsEqual.
                        if ((thisNote == null ? 1 : 0) != 1) {
                            counter = opCounter;
                            sum = ArithmeticUtil.shiftBits(counter, 23, 1, 0, 1);
                            opIndex = sum % 128;
                            parity = sum % 2;
                            // This overwrites the opIndex set by ArithmeticUtil.shiftBits just
                            // above: (c&0x12) + (c|0x12) is c + 18, and the next line subtracts 1,
                            // giving opCounter + 17.
                            sum = (counter & 0x12) + (counter | 0x12);
                            next = ((sum | 0xffffffff) << 1) - ~sum;
                            opIndex = next % 128;
                            parity = next % 2;
                            int outcome;
                            try {
                                Object[] args = {otherNote};
                                outcome = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisNote, args)).booleanValue()
                                        ? 14 : 15;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (outcome == 15) {
                                return true;
                            }
                        } else {
                            counter = opCounter;
                            common = counter & 0x27;
                            doubled = (counter ^ 0x27 | common) << 1;
                            negated = -((counter | 0x27) & ~common);
                            sum = (doubled ^ negated) + ((negated & doubled) << 1);
                            next = opIndex = sum % 128;
                            parity = sum % 2;
                            // Both notes null completes the walk with true.
                            if (otherNote == null) {
                                return true;
                            }
                            sum = BitOps2.mixBits(next, 111, 1, 1);
                            opCounter = sum % 128;
                            parity = sum % 2;
                        }
                        counter = opCounter;
                        sum = (counter & ~0x13 | ~counter & 0x13) - ~((counter & 0x13) << 1) - 1;
                        opIndex = sum % 128;
                        parity = sum % 2;
                        return false;
                    }
                    // Items mismatch: opIndex becomes opCounter + 0x31 before false is returned.
                    counter = opCounter;
                    common = counter & 0x31;
                    sum = ((counter | 0x31) & ~common) + (common << 1);
                    opIndex = sum % 128;
                    parity = sum % 2;
                    return false;
                }
                // Parent mismatch: opIndex becomes opCounter + 0x51, and the parity test compares
                // against marker.
                counter = opCounter;
                sum = (counter & 0x51) + (counter | 0x51);
                opIndex = sum % 128;
                if ((sum % 2 != 0 ? 59 : marker) != 59) {
                    try {
                        int trap = 8 / 0;
                        return false;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return false;
            }
            // Other is null or not a ResponseParser, so the result is false after a final counter
            // step of opCounter + 0x43.
            counter = opCounter;
            sum = (counter & 0x43) + (counter | 0x43);
            opIndex = sum % 128;
            parity = sum % 2;
            return false;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Combines the field hashes in equals order. It starts with the name's hash plus 59, then for
     * each later field multiplies by 59 and adds that field's hash, with int overflow wrapping
     * silently. A non-null field contributes the Integer returned by a reflective no-argument call
     * of the method named methodName. A null field contributes a fixed constant: 43 on most paths,
     * but description, key3, source, items, url and note choose another constant on one parity of
     * the counter.
     */
    @Override
    public int hashCode() {
        try {
            int counter = opCounter;
            // (c&0x7c) + (c|0x7c) − 1 is opCounter + 123; from 0 this gives opIndex 123.
            int sum = (counter & 0x7c) + (counter | 0x7c) - 1;
            opIndex = sum % 128;
            int parity = sum % 2;
            int zero = 0;
            // Eight characters at offset 164, right after the six-character slice at 158 that
            // equals can use.
            String methodName = decodeString(8, 164, '\0').intern();
            String nameValue = getName();
            int itemsHash = 99;
            int next;
            int common;
            int either;
            int doubled;
            int negated;
            int branch;
            int nameHash;
            // The test is true when nameValue is non-null, which selects the reflective branch.
            if ((nameValue == null ? 99 : 73) != 99) {
                // counter is opCounter + 64, and ~x + 2x on the next line subtracts 1, so opIndex
                // becomes opCounter + 63.
                counter = opCounter + 65 - 1;
                sum = ~counter + ((counter & ~0) << 1);
                opIndex = sum % 128;
                parity = sum % 2;
                try {
                    // getMethod treats a null parameter array as none, and invoke treats null
                    // arguments as none, so the call runs the named no-argument method on the
                    // name. Its Integer result is unboxed into nameHash.
                    nameHash = (Integer) Object.class.getMethod(methodName, null).invoke(nameValue, null);
                } catch (Throwable e) {
                    // Unwrap the exception thrown by the reflective call
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                counter = opIndex;
                sum = ((counter | 0x13) << 1) - (counter ^ 0x13);
                next = sum % 128;
                opCounter = next;
                parity = sum % 2;
                common = next & 0x79;
                sum = common + (next ^ 0x79 | common);
                opIndex = sum % 128;
                parity = sum % 2;
                // A null name contributes 43 on either parity.
                nameHash = 43;
            }
            // The following lines compute nameHash + 59, since (a&b) + (a|b) is a + b with a =
            // value ^ 59 and b = 2·(value & 59). For example, nameHash 5 gives common 1, either 62
            // and doubled 2, so the result is 64.
            int value = -(-nameHash);
            common = value & 0x3b;
            either = (value | 0x3b) & ~common;
            doubled = common << 1;
            int result = (either & doubled) + (either | doubled);

            String descriptionValue = getDescription();
            // Each field is preceded by a multiplication by 59, so equal hashes in different
            // positions still give different results.
            result = result * 59;
            int parentMarker = 56;
            int descriptionHash;
            if ((descriptionValue == null ? 11 : 70) != 70) {
                counter = opIndex;
                common = counter & 0x41;
                either = counter | 0x41;
                sum = (common & either) + (either | common);
                opCounter = sum % 128;
                // A null description contributes 43 when the updated sum is even and 31 when it is
                // odd.
                descriptionHash = (sum % 2 != 0 ? 0 : 1) != 0 ? 43 : 31;
            } else {
                counter = opCounter;
                common = counter & 0x4d;
                either = counter ^ 0x4d | common;
                sum = ((common | either) << 1) - (either ^ common);
                opIndex = sum % 128;
                branch = sum % 2 == 0 ? 57 : 56;
                try {
                    if (branch != 56) {
                        ((Integer) Object.class.getMethod(methodName, null).invoke(descriptionValue, null)).intValue();
                        throw null;
                    }
                    descriptionHash = (Integer) Object.class.getMethod(methodName, null).invoke(descriptionValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            value = -(-descriptionHash);
            // (r^v) + ((r&v) << 1) is r + v, so this adds descriptionHash.
            result = (result ^ value) + ((value & result) << 1);

            String keyValue = getKey();
            result = result * 59;
            int keyHash;
            if ((keyValue == null ? 3 : 78) != 78) {
                counter = opIndex;
                either = counter ^ 0x13;
                doubled = (counter & 0x13) << 1;
                sum = (either & doubled) + (doubled | either);
                next = sum % 128;
                opCounter = next;
                // A null key3 contributes 43 on an even sum and 46 on an odd one.
                keyHash = (sum % 2 != 0 ? 73 : 68) != 73 ? 43 : 46;
                common = next & 0x6f;
                either = -(-(next ^ 0x6f | common));
                sum = (common & either) + (either | common);
                opIndex = sum % 128;
            } else {
                counter = opCounter;
                sum = (counter & ~0x7b | ~counter & 0x7b) + ((counter & 0x7b) << 1);
                opIndex = sum % 128;
                parity = sum % 2;
                common = counter & 0x27;
                either = (counter | 0x27) & ~common;
                doubled = -(-(common << 1));
                sum = (either ^ doubled) + ((either & doubled) << 1);
                opIndex = sum % 128;
                parity = sum % 2;
                try {
                    keyHash = (Integer) Object.class.getMethod(methodName, null).invoke(keyValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                sum = opIndex + 23;
                opCounter = sum % 128;
            }
            parity = sum % 2;
            value = -(-keyHash);

            AccountRecord ownerValue = getOwner();
            // Adds keyHash using (a&b) + (a|b) = a + b, and multiplies by 59 in the same step to
            // prepare for owner.
            result = ((result & value) + (value | result)) * 59;
            int sourceMarker = 63;
            int ownerHash;
            if ((ownerValue == null ? 64 : 33) != 64) {
                counter = opCounter;
                either = counter ^ 0x3f;
                doubled = (counter & 0x3f | either) << 1;
                negated = -either;
                sum = ((doubled | negated) << 1) - (doubled ^ negated);
                next = sum % 128;
                opIndex = next;
                parity = sum % 2;
                common = next & 0x61;
                sum = common - ~(next ^ 0x61 | common) - 1;
                opCounter = sum % 128;
                branch = sum % 2 != 0 ? 57 : 60;
                try {
                    if (branch == 57) {
                        ((Integer) Object.class.getMethod(methodName, null).invoke(ownerValue, null)).intValue();
                        throw null;
                    }
                    ownerHash = (Integer) Object.class.getMethod(methodName, null).invoke(ownerValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = opCounter;
                common = counter & 0x45;
                either = -(-(counter ^ 0x45 | common));
                sum = ((common | either) << 1) - (either ^ common);
                opIndex = sum % 128;
                parity = sum % 2;
            } else {
                counter = opCounter;
                common = counter & 0x5f;
                sum = ((counter | 0x5f) & ~common) + (common << 1);
                opIndex = sum % 128;
                parity = sum % 2;
                ownerHash = 43;
            }
            value = -(-ownerHash);
            // Subtracting ~value adds value + 1, and the next line subtracts 1 again, since ~r +
            // 2r is r − 1. For example, result 10 and ownerHash 3 give 14 and then 13.
            result = result - (~value & ~0 | value & 0);
            result = ~result + ((result & ~0) << 1);

            ServiceInfo parentValue = getParent();
            result = result * 59;
            int parentHash;
            // parentMarker holds 56, which is not 88, so a null parent takes this first branch and
            // contributes 43.
            if ((parentValue != null ? 88 : parentMarker) != 88) {
                counter = opIndex;
                common = counter & 0x37;
                sum = ((counter | 0x37) & ~common) - ~-(-(common << 1)) - 1;
                next = sum % 128;
                opCounter = next;
                parity = sum % 2;
                sum = (next & 0x7e) + (next | 0x7e);
                sum = ~sum + ((sum & ~0) << 1);
                opIndex = sum % 128;
                parity = sum % 2;
                parentHash = 43;
            } else {
                counter = opIndex;
                either = counter | 7;
                sum = (either << 1) - ~-(~(counter & 7) & either) - 1;
                opCounter = sum % 128;
                parity = sum % 2;
                try {
                    parentHash = (Integer) Object.class.getMethod(methodName, null).invoke(parentValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = opIndex;
                common = counter & 0x31;
                either = (counter | 0x31) & ~common;
                doubled = -(-(common << 1));
                sum = (either ^ doubled) + ((either & doubled) << 1);
                opCounter = sum % 128;
                parity = sum % 2;
            }
            // (h | −1) & ~h is ~h, so −(~h) is h + 1 and subtracting its complement adds h + 2;
            // the − 1 here and the next line's − 1 leave a net result + parentHash. For example,
            // 10 with parentHash 3 gives 14, then 13.
            result = result - ~-((parentHash | 0xffffffff) & ~(parentHash & ~0)) - 1;
            result = ~result + ((result & ~0) << 1);

            BaseRecord sourceValue = getSource();
            result = result * 59;
            int sourceHash;
            // sourceMarker holds 63, which is not 16, so a non-null source takes this reflective
            // branch.
            if ((sourceValue == null ? 16 : sourceMarker) != 16) {
                counter = opIndex;
                either = counter & ~1 | ~counter & 1;
                doubled = (counter & 1) << 1;
                sum = (either & doubled) + (doubled | either);
                opCounter = sum % 128;
                parity = sum % 2;
                try {
                    sourceHash = (Integer) Object.class.getMethod(methodName, null).invoke(sourceValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = opIndex;
                common = counter & 0x63;
                either = -(-(counter | 0x63));
                sum = (common & either) + (either | common);
                opCounter = sum % 128;
                parity = sum % 2;
            } else {
                counter = opIndex;
                sum = (counter & 0x2c) + (counter | 0x2c);
                sum = ((sum | 0xffffffff) << 1) - ~sum;
                opCounter = sum % 128;
                // A null source contributes 115 when the updated sum is odd and 43 when it is
                // even.
                sourceHash = (sum % 2 != 0 ? 1 : 0) != 0 ? 115 : 43;
            }
            value = -(-sourceHash);
            // The second argument reduces to ~sourceHash, because (~v & −1) | (v & 0) is ~v.
            result = BitOps2.combineBits(result, ~value & ~0 | value & 0, 0, 1);

            String titleValue = getTitle();
            result = result * 59;
            int titleHash;
            if ((titleValue == null ? 62 : 58) != 62) {
                counter = opIndex;
                common = counter & 0x13;
                either = counter | 0x13;
                sum = (common ^ either) + ((common & either) << 1);
                opCounter = sum % 128;
                parity = sum % 2;
                sum = ((counter | 0x3a) << 1) - (counter ^ 0x3a);
                sum = ((sum | 0xffffffff) << 1) - ~sum;
                opCounter = sum % 128;
                branch = sum % 2 != 0 ? 1 : 0;
                try {
                    if (branch != 0) {
                        ((Integer) Object.class.getMethod(methodName, null).invoke(titleValue, null)).intValue();
                        throw null;
                    }
                    titleHash = (Integer) Object.class.getMethod(methodName, null).invoke(titleValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                sum = opIndex + 70 - 1;
                next = sum % 128;
                opCounter = next;
                parity = sum % 2;
                common = next & 0x75;
                doubled = (next ^ 0x75 | common) << 1;
                negated = -((next | 0x75) & ~common);
                sum = ((doubled | negated) << 1) - (doubled ^ negated);
                opIndex = sum % 128;
                parity = sum % 2;
                titleHash = 43;
            }
            // ((r|t) & ~(r&t)) is r ^ t, and adding 2·(r&t) gives r + t, so titleHash is added.
            common = result & titleHash;
            result = ((result | titleHash) & ~common) + (common << 1);

            List<IdentityBundle> itemsValue = getItems();
            result = result * 59;
            if ((itemsValue == null ? 99 : 17) != 17) {
                counter = opCounter;
                sum = (counter & 0x6e) + (counter | 0x6e);
                sum = ~sum + ((sum & ~0) << 1);
                opIndex = sum % 128;
                // For a null list, itemsHash becomes 43 only on an odd sum; on an even sum it
                // keeps the 99 it was given when declared.
                if ((sum % 2 == 0 ? 0 : 1) == 1) {
                    itemsHash = 43;
                }
            } else {
                sum = opIndex + 56 - 1;
                opCounter = sum % 128;
                parity = sum % 2;
                try {
                    itemsHash = (Integer) Object.class.getMethod(methodName, null).invoke(itemsValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = opCounter;
                common = counter & 0x77;
                either = (counter | 0x77) & ~common;
                doubled = -(-(common << 1));
                sum = (either & doubled) + (either | doubled);
                opIndex = sum % 128;
                parity = sum % 2;
            }
            // r − ~h − 1 equals r + h, because ~h is −h − 1.
            result = result - ~itemsHash - 1;

            String labelValue = getLabel();
            result = result * 59;
            int labelHash;
            if ((labelValue == null ? 2 : 33) != 33) {
                counter = opIndex;
                sum = ((counter | 7) << 1) - (counter ^ 7);
                opCounter = sum % 128;
                parity = sum % 2;
                // A null label contributes 43 on either parity.
                labelHash = 43;
            } else {
                // Adds 104 to opIndex, and the next line subtracts 1, since (s & −1) + (s | −1) is
                // s − 1, giving opCounter = opIndex + 103.
                sum = opIndex + 104;
                sum = (sum & ~0) + (sum | 0xffffffff);
                opCounter = sum % 128;
                branch = sum % 2 != 0 ? 1 : 0;
                try {
                    if (branch != 0) {
                        labelHash = (Integer) Object.class.getMethod(methodName, null).invoke(labelValue, null);
                        int trap = 1 / 0;
                    } else {
                        labelHash = (Integer) Object.class.getMethod(methodName, null).invoke(labelValue, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // value is labelHash + 1, because (h | −1) & ~h is ~h and −(~h) is h + 1. The next two
            // lines add it and then subtract 1, so 10 with labelHash 3 gives 14, then 13.
            value = -((labelHash | 0xffffffff) & ~(labelHash & ~0));
            result = (result ^ value) + ((result & value) << 1);
            result = (result & ~0) + (result | 0xffffffff);

            String urlValue = getUrl();
            result = result * 59;
            int urlHash;
            if ((urlValue == null ? 0 : 1) != 1) {
                counter = opCounter;
                common = counter & 9;
                sum = common + (counter ^ 9 | common);
                opIndex = sum % 128;
                if ((sum % 2 == 0 ? 1 : 0) != 1) {
                    // A null url contributes 43 on an odd sum and 27 on an even one.
                    urlHash = 43;
                } else {
                    urlHash = 27;
                }
            } else {
                counter = opIndex;
                sum = BitOps2.mixBits(counter, 47, 1, 1);
                opCounter = sum % 128;
                parity = sum % 2;
                sum = BitOps2.combineBits((counter | 0x7a) << 1, counter ^ 0x7a, 0, 1);
                opCounter = sum % 128;
                parity = sum % 2;
                try {
                    urlHash = (Integer) Object.class.getMethod(methodName, null).invoke(urlValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // doubled is 2·(r|u) and negated is −(r^u), and their sum is (r|u) + (r&u), which is r
            // + u.
            common = result & urlHash;
            doubled = (result ^ urlHash | common) << 1;
            negated = -((result | urlHash) & ~common);
            result = (doubled & negated) + (negated | doubled);

            String noteValue = getNote();
            result = result * 59;
            int noteHash;
            // zero holds 0, so this is simply a non-null test that selects the reflective branch.
            if ((noteValue != null ? 1 : zero) != 0) {
                counter = opIndex;
                sum = ((counter | 0x3b) << 1) - (counter ^ 0x3b);
                opCounter = sum % 128;
                parity = sum % 2;
                try {
                    noteHash = (Integer) Object.class.getMethod(methodName, null).invoke(noteValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                counter = opCounter;
                common = counter & 0x73;
                sum = ((counter | 0x73) & ~common) - ~(common << 1) - 1;
                opIndex = sum % 128;
                // A null note contributes 9 on an even sum and 43 on an odd one.
                if ((sum % 2 == 0 ? 14 : 40) != 40) {
                    noteHash = 9;
                } else {
                    noteHash = 43;
                }
            }
            // Adds noteHash the same way as titleHash: r ^ n plus twice r & n.
            common = result & noteHash;
            either = (noteHash | result) & ~common;
            doubled = -(-(common << 1));
            result = (either ^ doubled) + ((either & doubled) << 1);
            // opIndex becomes opCounter + 113, and the finished hash is returned when that sum is
            // odd.
            sum = opCounter + 114 - 1;
            opIndex = sum % 128;
            if ((sum % 2 == 0 ? 65 : 78) != 65) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Replaces BaseModel.wrap by passing json to readJson. The counter step works out to opIndex +
     * 75: adding 77, decrementing, then (i & −1) + (i | −1) subtracts one more. With opIndex 1
     * this gives opCounter 76, which is even.
     */
    @Override
    public BaseModel wrap(JSONObject json) {
        int i = opIndex;
        i += 77;
        --i;
        i = (i & ~0) + (i | 0xffffffff);
        opCounter = i % 128;
        i = i % 2 != 0 ? 21 : 98;
        // readJson fills this object in place and returns it, so the model handed back is the
        // receiver, not a new instance.
        ResponseParser val = readJson(json);
        if (i == 21) {
            try {
                int trap = 22 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return val;
    }

    /**
     * Writes the eleven fields in declaration order under keys decoded with the same (length,
     * offset, mask) triples that readJson reads. owner, parent and source go through toJsonOf, and
     * items goes in as the list object. org.json's put removes a key when the value is null, so
     * null fields are left out of the object.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        // JSONException from org.json is unchecked. Whatever is thrown while building the object
        // is caught and passed to rethrowUnchecked, which rethrows it unchanged.
        try {
            JSONObject json = new JSONObject().put(decodeString(4, 0, '\u5d46').intern(), name).put(decodeString(24, 4, '\000').intern(), description).put(decodeString(23, 28, '\000').intern(), key3).put(decodeString(17, 51, '\000').intern(), toJsonOf(owner)).put(decodeString(9, 68, '\u560c').intern(), toJsonOf(parent)).put(decodeString(18, 77, '\000').intern(), toJsonOf(source)).put(decodeString(12, 95, '\000').intern(), title).put(decodeString(9, 107, '\000').intern(), items).put(decodeString(16, 116, '\u5c3d').intern(), label).put(decodeString(7, 132, '\uc7d4').intern(), url).put(decodeString(19, 139, '\uffa5').intern(), note);
            int i = opCounter;
            int common = i & 0x47;
            // 2·(i|0x47) − (i^0x47) is i + 71, so opIndex becomes opCounter + 71.
            i = ((i ^ 0x47 | common) << 1) - ((i | 0x47) & ~common);
            opIndex = i % 128;
            i = i % 2;
            return json;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * opIndex becomes opCounter + 33, then opCounter becomes that + 119, and the field is returned
     * when the second sum is even. With opCounter 0: opIndex 33, then 152 gives opCounter 24,
     * which is even.
     */
    public BaseRecord getSource() {
        int i = opCounter;
        int calc = i ^ 0x21;
        calc += (i & 0x21) << 1;
        i = calc % 128;
        opIndex = i;
        calc %= 2;
        BaseRecord val = source;
        i += 119;
        opCounter = i % 128;
        if ((i % 2 != 0 ? 39 : 95) != 39) {
            return val;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * opIndex becomes opCounter + 7, and on an odd sum opCounter becomes that value + 125. With
     * opCounter 0: 7 is odd, so opIndex is 7, and 7 + 125 = 132 gives opCounter 4, which is even,
     * so label is returned.
     */
    public String getLabel() {
        int i = opCounter;
        i = i + 8 - 1;
        int next = i % 128;
        opIndex = next;
        i = i % 2 == 0 ? 62 : 11;
        if (i == 11) {
            String val = label;
            int calc = next + 127;
            calc -= 1;
            calc = (calc & ~0) + (calc | 0xffffffff);
            opCounter = calc % 128;
            calc = calc % 2 != 0 ? 46 : 3;
            if (calc != 3) {
                try {
                    int trap = 49 / 0;
                    return val;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return val;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * (i^0x2d) + ((i&0x2d) << 1) is i + 45. With opIndex 1: 44 + 2 = 46, so opCounter becomes 46
     * and, being even, title is returned.
     */
    public String getTitle() {
        int i = opIndex;
        int calc = (i ^ 0x2d) + ((i & 0x2d) << 1);
        opCounter = calc % 128;
        i = calc % 2 != 0 ? 0 : 1;
        if (i == 1) return title;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The branch follows the parity of BitMath.foldBits's result. On the returning path, opIndex
     * is then overwritten with the old opCounter + 103, so an opCounter of 0 leaves opIndex at
     * 103.
     */
    public String getUrl() {
        int i = opCounter;
        int bits = BitMath.foldBits(i, 9, -1, -1);
        opIndex = bits % 128;
        bits = bits % 2 == 0 ? 46 : 28;
        if (bits != 46) {
            String val = url;
            i += 103;
            opIndex = i % 128;
            i %= 2;
            return val;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * opCounter becomes opIndex + 119, because 2·(i|b) − ((i^b) − 1) − 1 is i + b, and owner is
     * returned on an even sum. With opIndex 1 that is 120, and the later step sets opCounter to 1
     * + 107 = 108.
     */
    public AccountRecord getOwner() {
        int i = opIndex;
        int result = i ^ 0x77;
        result = ((i & 0x77 | result) << 1) - ~-result - 1;
        opCounter = result % 128;
        result = result % 2 != 0 ? 15 : 17;
        if (result == 17) {
            AccountRecord val = owner;
            i = ((i | 0x6B) << 1) - (i ^ 0x6B);
            opCounter = i % 128;
            i = i % 2;
            return val;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns parent unconditionally. Both steps reduce to additions to opIndex, first of 49 and
     * then of 87, and only the second survives in opCounter: opIndex 1 leaves opCounter at 88.
     */
    public ServiceInfo getParent() {
        int i = opIndex;
        int common = i & 0x31;
        int either = -(-(i ^ 0x31 | common));
        int calc = ((common | either) << 1) - (common ^ either);
        opCounter = calc % 128;
        calc = calc % 2;
        ServiceInfo val = parent;
        common = i & 0x57;
        either = (i | 0x57) & ~common;
        int doubled = -(-(common << 1));
        calc = (either ^ doubled) + ((either & doubled) << 1);
        opCounter = calc % 128;
        calc %= 2;
        return val;
    }

    /**
     * Returns name unconditionally. The opCounter value of opIndex + 55 written first is replaced
     * by BitMath.foldBits's result.
     */
    public String getName() {
        int i = opIndex;
        int until = i + 56 - 1;
        opCounter = until % 128;
        until %= 2;
        String val = name;
        int folded = BitMath.foldBits(i, 125, -1, -1);
        opCounter = folded % 128;
        folded %= 2;
        return val;
    }

    /**
     * opIndex becomes opCounter + 27 and then opCounter + 53, and note is returned on an odd
     * second sum. With opCounter 0, 53 is odd, so it returns.
     */
    public String getNote() {
        int i = opCounter;
        int common = i & 0x1b;
        int calc = ((i ^ 0x1b | common) << 1) - (~common & (i | 0x1b));
        opIndex = calc % 128;
        calc %= 2;
        String tmp = note;
        calc = (i & 0x35) - ~(i | 0x35) - 1;
        opIndex = calc % 128;
        if ((calc % 2 == 0 ? 82 : 61) == 61) {
            return tmp;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * opCounter becomes opIndex + 1, and on an even sum opIndex becomes that value + 19. With
     * opIndex 1: opCounter 2, opIndex 21, and description is returned.
     */
    public String getDescription() {
        int i = opIndex + 1;
        int result = i % 128;
        opCounter = result;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            String tmp = description;
            int calc = (result & 0x13) + (result | 0x13);
            opIndex = calc % 128;
            calc %= 2;
            return tmp;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns items unconditionally. opIndex becomes opCounter + 1 and then opCounter + 57, so
     * from opCounter 0 the final value is 57.
     */
    public List<IdentityBundle> getItems() {
        int i = opCounter;
        int calc = (i + 2) - 1;
        opIndex = calc % 128;
        calc %= 2;
        List<IdentityBundle> val = items;
        calc = ((i | 0x39) << 1) - (i ^ 0x39);
        opIndex = calc % 128;
        calc %= 2;
        return val;
    }

    /**
     * Leaves every field null. An instance built this way gets its values when wrap or readJson is
     * called on it.
     */
    public ResponseParser() {
    }

    // Decodes a string from the key table: each char is XORed with its position times the multiplier and with the mask.
    private static String decodeString(int length, int offset, char mask) {
        // opIndex is not written inside this method, so every counter update here stores the same
        // value, opIndex + 101, in opCounter; with opIndex 1 that is 102.
        char[] out = new char[length];
        int i = opIndex;
        i += 101;
        opCounter = i % 128;
        i %= 2;
        int j = 0;
        while ((j < length ? 1 : 0) == 1) {
            // keyMultiplier is a long, so the XOR is computed in long and the char cast keeps only
            // the low 16 bits. At j = 0 the product is 0, so out[0] is keyBytes[offset] XOR mask.
            out[j] = (char) (keyBytes[offset + j] ^ (j * keyMultiplier) ^ mask);
            ++j;
            i = opIndex + 101;
            opCounter = i % 128;
            i = i % 2;
        }
        return new String(out);
    }

    /**
     * The update adds 0x33 to opCounter, since the expression works out to rest plus doubled. With
     * opCounter 0, opIndex becomes 51, which is odd, so the instanceof result is returned. equals
     * calls this on the other object with this one as the argument.
     */
    public boolean canEqual(Object other) {
        int i = opCounter;
        int common = i & 0x33;
        int rest = (i | 0x33) & ~common;
        int doubled = common << 1;
        i = ((rest | doubled) << 1) - (rest ^ doubled);
        opIndex = i % 128;
        i = i % 2 == 0 ? 0 : 1;
        if (i == 1) {
            return other instanceof ResponseParser;
        }
        boolean val = other instanceof ResponseParser;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills this instance from json and returns it. BaseModel.wrap is run on the same json before
     * any field of this class is read. Every field is assigned, so a field missing from json gets
     * whatever the reader returns for it, not its earlier value. The first counter step is
     * opCounter + 97, because (i&97) + (i|97) is i + 97.
     */
    public ResponseParser readJson(JSONObject json) {
        int i = opCounter;
        i = (i & 97) + (i | 97);
        opIndex = i % 128;
        i %= 2;
        super.wrap(json);
        int zero = 0;
        name = getValue(decodeString(4, 0, '\u5d46').intern(), String.class);
        description = getString(decodeString(24, 4, '\000').intern(), false, "");
        key3 = getValue(decodeString(23, 28, '\000').intern(), String.class);
        owner = getTyped(decodeString(17, 51, '\000').intern(), true, AccountRecord.class);
        parent = getTyped(decodeString(9, 68, '\u560c').intern(), true, ServiceInfo.class);
        // Read as FlagRecord even though the field and getter are typed BaseRecord.
        source = getTyped(decodeString(18, 77, '\000').intern(), true, FlagRecord.class);
        title = getString(decodeString(12, 95, '\000').intern(), false, "");
        // The list is read with a false flag, like the string fields, while the three nested
        // records use true.
        items = getList(decodeString(9, 107, '\000').intern(), false, IdentityBundle.class);
        label = getString(decodeString(16, 116, '\u5c3d').intern(), false, "");
        url = getString(decodeString(7, 132, '\uc7d4').intern(), false, "");
        note = getString(decodeString(19, 139, '\uffa5').intern(), false, "");
        i = opIndex;
        // flipped plus doubled is (i^1) + 2·(i&1), which is i + 1. With opIndex 21, opCounter
        // becomes 22, which is even, so this is returned.
        int flipped = i & ~1 | ~i & 1;
        int doubled = -(-((i & 1) << 1));
        i = (flipped ^ doubled) + ((doubled & flipped) << 1);
        opCounter = i % 128;
        if ((i % 2 != 0 ? 1 : zero) != 1) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * opCounter becomes opIndex + 11, then opIndex becomes that value + 45, and key3 is returned
     * unconditionally. From opIndex 1: opCounter 12, opIndex 57.
     */
    public String getKey() {
        int i = opIndex;
        i = (i & ~0xb | ~i & 0xb) - ~-(-((i & 0xb) << 1)) - 1;
        int next = i % 128;
        opCounter = next;
        i = i % 2;
        String val = key3;
        i = (next & 45) + (next | 45);
        opIndex = i % 128;
        i = i % 2;
        return val;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each throw rethrowUnchecked(...) call site, T is inferred as RuntimeException, so the
        // compiler needs no throws clause. The cast is erased at run time, and the original
        // Throwable, checked or not, propagates unchanged. The method never returns normally; its
        // RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }
}
