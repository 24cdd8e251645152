package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native cipher of ByteCipher (in the SDK's native library).
 */
public class CipherCore {

    public native byte[] encrypt(Context ctx, byte[] tag, byte[] key, byte[] data);
}
