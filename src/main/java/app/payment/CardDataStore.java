package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native card key store of WalletCryptoService, WalletCryptoService2 and CvmAuthenticator3:
 * loads a card's key material into the native side before an engine runs.
 */
public class CardDataStore {

    public native void e(Context ctx, byte[] keyData);

    public native void c(Context ctx, byte[] key);

    public native void store(Context ctx, byte[] key);

    public native void prepareEnrollment(Context ctx, byte[] cardUid);

    public native void prepareVerification(Context ctx, byte[] data);
}
