// Stand-in for Tapadoo Alerter (com.tapadoo.android:alerter is not served): listens to the fade-out
// of an alert that is still showing and takes it off its parent when the fade ends, then runs the
// optional follow-up.
package com.tapadoo.alerter;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewPropertyAnimatorListener;

public class HideAlertListener implements ViewPropertyAnimatorListener {

    private final Alert alert;
    private final Runnable onHidden;

    public HideAlertListener(Alert alert, Runnable onHidden) {
        this.alert = alert;
        this.onHidden = onHidden;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        ViewGroup parent = (ViewGroup) alert.getParent();
        if (parent != null) {
            parent.removeView(alert);
        }
        if (onHidden != null) {
            onHidden.run();
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
