/*
 * Marks both mobile and wifi networks disconnected and checks that IndiaHome and States each show
 * the "No network available" alert with their list left without an adapter. The alert's positive
 * button closes it. After wifi is marked connected, a new IndiaHome shows no alert and its list
 * gets the seven categories. A "RESULT" string holding one state is written to the default
 * preferences before any screen is built.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** With no connected network the screens show "No network available" instead of their content. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    /**
     * The NetworkInfo is always marked available; only its state and connected flag follow the
     * connected argument.
     */
    static void connect(ShadowConnectivityManager networks, int type, boolean connected) {
        networks.setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
    }

    @Test
    public void screensWarnWhenNoNetworkIsConnected() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("RESULT", "[{\"stateMaps\":[{\"state\":\"Goa\",\"heading\":\"GOA\",\"maps\":[]}]}]").commit();
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        connect(networks, ConnectivityManager.TYPE_MOBILE, false);
        // Both entries are set, so neither mobile nor wifi reports a connection.
        connect(networks, ConnectivityManager.TYPE_WIFI, false);

        IndiaHome india = Robolectric.buildActivity(IndiaHome.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No network available", shadowOf(dialog).getMessage());
        assertNull(((ListView) india.findViewById(R.id.mapList)).getAdapter());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal is posted, so the looper runs before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        States states = Robolectric.buildActivity(States.class).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(((ListView) states.findViewById(R.id.stateList)).getAdapter());

        // Resetting here means a null latest dialog below proves the new IndiaHome opened none.
        ShadowAlertDialog.reset();
        connect(networks, ConnectivityManager.TYPE_WIFI, true);
        india = Robolectric.buildActivity(IndiaHome.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(7, ((ListView) india.findViewById(R.id.mapList)).getAdapter().getCount());
    }
}
