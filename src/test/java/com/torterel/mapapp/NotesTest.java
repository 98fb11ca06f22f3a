/*
 * Walks one map's note through its whole life. MapDetailActivity for map "602" is built from a
 * hand-made intent, and its fab32 click yields the intent that builds AddNotes. The note is then
 * typed, saved and read back. The only state the two AddNotes instances share is the default
 * SharedPreferences, which Robolectric empties before each test, so the note and the single recent
 * entry seen here come from this run alone.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AddNotes shows, edits and saves the map's note, and records a recent "addNotes". */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void noteIsEditedSavedAndShownAgain() throws Exception {
        Intent map = new Intent().setClassName("com.torterel.mapapp", MapDetailActivity.class.getName())
                .putExtra("imageURL", "http://img/d602.jpg").putExtra("heading", "Kerala Roads Map").putExtra("id", "602");
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, map).setup().get();
        // Under Robolectric the click only records the started intent and nothing is launched, so
        // the AddNotes screen is built from that intent by hand below.
        detail.findViewById(R.id.fab32).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddNotes.class.getName(), open.getComponent().getClassName());

        AddNotes notes = Robolectric.buildActivity(AddNotes.class, open).setup().get();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.noNotes).getVisibility());
        // The editor is expected to appear only after editNote is clicked, taking the place of the
        // noNotes placeholder.
        notes.findViewById(R.id.editNote).performClick();
        EditText editor = notes.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.noNotes).getVisibility());
        editor.setText("Coastal highway");
        notes.findViewById(R.id.saveNote).performClick();
        TextView note = notes.findViewById(R.id.note);
        assertEquals("Coastal highway", note.getText().toString());
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(View.GONE, editor.getVisibility());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(notes);
        assertEquals("Coastal highway", prefs.getString("602", null));
        // Each entry in "recentActivity" starts with "::". With one entry the stored text is "::"
        // followed by one JSON object, and substring(2) leaves just the object; a second entry
        // would make this parse fail.
        JSONObject recent = new JSONObject(prefs.getString("recentActivity", "").substring(2));
        assertEquals("addNotes", recent.getString("recent"));
        assertEquals("602", recent.getString("id"));
        assertEquals("Kerala Roads Map", recent.getString("heading"));
        assertEquals("http://img/d602.jpg", recent.getString("imageURL"));

        // A fresh instance built from the same intent can only show the note by reading it back
        // from preferences under "602".
        AddNotes again = Robolectric.buildActivity(AddNotes.class, open).setup().get();
        assertEquals("Coastal highway", ((TextView) again.findViewById(R.id.note)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.noNotes).getVisibility());
    }
}
