/*
 * Checks the Help screen's toolbar menu. Share is fired first and its intent inspected. Rate Us is
 * then fired twice with resolution checks on: once when only a web handler exists, and once when a
 * market handler exists too, so each started intent shows which link the app prefers. Handlers
 * added through the shadow package manager stay for the rest of the test.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu shares the store link and rates the app in the market, or on the web. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    static final String MARKET = "market://details?id=com.torterel.mapapp";
    static final String WEB = "https://play.google.com/store/apps/details?id=com.torterel.mapapp";

    /** Lets the device resolve a view intent for url, as an installed store app or browser would. */
    static void installHandlerFor(Help screen, String url) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        // The package name only has to differ per URL: the first five characters without colons
        // give "store.marke" for the market link and "store.https" for the web one.
        handler.activityInfo.packageName = "store." + url.substring(0, 5).replace(":", "");
        handler.activityInfo.name = "Viewer";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler);
    }

    @Test
    public void shareSendsStoreLinkAndRateUsOpensMarketOrWeb() {
        Help screen = Robolectric.buildActivity(Help.class).setup().get();
        // Runs work posted to the main thread during setup before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Share", menu.getItem(0).getTitle().toString());
        assertEquals("Rate Us", menu.getItem(1).getTitle().toString());

        menu.performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(WEB, share.getStringExtra(Intent.EXTRA_TEXT));

        // From here startActivity throws when no activity resolves the intent, so Rate Us can only
        // succeed through the handlers installed below; Share ran before this and needed none.
        shadowOf(screen.getApplication()).checkActivities(true);
        installHandlerFor(screen, WEB);
        menu.performIdentifierAction(R.id.action_rate, 0);
        assertEquals(Uri.parse(WEB), shadowOf(screen).getNextStartedActivity().getData());

        installHandlerFor(screen, MARKET);
        menu.performIdentifierAction(R.id.action_rate, 0);
        assertEquals(Uri.parse(MARKET), shadowOf(screen).getNextStartedActivity().getData());
    }
}
