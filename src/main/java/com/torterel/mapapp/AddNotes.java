/*
 * Shows the personal note saved for one map entry and wires up editing it. The note is kept in
 * default shared preferences under the entry's id, taken from the "idData" intent extra. The
 * stored text fills both the read-only TextView and the EditText. A placeholder layout is shown
 * when the note is empty. The edit and save actions are handed to listener objects that receive
 * this activity.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddNotes extends BaseActivity {

    Toolbar toolbar;
    TextView noteText, saveNoteButton;
    ImageView editNoteIcon;
    EditText editText;
    /**
     * Fades from full opacity to 0.1 alpha. No duration is set here.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.1f);
    /**
     * Read from the intent in onCreate. noteId is also the preferences key for the note.
     */
    String noteId, imageUrl, heading;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Depends on rootDrawer from BaseActivity.setContentView, so it is called only after
     * setContentView.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

        View menuImage = toolbar.findViewById(R.id.image);

        menuImage.setOnClickListener(new NotesToMainListener(AddNotes.this));
        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, rootDrawer,
                toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);

        setupToolbar();

        Intent i = getIntent();
        noteId = i.getStringExtra("idData");
        imageUrl = i.getStringExtra("imageURL");
        heading = i.getStringExtra("headingText");

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AddNotes.this);
        // A missing key and an empty saved note both give "", and the placeholder is shown for
        // either.
        String getNote = sharedPreferences.getString(noteId, "");
        if (getNote.equals("")) {
            LinearLayout noNotes = (LinearLayout) findViewById(R.id.noNotes);
            noNotes.setVisibility(View.VISIBLE);
        } else {
            LinearLayout noNotes = (LinearLayout) findViewById(R.id.noNotes);
            noNotes.setVisibility(View.GONE);
        }

        editNoteIcon = (ImageView) findViewById(R.id.editNote);
        noteText = (TextView) findViewById(R.id.note);
        editText = (EditText) findViewById(R.id.editText);
        saveNoteButton = (TextView) findViewById(R.id.saveNote);

        // Loading the same text into both views means the editor opens with the saved note already
        // in it.
        noteText.setText(getNote);
        editText.setText(getNote);

        // listen for click on option to edit note
        editNoteIcon.setOnClickListener(new OpenNoteEditorListener(AddNotes.this));
        // listen for click to save a note
        saveNoteButton.setOnClickListener(new SaveNotesListener(AddNotes.this));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Keeps the tapped item visible before the settings check. Any id other than
        // action_settings then goes to BaseActivity.
        item.setVisible(true);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
