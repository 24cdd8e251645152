package app.payment;

import android.content.Context;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native CVM engine of CvmAuthenticator3: enrols, verifies and changes the mobile PIN or the
 * fingerprint credential of the card loaded into CardDataStore (in the SDK's native library).
 */
public class CvmEngine {

    public native byte[] enroll(Context ctx, int cvmType);

    public native byte[] verify(Context ctx, String key, int cvmType);

    public native byte[] change(Context ctx, String key, int cvmType);
}
