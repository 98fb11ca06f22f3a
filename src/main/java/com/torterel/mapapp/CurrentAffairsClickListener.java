/*
 * Click handler that opens MainActivity from the CurrentAffairs screen it holds, whichever view
 * was clicked.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class CurrentAffairsClickListener implements View.OnClickListener {
    final CurrentAffairs activity;
    CurrentAffairsClickListener(CurrentAffairs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
