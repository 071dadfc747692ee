/* Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (push service, plain stand-in): a Service whose callbacks do nothing unless overridden. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
