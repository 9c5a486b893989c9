/*
 * Reports whether the device lacks a usable network connection, through one shared instance that
 * is created on first use.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {
    private static ConnectivityHelper instance;

    public static synchronized ConnectivityHelper getInstance() {
        if (instance == null) {
            instance = new ConnectivityHelper();
        }
        return instance;
    }

    public boolean isOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // With no connectivity service to ask, the device is treated as offline.
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Offline when no network is active, or when a network is active but not connected.
        return info == null || !info.isConnected();
    }
}
