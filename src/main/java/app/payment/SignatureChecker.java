/*
 * Compares the text form of the app's first signing signature with a decoded 40-character constant
 * and returns true on mismatch or on any failure along the way. Each class and method name used is
 * produced by decodeString from a slice of key and reached by reflection. Data flows from the
 * context to a PackageInfo, from its first signature to a byte array, through a provider object
 * that receives those bytes, and back out as result bytes turned to text.
 */
package app.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.reflect.InvocationTargetException;

/** Verification des signatures de l'application */
public abstract class SignatureChecker {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Retourne true si la signature de l'application ne correspond pas a celle attendue,
     * si aucune signature n'est trouvee ou si la verification echoue.
     */
    public static boolean verifySignature( final Context context ) {

        // If storing the shared value fails with any exception, the check reports failure before
        // any lookup.
        try {
            SharedValue.setValue( decodeString( 6, 0, (char) 0x9BDB ).intern() );
        } catch ( Exception rethrown ) {
            return true;
        }

        try {

            final Object info = Class.forName( decodeString( 23, 6, (char) 0x6ADA ).intern())
                    .getMethod( decodeString( 17, 29, (char) 0x0 ).intern(), (Class<?> [])null )
                    .invoke( context, (Object [])null );

            // Calls a (String, int) method on info with the package name and GET_SIGNATURES; a
            // wrong result type throws ClassCastException, which the catch below turns into true.
            final PackageInfo packageInfo = (PackageInfo)Class.
                    forName( decodeString( 33, 46, (char) 0x0 ).intern())
                    .getMethod( decodeString( 14, 79, (char) 0xC43D ).intern(), new Class []{ String.class, int.class } )
                    .invoke( info, new Object [] { context.getPackageName(), PackageManager.GET_SIGNATURES } );

            // An empty signatures array falls through to true; a null one throws
            // NullPointerException, also ending in true.
            final boolean signatureFound = ( packageInfo.signatures.length > 0 );

            if ( signatureFound ) {

                // Only the first signature is compared; any later ones are ignored.
                final Signature rawSignature = packageInfo.signatures[0];

                final String rawSignatureInterned =
                        decodeString( 3, 93, (char) 0x109B ).intern();

                // The same class slice (27 chars at offset 96) is read again for the next two
                // calls, so the factory, the byte input and the result all target one class; the
                // factory is static, hence the null receiver.
                final Object provider = Class.forName( decodeString( 27, 96, (char) 0x0 ).intern())
                        .getMethod( decodeString( 11, 123, (char) 0x4733 ).intern(), new Class []{ String.class } )
                        .invoke( null, new Object [] { rawSignatureInterned } );
                final byte [] bytes =
                        (byte [])Class.forName( decodeString( 28, 134, (char) 0xC7A5 ).intern())
                                .getMethod( decodeString( 11, 162, (char) 0x0 ).intern(), (Class<?> [])null )
                                .invoke( rawSignature, (Object [])null );

                Class.forName( decodeString( 27, 96, (char) 0x0 ).intern())
                        .getMethod( decodeString( 6, 173, (char) 0xB834 ).intern(), new Class []{ byte [].class } )
                        .invoke( provider, new Object [] { bytes } );

                final byte [] signature = (byte [])Class.forName( decodeString( 27, 96, (char) 0x0 ).intern())
                        .getMethod( decodeString( 6, 179, (char) 0x0 ).intern(), (Class<?> [])null )
                        .invoke( provider, (Object [])null );

                final String signatureText = Codec.bytes2s( signature );

                // Equality is exact, so any difference in case or format of the Codec.bytes2s text
                // reports a mismatch.
                if ( !decodeString( 40, 185, (char) 0x0 ).intern().equals( signatureText )) {
                    return true;
                }

                return false;
            }

            // Aucune signature trouvee
            return true;
        } catch ( InvocationTargetException rethrown ) {
            // Les erreurs levees par la methode appelee ne sont pas absorbees
            if ( rethrown.getCause() instanceof Error ) {
                // Errors raised by an invoked method propagate unchanged; any other cause yields
                // true.
                throw (Error) rethrown.getCause();
            }
            return true;
        } catch ( Exception rethrown ) {
            return true;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE STATIC
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /** Dechiffre charCount caracteres de la table key a partir de offset */
    private static String decodeString( final int charCount, final int offset, final char salt ) {

        // Offsets follow each other: 0 + 6 = 6, 6 + 23 = 29, 29 + 17 = 46, so each string reads
        // its own slice of key, ending at 185 + 40 = 225.
        final char [] characters = new char[ charCount ];

        for ( int i = 0 ; i < charCount ; ++i ) {
            // Each character is key[offset + i] XOR the low 16 bits of i * keySeed XOR salt; for i
            // = 0 the middle term is 0, leaving key[offset] ^ salt.
            characters[ i ] = (char) (key[ offset + i ] ^ (i * keySeed) ^ salt );
        }

        return new String( characters );
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // FIELDS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static final String nullText = null;
    private static long keySeed = -294902020223833200L;

    /**
     * Must hold at least 225 entries for every decode to stay in range; an out-of-range read is
     * caught in verifySignature and returns true.
     */
    private static char [] key = {};
}
