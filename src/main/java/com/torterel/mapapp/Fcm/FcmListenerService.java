/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived passes the
 * data map to handleMessage, which stores the type and its target fields in instance fields. It
 * returns early when there is no type key or when the ignore flag parses as true; otherwise it
 * posts a notification. buildIntent later reads the stored fields to choose the screen a tap
 * opens, so handleMessage must set them before either show method runs. Both show paths use the
 * same notification id, tap intent and delete intent, and API 16 and above get an expandable
 * big-text layout.
 */
package com.torterel.mapapp.Fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torterel.mapapp.MapDetailActivity;
import com.torterel.mapapp.R;
import com.torterel.mapapp.SplashScreen;
import com.torterel.mapapp.WebActivity;
import com.torterel.mapapp.receiver.NotificationDismissedReceiver;

import java.util.Date;
import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService
{

    /**
     * The id is the current time in seconds modulo Integer.MAX_VALUE, fixed when the service
     * instance is created; a reading of 1,500,000,000 s gives that number as the id, and later
     * notifications from the same instance reuse it and replace the earlier one.
     */
    int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
    private String type = "";
    /**
     * The target fields are overwritten only when the matching type and all its keys are present,
     * so a message with missing keys leaves values from an earlier message in place.
     */
    private String webUrl;
    private String detailUrl;
    private String detailHeading;
    private String detailId;

    /**
     * Older-platform path built with the support builder; a null or empty title is replaced by the
     * fixed default title.
     */
    private void showNotification(final String title, final String message)
    {
        final String notiTitle;
        if (title == null || title.isEmpty())
        {
            notiTitle = "India Map Atlas";
        }
        else
        {
            notiTitle = title;
        }
        PendingIntent pIntent = null;
        try
        {
            // FLAG_CANCEL_CURRENT cancels a matching existing pending intent before creating this
            // one; if creation throws, pIntent stays null and the notification has no tap action.
            pIntent = PendingIntent.getActivity(this, 0, buildIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_icon);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.logo_icon)
                .setContentTitle(notiTitle)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setDeleteIntent(createDeleteIntent())
                .setSound(sound);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());

    }

    /**
     * Stores the tap target for buildIntent, then reads the messages, title and ignore flag and
     * chooses which show method to call.
     */
    private void handleMessage(Map<String, String> data)
    {
        if (!data.containsKey("type"))
        {
            return;
        }
        type = data.get("type");
        if (type != null)
        {
            if (type.equals("web_view") && data.containsKey("url"))
            {
                webUrl = data.get("url");
            }

            // A detail page target is stored only when all three detail keys exist, because all
            // three are passed to MapDetailActivity as extras.
            if (type.equals("detail_page") && data.containsKey("detail_url") && data.containsKey("detail_heading") && data.containsKey("detail_id"))
            {
                detailUrl = data.get("detail_url");
                detailHeading = data.get("detail_heading");
                detailId = data.get("detail_id");
            }
        }


        try
        {
            String longMessage = data.get("long_message");
            String shortMessage = data.get("short_message");
            final String ignore = data.get("ignore");
            // This default is overwritten by data.get, which returns null rather than throwing
            // when title is absent; both show methods then swap a null or empty title for the
            // default.
            String notiTitle = "India Map Atlas";
            try
            {
                notiTitle = data.get("title");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                // Boolean.parseBoolean returns true only for "true" in any letter case; null or
                // any other text gives false, so the notification is shown.
                if (Boolean.parseBoolean(ignore))
                {
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            // BigTextStyle needs API 16, so older devices get a plain notification that shows only
            // the short message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                showBigTextNotification(notiTitle, shortMessage, longMessage);
            }
            else
            {
                showNotification(notiTitle, shortMessage);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the type and target fields set by handleMessage; an empty type, "launch" or any
     * unknown value opens SplashScreen.
     */
    private Intent buildIntent()
    {
        Intent intent;
        switch (type)
        {
            case "web_view":
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", webUrl);
                break;
            case "detail_page":
                intent = new Intent(this, MapDetailActivity.class);
                intent.putExtra("imageURL", detailUrl);
                intent.putExtra("heading", detailHeading);
                intent.putExtra("id", detailId);
                break;
            case "launch":
                intent = new Intent(this, SplashScreen.class);
                break;
            default:
                intent = new Intent(this, SplashScreen.class);
                break;
        }
        intent.putExtra("GCM", true);
        // A new action built from the current millisecond time makes each intent unequal under
        // Intent.filterEquals, so FLAG_CANCEL_CURRENT does not cancel the pending intent held by
        // an older notification.
        intent.setAction("" + System.currentTimeMillis());
        return intent;
    }

    private PendingIntent createDeleteIntent()
    {
        Intent intent = new Intent(this, NotificationDismissedReceiver.class);
        // Request code 1 with flags 0 returns an existing matching broadcast pending intent when
        // there is one, so notifications share one delete intent to NotificationDismissedReceiver.
        return PendingIntent.getBroadcast(this, 1, intent, 0);
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        // The sender returned by getFrom is discarded; only the data payload drives the
        // notification.
        message.getFrom();
        Map<String, String> data = message.getData();
        handleMessage(data);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showBigTextNotification(String title, String shortMessage, String longMessage)
    {
        if (title == null || title.isEmpty())
        {
            title = "India Map Atlas";
        }
        // Same pending intent setup as showNotification; a failure leaves the notification without
        // a tap action.
        PendingIntent pIntent = null;
        try
        {
            pIntent = PendingIntent.getActivity(this, 0, buildIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        NotificationManager nm = getNotificationManager();
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_icon);
        Notification.Builder builder = new Notification.Builder(this);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The small icon here is R.drawable.logo, while the large icon and the older path use
        // logo_icon.
        builder.setContentTitle(title).setContentText(shortMessage).setLargeIcon(icon).setSmallIcon(R.drawable.logo).setAutoCancel(true).setContentIntent(pIntent).setDeleteIntent(createDeleteIntent()).setSound(sound);
        // The long message appears when the notification is expanded; collapsed, it shows the
        // short message.
        Notification notification = new Notification.BigTextStyle(builder).bigText(longMessage).build();
        nm.notify(notificationId, notification);
    }

    public NotificationManager getNotificationManager()
    {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
