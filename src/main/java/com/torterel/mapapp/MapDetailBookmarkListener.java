/*
 * Saves a bookmark from the dialog's text and also records it as a recent activity, both in
 * default shared preferences, then shows a toast and closes the dialog. Each entry is a JSON
 * object of name, heading, imageURL and id, appended to a stored string after a "::" separator.
 */
package com.torterel.mapapp;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

class MapDetailBookmarkListener implements View.OnClickListener {
    final MapDetailActivity activity;
    final EditText text;
    final AlertDialog dialog;

    MapDetailBookmarkListener(MapDetailActivity activity, EditText text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String bookmark = text.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", bookmark);
        map.put("heading", activity.headingText);
        map.put("imageURL", activity.imageURL);
        map.put("id", activity.id);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String prefString = prefs.getString("bookmark", "");
        // With nothing stored yet the value starts with the separator, as in "::{...}", so
        // splitting on "::" gives an empty first piece; an empty name is stored as given.
        String newPrefString = prefString + "::" + new JSONObject(map);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bookmark", newPrefString);
        editor.apply();

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("name", "You bookmarked " + activity.headingText);
        map2.put("heading", activity.headingText);
        map2.put("imageURL", activity.imageURL);
        map2.put("id", activity.id);
        // The recent entry carries an extra "recent" key set to "addBookmark", and its name is
        // built from the heading rather than the typed text.
        map2.put("recent", "addBookmark");
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(activity);
        String prefString2 = prefs2.getString("recentActivity", "");
        String newPrefString2 = prefString2 + "::" + new JSONObject(map2);
        SharedPreferences.Editor editor2 = prefs2.edit();
        editor2.putString("recentActivity", newPrefString2);
        editor2.apply();
        Toast.makeText(activity, "Bookmarked successfully !", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
