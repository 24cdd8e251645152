// Stand-in for Tapadoo Alerter (com.tapadoo.android:alerter is not served): the step that shows a
// built alert by adding it on top of the given decor view, once, on the thread it is posted to.
package com.tapadoo.alerter;

import android.view.ViewGroup;

public class ShowAlertRunnable implements Runnable {

    private final ViewGroup decorView;
    private final Alerter alerter;

    public ShowAlertRunnable(ViewGroup decorView, Alerter alerter) {
        this.decorView = decorView;
        this.alerter = alerter;
    }

    @Override
    public void run() {
        Alert alert = alerter.alert;
        if (alert != null && alert.getParent() == null) {
            decorView.addView(alert);
        }
    }
}
