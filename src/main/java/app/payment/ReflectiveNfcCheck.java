/*
 * Runs a capability check through two chained reflective calls; the failure paired with it is
 * NFC_UNSUPPORTED. isValid first invokes a no-argument method on the stored Context. It then
 * invokes a one-String method on that result and returns the Boolean. Every class name, method
 * name and argument comes from decodeString and the static char table v. getInstance keeps one
 * shared instance whose Context is refreshed on each call, and the static opState and stateIndex
 * counters, stepped modulo 128, choose branches by parity.
 */
package app.payment;

import android.content.Context;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;

import java.io.UnsupportedEncodingException;

public final class ReflectiveNfcCheck extends FailureResult {

    private static int stateIndex;
    private static int opState = 1;
    private static ReflectiveNfcCheck instance;
    /**
     * decodeString copies a slice of this table into a new array and never edits the table itself.
     */
    private static char[] v = {};

    private Context context;

    private ReflectiveNfcCheck(Context context) {
        this.context = context;
    }

    public static ReflectiveNfcCheck getInstance(Context context) {
        int state = stateIndex + 77;
        opState = state % 128;
        if (state % 2 == 0) {
            int trap = 96 / 0;
        }
        if (instance == null) {
            instance = new ReflectiveNfcCheck(context);
            stateIndex = (opState + 15) % 128;
        }
        ReflectiveNfcCheck nfcCheck = instance;
        // Replacing the context on each call means isValid always uses the Context from the latest
        // getInstance.
        nfcCheck.context = context;
        opState = (stateIndex + 47) % 128;
        return nfcCheck;
    }

    public Failure getFailure() {
        opState = (stateIndex + 13) % 128;
        // NFC_UNSUPPORTED is the only failure this class reports.
        Failure failure = Failure.NFC_UNSUPPORTED;
        opState = (stateIndex + 91) % 128;
        return failure;
    }

    @Override
    public Object getResult() {
        int state = opState + 49;
        stateIndex = state % 128;
        Object result = getFailure();
        if (state % 2 != 0) {
            int trap = 49 / 0;
        }
        opState = (stateIndex + 79) % 128;
        return result;
    }

    @Override
    public boolean isValid() {
        try {
            int state = stateIndex + 91;
            opState = state % 128;
            // An odd stateIndex + 91 takes the working path; for example, stateIndex 0 gives 91.
            if (state % 2 != 0) {
                Context c = context;
                stateIndex = (opState + 29) % 128;
                Object mc1;
                try {
                    // Passing null for both the parameter types and the arguments selects and
                    // calls a method with no parameters. Its result becomes the receiver of the
                    // second call.
                    mc1 = Class.forName(decodeString(true, new int[]{}, "").intern())
                            .getMethod(decodeString(false, new int[]{}, "").intern(), null)
                            .invoke(c, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    throw e;
                }
                String pszContent = decodeString(true, new int[]{}, "").intern();
                opState = (stateIndex + 95) % 128;
                stateIndex = (opState + 107) % 128;
                boolean functionResult;
                try {
                    // The second call passes the decoded pszContent and unboxes the result from
                    // Boolean, so a null return fails the unboxing.
                    functionResult = (Boolean) Class.forName(decodeString(true, new int[]{}, "").intern())
                            .getMethod(decodeString(false, new int[]{}, "").intern(), String.class)
                            .invoke(mc1, new Object[]{pszContent});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    throw e;
                }
                int check = stateIndex + 77;
                opState = check % 128;
                if (check % 2 != 0) {
                    return functionResult;
                }
                throw null;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // data holds the table start, length, value to subtract and rotation; caiCode's bytes are the low-bit flags.
    private static String decodeString(boolean ishuiwentou, int[] data, String caiCode) throws UnsupportedEncodingException {
        // When flags are present, there must be at least len of them, one per output char.
        byte[] flags = caiCode != null ? caiCode.getBytes("") : null;
        int start = data[0];
        int len = data[1];
        int diff = data[2];
        int shift = data[3];
        char[] table = v;
        char[] huan = new char[len];
        System.arraycopy(table, start, huan, 0, len);
        if (flags != null) {
            char[] result = new char[len];
            char ca = '\0';
            for (int i = 0; i < len; i++) {
                if (flags[i] == 1) {
                    // Each char becomes twice its table value, plus one where the flag is 1, minus
                    // the previous output char. For example, table chars 5 and 7 with flags 1 and
                    // 0 give 11, then 14 - 11 = 3.
                    result[i] = (char) ((huan[i] << 1) + 1 - ca);
                } else result[i] = (char) ((huan[i] << 1) - ca);
                ca = result[i];
            }
            huan = result;
        }
        // A positive shift rotates the chars through the scratch array t1; the parity of opState +
        // 103 picks either ArrayUtil.rearrange or the three System.arraycopy calls.
        if (shift > 0) {
            int state = opState + 103;
            stateIndex = state % 128;
            if (state % 2 == 0) {
                char[] t1 = new char[len];
                ArrayUtil.rearrange(huan, 0, t1, 0, len, len, shift, t1, 0, huan, shift, t1, shift, huan, 0);
            } else {
                char[] t1 = new char[len];
                System.arraycopy(huan, 1, t1, 1, len);
                System.arraycopy(t1, 1, huan, len % shift, shift);
                System.arraycopy(t1, shift, huan, 1, len / shift);
            }
        }
        // Reverses the chars, so abc becomes cba.
        if (ishuiwentou) {
            char[] tmp = new char[len];
            for (int i = 0; i < len; i++) {
                tmp[i] = huan[len - i - 1];
                opState = (stateIndex + 113) % 128;
            }
            huan = tmp;
        }
        // The subtraction comes last, after the flag, rotation and reversal steps; for example,
        // diff 3 turns d into a.
        if (diff > 0) {
            for (int i = 0; i < len; i++) {
                opState = (stateIndex + 25) % 128;
                huan[i] -= data[2];
            }
        }
        return new String(huan);
    }

    /**
     * The same erased-cast rethrow: the caught Throwable leaves isValid unchanged, and the
     * compiler treats it as unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
