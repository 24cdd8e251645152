package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state as the SDK's checks ask for it: {@link #checkState} gives 0 when no
 * network is connected, 1 when one is.
 */
public class NetworkStatus {

    public static final NetworkStatus helper = new NetworkStatus();

    public int checkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
