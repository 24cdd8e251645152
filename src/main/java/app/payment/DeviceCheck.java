package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;

/**
 * A device check of a {@link ResultHolder} chain. {@link #isBlocked} tells whether the device fails
 * one of the checks that {@link DefaultInitializer} runs at start (emulator, signature, root).
 */
public abstract class DeviceCheck extends ResultBase<Failure> {

    public static boolean isBlocked(Context context) {
        try {
            new DefaultInitializer().initialize(context);
            return false;
        } catch (Exception detected) {
            return true;
        }
    }
}
