/*
 * Click handler that opens MainActivity from the AddNotes screen with a plain explicit intent,
 * using that activity as context.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class NotesToMainListener implements View.OnClickListener {
    final AddNotes notes;

    NotesToMainListener(AddNotes parent) {
        this.notes = parent;
    }

    @Override
    public void onClick(View v) {
        Intent backToHome = new Intent(notes, MainActivity.class);
        notes.startActivity(backToHome);
    }
}
