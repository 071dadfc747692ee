package com.project.posandroid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the registered listener (set through MainApplication.setConnectivityListener) whether the
 * device is online each time a connectivity broadcast arrives.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static receiverListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = InternetConnection.checkInternetConnection(context);
        if (listener != null) {
            listener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface receiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
