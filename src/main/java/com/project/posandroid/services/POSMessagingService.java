/*
 * Turns each message delivered to onMessageReceived into a high-priority system notification that
 * opens the dashboard when tapped. The method first builds a PendingIntent to DashboardActivity,
 * then configures a NotificationCompat builder with icon, colour, default sound and vibration.
 * Title and text come from the notification payload when present, otherwise from the data keys
 * "title" and "body". The notification is then posted through the system NotificationManager.
 */
package com.project.posandroid.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DashboardActivity;

public class POSMessagingService extends FirebaseMessagingService {

    private static final String TAG = "POSMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Aqui vamos a recibir todos los mensages > agregar validaciones para saber
        // que es cada uno de los mensages recibidos

        Intent notificationIntent = new Intent(MainApplication.getInstance().getContext(), DashboardActivity.class);
        // num_fragment=2 travels to the dashboard; CLEAR_TOP closes any activities above an
        // existing dashboard instance instead of stacking a new one.
        notificationIntent.putExtra("num_fragment", 2);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent
        // whose extras are overwritten by the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(MainApplication.getInstance().getContext(), 0 /* Request code */, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                MainApplication.getInstance().getContext());

        notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setColor(Color.BLACK);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultSoundUri);
        // Timings in milliseconds alternate off and on: wait 100, vibrate 250, wait 100, vibrate
        // 500.
        notificationBuilder.setVibrate( new long[]{100,250,100,500});

        if (remoteMessage.getNotification() != null) {
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        } else {
            // A data-only message carries its title and body in its data payload.
            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
            notificationBuilder.setContentText(remoteMessage.getData().get("body"));
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                        .setAutoCancel(true);
        }
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) MainApplication.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 0 makes each new message replace the notification still shown rather than
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }




}
