/*
 * Click handler on the map detail screen that returns to MainActivity by starting it with a new
 * intent and no extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MapDetailHomeClickListener implements View.OnClickListener {
    final MapDetailActivity activity;

    MapDetailHomeClickListener(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
