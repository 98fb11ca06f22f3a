package com.torterel.mapapp;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Switches the notes screen to edit mode and
 * hides the empty notes hint
 *
 */
class OpenNoteEditorListener implements View.OnClickListener {
    /**
     * The view for which this object is created
     */
    final AddNotes notes;

    /**
     * Creates an instance of this listener
     *
     * @param parent The parent view
     */
    OpenNoteEditorListener(AddNotes parent) {
        this.notes = parent;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(notes.fadeAnimation);
        // Swaps the note text for the edit box and hides the noNotes hint. SaveNotesListener swaps
        // the two views back.
        notes.noteText.setVisibility(View.GONE);
        notes.editText.setVisibility(View.VISIBLE);
        LinearLayout noNotes = (LinearLayout) notes.findViewById(R.id.noNotes);
        noNotes.setVisibility(View.GONE);
    }
}
