/*
 * Robolectric test that opens MapDetailActivity for map 602, taps the bookmark button, names the
 * bookmark in the dialog and saves it. It then reads back the "bookmark" and "recentActivity"
 * preferences. Each stored entry starts with "::", so splitting gives an empty first element
 * followed by one JSON object per entry.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** MapDetailActivity's bookmark button saves the map as a bookmark and a recent "addBookmark". */
@RunWith(RobolectricTestRunner.class)
public class BookmarkMapTest {

    @Test
    public void bookmarkDialogSavesTheMap() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("imageURL", "http://img/d602.jpg")
                .putExtra("heading", "Kerala Roads Map").putExtra("id", "602");
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class,
                intent.setClassName("com.torterel.mapapp", MapDetailActivity.class.getName())).setup().get();
        detail.findViewById(R.id.fab22).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.bookmark_name)).setText("Road trip");
        dialog.findViewById(R.id.bookmark_button).performClick();
        // Running the posted main-looper work lets the dialog finish dismissing before its state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(detail);
        String[] bookmarks = prefs.getString("bookmark", "").split("::");
        // Length 2 means exactly one entry: the empty string before the leading "::" and then the
        // saved JSON.
        assertEquals(2, bookmarks.length);
        JSONObject bookmark = new JSONObject(bookmarks[1]);
        assertEquals("Road trip", bookmark.getString("name"));
        String[] recents = prefs.getString("recentActivity", "").split("::");
        // Likewise a single recent entry, which shows that saving the bookmark adds exactly one
        // activity record.
        assertEquals(2, recents.length);
        JSONObject recent = new JSONObject(recents[1]);
        assertEquals("addBookmark", recent.getString("recent"));
        assertEquals("You bookmarked Kerala Roads Map", recent.getString("name"));
        // Both the bookmark and the recent entry must carry the heading, image URL and id that the
        // intent passed in.
        for (JSONObject saved : new JSONObject[] {bookmark, recent}) {
            assertEquals("Kerala Roads Map", saved.getString("heading"));
            assertEquals("http://img/d602.jpg", saved.getString("imageURL"));
            assertEquals("602", saved.getString("id"));
        }
    }
}
