/*
 * Declares three native methods, implemented outside Java, that take an Android Context; one also
 * takes a byte array.
 */
package app.payment;

import android.content.Context;

public class NativeBridge {

    public native void e(Context ctx, byte[] data);

    public native void d(Context ctx);

    public static native void c(Context ctx);
}
