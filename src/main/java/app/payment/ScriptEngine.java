package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native issuer script engine of WalletCryptoService2 and CvmAuthenticator3 (in the SDK's native library).
 */
public class ScriptEngine {

    public native byte[] e(Context ctx, String scriptType, byte[] scriptData);

    public native void b(Context ctx, byte[] data);

    public native boolean a(Context ctx, byte[] scriptData);

    public native void prepare(Context ctx, byte[] data);
}
