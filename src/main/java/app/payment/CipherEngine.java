package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native encoder of CipherHelper (in the SDK's native library).
 */
public class CipherEngine {

    public native byte[] encode(Context ctx, String src);

    public native byte[] encodeAlt(Context ctx, String src);

    public native byte[] fetchBytes(Context ctx, String userCode, String authToken);
}
