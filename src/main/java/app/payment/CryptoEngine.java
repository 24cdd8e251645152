package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native CVM data transform of CvmConfig.transform: one for VTS cards, one for the others (in
 * the SDK's native library).
 */
public class CryptoEngine {

    public native byte[] transformVts(Context ctx, byte[] base, byte[] p2, byte[] p3, byte[] aidFingerprint);

    public native byte[] transformDefault(Context ctx, byte[] base, byte[] p2, byte[] p3, byte[] aidFingerprint);
}
