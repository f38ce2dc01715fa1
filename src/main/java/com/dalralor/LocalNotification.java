/*
 * Schedules and cancels local notifications as one-shot alarms that broadcast to a receiver class,
 * using the Activity and receiver class handed to setActivity. scheduleNotification stores the
 * message and time as Intent extras, sets an RTC_WAKEUP alarm keyed by the request id, and records
 * that id in private SharedPreferences. cancelScheduledNotification rebuilds an equal
 * PendingIntent to cancel one alarm. cancelAllScheduledNotification walks the recorded ids,
 * cancels each, clears them, and removes posted notifications. Every public call except
 * setActivity logs and returns early until setActivity has been called with an Activity that is
 * still alive.
 */
package com.dalralor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;

public class LocalNotification {

    /**
     * Held weakly, so this class does not keep the Activity alive; once it is collected,
     * getActivity returns null and every call logs and does nothing.
     */
    private static WeakReference<Activity> mainActivityWeakRef = null;
    /**
     * Component of every alarm Intent; cancelling matches an alarm only when this is the same
     * class that was used to schedule it.
     */
    private static Class<?> notificationReceiverClass;
    /** The request ids scheduled, kept for cancelAllScheduledNotification past the process's end. */
    private static final String SCHEDULED_IDS = "LocalNotification.scheduled";

    public static void cancelAllScheduledNotification() {
        Activity act = getActivity();
        if (act == null) {
            Log.e("AppNotification", "activity is NULL, set it");
            return;
        }
        Context context = act.getApplicationContext();

        // Cancels the pending alarms of every id scheduled, then removes notifications already posted.
        SharedPreferences scheduled = context.getSharedPreferences(SCHEDULED_IDS, Context.MODE_PRIVATE);
        // Keys are request ids written by scheduleNotification as decimal strings, for example 7
        // stored as "7", so parseInt recovers them; the stored boolean value is never read.
        for (String requestId : scheduled.getAll().keySet()) {
            cancelScheduledNotification(Integer.parseInt(requestId));
        }
        scheduled.edit().clear().apply();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public static void cancelScheduledNotification(int requestId) {
        Activity act = getActivity();
        if (act == null) {
            Log.e("AppNotification", "activity is NULL, set it");
            return;
        }
        Context context = act.getApplicationContext();

        // Intent equality ignores extras, so this Intent with the same component and request code
        // matches the PendingIntent built by scheduleNotification without the message or time.
        Intent notifyIntent = new Intent(context, notificationReceiverClass);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is added from API 23, the level that introduced it; scheduling and
        // cancelling use the same flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, notifyIntent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
    }

    private static Activity getActivity() {
        if (mainActivityWeakRef == null) {
            return null;
        }
        return mainActivityWeakRef.get();
    }

    public static void scheduleNotification(int requestId, String message, long date) {
        Activity act = getActivity();
        if (act == null) {
            Log.e("AppNotification", "activity is NULL, set it");
            return;
        }
        Context context = act.getApplicationContext();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, notificationReceiverClass);
        alarmIntent.putExtra("message", message);
        alarmIntent.putExtra("when", date);
        Log.e("notification", "notification scheduled on " + new Date(date).toString());

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        // Scheduling again with a request id already in use updates that PendingIntent's extras,
        // and the new alarm replaces the earlier one.
        PendingIntent pending = PendingIntent.getBroadcast(context, requestId, alarmIntent, flags);
        // The time is wall-clock milliseconds since the epoch, and the alarm can wake the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, date, pending);
        context.getSharedPreferences(SCHEDULED_IDS, Context.MODE_PRIVATE).edit()
                .putBoolean(String.valueOf(requestId), true).apply();
    }

    public static void setActivity(Activity activity, Class<?> receiverClass) {
        mainActivityWeakRef = new WeakReference<>(activity);
        notificationReceiverClass = receiverClass;
    }


}
