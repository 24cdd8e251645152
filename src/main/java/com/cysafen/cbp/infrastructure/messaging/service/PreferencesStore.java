package com.cysafen.cbp.infrastructure.messaging.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.payment.AppContext;

/**
 * Common methods to store and retrieve persistent preferences
 */

public class PreferencesStore {

    public static final String PREF_KEY_SENDER = null;
    public static final String PREF_KEY_TOKEN = null;
    public static final String PREF_KEY_VERSION = null;

    private static char[] encodedChars = {};
    private static long decodeKey = 8576518425115620026L;

    /**
     * Store a value in preferences with current version
     * @param context Application context
     * @param value Value to be stored
     * @param key Preference key for the value
     */
    private void putValueWithVersion(Context context, String value, String key) {
        SharedPreferences sharedPref = AppContext.getPreferences(context);
        int version = getVersionCode(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.putInt(decode(10, 37, '\u7a22').intern(), version);
        editor.apply();
    }

    /**
     * Save value in common preferences with current version
     * @param value Value to be stored
     */
    public void saveValue(Context context, String value) {
        putValueWithVersion(context, value, decode(22, 15, '\u565c').intern());
    }

    /**
     * Save key as value in common preferences
     */
    public void saveKeyValue(Context context, String keyValue) {
        putValueWithVersion(context, keyValue, decode(15, 0, '\uec75').intern());
    }


    /**
     * Remove saved key values
     */
    public void clearPreferences(Context context) {
        SharedPreferences sharedPref = AppContext.getPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(decode(15, 0, '\uec75').intern());
        editor.remove(decode(22, 15, '\u565c').intern());
        editor.remove(decode(10, 37, '\u7a22').intern());
        editor.apply();
    }

    /**
     * Use to read the stored value in common preferences
     */
    public String readValue(Context context) {
        try {
            SharedPreferences prefs = AppContext.getPreferences(context);
            String key = decode(15, 0, '\uec75').intern();
            String senderId;
            try {
                senderId = (String) Class.forName(decode(33, 47, '\u39f9').intern())
                        .getMethod(decode(9, 80, '\u0231').intern(), String.class, String.class)
                        .invoke(prefs, key, "");
            } catch (Throwable e) {
                // Unwrap the exception thrown by the reflected call
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return senderId;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Save the current value in common preferences
     */
    public void saveCurrentValue(Context context) {
        saveKeyValue(context, getStoredValue(context));
    }

    /**
     * Use to get the stored value from preferences
     */
    public String getStoredValue(Context context) {
        try {
            SharedPreferences prefs = AppContext.getPreferences(context);
            String key = decode(22, 15, '\u565c').intern();
            String value;
            try {
                value = (String) Class.forName(decode(33, 47, '\u39f9').intern())
                        .getMethod(decode(9, 80, '\u0231').intern(), String.class, String.class)
                        .invoke(prefs, key, "");
            } catch (Throwable e) {
                // Unwrap the exception thrown by the reflected call
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return value;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Get current application version
     * @param context Application context
     * @return Version
     */
    private int getVersionCode(Context context) {
        try {
            Object activityThread;
            try {
                activityThread = Class.forName(decode(23, 89, '\u9ca4').intern())
                        .getMethod(decode(17, 112, '\uf7a6').intern()).invoke(context);
            } catch (Throwable e) {
                // Unwrap the exception thrown by the reflected call
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String packageName = context.getPackageName();
            Object packageInfo;
            try {
                packageInfo = Class.forName(decode(33, 129, '\0').intern())
                        .getMethod(decode(14, 162, '\0').intern(), String.class, int.class)
                        .invoke(activityThread, packageName, 0);
            } catch (Throwable e) {
                // Unwrap the exception thrown by the reflected call
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int packageInfo2 = Class.forName(decode(30, 176, '\0').intern())
                    .getField(decode(11, 206, '\0').intern()).getInt(packageInfo);
            return packageInfo2;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Decodes an obfuscated string from the encoded character table
     */
    private static String decode(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
