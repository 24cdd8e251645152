package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native application cryptogram engine of WalletCryptoService2 (in the SDK's native library).
 */
public class ArqcEngine {

    public native byte[] e(Context ctx, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5, byte[] p6, byte[] p7, byte[] p8, byte[] p9, byte[] p10, byte[] p11, byte[] p12, byte[] p13, int cvm, String applicationType);

    public native byte[] a(Context ctx, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5, byte[] p6, byte[] p7, byte[] p8, byte[] p9, byte[] p10, byte[] p11);

    public native byte[] c(Context ctx, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5, byte[] p6, byte[] p7, byte[] p8, byte[] p9, byte[] p10, byte[] p11, byte[] p12, byte[] p13, int cvm, String applicationType);
}
