/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is stored in shared
 * preferences and announced with a local "registration_complete" broadcast. Each data message
 * becomes a system notification that opens the news details screen. onMessageReceived only logs a
 * notification payload, handleDataMessage reads title, body and data from the data map, and
 * showNotificationMessage passes them to NotificationUtil. Exceptions from handling a message are
 * caught and printed, so they do not leave the service callback.
 */
package com.dalvoto.irtvu.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.util.NotificationUtil;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;

import timber.log.Timber;

public class MyFirebaseMessaging extends FirebaseMessagingService {


    public MyFirebaseMessaging() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is stored through saveGlobalFcmTopic before the broadcast, so a receiver can
        // read it from preferences as well as from the "token" extra.
        SharedPreferenceHelper.getInstance(this).saveGlobalFcmTopic(token);
        Timber.e("FireBase reg ID : %s", token);
        // A local broadcast stays inside this app, and receivers registered for
        // "registration_complete" get the token in the "token" extra.
        Intent registrationComplete = new Intent("registration_complete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            Timber.d("Notification payload %s", remoteMessage.getNotification());
        }

        // Only a message with a non-empty data map builds a notification; a message carrying only
        // a notification payload is logged and goes no further here.
        if (remoteMessage.getData().size() > 0) {
            try {
                handleDataMessage(remoteMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleDataMessage(RemoteMessage remoteMessage) {

        Timber.e("Remote Message %s", remoteMessage.getData().toString());

        // Missing "title" or "body" keys leave empty strings in place of null.
        String title = "";
        try {

            if (remoteMessage.getData().get("title") != null) {
                title = remoteMessage.getData().get("title");
            }

            String body = "";
            if (remoteMessage.getData().get("body") != null) {
                body = remoteMessage.getData().get("body");
            }

            Intent resultIntent = new Intent(this, NewsDetailsActivity.class);
            // The raw "data" string, which is null if the key is absent, is passed through
            // unchanged for NewsDetailsActivity to read.
            String data = remoteMessage.getData().get("data");
            resultIntent.putExtra("data", data);

            // An empty title, as from a message with no "title" key, falls back to the app name;
            // an empty body is shown as it is.
            title = TextUtils.isEmpty(title) ? this.getString(R.string.app_name) : title;

            showNotificationMessage(this, title, body, resultIntent, R.drawable.ic_app_notification);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void showNotificationMessage(Context context, String title, String message, Intent intent, int resId) {
        NotificationUtil notificationUtil = new NotificationUtil(context);
        // NEW_TASK together with CLEAR_TASK makes a tap on the notification start the details
        // screen in a fresh task, clearing activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtil.showNotification(title, message, intent, resId);
    }
}
