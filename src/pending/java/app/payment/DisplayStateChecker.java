package app.payment;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import app.util.DisplayHelper;

import com.cysafen.cbp.application.Failure;

import java.util.WeakHashMap;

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
        final WeakHashMap<Context, DisplayHelper> instances = DisplayHelper.instances;
        DisplayHelper helper;
        synchronized (instances) {
            helper = instances.get(context);
            if (helper == null) {
                helper = new DisplayHelper(context);
                instances.put(context, helper);
            }
        }
        final Display[] displays = DisplayHelper.Compat.getDisplays(
                (DisplayManager) helper.context.getSystemService(Context.DISPLAY_SERVICE));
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
