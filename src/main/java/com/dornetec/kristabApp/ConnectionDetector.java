/*
 * Reports whether the device has a connected network, using the ConnectivityManager calls that
 * match the running Android version.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        ApplicaitonClass.crashlyticsLog(this.getClass().getSimpleName(), "ConnectionDetector", "");
        this._context = context;
    }


    public boolean isConnectingToInternet() {
        ApplicaitonClass.crashlyticsLog(this.getClass().getSimpleName(), "isConnectingToInternet", "");
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Lollipop on, the result is true only when the active network is mobile or Wi-Fi and
        // some network reports CONNECTED. For example, a device connected only by Ethernet yields
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE || activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
            System.out.println(isConnected);
            Network[] networks = connectivity.getAllNetworks();
            for (Network mNetwork : networks) {
                NetworkInfo networkInfo = connectivity.getNetworkInfo(mNetwork);
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return isConnected;
                }
            }

        } else {
            // Before Lollipop, any network info in the CONNECTED state is enough to return true.
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }

        }
        // Reached when no network is connected, or when the service or its network list is null.
        return false;
    }

}
