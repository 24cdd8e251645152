/*
 * Gathers device attributes and moves them to and from JSON. The attributes are the OS release,
 * build ID, manufacturer, brand, model, a value read from system settings, a value from an
 * identifier source, the default locale and three decoded constants. populate() fills the fields
 * from the running system. toJson() writes them under decoded keys, and wrap() reads them back
 * under the same keys, so one instance can round-trip. equals() and hashCode() visit the eleven
 * fields in one fixed order. Most methods also advance two shared static counters and branch on
 * their parity, and decode() rebuilds each literal string from a static table at call time.
 */
package app.payment;

import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import app.util.BitOps;
import app.util.BitOps2;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import org.json.JSONObject;

/**
 * A BaseModel whose eleven String fields are its only per-instance state. The two counters, the
 * table and the mask are static and shared by every instance, so the branch a call takes depends
 * on what earlier calls, from any instance, left in the counters.
 */
public class DeviceInfo extends BaseModel {
    // Counters stirred by every method; their parity picks between equivalent branches.
    private static int stateIndex;
    /**
     * stateIndex starts at 0 and this one at 1. Each write stores a sum reduced modulo 128, so a
     * non-negative sum stays within 0..127. Only the parity of these values steers the branches
     * below.
     */
    private static int stateCursor = 1;
    // Encoded character table read by decode().
    private static char[] encodedChars = {};
    /**
     * The per-index multiplier in decode(). Character i is XORed with the low 16 bits of i times
     * this value, so at index 0 it has no effect and only the table entry and the key count.
     */
    private static long decodeMask = 7766175666449258649L;
    /**
     * populate() sets this to an uppercased decoded constant, not to a system property.
     */
    private String platform;
    private String osVersion;
    private String buildId;
    private String kind;
    private String variant;
    private String manufacturer;
    private String brand;
    private String model;
    /**
     * After populate() this holds the URL-safe Base64 form of the settings value or of the brand,
     * filtered by a decoded pattern, never the raw text. The constructor and wrap() store whatever
     * they are given.
     */
    private String androidId;
    /**
     * Locale.toString() form, language and country joined by an underscore, for example en_US.
     */
    private String locale;
    /**
     * populate() stores null here, not an empty or whitespace-only string, when the source has
     * nothing usable.
     */
    private String advertisingId;

    /**
     * Stores all eleven values verbatim. None of the steps populate() applies happen here: no
     * uppercasing, no Base64 encoding, no blank-to-null. An instance built from raw inputs can
     * therefore differ under equals() from a populated one.
     */
    public DeviceInfo(String platform, String osVersion, String buildId, String kind, String variant,
                      String manufacturer, String brand, String model, String androidId, String locale, String advertisingId) {
        this.platform = platform;
        this.osVersion = osVersion;
        this.buildId = buildId;
        this.kind = kind;
        this.variant = variant;
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.model = model;
        this.androidId = androidId;
        this.locale = locale;
        this.advertisingId = advertisingId;
    }

    /**
     * Every field stays null until populate() or wrap() assigns it. hashCode() then uses its null
     * constant for each field.
     */
    public DeviceInfo() {
    }

    /**
     * Returns the stored value unchanged. After populate() that is the encoded and filtered form,
     * not the raw setting.
     */
    public String getAndroidId() {
        return androidId;
    }

