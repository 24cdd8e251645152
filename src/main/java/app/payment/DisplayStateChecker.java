package app.payment;

import android.content.Context;
import android.view.Display;

import androidx.core.hardware.display.DisplayManagerCompat;

import com.cysafen.cbp.application.Failure;


public class DisplayStateChecker extends FailureResult {

    private Context context;
    private static DisplayStateChecker instance;

    private DisplayStateChecker(final Context context) {
        this.context = context;
    }

    public static DisplayStateChecker getInstance(final Context context) {
        if (instance == null) {
            instance = new DisplayStateChecker(context);
        }
        instance.context = context;
        return instance;
    }

    @Override
    public boolean isValid() {
        final Context context = this.context;
        // androidx keeps one DisplayManagerCompat per context (its own weak map)
        final DisplayManagerCompat helper = DisplayManagerCompat.getInstance(context);
        final Display[] displays = helper.getDisplays();
        // true as soon as any display reports that it is off
        for (Display display : displays) {
            if (display.getState() == Display.STATE_OFF) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the default failure.
     *
     * @return the failure
     */
    public Failure getFailure() {
        return Failure.DEFAULT;
    }

    @Override
    public Object getResult() {
        return getFailure();
    }
}
