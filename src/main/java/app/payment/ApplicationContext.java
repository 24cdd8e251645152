package app.payment;

import android.content.Context;

/**
 * The SDK's application context as the entry points need it: {@link #ensureLoaded} makes sure the
 * SDK was set up ({@link AppContext#init}, which runs once) before a call goes on.
 */
public final class ApplicationContext {

    private ApplicationContext() {
    }

    public static void ensureLoaded() {
        Context context = AppContext.getContext();
        if (context != null) {
            AppContext.init(context);
        }
    }
}
