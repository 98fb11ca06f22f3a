/*
 * An empty broadcast receiver: onReceive takes no action on the context or the intent it receives.
 */
package com.torterel.mapapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the delete intent of a push notification when the user swipes it away. Nothing more is
 * done with it.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
