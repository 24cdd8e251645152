/*
 * Builds an exception message from a decoded prefix, the runtime class name obtained by
 * reflection, a decoded separator and the detail given at construction. Each fixed piece goes
 * through decodeString, which permutes the input with keySeed and then XORs each character after
 * the first four against those four. Failures in the reflective call are unwrapped and rethrown
 * unchecked through rethrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ApiParseException extends ModelException {

    public ApiParseException(String detail) {
        this.detail = detail;
    }

    @Override
    public String getMessage() {

        final StringBuilder builder = new StringBuilder().append( decodeString( "" ).intern() );

        final Class<?> type;
        try {
            // Looks up a public no-argument method declared on Object by its decoded name, invokes
            // it on this exception and casts the result to Class; its getName() forms the middle
            // of the message.
            type = (Class<?>) Object.class.getMethod( decodeString( "" ).intern(), (Class<?> [])null )
                    .invoke( this, (Object [])null );
        } catch ( Throwable rethrown ) {
            // Reflection wraps what the target throws in InvocationTargetException, so the cause
            // is rethrown when present, else the caught throwable itself.
            final Throwable cause = rethrown.getCause();
            throw ApiParseException.<RuntimeException>rethrow( cause != null ? cause : rethrown );
        }

        return builder.append( type.getName() ).append( decodeString( "" ).intern() ).append( detail ).toString();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private final String detail;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE STATIC
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static String decodeString(String encodedString) {
        final char [] characters = encodedString != null ? encodedString.toCharArray() : null;

        final char[] array = BitPermutation.permute( keySeed, characters );

        // The first four characters act as a rolling key: for i = 5 the character is XORed with
        // array[1] and with 1 * keySeed, whose cast to char keeps only its low 16 bits.
        for (int i = 4; i < array.length; i++) {
            array[ i ] = (char)(array[ i ] ^ array[ i % 4 ] ^ (i - 4) * keySeed);
        }

        return new String(array, 4, array.length - 4 );
    }

    /** Relance une exception sans la declarer */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( final Throwable thrown ) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // without a throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // FIELDS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static long keySeed = -6111295252140140329L;
}
