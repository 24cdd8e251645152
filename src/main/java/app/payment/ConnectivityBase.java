package app.payment;

import android.content.Context;

import app.util.NetworkStatus;

/**
 * Whether a network is connected (ConnectivityCheck, AsyncTaskBase).
 */
public class ConnectivityBase {

    public static boolean isConnected(Context context) {
        return NetworkStatus.helper.checkState(context) != 0;
    }
}
