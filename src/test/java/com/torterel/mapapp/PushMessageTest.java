/*
 * Feeds data maps to FcmListenerService by calling onMessageReceived directly, then inspects what
 * it posts through Robolectric's notification manager shadow. Each notification's content and
 * delete PendingIntents are unwrapped to the intents they hold, so a test can see which screen a
 * tap opens and with which extras. Notifications pile up across pushes within a test, so the tests
 * cancel them all before each push whose notification they read with get(0).
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.torterel.mapapp.Fcm.FcmListenerService;
import com.torterel.mapapp.receiver.NotificationDismissedReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message's data map becomes a notification whose tap opens the screen its "type" names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * One manager serves the whole test and every service instance posts into it, which is why
     * getAllNotifications grows across pushes.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** Pushes key/value pairs to a fresh service; returns the notifications posted so far. */
    private List<Notification> push(String... keyValues) {
        // Arguments pair up as key, value. An odd count fails at keyValues[i + 1] with
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // A new service is created for each push, so no instance fields carry from one message to
        // the next.
        Robolectric.buildService(FcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("from", data));
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent tap(Notification n) {
        // The PendingIntent's saved intent is what a tap would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void webViewPushShowsTextsAndOpensWebActivity() {
        Notification n = push("type", "web_view", "url", "http://news.example/a", "title", "News",
                "short_message", "Short", "long_message", "The long text").get(0);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Short", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("The long text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent open = tap(n);
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://news.example/a", open.getStringExtra("url"));
        Intent delete = shadowOf(n.deleteIntent).getSavedIntent();
        assertTrue(shadowOf(n.deleteIntent).isBroadcastIntent());
        assertEquals(NotificationDismissedReceiver.class.getName(), delete.getComponent().getClassName());
    }

    @Test
    public void typeChoosesTheScreenAndIgnoredOrUntypedShowNone() {
        Notification detail = push("type", "detail_page", "detail_url", "http://img.example/m.png",
                "detail_heading", "Rivers", "detail_id", "42", "short_message", "s").get(0);
        // This push sends no title, and the notification is expected to fall back to "India Map
        // Atlas".
        assertEquals("India Map Atlas", detail.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = tap(detail);
        assertEquals(MapDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://img.example/m.png", open.getStringExtra("imageURL"));
        assertEquals("Rivers", open.getStringExtra("heading"));
        assertEquals("42", open.getStringExtra("id"));

        manager.cancelAll();
        assertEquals(SplashScreen.class.getName(), tap(push("type", "launch").get(0)).getComponent().getClassName());
        manager.cancelAll();
        // The unrecognised type "other" is expected to open SplashScreen, as "launch" does.
        assertEquals(SplashScreen.class.getName(), tap(push("type", "other").get(0)).getComponent().getClassName());

        manager.cancelAll();
        // No cancelAll is needed between these two, because the first push is expected to post
        // nothing; the count stays 0 unless either push posts.
        assertEquals(0, push("type", "launch", "ignore", "true").size());
        assertEquals(0, push("title", "No type", "short_message", "s").size());
    }
}
