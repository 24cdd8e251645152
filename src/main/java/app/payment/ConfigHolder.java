/*
 * Keeps one shared holder of a PaymentCard and judges whether that card is usable by looking it up
 * in the app configuration. getInstance creates the single instance lazily, then overwrites its
 * card on every call, so the latest caller's card is what isValid reads for everyone holding the
 * reference. Most methods also step the static counters counterA and counterB, which are shared by
 * all methods of the class.
 */
package app.payment;

import com.snappydb.SnappydbException;

public final class ConfigHolder extends ByteBuffered {

    public static final String label = null;
    private PaymentCard config;
    /**
     * Stays null until the first getInstance call and is then reused for the life of the class.
     */
    private static ConfigHolder instance = null;


    private static long keySeed = 2783840930056718415L;
    private static char[] keyChars = new char[]{};

    /**
     * Builds a string of length i, taking each char from keyChars at an offset set by i2 and
     * mixing it by XOR with a term from keySeed and with c; the parity of counterA at each turn
     * picks the formula and the step.
     */
    private static String decodeString(final int i, final int i2, final char c) {
        int i3 = counterB + 113;
        counterA = i3 % 128;
        int i4 = i3 % 2;
        char[] cArr = new char[i];
        int i5 = 0;
        while (i5 < i) {
            int i6 = counterA + 33;
            counterB = i6 % 128;
            if (i6 % 2 == 0) {
                cArr[i5] = (char) (keyChars[i2 * i5] & (i5 - keySeed) ^ c);
                i5 += 106;
                continue;
            }
            cArr[i5] = (char) (keyChars[i2 + i5] ^ (i5 * keySeed) ^ c);
            i5++;
        }
        return new String(cArr);
    }

    public static ConfigHolder getInstance(PaymentCard baseSession) {
        int i = counterA + 105;
        counterB = i % 128;
        int i1 = i % 2;
        if (instance == null) {
            instance = new ConfigHolder();
            int i2 = counterA + 99;
            counterB = i2 % 128;
            int i3 = i2 % 2;
        }
        // Runs on every call, not only the first, so a later call replaces the card seen by
        // earlier callers.
        instance.setConfig(baseSession);
        ConfigHolder configHolder = instance;
        int i4 = counterB + 17;
        counterA = i4 % 128;
        int i5 = i4 % 2;

        return configHolder;
    }

    public void setConfig(PaymentCard baseSession) {

        this.config = baseSession;
    }

    public Command getResultCode() {
        int i = counterB + 117;
        counterA = i % 128;
        int i2 = i % 2;
        // The code is Command.NONE whatever card is held, so getResult carries no card-specific
        // outcome.
        Command command = Command.NONE;
        int i3 = counterB + 43;
        counterA = i3 % 128;
        if ((i3 % 2 != 0 ? '6' : '<') != '<') {
            throw null;
        }
        return command;
    }

    @Override
    public Object getResult() {
        int i = counterB + 57;
        counterA = i % 128;
        int i2 = i % 2;
        Command command = getResultCode();
        int i3 = counterB + 111;
        counterA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return command;
    }

    @Override
    public boolean isValid() {
        try {
            // The card counts as valid when its stored color, compared ignoring case, differs from
            // the decoded marker string.
            return !ServiceLocator.getAppConfig()
                    .findCard(this.config.getHolderName())
                    .getColorHex()
                    .equalsIgnoreCase(decodeString(4, 0, (char) 0).intern());
        } catch (SnappydbException | StorageException e) {
            return false;
        }
    }

    /**
     * Declared after the methods but initialised with the class, before any static method runs.
     */
    private static int counterA = 0;
    private static int counterB = 1;
}