    /**
     * Overwrites every field from the current device and runtime. platform, kind and variant come
     * from decoded constants, and the version, build ID, manufacturer, brand and model come from
     * Build. androidId comes from a system setting, advertisingId from identifierSource, and
     * locale from the default Locale. AppContext.requireContext() must yield a context here,
     * because the settings lookup goes through its content resolver.
     */
    public void populate(IdSource identifierSource) {
        int state = stateIndex;
        int common = state & 0x39;
        // The first part is state XOR 0x39, and the rest adds twice their common bits, so next
        // equals state + 0x39. For example, 10 XOR 57 is 51, the common bits are 8, and 51 + 16
        // gives 67, which becomes stateCursor.
        int next = ((state | 0x39) & ~common) - ~-(-(common << 1)) - 1;
        stateCursor = next % 128;
        int parity = next % 2;
        // intern() returns the pooled instance of the decoded text. toUpperCase() with no argument
        // follows the default locale, so locales with special casing rules can change the stored
        // platform.
        platform = decode(7, 0, '\0').intern().toUpperCase();
        osVersion = Build.VERSION.RELEASE;
        buildId = Build.ID;
        kind = decode(5, 7, '\0').intern();
        variant = decode(7, 12, '\udbfa').intern();
        manufacturer = Build.MANUFACTURER;
        // deviceBrand keeps Build.BRAND in a local so that the fallback below can reuse it after
        // androidId has been reassigned.
        String deviceBrand = brand = Build.BRAND;
        model = Build.MODEL;

        // Reads a named Settings.System entry through the app context's content resolver. The name
        // comes from decode(), and an absent entry yields null.
        androidId = Settings.System.getString(AppContext.requireContext().getContentResolver(),
                decode(11, 19, '\uaed1').intern());
        // StringUtils.isBlank treats null, the empty string and whitespace-only text as blank.
        // present is therefore 1 only when the setting holds at least one non-whitespace
        // character.
        int present = !StringUtils.isBlank(androidId) ? 1 : 0;
        int parityMarker = 61;

        androidIdCheck: {
            if (present == 1) {
                int cursor = stateCursor;
                // Together with the next line this adds 121 to cursor. sum is cursor + 0x7a, and
                // sum | 0xffffffff is -1. For example, cursor 3 gives 125 and then 124, which is
                // stored in stateIndex.
                int sum = (cursor ^ 0x7a) + ((cursor & 0x7a) << 1);
                int after = (sum & ~0) + (sum | 0xffffffff);
                stateIndex = after % 128;
                if ((after % 2 != 0 ? 0 : 1) != 1) {
                    androidId.isEmpty();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // A value with content breaks out of the labeled block, which skips the brand
                // fallback.
                if ((androidId.isEmpty() ? 1 : 0) == 0) {
                    break androidIdCheck;
                }
            }
            // Reached when the setting was null or blank. The brand stands in, so from here on
            // androidId is non-null whenever Build.BRAND is.
            androidId = deviceBrand;
            int index = stateIndex;
            int low = index & 0x3d;
            int high = index | 0x3d;
            // (low & high) + (high | low) equals low + high, which is index + 0x3d. For example,
            // index 4 gives 65.
            int after = (low & high) + (high | low);
            stateCursor = after % 128;
            int parityAfter = after % 2;
        }

        // Encodes the bytes of androidId in the platform default charset. URL_SAFE puts '-' and
        // '_' in place of '+' and '/', and NO_PADDING drops '='. For example, "ab" becomes "YWI"
        // rather than "YWI=". NO_WRAP is not set, so the encoder also appends a line break.
        androidId = Base64.encodeToString(androidId.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING);
        // replaceAll treats its first argument as a regular expression, not literal text. Every
        // match of the decoded pattern is deleted from the encoded string.
        androidId = androidId.replaceAll(decode(2, 30, '\0').intern(), "");

        advertisingId = identifierSource.getStoredString();
        advertisingIdCheck: {
            // A non-blank value breaks out of the block and is kept as is. Null, empty and
            // whitespace-only values fall through to the assignment of null, so "  " ends up as
            // null.
            if ((!StringUtils.isBlank(advertisingId) ? 1 : 0) == 1) {
                int index = stateIndex;
                int low = index & 0x1d;
                // either is index | 0x1d, and the next line adds low to it, which gives index +
                // 0x1d. For example, index 2 gives 31.
                int either = index ^ 0x1d | low;
                int after = (low & either) + (either | low);
                stateCursor = after % 128;
                int parityAfter = after % 2;
                if ((advertisingId.isEmpty() ? 50 : 37) != 50) {
                    break advertisingIdCheck;
                }
            }
            advertisingId = null;
            int index = stateIndex;
            // XOR plus twice the AND, written as subtracting a complement and then one. The result
            // is index + 0x65.
            int after = (index ^ 0x65) - ~((index & 0x65) << 1) - 1;
            stateCursor = after % 128;
            int parityAfter = after % 2;
        }

        // Reads the JVM default locale at call time. A later locale change shows up only after
        // populate() runs again.
        locale = Locale.getDefault().toString();
        int tail = stateIndex;
        int low = tail & 0x51;
        // (tail | 0x51) & ~low is tail XOR 0x51, and low << 1 adds the shared bits twice, so last
        // is tail + 0x51.
        int last = ((tail | 0x51) & ~low) + (low << 1);
        stateCursor = last % 128;
        if ((last % 2 == 0 ? 95 : parityMarker) != 95) {
            return;
        }
        try {
            int trap = 36 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Compares this instance with object field by field and returns false at the first mismatch.
     * The order is platform, osVersion, buildId, kind, variant, manufacturer, brand, model,
     * androidId, locale, advertisingId. Values are compared by reflectively invoking a
     * one-argument Object method, named by decode(), on this side's value and reading the Boolean
     * result. When this side is null, the other side must be null too.
     */
    @Override
    public boolean equals(Object object) {
        try {
            int seed = stateIndex;
            // Reduces to seed + 0x7b, which is 123. For example, seed 5 gives 128, stored as 0 in
            // stateCursor. That even result picks the second decode call below.
            int mixed = ((seed ^ 0x7b | seed & 0x7b) << 1) - ~-(~seed & 0x7b | seed & ~0x7b) - 1;
            stateCursor = mixed % 128;
            String methodName;
            // Parity only decides which decode arguments produce methodName. In both arms, object
            // being this same instance returns true at once.
            if ((mixed % 2 == 0 ? 14 : 90) != 14) {
                methodName = decode(6, 157, '\ue613').intern();
                if ((object == this ? 46 : 4) != 4) {
                    return true;
                }
            } else {
                methodName = decode(60, 19110, '\ue613').intern();
                if ((object == this ? 53 : 74) == 53) {
                    return true;
                }
            }
            // Anything that is not a DeviceInfo, null included, skips all field checks and goes
            // straight to the tail of the method.
            int typeCheck = !(object instanceof DeviceInfo) ? 80 : 78;
            int typeMarker = 91;
            if (typeCheck != 80) {
                // canEqual is asked of the other object with this as the argument, so an override
                // in the other object's class decides whether the pair can compare at all.
                DeviceInfo other = (DeviceInfo) object;
                if ((!other.canEqual(this) ? 9 : 70) != 70) {
                    int sum = stateCursor + 75;
                    int combined = BitOps.mix(sum, 2, stateIndex = sum % 128, 51, 1);
                    int next = (combined & ~0) + (combined | 0xffffffff);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    return false;
                }
                // Each field follows one pattern. A null value on this side requires a null on the
                // other side. A non-null value is passed, together with the other side's value
                // (null or not), to the reflective call.
                String thisPlatform = platform;
                String otherPlatform = other.platform;
                if ((thisPlatform == null ? 1 : 0) != 1) {
                    int state = stateIndex;
                    int common = state & 0x69;
                    int either = (state | 0x69) & ~common;
                    int carry = common << 1;
                    // either is state XOR 0x69, and carry is twice the common bits. Twice their OR
                    // minus their XOR is their sum, state + 0x69.
                    int next = ((either | carry) << 1) - (either ^ carry);
                    stateCursor = next % 128;
                    int branch = next % 2 == 0 ? 0 : 1;
                    try {
                        if (branch != 1) {
                            Object[] args = new Object[0];
                            args[1] = otherPlatform;
                            Class<Object> objectClass = Object.class;
                            Class<?>[] parameterTypes = new Class<?>[1];
                            parameterTypes[1] = Object.class;
                            if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(thisPlatform, args)) {
                                return false;
                            }
                        } else {
                            Object[] args = {otherPlatform};
                            // getMethod looks the name up on Object.class with one Object
                            // parameter. invoke dispatches virtually, so the runtime class of
                            // thisPlatform decides which override runs.
                            if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisPlatform, args)) {
                                return false;
                            }
                        }
                    } catch (Throwable e) {
                        // invoke wraps anything the target method throws in
                        // InvocationTargetException, so rethrowing its cause surfaces the original
                        // exception. A throwable without a cause is rethrown unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    // shifted is twice state | 0x63 and negated is minus state XOR 0x63. Adding
                    // them gives state + 0x63.
                    int state = stateIndex;
                    int shifted = (state ^ 0x63 | state & 0x63) << 1;
                    int negated = -(~state & 0x63 | state & ~0x63);
                    int next = (shifted ^ negated) + ((negated & shifted) << 1);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    if (otherPlatform != null) {
                        return false;
                    }
                }
                String thisOsVersion = osVersion;
                String otherOsVersion = other.osVersion;
                if ((thisOsVersion == null ? 0 : 1) != 0) {
                    // Adds 39 to stateCursor and stores the result in stateIndex. Across these
                    // arms the two counters take turns being read and written.
                    int next = stateCursor + 40 - 1;
                    stateIndex = next % 128;
                    int parity = next % 2;
                    int verdict;
                    try {
                        Object[] args = {otherOsVersion};
                        // 72 and 60 only stand for a false and a true reflective result. 60 lets
                        // the osVersion check pass.
                        verdict = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisOsVersion, args)).booleanValue() ? 72
                                : 60;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (verdict != 60) {
                        return false;
                    }
                } else {
                    // A null osVersion here. stateIndex + 11 goes to stateCursor, and cursor is
                    // reused below when the other side turns out to be non-null.
                    int sum = stateIndex + 11;
                    int cursor = sum % 128;
                    stateCursor = cursor;
                    if ((sum % 2 == 0 ? 26 : 54) != 54) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (otherOsVersion != null) {
                        int common = cursor & 0x2b;
                        // twice cursor | 0x2b minus cursor XOR 0x2b gives cursor + 0x2b.
                        int next = ((cursor ^ 0x2b | common) << 1) - (~common & (cursor | 0x2b));
                        stateIndex = next % 128;
                        int parity = next % 2;
                        return false;
                    }
                }
                String thisBuildId = buildId;
                String otherBuildId = other.buildId;
                if ((thisBuildId == null ? 0 : 1) != 1) {
                    // A null buildId on this side adds 63 to stateCursor. A non-null buildId on
                    // the other side then fails the comparison.
                    int next = stateCursor + 64 - 1;
                    stateIndex = next % 128;
                    int parity = next % 2;
                    if (otherBuildId != null) {
                        return false;
                    }
                } else {
                    int state = stateIndex;
                    int common = state & 0x71;
                    // -(-x) is x, so either is state | 0x71. Common plus either then gives state +
                    // 0x71.
                    int either = -(-(state ^ 0x71 | common));
                    int next = (common ^ either) + ((either & common) << 1);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    boolean same;
                    try {
                        Object[] args = {otherBuildId};
                        same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisBuildId, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (!same) {
                        return false;
                    }
                }
                String thisKind = kind;
                String otherKind = other.kind;
                // Both matching outcomes for kind break out of this labeled block and continue
                // with variant. A mismatch in either arm falls through to the shared return false
                // at the bottom of the block.
                kindCheck: {
                    if ((thisKind == null ? 1 : 0) != 0) {
                        int state = stateIndex;
                        int next = (state & ~0x3d | ~state & 0x3d) + ((state & 0x3d) << 1);
                        stateCursor = next % 128;
                        int parity = next % 2;
                        if (otherKind == null) {
                            break kindCheck;
                        }
                    } else {
                        int state = stateIndex;
                        // Twice state | 0x53 minus state XOR 0x53 equals state + 0x53.
                        int next = ((state | 0x53) << 1) - (~state & 0x53 | state & ~0x53);
                        stateCursor = next % 128;
                        int parity = next % 2;
                        boolean same;
                        try {
                            Object[] args = {otherKind};
                            same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisKind, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (same) {
                            break kindCheck;
                        }
                    }
                    // The shared mismatch exit for kind. stateCursor + 87 goes to stateIndex
                    // before the method returns false.
                    int next = stateCursor + 87;
                    stateIndex = next % 128;
                    if ((next % 2 != 0 ? 59 : 35) != 35) {
                        try {
                            int trap = 51 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                String thisVariant = variant;
                String otherVariant = other.variant;
                // Same labeled layout as kind: a match on either arm breaks out, and a mismatch
                // falls to the exit at the bottom.
                variantCheck: {
                    if ((thisVariant == null ? 18 : 1) != 1) {
                        int state = stateCursor;
                        int sum = state + 119;
                        stateIndex = sum % 128;
                        if ((sum % 2 != 0 ? 1 : 0) == 1) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if (otherVariant == null) {
                            break variantCheck;
                        }
                        state += 84;
                        int next = state - 1;
                        stateIndex = next % 128;
                        int parity = next % 2;
                    } else {
                        int state = stateCursor;
                        int common = state & 0x47;
                        // (state | 0x47) & ~common is state XOR 0x47, so next is state + 0x47.
                        int next = ((state | 0x47) & ~common) + (common << 1);
                        stateIndex = next % 128;
                        int parity = next % 2;
                        int verdict;
                        try {
                            Object[] args = {otherVariant};
                            // 38 marks a mismatch and 45 a match. Only 45 breaks out of the block.
                            verdict = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisVariant, args)).booleanValue() ? 38
                                    : 45;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (verdict == 45) {
                            break variantCheck;
                        }
                    }
                    // The shared mismatch exit for variant. common | either is state | 0xb, so
                    // next is stateCursor + 11, stored in stateIndex.
                    int state = stateCursor;
                    int common = state & 0xb;
                    int either = state ^ 0xb | common;
                    int next = ((common | either) << 1) - (either ^ common);
                    stateIndex = next % 128;
                    int parity = next % 2;
                    return false;
                }
                String thisManufacturer = manufacturer;
                String otherManufacturer = other.manufacturer;
                // 12 and 81 only stand for a null and a non-null manufacturer. 12 selects the null
                // arm.
                if ((thisManufacturer == null ? 12 : 81) != 81) {
                    int state = stateIndex;
                    int sum = state + 23;
                    stateCursor = sum % 128;
                    int parity = sum % 2;
                    if (otherManufacturer != null) {
                        // Starts again from the same state and stores state + 7, replacing the
                        // state + 23 just written to stateCursor.
                        int next = (state ^ 7) + ((state & 7) << 1);
                        stateCursor = next % 128;
                        int parityNext = next % 2;
                        return false;
                    }
                } else {
                    int state = stateCursor;
                    int common = state & 0x15;
                    // Twice state | 0x15 minus state XOR 0x15 equals state + 0x15.
                    int next = ((state ^ 0x15 | common) << 1) - (~common & (state | 0x15));
                    stateIndex = next % 128;
                    int parity = next % 2;
                    // The result of BitOps2.add, reduced modulo 128, replaces the stateIndex value
                    // written two lines earlier.
                    int sum = BitOps2.add(state & 0x30, state | 0x30, 0, 1);
                    stateIndex = sum % 128;
                    int paritySum = sum % 2;
                    int verdict;
                    try {
                        Object[] args = {otherManufacturer};
                        verdict = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisManufacturer, args)).booleanValue() ? 87
                                : 89;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // 87 marks a mismatch; 89 lets the manufacturer check pass.
                    if (verdict != 89) {
                        return false;
                    }
                }
                String thisBrand = brand;
                String otherBrand = other.brand;
                if ((thisBrand == null ? 68 : 40) != 40) {
                    int state = stateIndex;
                    // Twice state | 0x43 minus state XOR 0x43 equals state + 0x43.
                    int next = ((state | 0x43) << 1) - (state ^ 0x43);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    if (otherBrand != null) {
                        return false;
                    }
                } else {
                    // sum is stateIndex + 70, and the next line subtracts one because sum |
                    // 0xffffffff is -1. stateCursor therefore gets stateIndex + 69.
                    int sum = stateIndex + 71 - 1;
                    int next = (sum & ~0) + (sum | 0xffffffff);
                    stateCursor = next % 128;
                    int branch = next % 2 == 0 ? 12 : 22;
                    try {
                        if (branch != 12) {
                            // An odd next takes this arm. A one-element argument array carries
                            // otherBrand into the reflective comparison, and 60 marks a mismatch.
                            Object[] args = {otherBrand};
                            if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisBrand, args)).booleanValue()
                                    ? 60 : 66) != 66) {
                                return false;
                            }
                        } else {
                            Object[] args = new Object[1];
                            args[1] = otherBrand;
                            Class<Object> objectClass = Object.class;
                            Class<?>[] parameterTypes = new Class<?>[1];
                            parameterTypes[1] = Object.class;
                            if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(thisBrand, args)) {
                                return false;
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
                String thisModel = model;
                String otherModel = other.model;
                if ((thisModel == null ? 57 : 85) != 85) {
                    int state = stateCursor;
                    int common = state & 0x45;
                    int shifted = (state ^ 0x45 | common) << 1;
                    int negated = -((state | 0x45) & ~common);
                    // shifted is twice state | 0x45 and negated is minus state XOR 0x45. Twice
                    // their OR minus their XOR is their sum, state + 0x45.
                    int next = ((shifted | negated) << 1) - (negated ^ shifted);
                    int index = next % 128;
                    stateIndex = index;
                    if ((next % 2 != 0 ? 1 : 0) == 1) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (otherModel != null) {
                        // Repeats the same + 0x45 step on index and writes it to stateCursor
                        // before the mismatch return.
                        int commonIndex = index & 0x45;
                        int shiftedIndex = (index ^ 0x45 | commonIndex) << 1;
                        int negatedIndex = -(~commonIndex & (index | 0x45));
                        int after = ((shiftedIndex | negatedIndex) << 1) - (shiftedIndex ^ negatedIndex);
                        stateCursor = after % 128;
                        int parity = after % 2;
                        return false;
                    }
                } else {
                    int state = stateIndex;
                    int common = state & 0x55;
                    // ~common & (state | 0x55) is state XOR 0x55, so next is state + 0x55. The sum
                    // on the next lines then replaces stateCursor with state + 121.
                    int next = (~common & (state | 0x55)) + (common << 1);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    int sum = state + 121;
                    stateCursor = sum % 128;
                    int paritySum = sum % 2;
                    int verdict;
                    try {
                        Object[] args = {otherModel};
                        verdict = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisModel, args)).booleanValue() ? 91
                                : 75;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // 91 means the reflective call reported a mismatch for model; 75 lets the
                    // check pass.
                    if (verdict == 91) {
                        return false;
                    }
                }
                String thisAndroidId = androidId;
                String otherAndroidId = other.androidId;
                if ((thisAndroidId == null ? 35 : 70) != 70) {
                    int state = stateIndex;
                    int common = state & 0x1f;
                    // The subtraction of ~-x minus one equals subtracting x, so next is twice
                    // state | 0x1f minus state XOR 0x1f, which is state + 31.
                    int next = ((state ^ 0x1f | common) << 1) - ~-(~common & (state | 0x1f)) - 1;
                    stateCursor = next % 128;
                    int parity = next % 2;
                    if (otherAndroidId != null) {
                        // Twice state | 0x75 minus state XOR 0x75 gives state + 0x75, which
                        // replaces the stateCursor just written.
                        int after = ((state | 0x75) << 1) - (state ^ 0x75);
                        stateCursor = after % 128;
                        int parityAfter = after % 2;
                        return false;
                    }
                } else {
                    int state = stateCursor;
                    int common = state & 0x17;
                    // XOR plus twice the AND, written as subtracting a complement and one, gives
                    // state + 0x17.
                    int next = ((state | 0x17) & ~common) - ~(common << 1) - 1;
                    stateIndex = next % 128;
                    int parity = next % 2;
                    boolean same;
                    try {
                        Object[] args = {otherAndroidId};
                        same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisAndroidId, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Unlike the arms that map the result to marker numbers, this one uses the
                    // Boolean directly: false ends the comparison.
                    if (!same) {
                        return false;
                    }
                }
                String thisLocale = locale;
                String otherLocale = other.locale;
                if ((thisLocale == null ? 0 : 1) != 0) {
                    int state = stateCursor;
                    int common = state & 0x59;
                    int shifted = (state ^ 0x59 | common) << 1;
                    int negated = -(~common & (state | 0x59));
                    // shifted is twice state | 0x59 and negated is minus state XOR 0x59. The
                    // XOR-plus-carry addition gives state + 0x59, and the next sum overwrites it.
                    int next = (shifted ^ negated) + ((shifted & negated) << 1);
                    stateIndex = next % 128;
                    int parity = next % 2;
                    // 89 minus two ones is state + 87. Its parity picks the comparison arm: an
                    // even sum uses the first arm below.
                    int sum = state + 89 - 1 - 1;
                    stateIndex = sum % 128;
                    int branch = sum % 2 != 0 ? 40 : 4;
                    try {
                        if (branch != 40) {
                            Object[] args = {otherLocale};
                            if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisLocale, args)).booleanValue()
                                    ? 70 : 42) == 70) {
                                return false;
                            }
                        } else {
                            Object[] args = {otherLocale};
                            Class<Object> objectClass = Object.class;
                            Class<?>[] parameterTypes = new Class<?>[1];
                            parameterTypes[1] = Object.class;
                            if ((!((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(thisLocale, args)).booleanValue() ? 73 : 60) != 60) {
                                return false;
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
                    // A null locale on this side. stateCursor + 29 goes to stateIndex, and index
                    // is reused below for the mismatch update.
                    int sum = stateCursor + 29;
                    int index = sum % 128;
                    stateIndex = index;
                    int parity = sum % 2;
                    if (otherLocale != null) {
                        int common = index & 0x71;
                        int either = -(-(index | 0x71));
                        // either is index | 0x71, so twice the OR minus the XOR gives index +
                        // 0x71.
                        int next = ((common | either) << 1) - (common ^ either);
                        stateCursor = next % 128;
                        int parityNext = next % 2;
                        return false;
                    }
                }
                String thisAdvertisingId = advertisingId;
                String otherAdvertisingId = other.advertisingId;
                int step;
                if ((thisAdvertisingId == null ? 65 : 85) != 85) {
                    int state = stateCursor;
                    // XOR plus twice the AND gives stateCursor + 0x63, stored in stateIndex.
                    int next = (state ^ 0x63) + ((state & 0x63) << 1);
                    stateIndex = next % 128;
                    int parity = next % 2;
                    if (otherAdvertisingId != null) {
                        // This side is null and the other is not. stateIndex + 1 goes to
                        // stateCursor before the method returns false.
                        step = stateIndex + 1;
                        stateCursor = step % 128;
                        int parityStep = step % 2;
                        return false;
                    }
                } else {
                    int state = stateIndex;
                    // sum is state + 110, and the next line subtracts one. Both stateCursor writes
                    // are then replaced by after, which works out to state + 0x75.
                    int sum = state + 110;
                    int next = (sum & ~0) + (sum | 0xffffffff);
                    stateCursor = next % 128;
                    int parity = next % 2;
                    int diff = state ^ 0x75;
                    int after = ((state & 0x75 | diff) << 1) - ~-diff - 1;
                    stateCursor = after % 128;
                    int parityAfter = after % 2;
                    int verdict;
                    try {
                        Object[] args = {otherAdvertisingId};
                        verdict = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(thisAdvertisingId, args)).booleanValue() ? 55
                                : 15;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // 55 marks a mismatch on the last field. The same + 1 step as the null arm
                    // runs before the method returns false.
                    if (verdict == 55) {
                        step = stateIndex + 1;
                        stateCursor = step % 128;
                        int parityStep = step % 2;
                        return false;
                    }
                }
                // Every field matched. shifted is state + 0x20, and the next line subtracts one,
                // so stateCursor gets state + 31 before the method returns true.
                int state = stateIndex;
                int shifted = ((state | 0x20) << 1) - (state ^ 0x20);
                int next = (shifted & ~0) + (shifted | 0xffffffff);
                stateCursor = next % 128;
                int parity = next % 2;
                return true;
            }
            // Reached only when object is not a DeviceInfo. diff is state XOR 0x13 and carry is
            // twice their AND, so next is state + 0x13.
            int state = stateIndex;
            int diff = state & ~0x13 | ~state & 0x13;
            int carry = (state & 0x13) << 1;
            int next = (diff & carry) + (diff | carry);
            stateCursor = next % 128;
            boolean result = (next % 2 == 0 ? 43 : typeMarker) == 43;
            int difference = BitOps2.subtract((state | 0x7e) << 1, state ^ 0x7e, 0, 1);
            stateCursor = difference % 128;
            int parity = difference % 2;
            return result;
        } catch (Throwable thrown) {
            // Routes checked exceptions from the reflective calls through sneakyThrow, so equals
            // keeps Object's signature without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The result is object instanceof DeviceInfo, so null gives false. equals() calls this on the
     * other object, so overriding it changes which pairs can compare equal at all.
     */
    public boolean canEqual(Object object) {
        int state = stateCursor;
        int common = state & 0x1b;
        int either = state | 0x1b;
        // (common ^ either) + 2(common & either) is common + either, which is state + 0x1b. The
        // sum further down then replaces stateIndex with state + 23.
        int next = (common ^ either) + ((common & either) << 1);
        stateIndex = next % 128;
        int parity = next % 2;
        boolean result = object instanceof DeviceInfo;
        int sum = state + 23;
        stateIndex = sum % 128;
        if ((sum % 2 != 0 ? 51 : 46) != 51) {
            return result;
        }
        try {
            int trap = 4 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Passes json to BaseModel.wrap, then reads each of the eleven fields through getString under
     * a decoded key. decode() depends only on its arguments and the static table. Each (length,
     * offset, key) triple here is the one toJson() uses for the same field, so the keys written
     * there are the keys read here. Returns this so calls can be chained.
     */
    @Override
    public BaseModel wrap(JSONObject json) {
        int state = stateIndex;
        int sum = (state ^ 0x2a) + ((state & 0x2a) << 1);
        // sum is state + 0x2a, and ~sum + 2 * sum equals sum - 1, so stateCursor gets state + 41.
        // For example, state 10 gives 51.
        int next = ~sum + ((sum & ~0) << 1);
        stateCursor = next % 128;
        int parity = next % 2;
        super.wrap(json);
        // Every field is overwritten, including any values populate() set earlier on this
        // instance.
        platform = getString(decode(6, 32, '\0').intern());
        osVersion = getString(decode(9, 38, '\ud741').intern());
        buildId = getString(decode(9, 47, '\uf4c2').intern());
        kind = getString(decode(10, 56, '\u3f82').intern());
        variant = getString(decode(12, 66, '\0').intern());
        manufacturer = getString(decode(18, 78, '\ua2dc').intern());
        brand = getString(decode(11, 96, '\0').intern());
        model = getString(decode(11, 107, '\u679c').intern());
        androidId = getString(decode(10, 118, '\ud987').intern());
        advertisingId = getString(decode(11, 128, '\u8a3e').intern());
        locale = getString(decode(18, 139, '\uc57d').intern());
        int cursor = stateCursor;
        int diff = cursor ^ 0xb;
        int shifted = (cursor & 0xb | diff) << 1;
        int negated = -diff;
        // shifted is twice cursor | 0xb and negated is minus cursor XOR 0xb, so last is cursor +
        // 11. For example, cursor 120 gives 131, stored as 3.
        int last = (shifted ^ negated) + ((shifted & negated) << 1);
        stateIndex = last % 128;
        int parityLast = last % 2;
        return this;
    }

    /**
     * Builds a new JSONObject from the eleven fields under the keys wrap() reads. JSONObject.put
     * with a null value removes the mapping rather than storing JSON null, so unset fields are
     * left out of the output.
     */
    @Override
    public JSONObject toJson() {
        try {
            // Each key is decoded on every call. put returns the same JSONObject, which is what
            // lets the calls chain.
            JSONObject obj = new JSONObject()
                    .put(decode(6, 32, '\0').intern(), platform)
                    .put(decode(9, 38, '\ud741').intern(), osVersion)
                    .put(decode(9, 47, '\uf4c2').intern(), buildId)
                    .put(decode(10, 56, '\u3f82').intern(), kind)
                    .put(decode(12, 66, '\0').intern(), variant)
                    .put(decode(18, 78, '\ua2dc').intern(), manufacturer)
                    .put(decode(11, 96, '\0').intern(), brand)
                    .put(decode(11, 107, '\u679c').intern(), model)
                    .put(decode(10, 118, '\ud987').intern(), androidId)
                    .put(decode(11, 128, '\u8a3e').intern(), advertisingId)
                    .put(decode(18, 139, '\uc57d').intern(), locale);
            int state = stateCursor;
            // Reduces to state + 0x23, which is 35. For example, 101 gives 136, stored as 8 in
            // stateIndex.
            int next = ((state ^ 0x23 | state & 0x23) << 1) - (~state & 0x23 | state & ~0x23);
            stateIndex = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return obj;
            }
            try {
                int trap = 56 / 0;
                return obj;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // JSONException from put is checked. sneakyThrow lets it escape this override, which
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Folds the eleven fields, in equals() order, into int result = result * 59 + fieldHash,
     * starting from initial plus the platform hash. Non-null values are hashed by reflectively
     * calling a no-argument Object method, named by decode(), that returns an Integer. A null
     * field adds a constant. For most fields and parities that constant is 43, but for platform,
     * osVersion, kind, manufacturer, brand and model one parity gives a different one. Arithmetic
     * wraps on overflow.
     */
    @Override
    public int hashCode() {
        try {
            int seed = stateCursor;
            int seedCommon = seed & 0x57;
            int seedEither = seed ^ 0x57 | seedCommon;
            // common | either is seed | 0x57, so seedNext is seed + 0x57, which is 87. Its parity
            // picks the decode arguments for methodName and the value of initial.
            int seedNext = ((seedCommon | seedEither) << 1) - (seedEither ^ seedCommon);
            stateIndex = seedNext % 128;
            int entryParity = seedNext % 2;
            int advertisingIdMarker = 0;
            int osVersionMarker = 48;
            int buildIdMarker = 8;
            int advertisingIdHash = 43;
            String methodName;
            int initial;
            int platformHash;
            hashed: {
                absent: {
                    String value;
                    // entryParity 0 means seedNext was even. This arm then sets initial to 59
                    // whether platform is null or not.
                    if ((entryParity != 0 ? 0 : 1) != 0) {
                        methodName = decode(8, 163, '\ube30').intern();
                        value = platform;
                        if ((value == null ? 92 : 48) == 92) {
                            initial = 59;
                            break absent;
                        }
                        initial = 59;
                    } else {
                        // Odd entry parity uses a different decode call for methodName and sets
                        // initial to 64.
                        methodName = decode(98, 20348, '\ube30').intern();
                        value = platform;
                        initial = 64;
                        if ((value == null ? 0 : 1) == 0) {
                            break absent;
                        }
                    }
                    // A non-null platform. Its reflective hash becomes platformHash, and the
                    // labeled break skips the null handling that follows.
                    int state = stateCursor;
                    int common = state & 0x5f;
                    int either = state ^ 0x5f | common;
                    int next = (common ^ either) + ((either & common) << 1);
                    stateIndex = next % 128;
                    int branch = next % 2 != 0 ? 0 : 1;
                    try {
                        if (branch != 0) {
                            // Passing null as the parameter-type array and as the argument array
                            // both mean "no parameters". The Integer result is unboxed.
                            platformHash = (Integer) Object.class.getMethod(methodName, null).invoke(value, null);
                            break hashed;
                        }
                        platformHash = (Integer) Object.class.getMethod(methodName, null).invoke(value, null);
                        int trap = 10 / 0;
                        break hashed;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // A null platform. common plus either gives next = state + 0x7b, and its parity
                // picks the contribution: 99 when even, 43 when odd.
                int state = stateIndex;
                int common = state & 0x7b;
                int either = -(-(state | 0x7b));
                int next = (common & either) + (either | common);
                int cursor = next % 128;
                stateCursor = cursor;
                platformHash = (next % 2 == 0 ? 40 : 67) != 40 ? 43 : 99;
                int low = cursor & 0x61;
                int sum = low + (cursor ^ 0x61 | low);
                stateIndex = sum % 128;
                int parity = sum % 2;
            }
            // Negating ~x gives x + 1, so negatedPlatform is platformHash + 1. The next line takes
            // that one back off, so afterPlatform is initial + platformHash. For example, 59 plus
            // a null platform's 43 gives 102.
            int negatedPlatform = -(~platformHash & ~0 | platformHash & 0);
            int afterPlatform = ((initial | negatedPlatform) << 1) - (negatedPlatform ^ initial) - 1;
            String osVersionValue = osVersion;
            // Multiplying by 59 before adding the next field's hash makes field order matter.
            // Continuing the example, 102 * 59 = 6018.
            int scaledPlatform = afterPlatform * 59;
            int brandMarker = 41;
            int osVersionHash;
            // A null osVersion. next is state + 0x47 and contributes 43 when even, 41 when odd.
            if ((osVersionValue == null ? 35 : 88) != 88) {
                int state = stateCursor;
                int common = state & 0x47;
                int next = common + (state ^ 0x47 | common);
                stateIndex = next % 128;
                osVersionHash = (next % 2 != 0 ? 50 : osVersionMarker) != 50 ? 43 : 41;
            } else {
                int next = BitOps2.add(stateIndex, 86, 0, 1);
                stateCursor = next % 128;
                int branch = next % 2 == 0 ? 1 : 0;
                try {
                    if (branch != 1) {
                        // A non-null osVersion is hashed reflectively with the same methodName
                        // chosen at entry.
                        osVersionHash = (Integer) Object.class.getMethod(methodName, null).invoke(osVersionValue, null);
                    } else {
                        osVersionHash = (Integer) Object.class.getMethod(methodName, null).invoke(osVersionValue, null);
                        int trap = 60 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int osVersionTerm = -(-osVersionHash);
            // (a & b) + (a | b) equals a + b, so this is scaledPlatform + osVersionHash.
            // Continuing the example, a null osVersion on the even arm gives 6018 + 43 = 6061.
            int afterOsVersion = (scaledPlatform & osVersionTerm) + (osVersionTerm | scaledPlatform);
            String buildIdValue = buildId;
            int scaledOsVersion = afterOsVersion * 59;
            int manufacturerFallback = 29;
            int buildIdHash;
            // buildIdMarker is 8, so a null buildId compares 8 against 29, takes the first arm and
            // contributes 43.
            if ((buildIdValue != null ? 29 : buildIdMarker) != 29) {
                int next = stateIndex + 94 - 1;
                stateCursor = next % 128;
                int parity = next % 2;
                buildIdHash = 43;
            } else {
                int state = stateIndex;
                int common = state & 0x49;
                int either = -(-(state ^ 0x49 | common));
                // either is state | 0x49, so twice common | either minus their XOR gives state +
                // 0x49. The next block then adds 0x25 the same way.
                int next = ((common | either) << 1) - (either ^ common);
                int cursor = next % 128;
                stateCursor = cursor;
                int parity = next % 2;
                int commonCursor = cursor & 0x25;
                int shifted = (cursor ^ 0x25 | commonCursor) << 1;
                int negated = -((cursor | 0x25) & ~commonCursor);
                int after = (shifted ^ negated) + ((negated & shifted) << 1);
                stateIndex = after % 128;
                int parityAfter = after % 2;
                try {
                    buildIdHash = (Integer) Object.class.getMethod(methodName, null).invoke(buildIdValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int afterState = stateCursor;
                int last = (afterState ^ 0x29) - ~-(-((afterState & 0x29) << 1)) - 1;
                stateIndex = last % 128;
                int parityLast = last % 2;
            }
            // The XOR of the operands, minus the complement of twice their AND, minus one, is
            // their plain sum, scaledOsVersion + buildIdHash.
            int afterBuildId = (~buildIdHash & scaledOsVersion | ~scaledOsVersion & buildIdHash) - ~((buildIdHash & scaledOsVersion) << 1) - 1;
            String kindValue = kind;
            int scaledBuildId = afterBuildId * 59;
            int kindHash;
            // A non-null kind is hashed reflectively. The counter steps around it add 0x29 and
            // then 0x49.
            if ((kindValue == null ? 0 : 1) != 0) {
                int state = stateIndex;
                int common = state & 0x29;
                int shifted = (state ^ 0x29 | common) << 1;
                int negated = -((state | 0x29) & ~common);
                int next = (shifted & negated) + (negated | shifted);
                stateCursor = next % 128;
                int parity = next % 2;
                try {
                    kindHash = (Integer) Object.class.getMethod(methodName, null).invoke(kindValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int afterState = stateIndex;
                int shiftedAfter = (afterState ^ 0x49 | afterState & 0x49) << 1;
                int negatedAfter = -(~afterState & 0x49 | afterState & ~0x49);
                int last = (shiftedAfter ^ negatedAfter) + ((negatedAfter & shiftedAfter) << 1);
                stateCursor = last % 128;
                int parityLast = last % 2;
            } else {
                int state = stateIndex;
                int shifted = (state | 0x6d) << 1;
                int negated = -(~state & 0x6d | state & ~0x6d);
                int next = ((shifted | negated) << 1) - (negated ^ shifted);
                stateCursor = next % 128;
                // A null kind. next is state + 0x6d and contributes 43 when odd, 87 when even.
                if ((next % 2 == 0 ? 34 : 24) != 34) {
                    kindHash = 43;
                } else {
                    kindHash = 87;
                }
            }
            // kindShifted is twice the OR and kindNegated is minus the XOR of scaledBuildId and
            // kindHash. Adding them the long way gives scaledBuildId + kindHash.
            int kindShifted = (scaledBuildId | kindHash) << 1;
            int kindNegated = -(kindHash & ~scaledBuildId | ~kindHash & scaledBuildId);
            int afterKind = ((kindShifted | kindNegated) << 1) - (kindNegated ^ kindShifted);
            String variantValue = variant;
            int scaledKind = afterKind * 59;
            int manufacturerMarker = 36;
            int variantHash;
            // 36 marks a null variant, so any non-null variant takes the reflective arm. common
            // plus either there is stateCursor + 0x13.
            if ((variantValue == null ? 36 : 87) != 36) {
                int state = stateCursor;
                int common = state & 0x13;
                int either = state ^ 0x13 | common;
                int next = (common & either) + (either | common);
                stateIndex = next % 128;
                int parity = next % 2;
                try {
                    variantHash = (Integer) Object.class.getMethod(methodName, null).invoke(variantValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = stateCursor;
                int diff = state ^ 0x4f;
                int carry = -(-((state & 0x4f) << 1));
                // A null variant contributes 43. The two counter updates here add 0x4f and then
                // 0x79.
                int next = (diff & carry) + (carry | diff);
                int index = next % 128;
                stateIndex = index;
                int parity = next % 2;
                int either = index | 0x79;
                int shifted = either << 1;
                int negated = -(~(index & 0x79) & either);
                int after = ((shifted | negated) << 1) - (negated ^ shifted);
                stateCursor = after % 128;
                int parityAfter = after % 2;
                variantHash = 43;
            }
            int variantTerm = -(-variantHash);
            // variantDiff is the XOR and variantCarry is twice the AND of scaledKind and
            // variantHash, so afterVariant is their sum.
            int variantDiff = ~variantTerm & scaledKind | ~scaledKind & variantTerm;
            int variantCarry = (variantTerm & scaledKind) << 1;
            int afterVariant = (variantDiff ^ variantCarry) + ((variantCarry & variantDiff) << 1);
            String manufacturerValue = manufacturer;
            int scaledVariant = afterVariant * 59;
            int manufacturerHash;
            // manufacturerMarker is 36, so only a null manufacturer selects the constant arm.
            if ((manufacturerValue == null ? 62 : manufacturerMarker) != 62) {
                int state = stateCursor;
                int common = state & 0x15;
                int either = (state | 0x15) & ~common;
                int carry = -(-(common << 1));
                int next = (either ^ carry) + ((either & carry) << 1);
                stateIndex = next % 128;
                int parity = next % 2;
                try {
                    manufacturerHash = (Integer) Object.class.getMethod(methodName, null).invoke(manufacturerValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = stateCursor;
                int next = (state & 0x47) + (state | 0x47);
                int index = next % 128;
                stateIndex = index;
                // A null manufacturer. next is state + 0x47 and contributes 43 when even,
                // manufacturerFallback (29) when odd. For example, state 0 gives 71, which is odd,
                // so 29.
                manufacturerHash = (next % 2 != 0 ? 1 : 0) != 1 ? 43 : manufacturerFallback;
                int after = ((index | 0x3d) << 1) - ~-(~index & 0x3d | index & ~0x3d) - 1;
                stateCursor = after % 128;
                int parityAfter = after % 2;
            }
            int manufacturerTerm = -(-manufacturerHash);
            // (a & b) + (a | b) again gives the plain sum scaledVariant + manufacturerHash.
            int afterManufacturer = (scaledVariant & manufacturerTerm) + (manufacturerTerm | scaledVariant);
            String brandValue = brand;
            int scaledManufacturer = afterManufacturer * 59;
            int brandHash;
            // brandMarker is 41, so only a null brand compares equal to 89 and takes the constant
            // arm.
            if ((brandValue == null ? 89 : brandMarker) != 89) {
                int state = stateCursor;
                int next = ((state ^ 0x67 | state & 0x67) << 1) - ~-(~state & 0x67 | state & ~0x67) - 1;
                stateIndex = next % 128;
                int branch = next % 2 != 0 ? 0 : 1;
                try {
                    if (branch != 1) {
                        ((Integer) Object.class.getMethod(methodName, null).invoke(brandValue, null)).intValue();
                        throw null;
                    }
                    // An even next reaches this call, and the Integer it returns becomes
                    // brandHash.
                    brandHash = (Integer) Object.class.getMethod(methodName, null).invoke(brandValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = stateIndex;
                int common = state & 0x59;
                int next = ((state ^ 0x59 | common) << 1) - ~-((state | 0x59) & ~common) - 1;
                stateCursor = next % 128;
                // A null brand. next is state + 0x59 and contributes 54 when even, 43 when odd.
                if ((next % 2 == 0 ? 1 : 0) != 0) {
                    brandHash = 54;
                } else {
                    brandHash = 43;
                }
            }
            // Minus ~-(-2c) minus one equals plus 2c, so this is (x XOR y) + 2(x AND y), the sum
            // scaledManufacturer + brandHash.
            int afterBrand = (scaledManufacturer ^ brandHash) - ~-(-((brandHash & scaledManufacturer) << 1)) - 1;
            String modelValue = model;
            int scaledBrand = afterBrand * 59;
            int modelHash;
            if ((modelValue == null ? 0 : 1) != 0) {
                int state = stateCursor;
                int shifted = (state ^ 0x47 | state & 0x47) << 1;
                int negated = -(~state & 0x47 | state & ~0x47);
                int next = ((shifted | negated) << 1) - (negated ^ shifted);
                int index = next % 128;
                stateIndex = index;
                int parity = next % 2;
                int common = index & 0x11;
                int either = (index | 0x11) & ~common;
                int carry = common << 1;
                // Adds 0x11 to index after the earlier + 0x47 step and writes it to stateCursor
                // before the reflective call.
                int after = (either ^ carry) + ((either & carry) << 1);
                stateCursor = after % 128;
                int parityAfter = after % 2;
                try {
                    modelHash = (Integer) Object.class.getMethod(methodName, null).invoke(modelValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int state = stateCursor;
                int sum = ((state | 0x2a) << 1) - (state ^ 0x2a);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                stateIndex = next % 128;
                // A null model. next is stateCursor + 41 and contributes 102 when odd, 43 when
                // even.
                if ((next % 2 != 0 ? 36 : 62) != 62) {
                    modelHash = 102;
                } else {
                    modelHash = 43;
                }
            }
            // XOR plus twice the AND, written with complements, gives scaledBrand + modelHash.
            int afterModel = (~modelHash & scaledBrand | ~scaledBrand & modelHash) + ((modelHash & scaledBrand) << 1);
            String androidIdValue = androidId;
            int scaledModel = afterModel * 59;
            int androidIdHash;
            // A null androidId contributes 43, whatever the counters hold.
            if ((androidIdValue == null ? 1 : 0) != 0) {
                int state = stateIndex;
                int next = (state & 0x13) + (state | 0x13);
                stateCursor = next % 128;
                int combined = BitOps.mix(next, 2, stateCursor, 18, 1);
                stateCursor = combined % 128;
                int parity = combined % 2;
                androidIdHash = 43;
            } else {
                // Adds 115 to stateCursor. The step after it adds 0x3b and picks the arm for the
                // reflective call.
                int next = stateCursor + 116 - 1;
                int index = next % 128;
                stateIndex = index;
                int parity = next % 2;
                int diff = index & ~0x3b | ~index & 0x3b;
                int carry = -(-((index & 0x3b) << 1));
                int after = (diff & carry) + (diff | carry);
                stateCursor = after % 128;
                int branch = after % 2 == 0 ? 47 : 63;
                try {
                    if (branch != 63) {
                        androidIdHash = (Integer) Object.class.getMethod(methodName, null).invoke(androidIdValue, null);
                        int trap = 54 / 0;
                    } else {
                        androidIdHash = (Integer) Object.class.getMethod(methodName, null).invoke(androidIdValue, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int afterState = stateIndex;
                int last = ((afterState | 0x4d) << 1) - (afterState ^ 0x4d);
                stateCursor = last % 128;
                int parityLast = last % 2;
            }
            // A plain sum this time, followed by the same * 59 scaling used for every field.
            int afterAndroidId = scaledModel + androidIdHash;
            String localeValue = locale;
            int scaledAndroidId = afterAndroidId * 59;
            int localeHash;
            // A null locale contributes 43. The two counter steps add 0x77 and then 0x6d.
            if ((localeValue == null ? 55 : 85) != 85) {
                int state = stateCursor;
                int common = state & 0x77;
                int either = state ^ 0x77 | common;
                int next = ((common | either) << 1) - (either ^ common);
                int index = next % 128;
                stateIndex = index;
                int parity = next % 2;
                int commonIndex = index & 0x6d;
                int after = ((index | 0x6d) & ~commonIndex) - ~-(-(commonIndex << 1)) - 1;
                stateCursor = after % 128;
                int parityAfter = after % 2;
                localeHash = 43;
            } else {
                int state = stateIndex;
                // sum is state + 0x54, and the next line subtracts one, so stateCursor gets state
                // + 83 before the locale hash is taken.
                int sum = ((state | 0x54) << 1) - (state ^ 0x54);
                int next = (sum & ~0) + (sum | 0xffffffff);
                stateCursor = next % 128;
                int parity = next % 2;
                try {
                    localeHash = (Integer) Object.class.getMethod(methodName, null).invoke(localeValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // localeCommon and localeDiff split the two operands into AND and XOR parts.
            // localeCarry doubles the AND, so afterLocale is scaledAndroidId + localeHash.
            int localeCommon = scaledAndroidId & localeHash;
            int localeDiff = (localeHash | scaledAndroidId) & ~localeCommon;
            int localeCarry = -(-(localeCommon << 1));
            int afterLocale = (localeDiff ^ localeCarry) + ((localeDiff & localeCarry) << 1);
            String advertisingIdValue = advertisingId;
            int scaledLocale = afterLocale * 59;
            // advertisingIdMarker is 0, so a null advertisingId takes the else arm, and
            // advertisingIdHash keeps the 43 it started with.
            if ((advertisingIdValue != null ? 1 : advertisingIdMarker) != 0) {
                int state = stateIndex;
                int shifted = (state ^ 5 | state & 5) << 1;
                int negated = -(state & ~5 | ~state & 5);
                int next = (shifted ^ negated) + ((shifted & negated) << 1);
                stateCursor = next % 128;
                int parity = next % 2;
                // sum is state + 0x58, and ~sum + 2 * sum is sum - 1, so this write replaces the
                // one above with state + 87.
                int sum = (state ^ 0x58) + ((state & 0x58) << 1);
                int after = ~sum + ((sum & ~0) << 1);
                stateCursor = after % 128;
                int parityAfter = after % 2;
                try {
                    advertisingIdHash = (Integer) Object.class.getMethod(methodName, null).invoke(advertisingIdValue, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int afterState = stateIndex;
                int last = ((afterState | 0x4a) << 1) - (afterState ^ 0x4a) - 1;
                stateCursor = last % 128;
                int parityLast = last % 2;
            } else {
                int state = stateCursor;
                int shifted = (state ^ 0x65 | state & 0x65) << 1;
                int negated = -(state & ~0x65 | ~state & 0x65);
                int next = (shifted ^ negated) + ((shifted & negated) << 1);
                stateIndex = next % 128;
                int parity = next % 2;
                int sum = (state ^ 0x38) + ((state & 0x38) << 1);
                int after = ((sum | 0xffffffff) << 1) - ~sum;
                stateIndex = after % 128;
                int parityAfter = after % 2;
            }
            // The last field is added without a further * 59. This fits one result * 59 + hash
            // step per field after the first.
            return scaledLocale + advertisingIdHash;
        } catch (Throwable thrown) {
            // Rethrows reflective failures unchanged, so hashCode keeps Object's signature.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the encoded character table.
    private static String decode(int length, int offset, char key) {
        // Fills a char array of the given length from encodedChars starting at offset and returns
        // it as a new String. Every call's range, offset through offset + length - 1, must fit
        // inside the table. First, stateCursor + 23 goes to stateIndex.
        int sum = stateCursor + 23;
        stateIndex = sum % 128;
        int parity = sum % 2;
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            // The loop exits once index reaches length, so the String is built only after every
            // position has been written.
            if ((index < length ? 0 : 1) != 0) {
                String result = new String(chars);
                int after = stateCursor + 89;
                stateIndex = after % 128;
                if ((after % 2 != 0 ? 87 : 56) == 56) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Each character is the table entry XOR index * decodeMask XOR key. The XOR is
            // evaluated as a long, and the int and char casts keep only its low 16 bits. At index
            // 0 the product is zero, so only the entry and the key count.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeMask ^ key);
            index++;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged, even when it is
        // a checked exception. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), because no value is ever returned.
        throw (T) thrown;
    }
}
