package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native key engine of WalletCryptoService2: builds the key block (in the SDK's native library).
 */
public class KeyEngine {

    public native byte[] e(Context ctx);
}
