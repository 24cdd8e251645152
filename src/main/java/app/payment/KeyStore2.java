package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native key store of WalletCryptoService2: takes the salt and the key before an engine runs.
 */
public class KeyStore2 {

    public native void b(Context ctx, byte[] salt);

    public native void d(Context ctx, byte[] key);
}
