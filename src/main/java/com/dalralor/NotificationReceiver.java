/*
 * Turns each broadcast into one notification titled with the app's label, showing the intent's
 * "message" extra at its "when" time and cleared when tapped.
 */
package com.dalralor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the alarms that LocalNotification schedules and posts their message as a notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        // Falls back to the current time when the extra is missing.
        long when = intent.getLongExtra("when", System.currentTimeMillis());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // From Android 8 (O) a notification needs a channel; creating one with an id that already
        // exists does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Notification notification = builder
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setWhen(when)
                .setAutoCancel(true)
                .build();

        // The id is when cast to int, keeping its low 32 bits, so two alarms with the same when
        // share an id and the later one replaces the earlier.
        notificationManager.notify((int) when, notification);
    }
}
