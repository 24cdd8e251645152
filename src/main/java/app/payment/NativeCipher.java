/*
 * Declares one JNI method, implemented natively, that returns a list of byte arrays.
 */
package app.payment;

import android.content.Context;

import java.util.List;

public class NativeCipher {

    public native List<byte[]> e(final Context context, final byte[] keyBytes, final String str1, final String str2);

}
