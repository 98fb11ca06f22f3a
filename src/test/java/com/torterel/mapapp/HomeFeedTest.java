/*
 * Builds MainActivity against Backend and checks the home tab once its outer scroll view becomes
 * visible: three named sections, the popular section's two items, a loaded thumbnail, and the
 * screen each item's image opens. A second test replaces the "homeFeed" entry of the map
 * Backend.start returns with text that is not JSON. It then expects the progress to hide, the
 * first section name to stay gone and an error toast to appear. tap clicks the image of one child
 * in a container and returns the intent that click started.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab's three sections from home-feed.example, each kind of item opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Set inside each test before tap or text is used; both helpers read from it.
     */
    private MainActivity main;

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started, or null if it started nothing.
     */
    private Intent tap(int container, int item) {
        ((ViewGroup) main.findViewById(container)).getChildAt(item).findViewById(R.id.image).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionsShowTheirItemsAndEachKindOpensItsScreen() throws Exception {
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed arrives asynchronously, so the test waits for the scroll view instead of
        // asserting right after setup.
        Backend.waitFor(() -> main.findViewById(R.id.outerScroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        assertEquals("Explore", text(R.id.sectionName));
        assertEquals("India Maps", text(R.id.sectionName2));
        assertEquals("Popular Maps", text(R.id.sectionName3));
        ViewGroup popular = main.findViewById(R.id.item_container3);
        assertEquals(2, popular.getChildCount());
        assertEquals("Rivers of India", ((TextView) popular.getChildAt(1).findViewById(R.id.captionTextView)).getText().toString());
        ImageView thumb = popular.getChildAt(1).findViewById(R.id.image);
        // The thumbnail loads separately from the caption, so it gets its own wait before the
        // taps.
        Backend.waitFor(() -> thumb.getDrawable() != null);

        assertEquals(IndiaHome.class.getName(), tap(R.id.item_container, 0).getComponent().getClassName());
        assertEquals(States.class.getName(), tap(R.id.item_container, 1).getComponent().getClassName());
        assertEquals(Cities.class.getName(), tap(R.id.item_container, 2).getComponent().getClassName());
        // The second India Maps item must carry index 3; the default of 0 passed to getIntExtra
        // cannot satisfy the check, so a missing extra fails.
        Intent list = tap(R.id.item_container2, 1);
        assertEquals(IndiaMapList.class.getName(), list.getComponent().getClassName());
        assertEquals(3, list.getIntExtra("index", 0));
        assertEquals(Cities.class.getName(), tap(R.id.item_container3, 0).getComponent().getClassName());
        // The popular detail intent carries heading, image URL and id from the feed entry, all as
        // strings.
        Intent detail = tap(R.id.item_container3, 1);
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Rivers of India", detail.getStringExtra("heading"));
        assertEquals("http://res.cloudinary.com/stub/image/upload/india/rivers/map.jpg", detail.getStringExtra("imageURL"));
        assertEquals("201", detail.getStringExtra("id"));
    }

    @Test
    public void aFailedFeedStopsTheProgressAndSaysSo() throws Exception {
        // Backend.start returns the mutable answers it serves, keyed by name; this test swaps one
        // entry and restores it.
        Map<String, String> stub = Backend.start();
        String feed = stub.get("homeFeed");
        stub.put("homeFeed", "[");  // an answer that is no JSON
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Backend.waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        } finally {
            // Restoring in finally leaves the shared answers as found even when the wait fails, so
            // other tests are unaffected.
            stub.put("homeFeed", feed);
        }
        assertEquals(View.GONE, main.findViewById(R.id.sectionName).getVisibility());
        assertEquals("Could not load the maps, please try again later.", ShadowToast.getTextOfLatestToast());
    }
}
