/*
 * Receives the broadcast that NotificationScheduler's alarm sends and posts a notification built
 * from its extras. Tapping the notification opens MainActivity. The public key strings are the
 * contract shared with the scheduler. A missing id or icon extra defaults to 0.
 */
package com.dorvotor.wagyu.appgo.module.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;

public class LocalNotificationPublisher extends BroadcastReceiver {
    public static String channelId = "APPSTAR_LOCAL_CHANNEL";
    public static String idExtra = "NOTIFICATION_ID";
    public static String titleExtra = "NOTIFICATION_TITLE";
    public static String contentExtra = "NOTIFICATION_CONTENT";
    public static String iconResExtra = "NOTIFICATION_LARGE_ICON_RES_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);

        String title = intent.getStringExtra(titleExtra);
        String content = intent.getStringExtra(contentExtra);
        int iconRes = intent.getIntExtra(iconResExtra, 0);
        int id = intent.getIntExtra(idExtra, 0);

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes))
                .setPriority(Notification.PRIORITY_MAX)
                .build();

        // On Android O and later a notification is shown only on an existing channel, so the
        // channel is created before notify; creating it again with the same id does nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(channelId, "Appstar notification channel.", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(ch);
        }
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(id, notification);
    }
}
