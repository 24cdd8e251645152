/*
 * Exception whose message is built only when requested: a decoded prefix, then the name of a class
 * obtained by reflectively calling a decoded no-argument method of Object on this exception, then
 * a decoded suffix joined through Telemetry.concat. Any failure along that path is rethrown as is
 * through sneakyThrow.
 */
package app.payment;

import app.util.Telemetry;

public class ClassNameReporter extends com.cysafen.cbp.generic.common.model.ModelException {

    private static long decodeKey = 1956611681784439237L;

    // Each character after the first is XOR-ed with its index times the first character and the key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        char first = chars[0];
        // The output is one character shorter than the input because the first character only
        // seeds the XOR; a five-character input yields four.
        char[] out = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            out[i - 1] = (char) (int) (chars[i] ^ i * first ^ decodeKey);
        }
        return new String(out);
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decode("").intern());
            Class type;
            try {
                type = (Class) Object.class
                        .getMethod(decode("").intern(), null)
                        .invoke(this, null);
            } catch (Throwable e) {
                // Reflection wraps the invoked method's own exception, so its cause is rethrown in
                // place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            StringBuilder withName = builder.append(type.getName());
            return Telemetry.concat(decode(""), withName);
        } catch (Throwable thrown) {
            // Writing throw here lets the compiler see that the method ends, while sneakyThrow
            // itself raises the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
