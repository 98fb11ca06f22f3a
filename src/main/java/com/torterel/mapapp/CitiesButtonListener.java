package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

/**
 * Handles the click event that opens the list of cities
 */
class CitiesButtonListener implements View.OnClickListener {
    /**
     * The fragment that owns the clicked view
     */
    final HomeFragment host;

    /**
     * Creates an instance of this listener
     * @param parent The fragment that owns the clicked view
     */
    CitiesButtonListener(HomeFragment parent) {
        this.host = parent;
    }

    /**
     * Opens Cities through the host's activity; getActivity() returns null once the fragment is
     * detached, so this needs a live host.
     */
    @Override
    public void onClick(View view) {
        Intent openCitiesIntent = new Intent(host.getActivity(), Cities.class);
        host.startActivity(openCitiesIntent);
    }
}
