/*
 * Asks ConnectivityBase.isConnected whether the given Android Context is connected and returns its
 * answer, advancing two static counters around the call.
 */
package app.payment;

import android.content.Context;

public class ConnectivityCheck extends ConnectivityBase {
    private static int stateSeed = 1;
    private static int stateIndex;

    public static boolean checkConnectivity(Context context) {
        stateIndex = ((stateSeed + 5) % 128);
        boolean connected = ConnectivityBase.isConnected(context);
        stateSeed = ((stateIndex + 25) % 128);
        return connected;
    }
}
