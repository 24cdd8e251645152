/*
 * Tests whether the device has an NFC adapter and whether it is switched on; the failure paired
 * with this check is NFC_UNAVAILABLE. isValid reaches the NFC manager through a reflective call.
 * The class name, method name and argument for that call are built by decodeString from static
 * tables. getResult returns the failure from defaultFailure, and the static opState and stateIndex
 * counters are stepped modulo 128 by each method, with their parity choosing branches.
 */
package app.payment;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.cysafen.cbp.application.Failure;

public final class NfcAvailabilityCheck extends FailureResult {

    private static short[] sv;
    private static int stateIndex;
    private static int opState = 1;
    /**
     * decodeString adds this to iOffset to get the output length; for example, iOffset 4 gives 60
     * chars. A sum of exactly -1 instead reads the length from the table.
     */
    private static int lengthBias = 56;
    private static NfcAvailabilityCheck instance;
    private static byte[] v = {};
    /**
     * decodeString adds v_offset to every table index and adds v_growth to lCount to form the
     * first char, so callers pass values offset against these two.
     */
    private static int v_offset = -961063097;
    private static int v_growth = -605439351;

    private Context context;

    private NfcAvailabilityCheck(Context context) {
        this.context = context;
    }

    public static NfcAvailabilityCheck getInstance(Context context) {
        stateIndex = (opState + 111) % 128;
        if (instance == null) {
            instance = new NfcAvailabilityCheck(context);
            stateIndex = (opState + 109) % 128;
        }
        NfcAvailabilityCheck nfcAvailabilityCheck = instance;
        // The context is overwritten on every lookup, so isValid uses the Context from the most
        // recent getInstance call.
        nfcAvailabilityCheck.context = context;
        int state = stateIndex + 19;
        opState = state % 128;
        if (state % 2 != 0) {
            return nfcAvailabilityCheck;
        }
        int trap = 67 / 0;
        return nfcAvailabilityCheck;
    }

    public Failure defaultFailure() {
        int state = opState + 33;
        stateIndex = state % 128;
        // NFC_UNAVAILABLE is the only failure this class reports; the counters only pick the
        // branch.
        Failure failure = Failure.NFC_UNAVAILABLE;
        if (state % 2 != 0) {
            int trap = 92 / 0;
        }
        return failure;
    }

    @Override
    public Object getResult() {
        int state = opState + 67;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            Failure failure = defaultFailure();
            opState = (stateIndex + 83) % 128;
            return failure;
        }
        defaultFailure();
        throw null;
    }

    @Override
    public boolean isValid() {
        try {
            boolean available = true;
            opState = (stateIndex + 91) % 128;
            Context context = this.context;
            String serviceName = decodeString((short) 7, (byte) 0, 961063097, -53, 605439461).intern();
            opState = (stateIndex + 121) % 128;
            opState = (stateIndex + 85) % 128;
            Object service;
            try {
                // A one-String-parameter method, named by decoded strings, is invoked on the
                // Context. Its result is cast to NfcManager, so a result of any other type ends in
                // a ClassCastException.
                service = Class.forName(decodeString((short) -42, (byte) 0, 961063099, -33, 605439448).intern())
                        .getMethod(decodeString((short) -80, (byte) 0, 961063121, -40, 605439454).intern(), String.class)
                        .invoke(context, new Object[]{serviceName});
            } catch (Throwable e) {
                // Reflection wraps exceptions from the invoked method in
                // InvocationTargetException; unwrapping rethrows the method's own exception, and
                // an exception with no cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) throw cause;
                throw e;
            }
            NfcManager manager = (NfcManager) service;
            NfcAdapter nfcAdapter = manager.getDefaultAdapter();
            // A null adapter means the device has no NFC hardware. A present but disabled adapter
            // also leaves available false, so only an enabled adapter keeps it true.
            if (nfcAdapter != null) {
                int state = opState + 77;
                stateIndex = state % 128;
                if (state % 2 != 0) {
                    nfcAdapter.isEnabled();
                    throw null;
                }
                if (nfcAdapter.isEnabled()) {
                    opState = (stateIndex + 57) % 128;
                } else {
                    available = false;
                }
            } else {
                available = false;
            }
            stateIndex = (opState + 75) % 128;
            return available;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from reflection leave isValid, which declares none,
            // without wrapping them.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the byte table, falling back to the short table when no byte table is loaded.
    private static String decodeString(short pszContent, byte sOffset, int iTableGrow, int iOffset, int lCount) {
        StringBuilder objSB = new StringBuilder();
        int bias = lengthBias;
        int iTemp = iOffset + bias;
        boolean b1 = iTemp == -1;
        if (b1) {
            int state = stateIndex + 17;
            opState = state % 128;
            byte[] bytes = v;
            if (bytes != null) {
                // When the byte table exists, its entry plus bias, narrowed to a byte, becomes the
                // length; otherwise the short table is read the same way.
                iTemp = (byte) (bytes[v_offset + iTableGrow] + bias);
            } else {
                short value = (short) (sv[v_offset + iTableGrow] + bias);
                state += 93;
                opState = state % 128;
                iTemp = value;
            }
        }
        // A length of zero or less returns an empty string.
        if (iTemp > 0) {
            int start = iTableGrow + iTemp - 2 + v_offset;
            int extra;
            if (b1) {
                opState = (stateIndex + 67) % 128;
                extra = 1;
            } else {
                extra = 0;
            }
            int index = start + extra;
            // The first char comes from lCount. Each later char adds (table[index] + pszContent)
            // XOR sOffset to the one before it, with index moving downward. For example, with
            // length 3 and no table-read length, index starts at iTableGrow + v_offset + 1 and
            // ends at iTableGrow + v_offset.
            char chChar = (char) (lCount + v_growth);
            objSB.append(chChar);
            for (int count = 1; count < iTemp; count++) {
                byte[] bytes = v;
                short value;
                if (bytes != null) {
                    value = (byte) (bytes[index] + pszContent);
                } else {
                    value = (short) (sv[index] + pszContent);
                }
                index--;
                chChar += value ^ sOffset;
                objSB.append(chChar);
            }
        }
        String s = objSB.toString();
        stateIndex = (opState + 31) % 128;
        return s;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
