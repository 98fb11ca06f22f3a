/*
 * Robolectric test that seeds two bookmarks in preferences, finds the bookmark list in
 * MainActivity's second page, then deletes the entries one at a time with each row's delete
 * button. A delete starts a fresh Bookmarks activity, which the helper builds from the started
 * intent, so the next step runs on the reopened screen. After each delete the test checks what is
 * left in "bookmark", the recent-activity record, the list count and the empty-state view.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tab 2 and the Bookmarks screen list, open and delete the "bookmark" entries. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Builds one stored entry in the same "::"-prefixed JSON form the app reads, so that joining
     * calls makes a list.
     */
    static String entry(String name, String heading, String url, String id) throws Exception {
        return "::" + new JSONObject().put("name", name).put("heading", heading).put("imageURL", url).put("id", id);
    }

    /** Taps row i and checks that it opens MapDetailActivity with the second bookmark's map. */
    static void assertOpensDelhiRoads(Activity activity, ListView list, int i) {
        // Passing i as both position and id imitates a tap on row i; getChildAt(i) needs that row
        // to be laid out already.
        list.performItemClick(list.getChildAt(i), i, i);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://img/dr.jpg", intent.getStringExtra("imageURL"));
        assertEquals("Delhi Roads", intent.getStringExtra("heading"));
        assertEquals("32", intent.getStringExtra("id"));
    }

    /** Taps row i's delete button and returns the Bookmarks screen it reopens. */
    static Bookmarks delete(Activity activity, ListView list, int i) {
        list.getChildAt(i).findViewById(R.id.delete).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Bookmarks.class.getName(), next.getComponent().getClassName());
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class, next).setup().get();
        // Idling lets the new screen fill and lay out its list before the caller reads rows from
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return bookmarks;
    }

    @Test
    public void bookmarksAreListedOpenedAndDeletedOneByOne() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("bookmark", entry("My Kerala", "Kerala Rivers", "http://img/kr.jpg", "31")
                + entry("Delhi trip", "Delhi Roads", "http://img/dr.jpg", "32")).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.pager1);
        // Index 1 is the second page; the idle that follows lets the pager create and lay out its
        // fragment.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView tab = null;
        // The tab is found by its fragment type, and its list is taken from that fragment's view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookmarksFragment) tab = f.getView().findViewById(R.id.bookmarkList);
        }
        assertEquals(2, tab.getCount());
        assertEquals("Delhi trip", ((TextView) tab.getChildAt(1).findViewById(R.id.mapText)).getText().toString());
        assertOpensDelhiRoads(main, tab, 1);

        Bookmarks screen = delete(main, tab, 0);
        String[] left = prefs.getString("bookmark", "").split("::");
        // Two parts after the split mean one entry remains, and it must be the Delhi bookmark with
        // id 32, so the deleted one was the first.
        assertEquals(2, left.length);
        assertEquals("32", new JSONObject(left[1]).getString("id"));
        // substring(2) drops the leading "::"; parsing the rest as a single object works only
        // while this is the sole recent entry.
        JSONObject recent = new JSONObject(prefs.getString("recentActivity", "").substring(2));
        assertEquals("deleteBookmark", recent.getString("recent"));
        assertEquals("31", recent.getString("id"));
        assertEquals("Kerala Rivers", recent.getString("heading"));
        ListView list = screen.findViewById(R.id.bookmarkList);
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noBookmark).getVisibility());
        assertOpensDelhiRoads(screen, list, 0);

        Bookmarks empty = delete(screen, list, 0);
        // After the last delete the value is stored as an empty string rather than removed, so the
        // null default is not what comes back.
        assertEquals("", prefs.getString("bookmark", null));
        // Three parts are the empty lead plus two recent entries, one for each delete.
        assertEquals(3, prefs.getString("recentActivity", "").split("::").length);
        assertEquals(0, ((ListView) empty.findViewById(R.id.bookmarkList)).getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noBookmark).getVisibility());
    }
}
