/*
 * Reads a byte buffer as a response and maps it to a Command. fromBytes reuses one static instance
 * and replaces its data on each call, so all callers share the same object and a later call
 * overwrites the earlier buffer. isValid is the only method that sets payload, so it must run
 * before getResult or getPayload. It sets ACCEPT when session.readByte0 is nonzero, REJECT when
 * the type byte is not 4 or the flags byte is nonzero, and null otherwise.
 */
package app.payment;

public final class ResponseHolder extends ByteBuffered {

    private static int opCounter = 0;
    private static int opIndex = 1;

    private final static byte FLAG_NONE = 0;
    /**
     * Compared against the type byte. FLAG_NONE is compared against the first byte and the flags
     * byte.
     */
    private final static byte FLAG_SET = 4;

    private static ResponseHolder instance;

    /**
     * Cleared at the start of every isValid call, so it reflects only the most recent buffer.
     */
    private Command payload;

    /**
     * With the initial opCounter of 0 the sum is 7, which is odd, so the instance is returned. An
     * even sum throws before any data is stored.
     */
    public static ResponseHolder fromBytes(byte[] newData) {
        opIndex = (opCounter + 7) % 128;
        if ((opCounter + 7) % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Created on first use without locking. Every later call returns this same object with new
        // data.
        if (instance == null) {
            instance = new ResponseHolder();
        }
        instance.setData(newData);

        ResponseHolder responseHolder = instance;
        opIndex = (opCounter + 75) % 128;
        if ((opCounter + 75) % 2 == 0) {
            return responseHolder;
        }
        return responseHolder;
    }

    @Override
    public boolean isValid() {
        payload = null;
        boolean missing = false;
        if (session.readByte0(data) == FLAG_NONE) {
            byte type = session.readByte2Or4(data);
            byte flags = session.readByte3Alt(data);

            // The ternary comparison is equivalent to type == FLAG_SET.
            if ((type == FLAG_SET ? 69 : 30) != 30) {
                opIndex = (opCounter + 71) % 128;
                if ((opCounter + 71) % 2 == 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }

                if (flags != FLAG_NONE) {
                    payload = Command.REJECT;
                }
            } else {
                payload = Command.REJECT;
            }
        } else {
            payload = Command.ACCEPT;
        }

        // isValid returns true exactly when no Command was chosen: first byte zero, type 4 and
        // flags zero. Any ACCEPT or REJECT makes it return false.
        if (payload == null) {
            opIndex = (opCounter + 81) % 128;
            missing = true;
        } else {
            opIndex = (opCounter + 111) % 128;
        }
        opIndex = (opCounter + 107) % 128;
        if ((opCounter + 107) % 2 != 0) {
            return missing;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the same Command as getPayload, typed as Object, and can be null.
     */
    @Override
    public Object getResult() {
        opCounter = (opIndex + 27) % 128;
        Command result = getPayload();
        opIndex = (opCounter + 55) % 128;
        return result;
    }

    public Command getPayload() {
        opIndex = (opCounter + 15) % 128;
        if ((opCounter + 15) % 2 != 0) {
            return payload;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
