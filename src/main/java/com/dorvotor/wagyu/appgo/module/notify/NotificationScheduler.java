/*
 * Schedules local notifications through AlarmManager; when an alarm fires, it broadcasts to
 * LocalNotificationPublisher. setContext must be called before either schedule method, because all
 * of them read the static appContext.
 */
package com.dorvotor.wagyu.appgo.module.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;

import com.dorvotor.wagyu.appgo.R;

public class NotificationScheduler {
    private static Context appContext;
    public static int notificationId = 30568;

    public static void setContext(Context hostContext) {
        NotificationScheduler.appContext = hostContext;
    }

    public static void scheduleDefault(String body, long delay) {
        // This removes a notification already on screen with the fixed id; the pending alarm
        // itself is replaced by reusing the same request code.
        NotificationManagerCompat.from(appContext).cancel(notificationId);

        String appName = appContext.getString(R.string.app_name);

        scheduleNotification(notificationId, null, appName, body, null, R.mipmap.ic_launcher, delay);
    }

    public static void scheduleNotification(int notificationId, String ticker, String title, String content, String bigText, int iconDrawableId, Long time){
        long now = SystemClock.elapsedRealtime();

        long eventTime;
        if (time != null) {
            // A delay of 60000 sets the alarm one minute after now on the elapsed clock, which
            // keeps counting through sleep and wakes the device; a null delay fires at once.
            eventTime = now + time;
        } else {
            eventTime = now;
        }

        PendingIntent pendingIntent = createPendingIntent(notificationId, title, content, iconDrawableId);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, eventTime, pendingIntent);
    }

    private static PendingIntent createPendingIntent(int notificationId, String title, String content, int iconResId) {
        Intent notificationIntent = new Intent(appContext, LocalNotificationPublisher.class);

        notificationIntent.putExtra(LocalNotificationPublisher.idExtra, notificationId);
        notificationIntent.putExtra(LocalNotificationPublisher.titleExtra, title);
        notificationIntent.putExtra(LocalNotificationPublisher.contentExtra, content);
        notificationIntent.putExtra(LocalNotificationPublisher.iconResExtra, iconResId);

        // Using the notification id as request code with FLAG_UPDATE_CURRENT makes a reschedule
        // for the same id update the extras and replace the earlier alarm.
        return PendingIntent.getBroadcast(appContext, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
