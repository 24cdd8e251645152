/*
 * Lazily creates one shared loader that reads Android resources through a context held in a static
 * field. Each getInstance call fetches the context from AppContext, passes it to
 * ContextGuard.check and stores it, then creates the instance if none exists. openRawResource2 and
 * getStringById use that stored context, so getInstance must run before them.
 */
package app.payment;

import android.content.Context;

import app.util.ContextGuard;

import java.io.InputStream;

public class ResourceLoader2 {

    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;
    private static Context context;

    /**
     * Created on the first getInstance call that reaches the creation step, and reused after that.
     */
    private static ResourceLoader2 instance;

    private ResourceLoader2() {
    }

    public static ResourceLoader2 getInstance() {
        int i = counter + 28 - 0 - 1;
        mirror = i % 128;
        if ((i % 2 != 0 ? 10 : 0) == 0) {
            // The static context is replaced on every call, even when the instance already exists.
            ContextGuard.check(context = AppContext.requireContext(), false);
            if (instance == null) {
                instance = new ResourceLoader2();
                int i1 = mirror;
                int i2 = i1 & 0x37;
                int i3 = i1 ^ 0x37 | i2;
                int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                counter = i4 % 128;
                int i5 = i4 % 2;
            }
            ResourceLoader2 loader = instance;
            int i1 = mirror + 56 - 0 - 1;
            counter = i1 % 128;
            if ((i1 % 2 == 0 ? 20 : 11) != 20) {
                return loader;
            }
            throw null;
        }
        ContextGuard.check(context = AppContext.requireContext(), false);
        throw null;
    }

    public InputStream openRawResource2(int i) {
        int i1 = counter;
        int i2 = (i1 ^ 0x33) + ((i1 & 0x33) << 1);
        mirror = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 1) {
            // Opens the raw resource with the given id from the stored context's Resources.
            return context.getResources().openRawResource(i);
        }
        context.getResources().openRawResource(i);
        throw null;
    }

    public String getStringById(int i) {
        int i1 = mirror;
        int i2 = ((i1 | 0x39) << 1) - (i1 ^ 0x39);
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 74 : 55) != 74) {
            // Looks up the string resource with this id in the stored context.
            return context.getString(i);
        }
        context.getString(i);
        throw null;
    }
}
