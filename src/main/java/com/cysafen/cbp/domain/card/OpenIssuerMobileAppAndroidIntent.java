/*
 * Holds three string values read from a JSON object (an action, a package name and an extra text
 * value) and gives them value semantics. wrap hands the JSON to fromJson, which runs the base wrap
 * and then fills each field through getString, using a key decoded by decryptString. equals and
 * hashCode walk the same three fields in the same order. They reach the per-value comparison and
 * hash through reflection and rethrow any failure unchecked via sneakyThrow.
 */
package com.cysafen.cbp.domain.card;

import app.util.TextUtil;
import app.payment.BaseModel;


import java.io.Serializable;

import org.json.JSONObject;

public class OpenIssuerMobileAppAndroidIntent extends BaseModel implements Serializable {

    /**
     * Table that decryptString reads from; the offset and length pairs used in this class run back
     * to back from 0 up to 122, so every decode expects at least that many entries.
     */
    private static char[] encodedChars = {};

    private static final long serialVersionUID = 3434686564206342324L;
    /**
     * Mixed into each decoded character as i times this value, so the mask differs at every
     * position.
     */
    private static long decryptKey = 8625245403635370427L;

    /**
     * These three fields stay null after the no-argument constructor until fromJson assigns them.
     */
    private String action;

    private String packageName;

    private String extraTextValue;

    public OpenIssuerMobileAppAndroidIntent() {
    }

    // Decodes a string stored in the encoded character table.
    private static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The long product i * decryptKey may wrap on overflow, and the cast to char keeps
            // only the low 16 bits of the combined XOR, so at i = 0 the result is just the table
            // entry XOR key.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decryptKey ^ key);
        }
        return new String(chars);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getExtraTextValue() {
        return extraTextValue;
    }

    public void setExtraTextValue(String extraTextValue) {
        this.extraTextValue = extraTextValue;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public BaseModel wrap(JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Mutates and returns this same instance rather than a new object, reading action, then
     * package name, then extra text.
     */
    public OpenIssuerMobileAppAndroidIntent fromJson(JSONObject jsonObject) {
        super.wrap(jsonObject);
        // This lookup passes a non-zero key char, while the other decodes here pass zero, so for
        // them the XOR with key leaves the position mask unchanged.
        action = getString(decryptString('\u1554', 0, 6).intern(), false, "");
        packageName = getString(decryptString('\0', 6, 11).intern(), false, "");
        extraTextValue = getString(decryptString('\0', 17, 17).intern(), false, "");
        return this;
    }

    @Override
    public String toString() {
        // Each of action and packageName is followed by a closing quote, and the StringBuilder
        // prints a null field as "null"; the last value and the closing "'}" go to TextUtil.concat
        // instead of the builder.
        return TextUtil.concat(new StringBuilder()
                .append(decryptString('\0', 34, 41).intern()).append(action).append('\'')
                .append(decryptString('\0', 75, 15).intern()).append(packageName).append('\'')
                .append(decryptString('\0', 90, 18).intern()), extraTextValue, "'}");
    }

    /**
     * Lets a subclass that overrides this refuse equality with plain instances, which keeps equals
     * symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof OpenIssuerMobileAppAndroidIntent;
    }

    @Override
    public boolean equals(final Object o) {
        try {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OpenIssuerMobileAppAndroidIntent)) {
                return false;
            }
            final OpenIssuerMobileAppAndroidIntent other = (OpenIssuerMobileAppAndroidIntent) o;
            // Asks the other object rather than this one, so a subclass on either side can veto
            // the match.
            if (!other.canEqual((Object) this)) {
                return false;
            }

            // Field values are compared through a method looked up by name.
            final String thisAction = this.getAction();
            final String otherAction = other.getAction();
            // Two nulls count as equal, and null against a non-null value does not.
            if (thisAction == null) {
                if (otherAction != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    // The looked-up method is invoked on this side's value with the other value as
                    // its one argument, which may be null, and its result is unboxed as Boolean.
                    same = (Boolean) Object.class.getMethod(decryptString('\0', 108, 6).intern(), Object.class)
                            .invoke(thisAction, new Object[]{otherAction});
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the invoked method, so its cause is
                    // rethrown to surface the original error. A lookup failure has no cause and is
                    // rethrown as is.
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

            final String thisPackageName = this.getPackageName();
            final String otherPackageName = other.getPackageName();
            if (thisPackageName == null) {
                if (otherPackageName != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(decryptString('\0', 108, 6).intern(), Object.class)
                            .invoke(thisPackageName, new Object[]{otherPackageName});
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

            final String thisExtraTextValue = this.getExtraTextValue();
            final String otherExtraTextValue = other.getExtraTextValue();
            if (thisExtraTextValue == null) {
                if (otherExtraTextValue != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(decryptString('\0', 108, 6).intern(), Object.class)
                            .invoke(thisExtraTextValue, new Object[]{otherExtraTextValue});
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
            return true;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective calls leave equals unwrapped, even though
            // equals declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            final int PRIME = 59;
            int result = 1;

            // Hash codes are obtained through a method looked up by name.
            final String action = this.getAction();
            int actionHash;
            if (action == null) {
                // A null field contributes the fixed value 43 in place of a looked-up hash.
                actionHash = 43;
            } else {
                try {
                    // The looked-up method takes no arguments and its result is unboxed as
                    // Integer.
                    actionHash = (Integer) Object.class.getMethod(decryptString('\0', 114, 8).intern(), (Class<?>[]) null)
                            .invoke(action, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Each field folds in as result * 59 + hash, with int overflow wrapping silently. With
            // all three fields null, the steps give 1*59+43 = 102, then 102*59+43 = 6061, then
            // 6061*59+43 = 357642.
            result = result * PRIME + actionHash;

            final String packageName = this.getPackageName();
            int packageNameHash;
            if (packageName == null) {
                packageNameHash = 43;
            } else {
                try {
                    packageNameHash = (Integer) Object.class.getMethod(decryptString('\0', 114, 8).intern(), (Class<?>[]) null)
                            .invoke(packageName, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * PRIME + packageNameHash;

            final String extraTextValue = this.getExtraTextValue();
            int extraTextValueHash;
            if (extraTextValue == null) {
                extraTextValueHash = 43;
            } else {
                try {
                    extraTextValueHash = (Integer) Object.class.getMethod(decryptString('\0', 114, 8).intern(), (Class<?>[]) null)
                            .invoke(extraTextValue, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * PRIME + extraTextValueHash;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates as
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
