package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native store of CvmConfig's primary CVM data: InitTask loads it to send, the second stage
 * of the exchange saves the server's answer (in the SDK's native library).
 */
public class DataStore {

    public native byte[] loadPrimary(Context ctx);

    public native void savePrimary(Context ctx, byte[] data);
}
