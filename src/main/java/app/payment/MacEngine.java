package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native MAC engine of WalletCryptoService2 (in the SDK's native library).
 */
public class MacEngine {

    public native byte[] b(Context ctx, byte[] p1, byte[] p2, byte[] p3);
}
