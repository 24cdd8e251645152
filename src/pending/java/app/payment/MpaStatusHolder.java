package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Map;

public class MpaStatusHolder extends BaseFlag{
    private static int lastState = 0;
    private MpaStatus status;
    private static int shift = 1;
    private static char firstKey = 'p';
    private static char secondKey = '\u2872';
    private static char thirdKey = '\ue373';
    private static char fourthKey = '\uad83';

    public MpaStatusHolder(MpaStatus status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object otherObject) {
        try {
            lastState = (shift + 97) % 128;
            if (this == otherObject) {
                shift = (lastState + 103) % 128;
                return true;
            }

            if (!(otherObject instanceof MpaStatusHolder)) {
                shift = (lastState + 15) % 128;
                lastState = (shift + 123) % 128;
                return false;
            }

            MpaStatusHolder otherMpaStatusHolder = (MpaStatusHolder) otherObject;

            if (!otherMpaStatusHolder.isSameKind(this)) {
                lastState = (shift + 33) % 128;
                return false;
            }

            MpaStatus ownStatus = getStatus();
            MpaStatus otherStatus = otherMpaStatusHolder.getStatus();
            if (ownStatus == null) {
                shift = (lastState + 99) % 128;
                if (otherStatus == null) {
                    shift = (lastState + 83) % 128;
                    return true;
                }
                shift = (lastState + 81) % 128;
                lastState = (shift + 111) % 128;
                return false;
            }

            lastState = (shift + 51) % 128;
            shift = (lastState + 75) % 128;
            boolean same;
            // The comparison method is looked up on Object by its encoded name
            try {
                Object[] args = {otherStatus};
                same = ((Boolean) Object.class
                        .getMethod(decode("").intern(), Object.class)
                        .invoke(ownStatus, args)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!same) {
                lastState = (shift + 111) % 128;
                return false;
            }
            shift = (lastState + 83) % 128;
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            lastState = (shift + 77) % 128;
            MpaStatus currentStatus = getStatus();
            int hash;
            if (currentStatus == null) {
                int next = shift + 107;
                lastState = next % 128;
                hash = next % 2 == 0 ? 43 : 95;
            } else {
                lastState = (shift + 103) % 128;
                // The hash method is looked up on Object by its encoded name
                try {
                    hash = (Integer) Object.class
                            .getMethod(decode("").intern(), null)
                            .invoke(currentStatus, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                shift = (lastState + 103) % 128;
            }
            int result = hash + 59;
            shift = (lastState + 91) % 128;
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public boolean isSameKind(Object otherObject) {
        lastState = (shift + 25) % 128;
        return otherObject instanceof MpaStatusHolder;
    }

    public MpaStatus getStatus() {
        shift = (lastState + 57) % 128;
        lastState = (shift + 109) % 128;
        return status;
    }

    public MpaStatusHolder( MpaStatus status, Map<String, String> response) {
        this(status);
        setResponseFields(response);
    }

    // Deciphers the input two chars at a time; the first decoded char holds the result length
    private static String decode(String input) {
        Object source = input;
        if (input != null) {
            source = input.toCharArray();
            shift = (lastState + 69) % 128;
        }
        char[] data = (char[]) source;
        char[] result = new char[data.length];
        char[] pair = new char[2];
        for (int i = 0; i < data.length; i += 2) {
            lastState = (shift + 7) % 128;
            pair[0] = data[i];
            int next = i + 1;
            pair[1] = data[next];
            CharCipher.decipher(pair, firstKey, secondKey, thirdKey, fourthKey);
            result[i] = pair[0];
            result[next] = pair[1];
        }
        char length = result[0];
        return new String(result, 1, length);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
