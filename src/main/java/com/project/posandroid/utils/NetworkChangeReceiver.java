package com.project.posandroid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.project.posandroid.services.POSDocumentsSyncData;

/**
 * Tells the registered listener (set through MainApplication.setConnectivityListener) whether the
 * device is online each time a connectivity broadcast arrives, and once online uploads what was
 * kept offline (POSDocumentsSyncData).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static receiverListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = InternetConnection.checkInternetConnection(context);
        if (isConnected) context.startService(new Intent(context, POSDocumentsSyncData.class));
        if (listener != null) {
            listener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface receiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
