/*
 * Saves the note typed in AddNotes under its note id and switches the screen back to showing the
 * saved text. It then logs a recent-activity entry, hides the keyboard and shows a toast.
 */
package com.torterel.mapapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

class SaveNotesListener implements View.OnClickListener {
    final AddNotes notes;

    SaveNotesListener(AddNotes parent) {
        this.notes = parent;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(notes.fadeAnimation);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(notes);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(notes.noteId, notes.editText.getText().toString());
        editor.apply();
        // apply updates the in-memory preferences at once, so this read already returns the text
        // just written.
        String savedNote = prefs.getString(notes.noteId, "");
        notes.noteText.setText(savedNote);
        notes.noteText.setVisibility(View.VISIBLE);
        notes.editText.setVisibility(View.GONE);

        // These five keys are the ones RecentActivityFragment reads from each entry; "name"
        // becomes the list label and "recent" the activity type.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "You added notes to " + notes.heading);
        map.put("heading", notes.heading);
        map.put("imageURL", notes.imageUrl);
        map.put("recent", "addNotes");
        map.put("id", notes.noteId);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(notes);
        String recentString = prefs.getString("recentActivity", "");
        // The "::" prefix keeps the separator format, so the stored string starts with the empty
        // piece that the reader's slot-from-1 layout expects.
        String item = "::" + new JSONObject(map);
        recentString += item;
        editor = prefs.edit();
        editor.putString("recentActivity", recentString);
        editor.apply();

        InputMethodManager imm = (InputMethodManager)notes.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(notes.editText.getWindowToken(), 0);

        Toast.makeText(notes, "Your notes has been saved successfully!", Toast.LENGTH_SHORT).show();
    }
}
