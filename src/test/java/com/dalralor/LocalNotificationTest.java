/*
 * Tests LocalNotification's static scheduling and cancelling through Robolectric's alarm and
 * notification manager shadows. Each test first starts MainActivity, then keeps the shadows of the
 * application context's alarm and notification managers. Alarms are fired by hand and the main
 * looper is idled so the receiver posts its notification.
 */
package com.dalralor;

import static com.dalralor.LocalNotification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.os.Looper;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    /**
     * A fixed wall-clock trigger time in milliseconds. Only its equality with each alarm's trigger
     * time, and the offsets added to it, matter.
     */
    static final long WHEN = 1_900_000_000_000L;
    ShadowAlarmManager alarms;
    ShadowNotificationManager posted;

    @Before
    public void startGame() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Context context = MyApplication.getStaticApplicationContext();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Idling after the alarm fires lets the receiver's work queued on the main looper run.
     */
    void fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScheduledAlarmPostsItsMessageAndCancelAllClearsIt() {
        // Scheduling sets an RTC_WAKEUP alarm at exactly the given time, whose PendingIntent
        // targets NotificationReceiver.
        scheduleNotification(7, "Your crops are ready", WHEN);
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(WHEN, alarm.triggerAtTime);
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        fire(alarm);
        Notification shown = posted.getAllNotifications().get(0);
        assertEquals("Your crops are ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // cancelAll removes both the pending alarm for ID 8 and the notification already posted
        // for ID 7.
        scheduleNotification(8, "Your ships are back", WHEN);
        cancelAllScheduledNotification();
        assertEquals(0, posted.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void theSameIdReplacesCancelRemovesAndWithoutActivityNothingHappens() {
        scheduleNotification(7, "first", WHEN + 2000);
        scheduleNotification(8, "other", WHEN + 1000);
        // Scheduling ID 7 again replaces its alarm instead of adding one, so two alarms remain.
        // The first listed is ID 7's, at WHEN, carrying "second".
        scheduleNotification(7, "second", WHEN);
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertEquals(WHEN, scheduled.get(0).triggerAtTime);
        assertEquals("second", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("message"));
        // Cancelling ID 7 leaves only ID 8's alarm, at WHEN + 1000.
        cancelScheduledNotification(7);
        assertEquals(WHEN + 1000, alarms.getScheduledAlarms().get(0).triggerAtTime);
        // Firing ID 8's alarm posts one notification, and ID 8 is then scheduled again.
        fire(alarms.getScheduledAlarms().get(0));
        scheduleNotification(8, "other", WHEN + 1000);

        // With the activity reference cleared, schedule, cancel and cancelAll all change nothing:
        // ID 8's single alarm and the single posted notification remain.
        ReflectionHelpers.setStaticField(LocalNotification.class, "mainActivityWeakRef", null);
        scheduleNotification(9, "lost", WHEN);
        cancelScheduledNotification(8);
        cancelAllScheduledNotification();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(1, posted.size());
    }
}
