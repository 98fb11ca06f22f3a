/*
 * Shared click handler for the floating buttons on the map detail screen, choosing the action by
 * the clicked view's id.
 */
package com.torterel.mapapp;

import android.view.View;

class MapDetailFabClickListener implements View.OnClickListener {
    final MapDetailActivity activity;

    MapDetailFabClickListener(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // fab1 opens information, fab22 the bookmark dialog and fab32 the notes screen; any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.fab1: {
                activity.openInformation();
                break;
            }
            case R.id.fab22: {
                activity.showBookmarkDialog();
                break;
            }
            case R.id.fab32: {
                activity.openAddNotes();
                break;
            }
        }
    }

}
