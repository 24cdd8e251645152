// Stand-in for Tapadoo Alerter's Alerter builder (com.tapadoo.android:alerter is not served): a
// small working replacement with only the members this app calls, written from its callers. It
// holds the alert being built and, weakly, the window's decor view that the alert is shown on.
package com.tapadoo.alerter;

import android.view.ViewGroup;
import java.lang.ref.WeakReference;

public class Alerter {

    /** The decor view of the window that the next alert is added to. */
    public static WeakReference<ViewGroup> decorView;

    /** The alert being built; null when the window was missing. */
    public Alert alert;

}
