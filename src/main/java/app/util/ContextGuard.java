package app.util;

import android.content.Context;

/**
 * The guard of the context a helper of the SDK is handed (ResourceLoader2): a missing context is
 * refused unless the caller allows it to be missing.
 */
public final class ContextGuard {

    private ContextGuard() {
    }

    public static Context check(Context context, boolean optional) {
        if (context == null && !optional) {
            throw new IllegalStateException("The SDK has no context yet");
        }
        return context;
    }
}
