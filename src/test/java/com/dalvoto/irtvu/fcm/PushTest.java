/*
 * Tests the push messaging service under Robolectric. Each test starts from AppRun.freshStart,
 * builds MyFirebaseMessaging directly and calls its callbacks the way FCM would. It then reads the
 * results back from the shadow NotificationManager, the notification's saved content intent,
 * shared preferences and a local broadcast receiver. The deliver helper turns alternating key and
 * value strings into a RemoteMessage data map and returns the notification posted under id 100, so
 * null means nothing was posted.
 */
package com.dalvoto.irtvu.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvoto.irtvu.AppRun;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.util.SharedPreferenceHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Payload for the "data" key. Its title differs from the notification title, so the text check
     * on the details screen shows the payload was rendered, not the push title.
     */
    private static final String ITEM = "{\"id\":\"3\",\"title\":\"Road closed after incident\",\"details\":\"Gate shut\"}";

    private Application app;

    @Before
    public void setUp() {
        // Kept so the tests reach the notification service, LocalBroadcastManager and preferences
        // of the same fresh application.
        app = AppRun.freshStart();
    }

    /** A data message posts its title and text; the intent opens the item. */
    @Test
    public void dataMessagePostsANotificationThatOpensTheItem() {
        Notification posted = deliver("title", "Road closed", "body", "Gate shut", "data", ITEM);
        // Reading EXTRA_TITLE_BIG and EXTRA_BIG_TEXT means the service must build a big-text style
        // notification; a plain one would leave these extras null and fail with a
        // NullPointerException.
        assertEquals("Road closed", posted.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("Gate shut", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so it can be inspected
        // and then launched as the tap would.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Launching NewsDetailsActivity with that exact intent checks that the payload survives
        // the round trip into the screen.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
        assertTrue(AppRun.texts(details.getWindow().getDecorView()).contains("Road closed after incident"));
    }

    /** Push rules: no data posts nothing; no title gives the app name; no "data", no item. */
    @Test
    public void messageWithoutTitleOrData() {
        // No arguments means an empty data map. The null check relies on the fresh start, which
        // leaves no earlier notification under id 100.
        assertNull(deliver());
        // This replaces the notification under id 100. With only "body" set, the title falls back
        // to the app name and the intent carries no "data" extra.
        Notification posted = deliver("body", "Text only");
        assertEquals("IRTVU", posted.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertNull(shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("data"));
    }

    /** A new token is saved and broadcast as "registration_complete". */
    @Test
    public void newTokenIsSavedAndBroadcast() {
        // A one-element array lets the anonymous receiver hand the token back, because captured
        // locals must be effectively final.
        String[] broadcast = new String[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("registration_complete"));
        Robolectric.buildService(MyFirebaseMessaging.class).create().get().onNewToken("token-1");
        // LocalBroadcastManager.sendBroadcast dispatches through a main-thread handler, so the
        // looper is idled before the captured token is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", SharedPreferenceHelper.getInstance(app).getGlobalFcmTopicToken());
        assertEquals("token-1", broadcast[0]);
    }

    /** Delivers a data message to the service as FCM does; the posted notification or null. */
    private Notification deliver(String... keysAndValues) {
        // The builder needs a destination; only the data entries added below drive the service's
        // behaviour.
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@gcm.googleapis.com");
        // Steps two at a time: even indices are keys, odd ones values. An odd argument count
        // throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance per call, so consecutive deliveries share only application state.
        Robolectric.buildService(MyFirebaseMessaging.class).create().get().onMessageReceived(message.build());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    }
}
