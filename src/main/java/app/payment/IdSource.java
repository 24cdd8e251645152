/*
 * Collects device and app identifiers, such as the OS level, build fields, package details,
 * Android ID, serial number, screen size and density, and returns them as strings or as
 * LabelRecord, PaymentRecord, ApplicationRecord, TransactionDetails and Article2 objects. The
 * Android ID, serial, density and both screen dimensions go through the one SharedPreferences file
 * opened by getPreferences. Each of them is written only when a reflective preference check
 * reports it absent, and the value returned is then read back from that file, so within this class
 * the first stored value persists. Platform classes, methods, fields and preference keys are
 * reached by reflection, using names built by decodeString from a character table filled once at
 * class load. Reflective failures are unwrapped to their cause and rethrown unchecked through
 * sneakyThrow, and every method also updates the static sequenceState and lastSequenceState
 * counters.
 */
package app.payment;

import app.util.HeaderUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import app.util.ArithmeticUtil;
import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.library.R;

/**
 * Provides device-specific identification and metadata gathering
 * functionality, such as hardware identifiers, OS information and display
 * characteristics.
 */
public class IdSource {

    public static final String PREF_VERSION_KEY = null;
    public static final String PREF_HARDWARE_KEY = null;
    public static final String PREF_SERIAL_KEY = null;
    public static final String PREF_DEVICE_ID_KEY = null;
    public static final String PREF_SCREEN_SIZE_KEY = null;
    public static final String PREF_DENSITY_KEY = null;
    public static final String PREF_ANDROID_ID_KEY = null;
    public static final String PREF_BUILD_KEY = null;
    public static final String PREF_LOCALE_KEY = null;
    public static final String PREF_NAME_KEY = null;
    public static final String PREF_PLATFORM_KEY = null;
    public static final String PREF_FILE_KEY = null;
    /**
     * Length to which the Android ID is padded or truncated.
     */
    public static final int SERIAL_HASH_LENGTH = 15;
    // Static singleton instance of IdSource.
    private static IdSource instance;
    /**
     * Static, so it is shared by the singleton and by every method. Each assignment in this class
     * takes a remainder mod 128 of a derived sum, so its value at any moment depends on which
     * methods ran before and in what order.
     */
    private static int sequenceState = 1;
    /**
     * Partner counter to sequenceState, starting at 0. Most methods update the two counters in
     * turn, each update derived from the other's current value.
     */
    private static int lastSequenceState;
    // Encoded character table used by decodeString.
    private static char[] encodedChars;
    /**
     * Multiplied by the character index inside decodeString, so each position of a decoded string
     * is combined with a different value.
     */
    private static long decodeKey;

    // Flag indicating whether extended device information should be gathered.
    private boolean enabled;

    static {
        // Runs once, when the class is initialised, so the table exists before any decodeString
        // call. The 577-char buffer is handed to HeaderUtil.decodeInto with the ISO-8859-1 charset
        // and is then kept as the table every decodeString call reads from.
        char[] chars = new char[577];
        HeaderUtil.decodeInto("",
                "ISO-8859-1", chars, 0, 577);
        encodedChars = chars;
        decodeKey = 1624465795259022151L;
    }

    // Private constructor to prevent instantiation.
    private IdSource() {
    }

    /**
     * Returns the singleton instance of IdSource.
     *
     * @return The IdSource instance.
     */
    public static IdSource getInstance() {
        int calculatedValue = lastSequenceState + 0x43;
        sequenceState = calculatedValue % 128;
        if (calculatedValue % 2 == 0) {
            throw null;
        }
        // Lazy creation: the first call builds the only IdSource, and later calls reuse that same
        // object, so the enabled flag it holds acts as process-wide state.
        if (instance == null) {
            instance = new IdSource();
            lastSequenceState = (sequenceState + 0x31) % 128;
        }
        IdSource retrievedInstance = instance;
        int updatedSequenceState = sequenceState + 0x3b;
        lastSequenceState = updatedSequenceState % 128;
        if (updatedSequenceState % 2 != 0) {
            throw null;
        }
        return retrievedInstance;
    }

