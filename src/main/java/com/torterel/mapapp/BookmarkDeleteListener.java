/*
 * Removes one bookmark from the "bookmark" preference, a string of JSON objects joined by "::".
 * onClick rebuilds that string from every entry whose id differs from the clicked MapItem, appends
 * a deletion entry to "recentActivity" for the match, saves the rebuilt list, shows a toast and
 * opens the Bookmarks screen.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.torterel.mapapp.receiver.MapItem;

import java.util.HashMap;

import org.json.JSONObject;

class BookmarkDeleteListener implements View.OnClickListener{

    final BookmarkAdapter adapter;
    final MapItem bookmark;

    BookmarkDeleteListener(BookmarkAdapter adapter, MapItem bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(adapter.context);
        String bookmarkString = settings.getString("bookmark","");
        JSONObject bookmarkJson;

        SharedPreferences.Editor editor = settings.edit();

        String newBookmark = "", value = "";
        // An empty preference splits into one empty entry, which is skipped, so the saved list
        // becomes an empty string.
        for(int i = 0; i < bookmarkString.split("::").length; i++) {

            HashMap<String, String> ht = new HashMap<>();
            String entry = bookmarkString.split("::")[i];

            // An entry that is not valid JSON or lacks name, heading, imageURL or id throws into
            // the empty catch and is left out of the rebuilt list.
            try {
                if(!entry.equals("")) {
                    bookmarkJson = new JSONObject(entry);
                    // throws if the entry has no name
                    bookmarkJson.get("name");
                    // Matching uses equals on the raw JSON value, so the stored id and getId()
                    // must match in both type and value.
                    if (bookmarkJson.get("id").equals(bookmark.getId())) {
                        adapter.bookmarkId = bookmarkJson.get("id").toString();
                        adapter.bookmarkHeading = bookmarkJson.get("heading").toString();
                        adapter.bookmarkImageUrl = bookmarkJson.get("imageURL").toString();

                        ht = new HashMap<>();
                        value = "You removed bookmark from " + adapter.bookmarkHeading;
                        ht.put("name", value);
                        ht.put("heading", adapter.bookmarkHeading);
                        ht.put("imageURL", adapter.bookmarkImageUrl);
                        ht.put("id", adapter.bookmarkId);
                        ht.put("recent", "deleteBookmark");

                        settings = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                        String recent = settings.getString("recentActivity", "");
                        // Each append adds a leading "::", so an empty history becomes "::{...}".
                        recent = recent + "::" + new JSONObject(ht);

                        settings = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                        // When a match is found, the final "bookmark" write below goes through
                        // this replacement editor.
                        editor = settings.edit();
                        editor.putString("recentActivity", recent);
                        editor.apply();

                    } else {
                        ht = new HashMap<>();
                        ht.put("name", bookmarkJson.get("name").toString());
                        ht.put("heading", bookmarkJson.get("heading").toString());
                        ht.put("imageURL", bookmarkJson.get("imageURL").toString());
                        ht.put("id", bookmarkJson.get("id").toString());
                        // Kept entries are rewritten with only name, heading, imageURL and id, so
                        // any other keys are dropped.
                        newBookmark = newBookmark + "::" + new JSONObject(ht);
                    }
                }
            } catch (Exception e) {

            }
        }
        // Written even when nothing matched, so the list is still rebuilt and saved.
        editor.putString("bookmark", newBookmark);
        editor.apply();
        Toast.makeText(adapter.context, "Bookmark deleted successfully !", Toast.LENGTH_SHORT).show();

        // return to the bookmark list
        Intent intent = new Intent(adapter.context, Bookmarks.class);
        adapter.context.startActivity(intent);
    }
}
