package app.payment;

import android.content.Context;

/** One of the device checks DefaultInitializer runs at start: given the context, then run. */
public interface RootChecker {
    void attach(Context context);

    void verify() throws PayloadException;
}