    /**
     * Retrieves the metrics of the default display through a system service
     * looked up by reflection.
     *
     * @return A {@link DisplayMetrics} object containing information about the
     * display's size and density.
     */
    private DisplayMetrics getDisplayMetrics() {
        // Any Throwable raised below, checked or not, is passed to sneakyThrow, so callers receive
        // the original exception unwrapped, even though the method declares none.
        try {
            // Create a new DisplayMetrics object to store screen information
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Context context = AppContext.requireContext();
            // Name of the system object to look up. It is passed as the single String argument of
            // the reflective call on the Context below.
            String serviceName = decodeString(6, 528, '\0').intern();
            int state = sequenceState;
            int calculatedValue = BitOps2.sum(state & 0x40, state | 0x40, 0, 1);
            lastSequenceState = calculatedValue % 128;
            Object service;
            try {
                // Resolves a class and a one-String-argument method by decoded names and invokes
                // that method on the current Context. The result is kept as a plain Object,
                // because its type is only fixed by the cast after the next reflective call.
                service = Class.forName(decodeString(23, 77, '\uebb8').intern())
                        .getMethod(decodeString(16, 512, '\0').intern(), String.class)
                        .invoke(context, serviceName);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target method throws in an
                // InvocationTargetException, whose cause is the real exception. Rethrowing that
                // cause lets the caller see the original error. Lookup failures such as a missing
                // class normally carry no cause and are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int current = sequenceState;
            lastSequenceState = (current + 0x2d) % 128;
            lastSequenceState = (current + 0x1f) % 128;
            Display defaultDisplay;
            try {
                // Second reflective step: a no-argument method, found by a decoded name, is
                // invoked on the object from the previous call. Its result is cast to Display, so
                // any other return type fails here with a ClassCastException.
                defaultDisplay = (Display) Class.forName(decodeString(26, 534, '\0').intern())
                        .getMethod(decodeString(17, 560, '\ub1f9').intern())
                        .invoke(service);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Populate the DisplayMetrics object with current screen data
            defaultDisplay.getMetrics(displayMetrics);
            int last = sequenceState;
            int updatedLastSequenceState = BitOps2.blend((last | 0x28) << 1, last ^ 0x28, 0, 1);
            lastSequenceState = updatedLastSequenceState % 128;
            // A new DisplayMetrics is built on every call, so callers always see the display state
            // at the time of the call and never a shared object.
            return displayMetrics;
        } catch (Throwable thrown) {
            // The declared return is never reached; writing "throw" here only lets the compiler
            // treat the catch block as the method's end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrieves information about the Android OS version and build.
     *
     * @return A {@link LabelRecord} containing OS version (API level) and
     * build display name.
     */
    public LabelRecord getOsInfo() {

        // The first field is the API level as text, for example "33" on a device with SDK_INT 33;
        // the second is the build display name taken as it is.
        LabelRecord osInfoRecord = new LabelRecord(Integer.toString(Build.VERSION.SDK_INT), // Android SDK version as a string
                Build.DISPLAY, // Build display name
                true, true
        );
        int finalCalculatedValue = sequenceState + 0x55;
        lastSequenceState = finalCalculatedValue % 128;
        if (finalCalculatedValue % 2 == 0) {
            return osInfoRecord;
        }
        throw null;
    }

    /**
     * Fetches the package information for the current application.
     *
     * @return A {@link PaymentRecord} object if the package is found,
     * otherwise null.
     */
    public PaymentRecord getPackageInfo() {
        try {
            int finalCalculatedValue = BitOps2.sum(sequenceState, 14, 0, 1);
            lastSequenceState = finalCalculatedValue % 128;
            // Decoded class name. It is resolved with Class.forName once for each of the five
            // field reads below, and the object returned by the package lookup is read through
            // that class's public fields.
            String lable1 = decodeString(30, 164, '\u98e6').intern();
            // The application context is used here rather than the context itself, so the manager
            // object comes from the application-level context.
            Context applicationContext = AppContext.requireContext().getApplicationContext();
            int current = sequenceState;
            lastSequenceState = (current + 0x1f) % 128;
            lastSequenceState = (current + 0x27) % 128;

            Object manager;
            try {
                // No-argument reflective call on the application context. Its result becomes the
                // receiver of the package lookup below.
                manager = Class.forName(decodeString(23, 77, '\uebb8').intern())
                        .getMethod(decodeString(17, 100, '\u27c1').intern())
                        .invoke(applicationContext);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            PaymentRecord packageInfoRecord;
            try {
                // The package name of the running app, so the lookup always describes this app
                // itself.
                String packageName = AppContext.requireContext().getPackageName();
                int calculatedValue = lastSequenceState + 0x6f;
                sequenceState = calculatedValue % 128;
                Object packageInfoObject;
                try {
                    // Invokes a (String, int) method on the manager with this app's package name
                    // and flags 0; the result is an untyped object whose fields are read
                    // reflectively.
                    packageInfoObject = Class.forName(decodeString(33, 117, '\u4629').intern())
                            .getMethod(decodeString(14, 150, '\0').intern(), String.class, int.class)
                            .invoke(manager, packageName, 0);
                } catch (Throwable e2) {
                    // Unwrapping matters here: a PackageManager.NameNotFoundException thrown by
                    // the invoked method comes out as the cause and is rethrown inside this try,
                    // so the catch below can see it and turn it into a null result.
                    Throwable e = e2.getCause();
                    if (e != null) {
                        throw e;
                    }
                    throw e2;
                }
                // The five fields are read in order as String, int, String, long and long and are
                // passed to PaymentRecord in that order. A field whose type doesn't match its
                // getInt or getLong call makes the read throw, and that error goes through
                // sneakyThrow.
                packageInfoRecord = new PaymentRecord(
                        (String) Class.forName(lable1).getField(decodeString(11, 194, '\0').intern()).get(packageInfoObject),
                        (int) Class.forName(lable1).getField(decodeString(11, 205, '\0').intern()).getInt(packageInfoObject),
                        (String) Class.forName(lable1).getField(decodeString(11, 216, '\0').intern()).get(packageInfoObject),
                        (long) Class.forName(lable1).getField(decodeString(16, 227, '\u9e2c').intern()).getLong(packageInfoObject),
                        (long) Class.forName(lable1).getField(decodeString(14, 243, '\u396c').intern()).getLong(packageInfoObject));
                int updatedLastSequenceState = sequenceState + 96 - 1;
                lastSequenceState = updatedLastSequenceState % 128;
            } catch (PackageManager.NameNotFoundException e) {
                packageInfoRecord = null;
            }

            // Return the package information record or null if the package was not found
            int finalSequenceState = lastSequenceState + 0x7b;
            sequenceState = finalSequenceState % 128;
            if (finalSequenceState % 2 != 0) {
                return packageInfoRecord;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the label of the application's package information.
     *
     * @return The label as a {@link String}, or a default value if the
     * package information is unavailable.
     */
    public String getPackageLabel() {
        int state = sequenceState;
        int finalCalculatedValue = BitOps2.blend((state | 0x6c) << 1, state ^ 0x6c, 0, 1);
        lastSequenceState = finalCalculatedValue % 128;
        boolean missing;
        if (finalCalculatedValue % 2 != 0) {
            PaymentRecord record = getInstance().getPackageInfo();
            Object[] values = new Object[1];
            values[1] = record;
            missing = ObjectUtils.containsNull(values);
        } else {
            // ObjectUtils decides whether the looked-up record counts as missing. The lookup runs
            // in full each time getPackageInfo is called, including the call just below.
            missing = ObjectUtils.containsNull(getInstance().getPackageInfo());
        }
        if (!missing) {
            lastSequenceState = (sequenceState + 0x65) % 128;
            // Fetches the package record again through the singleton and takes its label, so the
            // label reflects a second lookup and not the record that was checked above.
            String label = getInstance().getPackageInfo().getLabel();
            sequenceState = (lastSequenceState + 0x23) % 128;
            return label;
        }
        // Fallback returned when the record is missing: a fixed 7-character decoded string, the
        // same on every call.
        String label = decodeString(7, 257, '\0').intern();
        int recalculatedValue = lastSequenceState + 0x77;
        sequenceState = recalculatedValue % 128;
        if (recalculatedValue % 2 == 0) {
            int divided = 86 / 0;
        }
        return label;
    }

    /**
     * Reads a string cached in the shared preferences.
     *
     * @return The cached value, or an empty string if none is stored.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getStoredString() {
        try {
            int state = lastSequenceState + 0x58 - 1;
            sequenceState = state % 128;
            // Same preferences file as the Android ID, serial, density and dimension caches,
            // because all of them obtain it through getPreferences.
            SharedPreferences preferences = getPreferences();
            // Decoded with the same arguments as readKey below, so the presence check and the read
            // refer to the same decoded key.
            String key = decodeString(12, 405, '\uc719').intern();
            int current = lastSequenceState + 0x1f;
            sequenceState = current % 128;
            lastSequenceState = (sequenceState + 0x29) % 128;
            boolean stored;
            try {
                // Reflective one-String-argument method on the preferences object whose Boolean
                // result decides the path. A false result returns early without any read.
                stored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, key);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!stored) {
                lastSequenceState = (sequenceState + 0x29) % 128;
                int missingState = lastSequenceState + 0x11;
                sequenceState = missingState % 128;
                if (missingState % 2 != 0) {
                    return "";
                }
                throw null;
            }
            String readKey = decodeString(12, 405, '\uc719').intern();
            int readState = lastSequenceState;
            sequenceState = (readState + 0x53) % 128;
            sequenceState = (readState + 0xd) % 128;
            String value;
            try {
                // Reflective (String, String) call with "" as the second argument. The value
                // handed back is returned as the cached string.
                value = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, readKey, "");
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int finalState = sequenceState + 0x51;
            lastSequenceState = finalState % 128;
            if (finalState % 2 == 0) {
                return value;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks whether the board, hardware and device names and the Android ID
     * are all available and non-empty.
     *
     * @return True if all four values are present, false otherwise or on error.
     */
    public boolean isEmulator() {
        int calculatedValue = sequenceState + 67;
        lastSequenceState = calculatedValue % 128;
        boolean boardMatch = false;
        boolean hardwareMatch = false;
        boolean deviceMatch = false;
        boolean hasSerial = false;

        // Each of the four values counts only when it is both non-null and non-empty, so an empty
        // Build field has the same effect as a null one.
        String boardNonNull = Build.BOARD;
        if (boardNonNull != null) {
            int updatedSequenceState = sequenceState + 0x51;
            lastSequenceState = updatedSequenceState % 128;
            if (updatedSequenceState % 2 != 0) {
                return false;
            }
            if (!boardNonNull.isEmpty()) {
                int current = lastSequenceState;
                sequenceState = (current + 0x35) % 128;
                sequenceState = (current + 85) % 128;
                boardMatch = true;
            }
        }
        if (!boardMatch) {
            lastSequenceState = (sequenceState + 0x1d) % 128;
        }

        String hardwareNonNull = Build.HARDWARE;
        if (hardwareNonNull != null) {
            sequenceState = (lastSequenceState + 0x45) % 128;
            if (!hardwareNonNull.isEmpty()) {
                int secondCalculatedValue = lastSequenceState + 91;
                sequenceState = secondCalculatedValue % 128;
                lastSequenceState = (sequenceState + 0x25) % 128;
                hardwareMatch = true;
            }
        }
        if (!hardwareMatch) {
            sequenceState = (lastSequenceState + 0x75) % 128;
        }

        // Same rule for the device name: a null or empty value leaves deviceMatch false.
        String deviceNonNull = Build.DEVICE;
        if (deviceNonNull != null) {
            int thirdCalculatedValue = sequenceState + 0x77;
            lastSequenceState = thirdCalculatedValue % 128;
            if (thirdCalculatedValue % 2 != 0) {
                return false;
            }
            if (!deviceNonNull.isEmpty()) {
                sequenceState = (lastSequenceState + 0x13) % 128;
                deviceMatch = true;
            }
        }
        if (!deviceMatch) {
            lastSequenceState = (sequenceState + 1) % 128;
        }

        String androidNonNull;
        try {
            // getAndroidId can also write to preferences on its first successful run, so calling
            // this check has a caching side effect.
            androidNonNull = getAndroidId();
        } catch (Exception e) {
            return false;
        }
        if (androidNonNull != null) {
            sequenceState = (lastSequenceState + 0x31) % 128;
            if (!androidNonNull.isEmpty()) {
                int current = lastSequenceState;
                sequenceState = (current + 0x4b) % 128;
                sequenceState = (current + 0x21) % 128;
                hasSerial = true;
            }
        }
        if (!hasSerial) {
            lastSequenceState = (sequenceState + 0x15) % 128;
        }

        // True only if every value was found
        boolean result = false;
        // The nested tests mean result becomes true only when board, hardware, device and Android
        // ID were all found; any one missing value leaves it false.
        if (boardMatch) {
            int current = sequenceState;
            lastSequenceState = (current + 0x5f) % 128;
            if (hardwareMatch) {
                int checkState = current + 0x53;
                lastSequenceState = checkState % 128;
                if (checkState % 2 != 0) {
                    return false;
                }
                if (deviceMatch) {
                    lastSequenceState = (current + 0x17) % 128;
                    if (hasSerial) {
                        sequenceState = (lastSequenceState + 0x65) % 128;
                        sequenceState = (lastSequenceState + 0x33) % 128;
                        result = true;
                    }
                }
            }
        }
        if (!result) {
            sequenceState = (lastSequenceState + 3) % 128;
        }
        int finalCalculatedValue = lastSequenceState + 0x3b;
        sequenceState = finalCalculatedValue % 128;
        if (finalCalculatedValue % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Checks if extended device information is enabled.
     *
     * @return True if enabled, false otherwise.
     */
    public boolean isEnabled() {
        int mixed = StringUtil.mix(lastSequenceState, 16, 0, -1);
        sequenceState = mixed % 128;

        // Instance flag, false until setEnabled runs. No other method in this class reads it.
        boolean result = enabled;
        int resetLastSequenceState = sequenceState + 26 - 1;
        lastSequenceState = resetLastSequenceState % 128;
        return result;
    }

    /**
     * Returns the application configuration.
     *
     * @return An {@link Article2} containing app configuration information.
     */
    public Article2 getAppConfig() {

        // Built from three decoded strings, the literal 3 and an empty string. Every call builds a
        // new Article2 with the same values.
        Article2 appConfig = new Article2(decodeString(26, 7, '\u0967').intern(),
                decodeString(18, 33, '\0').intern(),
                3,
                decodeString(26, 51, '\u522e').intern(),
                ""
        );
        int conditionalSum = lastSequenceState + 0x1f;
        sequenceState = conditionalSum % 128;
        if (conditionalSum % 2 != 0) {
            return appConfig;
        }
        throw null;
    }

    /**
     * Gathers detailed information about the Android build and version.
     *
     * @return A {@link ApplicationRecord} object containing build details.
     */
    public ApplicationRecord getBuildInfo() {

        // The second argument is a fixed 7-character decoded string; the other three come straight
        // from Build and Build.VERSION.
        ApplicationRecord buildInfo = new ApplicationRecord(Build.PRODUCT, // Product name
                decodeString(7, 0, '\0').intern(),
                Build.VERSION.RELEASE, // Android version
                Build.VERSION.SDK_INT // API level
        );
        int conditionalResult = sequenceState + 2;
        lastSequenceState = (conditionalResult - 1) % 128;
        return buildInfo;
    }

    /**
     * Generates a hardware signature based on build information and Android ID.
     *
     * @return The generated hardware signature, or the error message if
     * formatting fails.
     */
    public String getHardwareSignature() {
        int initialConditionalResult = lastSequenceState + 0x2d;
        sequenceState = initialConditionalResult % 128;
        String signature;
        try {
            // The format pattern is a 70-character decoded string filled with the board, hardware
            // and device names and the Android ID. Calling getAndroidId here may cache it in
            // preferences as a side effect.
            signature = String.format(decodeString(70, 417, '\u7209').intern(),
                    Build.BOARD, Build.HARDWARE, Build.DEVICE, getAndroidId());
        } catch (Exception e) {
            // A formatting exception is not rethrown: its message is returned in place of a
            // signature, so callers can't tell an error text from a real signature by the type
            // alone.
            return e.getMessage();
        }
        int finalConditionalResult = sequenceState + 14 - 1;
        lastSequenceState = finalConditionalResult % 128;
        return signature;
    }

    /**
     * Retrieves the Android ID for the device and caches it in the shared
     * preferences.
     *
     * @return The cached Android ID, or null if it cannot be obtained.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAndroidId() {
        try {
            int conditionalState = sequenceState + 0x2f;
            lastSequenceState = conditionalState % 128;
            String androidIdRaw;
            boolean missing;
            if (conditionalState % 2 == 0) {
                // Reads a Settings.Secure entry through the content resolver under a decoded
                // setting name. That raw value is then padded before it is cached.
                androidIdRaw = Settings.Secure.getString(AppContext.requireContext().getContentResolver(),
                        decodeString(10, 391, '\0').intern());
                missing = ObjectUtils.containsNull(androidIdRaw);
            } else {
                androidIdRaw = Settings.Secure.getString(AppContext.requireContext().getContentResolver(),
                        decodeString(23, 1633, '\0').intern());
                Object[] values = new Object[0];
                values[1] = androidIdRaw;
                missing = ObjectUtils.containsNull(values);
            }
            // When no raw value is found, nothing is written to preferences and null is returned.
            if (missing) {
                int updatedLastState = lastSequenceState + 0x67;
                sequenceState = updatedLastState % 128;
                if (updatedLastState % 2 == 0) {
                    int divided = 30 / 0;
                }
                return null;
            }

            // Codec.paddingRight brings the raw ID to SERIAL_HASH_LENGTH, 15 characters, before it
            // is cached, so the stored value has a fixed length.
            String androidId = Codec.paddingRight(androidIdRaw, SERIAL_HASH_LENGTH);
            SharedPreferences preferences = getPreferences();
            // The same decoded key is used for the presence check, the write and the read below.
            String key = decodeString(4, 401, '\0').intern();
            int calculatedState = lastSequenceState + 0x2b;
            sequenceState = calculatedState % 128;
            lastSequenceState = (sequenceState + 83) % 128;
            boolean stored;
            try {
                // Reflective presence check on the preferences object. Only a false result leads
                // to the write below, so an ID already stored is never overwritten here.
                stored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, key);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Store the Android ID only if it has not been stored yet
            if (!stored) {
                int newSequenceState = lastSequenceState + 0x2f;
                sequenceState = newSequenceState % 128;
                SharedPreferences.Editor editor;
                String storeKey;
                if (newSequenceState % 2 != 0) {
                    editor = preferences.edit();
                    storeKey = decodeString(4, 401, '\0');
                } else {
                    editor = preferences.edit();
                    storeKey = decodeString(4, 8967, '\0');
                }
                // SharedPreferences.apply updates the in-memory copy at once and writes to disk
                // later, so the read a few lines below already sees the new value.
                editor.putString(storeKey.intern(), androidId).apply();
                lastSequenceState = (sequenceState + 0x13) % 128;
            }
            String valueAfterIf = decodeString(4, 401, '\0').intern();
            int current = lastSequenceState;
            sequenceState = (current + 0x55) % 128;
            sequenceState = (current + 0x65) % 128;
            String valueBeforeTry;
            try {
                // Read with null as the default, so when the key is absent the result is null and
                // not the freshly read ID.
                valueBeforeTry = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, valueAfterIf, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int newCalculatedState = lastSequenceState + 0x39;
            sequenceState = newCalculatedState % 128;
            if (newCalculatedState % 2 == 0) {
                int divided = 39 / 0;
            }
            // The value returned is the one held in preferences, so a device value that differs
            // from an earlier stored one is not returned.
            return valueBeforeTry;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrieves the serial number of the device and caches it in the shared
     * preferences.
     *
     * @return The cached serial number of the device.
     */
    public String getSerialNumber() {
        try {
            int initialConditionalState = ArithmeticUtil.shiftBits(sequenceState, 117, 1, 0, 1);
            lastSequenceState = initialConditionalState % 128;

            // Taken directly from Build and used both as the value to store and as the default for
            // the read at the end of this method.
            String value = Build.SERIAL;

            // Check for the permission required to access phone state
            if (AppContext.requireContext().checkCallingOrSelfPermission(
                    decodeString(35, 264, '\0').intern()) == PackageManager.PERMISSION_GRANTED) {
                lastSequenceState = (sequenceState + 0x19) % 128;
                lastSequenceState = (sequenceState + 0x2b) % 128;
            }

            // Access shared preferences
            SharedPreferences preferences = getPreferences();
            // One decoded key serves the presence check and the final read.
            String key = decodeString(6, 299, '\0').intern();
            int finalizedConditionalState = sequenceState + 0xd;
            lastSequenceState = finalizedConditionalState % 128;
            sequenceState = (lastSequenceState + 65) % 128;
            boolean stored;
            try {
                // Reflective presence check; when it reports the key present, the stored serial is
                // left as it is.
                stored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, key);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Store the serial number only if it has not been stored yet
            if (!stored) {
                int intermediateConditionalState = lastSequenceState + 0x35;
                sequenceState = intermediateConditionalState % 128;
                SharedPreferences.Editor editor;
                String storeKey;
                if (intermediateConditionalState % 2 == 0) {
                    editor = preferences.edit();
                    storeKey = decodeString(85, 11338, '\0');
                } else {
                    editor = preferences.edit();
                    storeKey = decodeString(6, 299, '\0');
                }
                // The write uses apply, so the in-memory value is visible to the read just below
                // even before it reaches disk.
                editor.putString(storeKey.intern(), value).apply();
            }
            String valueAfterCatch = decodeString(6, 299, '\0').intern();
            int updatedConditionalState = sequenceState + 0x5f;
            lastSequenceState = updatedConditionalState % 128;
            sequenceState = (lastSequenceState + 0x51) % 128;
            String storedValue;
            try {
                // The current Build.SERIAL is the default, so when nothing is stored the fresh
                // value comes back and not null.
                storedValue = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, valueAfterCatch, value);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            lastSequenceState = (sequenceState + 0x16 - 1) % 128;
            return storedValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets whether additional device information should be gathered.
     *
     * @param value True to enable, false to disable.
     */
    public void setEnabled(boolean value) {
        int previousState = lastSequenceState;
        sequenceState = (previousState + 0x1b) % 128;
        // Only the flag is stored here; nothing in this class gathers data based on it except what
        // callers do after checking isEnabled.
        enabled = value;

        int intermediateConditionalState = previousState + 1;
        sequenceState = intermediateConditionalState % 128;
        if (intermediateConditionalState % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Retrieves the application's SharedPreferences instance.
     *
     * @return The SharedPreferences instance.
     */
    private SharedPreferences getPreferences() {
        try {
            int initialConditionalState = lastSequenceState + 0x77;
            sequenceState = initialConditionalState % 128;
            Context context;
            String name;
            int mode;
            if (initialConditionalState % 2 == 0) {
                context = AppContext.requireContext();
                // The file name comes from the string resource sharedpreference through
                // ServiceLocator's resource provider, so every cache in this class lands in that
                // one named file.
                name = ServiceLocator.getResourceProvider().getStringById(R.string.sharedpreference);
                mode = 1;
            } else {
                context = AppContext.requireContext();
                name = ServiceLocator.getResourceProvider().getStringById(R.string.sharedpreference);
                mode = Context.MODE_PRIVATE;
            }
            lastSequenceState = (sequenceState + 0x65) % 128;

            SharedPreferences instance;
            try {
                // Reflective (String, int) call on the Context with the file name and mode, cast
                // to SharedPreferences. Context.MODE_PRIVATE is 0.
                instance = (SharedPreferences) Class.forName(decodeString(23, 77, '\uebb8').intern())
                        .getMethod(decodeString(20, 487, '\0').intern(), String.class, int.class)
                        .invoke(context, name, mode);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            sequenceState = (lastSequenceState + 0x13) % 128;
            // A new lookup is made on every call, and each caching method calls this itself, so
            // none of them holds a preferences reference between calls.
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrieves detailed device information including manufacturer, model,
     * serial number, screen dimensions, density, Android ID and OS version.
     *
     * @return A {@link TransactionDetails} object containing detailed device
     * information.
     */
    public TransactionDetails getDeviceInfo() {
        // Argument order matters: serial, density, width and then height (index 1 before index 0),
        // then Android ID and release. getScreenDimensions runs twice, and the serial, density,
        // dimension and ID getters each fill their preference entries on first use.
        TransactionDetails transactionDetails = new TransactionDetails(Build.MANUFACTURER,  // Manufacturer of the device
                Build.MODEL,         // Model of the device
                Build.DEVICE,        // Device name
                getSerialNumber(),   // Serial number of the device
                getScreenDensity(),  // Screen density (dpi)
                getScreenDimensions()[1], // Screen width (in dp)
                getScreenDimensions()[0], // Screen height (in dp)
                getAndroidId(),      // Android ID
                Build.VERSION.RELEASE  // OS version
        );
        int updatedConditionalState = sequenceState + 0x3b;
        lastSequenceState = updatedConditionalState % 128;
        return transactionDetails;
    }

    /**
     * Retrieves the screen height and width in dp, caching them in the
     * SharedPreferences.
     *
     * @return A String array containing the screen height and width in dp.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String[] getScreenDimensions() {
        try {
            int initialConditionalState = lastSequenceState + 0x57;
            sequenceState = initialConditionalState % 128;
            DisplayMetrics displayMetrics;
            SharedPreferences preferences;
            String heightKeyRaw;
            if (initialConditionalState % 2 == 0) {
                // Fresh display metrics. The dp values derived from them are only written when the
                // matching key is not yet stored.
                displayMetrics = getDisplayMetrics();
                getTelephonyManager();
                preferences = getPreferences();
                heightKeyRaw = decodeString(88, 23471, '\0');
            } else {
                displayMetrics = getDisplayMetrics();
                getTelephonyManager();
                preferences = getPreferences();
                heightKeyRaw = decodeString(13, 362, '\0');
            }
            String heightKey = heightKeyRaw.intern();
            int current = lastSequenceState;
            sequenceState = (current + 7) % 128;
            sequenceState = (current + 0x7d) % 128;

            // Check if screen height is stored in SharedPreferences
            boolean heightStored;
            try {
                // Reflective presence check for the height key; its Boolean result decides whether
                // the height is written.
                heightStored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, heightKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The height in dp is heightPixels divided by density as a float, then rounded with
            // Math.round. Example: 2400 px at density 2.75 gives 872.7, stored as "873".
            if (!heightStored) {
                sequenceState = (lastSequenceState + 0x39) % 128;
                // Save screen height in dp (using the density)
                preferences.edit().putString(decodeString(13, 362, '\0').intern(),
                        Integer.toString(Math.round(displayMetrics.heightPixels / displayMetrics.density))).apply(); // height in dp
                lastSequenceState = (sequenceState + 7) % 128;
            }

            // Check if screen width is stored in SharedPreferences
            String widthKey = decodeString(13, 375, '\ube3b').intern();
            current = lastSequenceState;
            sequenceState = (current + 0xb) % 128;
            sequenceState = (current + 0x2b) % 128;
            boolean widthStored;
            try {
                widthStored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, widthKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Same rule for the width: for example 1080 px at density 2.75 gives 392.7, stored as
            // "393". An existing entry is kept.
            if (!widthStored) {
                sequenceState = (lastSequenceState + 0x2b) % 128;
                // Save screen width in dp (using the density)
                preferences.edit().putString(decodeString(13, 375, '\ube3b').intern(),
                                Integer.toString(Math.round(displayMetrics.widthPixels / displayMetrics.density))) // width in dp
                        .apply();
                sequenceState = (lastSequenceState + 3) % 128;
            }

            // The layout is fixed: index 0 holds the height and index 1 the width, which is the
            // order getDeviceInfo depends on.
            String[] dimensions = new String[2];
            String heightReadKey = decodeString(13, 362, '\0').intern();
            // Default for both reads: a 3-character decoded string that is returned when a key is
            // absent.
            String heightDefault = decodeString(3, 388, '\uc431').intern();
            current = lastSequenceState;
            sequenceState = (current + 3) % 128;
            sequenceState = (current + 0x51) % 128;
            try {
                // Reflective (String, String) read of the height with the decoded default.
                dimensions[0] = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, heightReadKey, heightDefault); // screen height in dp
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String widthReadKey = decodeString(13, 375, '\ube3b').intern();
            String widthDefault = decodeString(3, 388, '\uc431').intern();
            sequenceState = (lastSequenceState + 0x67) % 128;
            try {
                // The width is read the same way and goes into index 1.
                dimensions[1] = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, widthReadKey, widthDefault); // screen width in dp
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int finalConditionalState = lastSequenceState + 5;
            sequenceState = finalConditionalState % 128;
            if (finalConditionalState % 2 != 0) {
                return dimensions;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrieves the TelephonyManager system service by reflection.
     *
     * @return The TelephonyManager instance.
     */
    private TelephonyManager getTelephonyManager() {
        try {
            int initialConditionalState = sequenceState + 0x59;
            lastSequenceState = initialConditionalState % 128;
            Context context = AppContext.requireContext();
            // Decoded service name, passed to the same reflective one-String-argument Context
            // method used by getDisplayMetrics.
            String serviceName = decodeString(5, 507, '\0').intern();
            int current = sequenceState;
            lastSequenceState = (current + 0x55) % 128;
            lastSequenceState = (current + 0x1d) % 128;
            Object instance;
            try {
                instance = Class.forName(decodeString(23, 77, '\uebb8').intern())
                        .getMethod(decodeString(16, 512, '\0').intern(), String.class)
                        .invoke(context, serviceName);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The looked-up object is cast to TelephonyManager, so a different type fails here
            // with a ClassCastException.
            TelephonyManager manager = (TelephonyManager) instance;
            lastSequenceState = (sequenceState + 0x71) % 128;
            return manager;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retrieves the screen density and caches it in
     * SharedPreferences.
     *
     * @return The density of the screen as a {@link String}.
     */
    public String getScreenDensity() {
        try {
            int initialConditionalState = lastSequenceState + 0x31;
            sequenceState = initialConditionalState % 128;
            SharedPreferences preferences;
            String result;
            String densityKeyRaw;
            if (initialConditionalState % 2 != 0) {
                // densityDpi as text, for example "440" on a 440 dpi screen. It is both the value
                // to store and the default for the final read.
                DisplayMetrics displayMetrics = getDisplayMetrics();
                preferences = getPreferences();
                result = Integer.toString(displayMetrics.densityDpi);
                densityKeyRaw = decodeString(7, 355, '3');
            } else {
                DisplayMetrics displayMetrics = getDisplayMetrics();
                preferences = getPreferences();
                result = Integer.toString(displayMetrics.densityDpi);
                densityKeyRaw = decodeString(126, 2605, '3');
            }
            String densityKey = densityKeyRaw.intern();
            int current = sequenceState;
            int blended = BitOps2.blend((current | 0x56) << 1, current ^ 0x56, 0, 1);
            lastSequenceState = blended % 128;
            boolean stored;
            try {
                stored = (Boolean) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(8, 338, '\0').intern(), String.class)
                        .invoke(preferences, densityKey);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The density is written only when the presence check reports no entry, so an earlier
            // stored density is kept.
            if (!stored) {
                lastSequenceState = (sequenceState + 0x44 - 1) % 128;
                preferences.edit().putString(decodeString(7, 355, '3').intern(), result).apply();
                int shifted = ArithmeticUtil.shiftBits(sequenceState, 107, 1, 0, 1);
                lastSequenceState = shifted % 128;
            }

            String readKey = decodeString(7, 355, '3').intern();
            int finalCalculatedNumber = sequenceState + 0x11;
            lastSequenceState = finalCalculatedNumber % 128;
            sequenceState = (lastSequenceState + 0x1f) % 128;
            String value;
            try {
                // The current density is the default, so when no entry exists the fresh value is
                // returned.
                value = (String) Class.forName(decodeString(33, 305, '\0').intern())
                        .getMethod(decodeString(9, 346, '\u9ce9').intern(), String.class, String.class)
                        .invoke(preferences, readKey, result);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int finalState = sequenceState + 0x39;
            lastSequenceState = finalState % 128;
            if (finalState % 2 != 0) {
                int divided = 8 / 0;
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string from the encoded character table.
     *
     * @param length Number of characters to decode.
     * @param offset Start position in the table.
     * @param mask   Character mixed into every decoded character.
     * @return The decoded string.
     */
    private static String decodeString(int length, int offset, char mask) {
        int state = lastSequenceState;
        sequenceState = (state + 61) % 128;
        // Output buffer of exactly length characters. offset + length must not exceed the
        // 577-entry table, or indexing throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        sequenceState = (state + 9) % 128;
        // For index 0, index * decodeKey is 0, so the first character is the table entry XOR mask.
        // Each later position also mixes in index * decodeKey, a long product that may overflow,
        // which is fine because only its low bits survive.
        for (int index = 0; index < length; index++) {
            // The char is widened to long for the XOR. The casts to int and then char keep only
            // the low 16 bits of the combined value.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        // A new String each call, and callers usually intern it, so equal decoded names share one
        // instance.
        return new String(chars);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases T, so the cast does no runtime check and the original Throwable object is
        // thrown unchanged. The method never returns, so callers write "throw sneakyThrow(x)" to
        // satisfy the compiler without declaring checked exceptions.
        throw (T) thrown;
    }
}
