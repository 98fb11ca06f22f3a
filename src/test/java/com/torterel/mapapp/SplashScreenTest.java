/*
 * Runs SplashScreen while advancing Robolectric's main looper clock by hand, to check what the
 * screen does at 2.5, 3.5 and 4 seconds. It then builds MainActivity from the intent the splash
 * started and waits for the home feed from the stub backend. The second test leaves the splash
 * early and checks that the pending timeout opens nothing.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the splash recolours its texts, then opens MainActivity at 4 s, whose home tab fills from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashRecoloursTextsThenOpensMainActivity() throws Exception {
        Backend.start();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        // Read between create and start, so the first idle below advances the clock to 2500 ms
        // after this point however long the remaining setup took.
        long start = SystemClock.uptimeMillis();
        SplashScreen splash = controller.start().resume().visible().get();
        TextView text1 = splash.findViewById(R.id.text1);
        TextView text3 = splash.findViewById(R.id.text3);

        // At 2.5 s text1 must already be orange while text3 is not yet green. One more second
        // turns text3 green, and until 4 s no activity has been started.
        ShadowLooper.idleMainLooper(start + 2500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(Color.parseColor("#f2830d"), text1.getCurrentTextColor());
        assertTrue(Color.parseColor("#15b928") != text3.getCurrentTextColor());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(Color.parseColor("#15b928"), text3.getCurrentTextColor());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getSupportActionBar());
        ViewPager tabs = main.findViewById(R.id.pager);
        ViewPager pages = main.findViewById(R.id.pager1);
        assertEquals(3, tabs.getAdapter().getCount());
        // All three tab pages are expected to exist as children at once.
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pages.getAdapter().getCount());

        TextView explore = main.findViewById(R.id.sectionName);
        Backend.waitFor(() -> explore.getVisibility() == View.VISIBLE);
        assertEquals("Explore", explore.getText().toString());
        // The item count comes from the home feed the stub backend serves, so it follows that
        // data.
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.item_container)).getChildCount());
    }

    @Test
    public void leavingBeforeTheTimeOutOpensNothing() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Back is pressed 1 s in and the activity destroyed. Idling 4 s more passes the 4 s mark,
        // so a timeout left pending would show up as a started activity.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
