/*
 * Seeds "recentActivity" with four entries and opens MainActivity. It switches the tab pager to
 * its third tab, finds the RecentActivityFragment, then detaches and reattaches it so its view is
 * built a second time before the list is read. Each row's text, icon and background are checked
 * against its entry's "recent" type. A tapped row's intent must carry that entry's map extras.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tab 3 lists "recentActivity" newest first with each type's look; a row opens its map. */
@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {

    @Test
    public void recentActivityIsListedNewestFirstAndOpensTheTappedMap() throws Exception {
        String[] types = {"addInfo", "addNotes", "addBookmark", "deleteBookmark"};
        String stored = "";
        // Builds "::e0::e1::e2::e3", oldest first, with ids "70" to "73"; entry i has type
        // types[i].
        for (int i = 0; i < types.length; i++) {
            stored += "::" + new JSONObject().put("name", "entry " + i).put("heading", "Map " + i)
                    .put("imageURL", "http://img/" + i + ".jpg").put("id", "7" + i).put("recent", types[i]);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("recentActivity", stored).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.pager);
        tabs.findViewWithTag(2).findViewById(R.id.header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment recent = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentActivityFragment) recent = f;
        }
        // its view made anew, as when the fragment comes back from the back stack, lists each entry once
        main.getSupportFragmentManager().beginTransaction().detach(recent).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(recent).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = recent.getView().findViewById(R.id.bookmarkList);

        // Expected icon and background per row, newest first: row 0 is entry 3 (deleteBookmark)
        // and row 3 is entry 0 (addInfo). addNotes and addInfo share the pencil icon and differ
        // only in background.
        int[][] looks = {{R.drawable.ic_delete_white_18dp, R.drawable.remove_background},
                {R.drawable.ic_turned_in_not_white_18dp, R.drawable.bookmark_background},
                {R.drawable.pencil, R.drawable.notes_background},
                {R.drawable.pencil, R.drawable.addinfo_background}};
        // Four rows rather than eight shows that the rebuilt view did not append the entries a
        // second time.
        assertEquals(4, list.getCount());
        for (int row = 0; row < 4; row++) {
            // Assumes all four rows are laid out from the top, so the child index equals the list
            // position.
            View view = list.getChildAt(row);
            assertEquals("entry " + (3 - row), ((TextView) view.findViewById(R.id.mapText)).getText().toString());
            assertEquals(looks[row][0], shadowOf(((ImageView) view.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            assertEquals(looks[row][1], shadowOf(view.findViewById(R.id.backll).getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, view.findViewById(R.id.delete).getVisibility());
        }

        // Row 1 is entry 2, so the intent should carry "Map 2", id "72" and image 2.jpg.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://img/2.jpg", open.getStringExtra("imageURL"));
        assertEquals("Map 2", open.getStringExtra("heading"));
        assertEquals("72", open.getStringExtra("id"));
    }
}
