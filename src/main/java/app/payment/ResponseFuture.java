package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public abstract class ResponseFuture {
    private static int step = 1;
    private static int state = 0;
    private static int charOffset = 127;
    final String lines[];
    int code;
    boolean done;
    boolean cancelled;
    int result;
    int timeout;
    ProcessShell callback;

    public ResponseFuture(String... astring) {
        done = false;
        cancelled = false;
        timeout = ServiceProbe.timeoutMs;
        callback = null;
        lines = astring;
    }

    public ResponseFuture(int timeout, String... astring) {
        boolean enabled = ServiceProbe.enabled;
        callback = null;
        lines = astring;
        this.timeout = timeout;
    }

    public void attach(ProcessShell processshell, int k) {
        int current = state;
        int mixed = ArrayUtil.combine(current, 57, -1, 0, -1);
        step = mixed % 128;
        int parity = mixed % 2;
        callback = processshell;
        code = k;
        int merged = current | 0x57;
        int doubled = merged << 1;
        int negated = -(merged & ~(current & 0x57));
        int next = (doubled & negated) + (negated | doubled);
        step = next % 128;
        int nextParity = next % 2;
    }

    public void reportCode(int k) {
        int current = state;
        int masked = current & 0x2d;
        int rest = (current | 0x2d) & ~masked;
        int doubled = -(-(masked << 1));
        int next = (rest & doubled) + (rest | doubled);
        step = next % 128;
        if (next % 2 == 0) {
            int crash = 73 / 0;
        }
    }

    public String getText() {
        StringBuilder bigstring = new StringBuilder();
        int value = state + 11 - 1;
        int next = ((value | 0xffffffff) << 1) - ~value;
        step = next % 128;
        int parity = next % 2;
        int i = 0;
        while (i < lines.length) {
            bigstring.append(lines[i] + decode(5, 3, "", 173, false).intern());
            bigstring.append('\n');
            i = ((i | 1) << 1) - (i ^ 1);
            int following = step + 73;
            state = following % 128;
            int followingParity = following % 2;
        }
        String text = bigstring.toString();
        int current = step;
        int masked = current & 0x63;
        int rest = (current | 0x63) & ~masked;
        int doubled = -(-(masked << 1));
        int last = ((rest | doubled) << 1) - (rest ^ doubled);
        state = last % 128;
        if (last % 2 == 0) {
            return text;
        }
        throw null;
    }

    public void await() {
        try {
            synchronized (this) {
                while (!done) {
                    int i = timeout;
                    try {
                        this.wait(i);
                    } catch (InterruptedException interruptedexception) {
                        // an interrupt only ends the wait early
                    }
                    if (!done) {
                        done = true;
                        closeAndFail(decode(7, 7, "", 233, false).intern());
                        throw new TimeoutException(decode(21, 11,
                                "",
                                223, true).intern());
                    }
                }
                if (cancelled) {
                    throw new CancellationException();
                }
                onCode(result);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void closeAndFail(String s) {
        int value = step;
        int doubled = ((value | 0x7c) << 1) - (value ^ 0x7c);
        int next = ~doubled + ((doubled & ~0) << 1);
        state = next % 128;
        int parity = next % 2;
        try {
            callback.close();
            fail(s);
            int current = state;
            int sum = (current ^ 0x43) + ((current & 0x43) << 1);
            step = sum % 128;
            int sumParity = sum % 2;
        } catch (IOException e1) {
            // a failed close skips the failure notification
        }
        int current = state;
        int sum = (current & 0xe) + (current | 0xe);
        int last = (sum & ~0) + (sum | 0xffffffff);
        step = last % 128;
        int lastParity = last % 2;
    }

    public abstract void notifyResult(int k, int l);

    public abstract void notifyMessage(int k, String s);

    public void complete(int k) {
        synchronized (this) {
            result = k;
            done = true;
            reportCode(code);
            notifyAll();
        }
    }

    public void onCode(int k) {
        int current = state;
        int masked = current & 0x7b;
        int rest = (current | 0x7b) & ~masked;
        int doubled = -(-(masked << 1));
        int next = (rest ^ doubled) + ((rest & doubled) << 1);
        step = next % 128;
        if (next % 2 != 0) {
            notifyResult(code, k);
            return;
        }
        notifyResult(code, k);
        throw null;
    }

    public void fail(String s) {
        int current = state;
        int xored = current ^ 0x1f;
        int doubled = (current & 0x1f | xored) << 1;
        int negated = -xored;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        step = next % 128;
        int even = next % 2 != 0 ? 0 : 1;
        complete(-1);
        if (even == 0) {
            return;
        }
        throw null;
    }

    public void writeTo(OutputStream outputstream) {
        try {
            int current = state;
            int masked = current & 0x55;
            int next = ((current | 0x55) & ~masked) + (masked << 1);
            step = next % 128;
            boolean even = next % 2 == 0;
            byte abyte0[] = getText().getBytes();
            outputstream.write(abyte0);
            if (even) {
                int crash = 97 / 0;
            }
            int value = step;
            int low = value & 0x4b;
            int rest = (value | 0x4b) & ~low;
            int doubled = low << 1;
            int last = ((rest | doubled) << 1) - (rest ^ doubled);
            state = last % 128;
            if (last % 2 == 0) {
                return;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void reportError(String s) {
        int value = step;
        int masked = value & 0x2f;
        int rest = (value | 0x2f) & ~masked;
        int doubled = -(-(masked << 1));
        int next = (rest ^ doubled) + ((rest & doubled) << 1);
        state = next % 128;
        int parity = next % 2;
        if (s.contains(decode(37, 5,
                "",
                220, false).intern())) {
            int following = step + 16 - 1;
            state = following % 128;
            int followingParity = following % 2;
            cancelled = true;
        }
        notifyMessage(code, s);
        int current = step;
        int mixed = BitOps2.combine(current & 0x1e, current | 0x1e, 0, 1);
        state = mixed % 128;
        int mixedParity = mixed % 2;
    }

    private static String decode(int length, int rotation, String source, int base, boolean reverse) {
        char[] chars = source != null ? source.toCharArray() : null;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) ((decoded[i] = (char) (chars[i] + base)) - charOffset);
        }
        if (rotation > 0) {
            int next = state + 65;
            step = next % 128;
            int parity = next % 2;
            char[] buffer = new char[length];
            ArrayUtil.rotate(decoded, 0, buffer, 0, length, length, rotation, buffer, 0, decoded, rotation, buffer, rotation, decoded, 0);
        }
        char[] output;
        if (reverse) {
            int next = step + 117;
            state = next % 128;
            int j;
            if (next % 2 != 0) {
                output = new char[length];
                j = 1;
            } else {
                output = new char[length];
                j = 0;
            }
            for (; j < length; j++) {
                output[j] = decoded[length - j - 1];
            }
            int following = state + 1;
            step = following % 128;
            int followingParity = following % 2;
        } else {
            output = decoded;
        }
        String text = new String(output);
        int last = step + 17;
        state = last % 128;
        if (last % 2 == 0) {
            return text;
        }
        throw null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
