/*
 * Holds a lazily created shared session whose KeyState starts at INIT. verify sets that state from
 * the result of WalletCryptoService2.processBlock. getInstance builds the static instance when
 * ObjectUtils.containsNull reports it, and the constructor calls reset. Static counters stepped
 * modulo 128 pick the branch in each method, and some branches end in a thrown exception.
 */
package app.payment;

public class CvmSession {

    private static int opIndex = 0;
    private static int opCounter = 1;

    /**
     * Written only by reset and verify. getState returns it unchanged.
     */
    private KeyState state;
    private static CvmSession instance;

    public static CvmSession getInstance() {
        int step = opIndex + 97;
        opCounter = step % 128;
        if (step % 2 == 0) {
            Object[] args = new Object[0];
            args[0] = instance;
            if (!ObjectUtils.containsNull(args)) {
                return instance;
            }
        } else if (!ObjectUtils.containsNull(instance)) {
            return instance;
        }
        instance = new CvmSession();
        opIndex = (opCounter + 55) % 128;
        return instance;
    }

    public CvmSession() {
        reset();
    }

    public KeyState getState() {
        int step = opCounter + 9;
        int index = opIndex = step % 128;
        KeyState s = state;
        opCounter = (index + 41) % 128;
        return s;
    }

    public void reset() {
        opCounter = (opIndex + 63) % 128;
        state = KeyState.INIT;
        opCounter = (opIndex + 31) % 128;
        if ((opIndex + 31) % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * On the returning path, state is reset to INIT before the call. It then becomes
     * KeyState.fromCode of the single returned byte. A null result, or one of any other length,
     * gives ERROR. The odd-parity path also runs processBlock but then throws.
     */
    public void verify(byte[] first, byte[] second) {
        opIndex = (opCounter + 87) % 128;
        if ((opCounter + 87) % 2 == 0) {
            reset();
            KeystoreCipher.getInstance();
            byte[] out = WalletCryptoService2.getInstance().processBlock(first, second);

            // Only a one-byte array is decoded. Empty or longer output falls through to ERROR.
            if (out != null) {
                opIndex = (opCounter + 23) % 128;
                if (out.length == 1) {
                    state = KeyState.fromCode(out[0]);
                    return;
                }
            }
            state = KeyState.ERROR;
            return;
        }
        reset();
        KeystoreCipher.getInstance();
        WalletCryptoService2.getInstance().processBlock(first, second);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
