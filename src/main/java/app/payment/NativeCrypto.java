/*
 * Declares seven native methods, implemented in native code. Each takes an Android Context plus
 * byte arrays such as card, CVC, expiry, password or salt, and returns a String.
 */
package app.payment;

import android.content.Context;

public class NativeCrypto {

    public native String a(Context ctx, byte[] card, byte[] cvc, byte[] expiry, byte[] aid);
    public native String b(Context ctx, byte[] card, byte[] expiry, byte[] aid, byte[] salt);
    public native String c(Context ctx, byte[] data, byte[] password, byte[] extra, byte[] aid);
    public native String d(Context ctx, byte[] data, byte[] extra, byte[] flags, byte[] aid);
    public native String e(Context ctx, byte[] data, String key);
    public native String g(Context ctx, byte[] password, byte[] salt, byte[] extra, byte[] aid);
    public native String h(Context ctx, byte[] data, String algo);
}
