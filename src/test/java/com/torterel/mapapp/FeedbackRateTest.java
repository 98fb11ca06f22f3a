/*
 * Taps the single "Rate Us" button on Help and on RateUs, first with the default network state and
 * then with the mobile network marked disconnected. With a network, each tap must start an
 * activity whose data is the market details link for the app's package. Without one, no activity
 * starts and an alert dialog shows instead. tapRate finds the button by its text inside the
 * screen's contentFrame, so both screens must place it there.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rate button of Help and RateUs starts the rate flow, or shows the no-network dialog. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRateTest {

    /**
     * Fails unless exactly one view in contentFrame shows "Rate Us", so a duplicated or renamed
     * button is caught before any click.
     */
    static void tapRate(BaseActivity screen) {
        ArrayList<View> buttons = new ArrayList<>();
        screen.contentFrame.findViewsWithText(buttons, "Rate Us", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
    }

    @Test
    public void rateButtonRatesWithNetworkAndWarnsWithout() {
        BaseActivity[] screens = {Robolectric.buildActivity(Help.class).setup().get(),
                Robolectric.buildActivity(RateUs.class).setup().get()};
        for (BaseActivity screen : screens) {
            tapRate(screen);
            assertEquals(Uri.parse("market://details?id=com.torterel.mapapp"),
                    shadowOf(screen).getNextStartedActivity().getData());
        }

        // Only the mobile entry is replaced, with a disconnected NetworkInfo. The same screens
        // built above are reused, so the network is checked on each tap rather than when the
        // screen is created.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        for (BaseActivity screen : screens) {
            // Resetting clears the dialog left by the previous screen, so getLatestAlertDialog
            // below reads the dialog this tap opened.
            ShadowAlertDialog.reset();
            tapRate(screen);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("No network available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }
}
