/*
 * Posts a single app notification that opens a given Intent, and can clear all of the app's
 * notifications. showNotification first makes sure the default channel exists on Android O and
 * later. It then wraps the intent in a PendingIntent and plays the default notification sound.
 * Finally it hands everything to showSmallNotification, which builds and posts the notification.
 */
package com.dalvoto.irtvu.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtil {
    private final Context context;
    public NotificationUtil(Context context) {
        this.context = context;
    }

    // Issue the notification
    public void showNotification(String title, String text, Intent intent, int icon) {
        // The builder below posts to channel id default, which must exist before notify on Android
        // O and later; repeating this call on each notification is allowed.
        initChannels(context);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT means each call cancels the previous
        // PendingIntent, so the newest intent and its extras win.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default");

        showSmallNotification(notificationBuilder, icon, title, text, pendingIntent, playNotificationSound());

    }

    private void showSmallNotification(NotificationCompat.Builder mBuilder, int icon, String title, String message,
                                       PendingIntent resultPendingIntent,
                                       Uri alarmSound) {

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(message);

        bigTextStyle.setBigContentTitle(title);

        Notification notification;
        // The later setWhen and setSmallIcon calls override the earlier ones, so the timestamp is
        // the posting time. The vibrate array alternates wait and buzz durations in milliseconds,
        // and the light blinks red 3000 ms on, 300 ms off.
        notification = mBuilder.setSmallIcon(icon).setTicker(title).setWhen(0)
                .setStyle(bigTextStyle)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L})
                .setLights(Color.RED, 3000, 300)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 100 makes each new notification replace the one before.
        notificationManager.notify(100, notification);
    }

    private Uri playNotificationSound() {

        // Plays the default notification ringtone at once and returns its URI for setSound; a
        // failure to play is printed and ignored.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            Ringtone r = RingtoneManager.getRingtone(context, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmSound;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel("default",
                "Channel name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");
        notificationManager.createNotificationChannel(channel);
    }
}
