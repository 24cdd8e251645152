package app.payment;

/**
 * Wraps a delegate request; equality and hash code follow the delegate.
 */
public class QueuedTask extends BaseFlag {
    public QueuedTask(Request delegate) {
        this.delegate = delegate;
    }
    /** A task for the card, named by the tag of the message that queued it. */
    public QueuedTask(CardRecord6 request, String tag) {
        super(request);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public QueuedTask(CardRecord6 request, Request delegate) {
        super(request);
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object rhs) {
        try {
            if (this == rhs) {
                return true;
            }
            if (!(rhs instanceof QueuedTask)) {
                return false;
            }
            QueuedTask other = (QueuedTask) rhs;
            if (!other.isSameType(this)) {
                return false;
            }
            Request delegate = getDelegate();
            Request otherDelegate = other.getDelegate();
            if (delegate == null) {
                return otherDelegate == null;
            }
            boolean result;
            try {
                Object[] args = {otherDelegate};
                result = (Boolean) Object.class
                        .getMethod(decode(null, 127, "", null).intern(), Object.class)
                        .invoke(delegate, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    @Override
    public int hashCode() {
        try {
            Request delegate = getDelegate();
            int result;
            if (delegate != null) {
                try {
                    result = (Integer) Object.class
                            .getMethod(decode(null, 127, "", null).intern(), (Class<?>[]) null)
                            .invoke(delegate, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                result = 43;
            }
            return result + 59;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    public Request getDelegate() {
        return delegate;
    }
    private Request delegate;
    private String tag;

    public boolean isSameType(Object rhs) {
        boolean sameType = false;
        if (rhs instanceof QueuedTask) sameType = true;
        boolean result = sameType;
        return result;
    }

    private static int mask = 63;
    private static boolean useForward = true;
    private static boolean useReverse = true;
    private static char[] table = {};

    // Decodes an obfuscated constant from bytes, chars or codes, read back to front.
    private static String decode(int[] str, int length, String byteText, String charText) {
        try {
            char[] tableArray = charText != null ? charText.toCharArray() : null;
            byte[] dataStr = byteText != null ? byteText.getBytes("") : null;
            char[] chars = table;
            int mask = QueuedTask.mask;
            if (useForward) {
                int n = dataStr.length;
                char[] decoded = new char[n];
                for (int i = 0; i < n; i++) {
                    decoded[i] = (char) (chars[dataStr[n - 1 - i] + length] - mask);
                }
                return new String(decoded);
            }
            if (useReverse) {
                int n = tableArray.length;
                char[] decoded = new char[n];
                for (int j = 0; j < n; j++) {
                    decoded[j] = (char) (chars[tableArray[n - 1 - j] - length] - mask);
                }
                return new String(decoded);
            } else {
                int n = str.length;
                char[] decoded = new char[n];
                for (int j = 0; j < n; j++) {
                    decoded[j] = (char) (chars[str[(n - 1) - j] - length] - mask);
                }
                return new String(decoded);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T {
        throw (T) thrown;
    }
}
