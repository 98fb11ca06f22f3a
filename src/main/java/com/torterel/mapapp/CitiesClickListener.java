package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

/**
 * Handles the click event that opens the list of cities
 */
class CitiesClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the clicked view
     */
    final HomeFragment host;

    /**
     * Creates instance of this listener
     * @param parent The fragment that owns the clicked view
     */
    CitiesClickListener(HomeFragment parent) {
        this.host = parent;
    }

    /**
     * Uses the host's activity as context; getActivity() returns null once the fragment is
     * detached, so this relies on a live host.
     */
    @Override
    public void onClick(View view) {
        Intent openCitiesIntent = new Intent(host.getActivity(), Cities.class);
        host.startActivity(openCitiesIntent);
    }
}
