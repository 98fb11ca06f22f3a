package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

/**
 * Opens the India map list for the given index
 */
class IndiaMapClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the clicked view
     */
    final HomeFragment host;
    /**
     * The index passed on to the map list
     */
    final int index;

    /**
     * Creates an instance of this listener
     * @param parent The fragment that owns the clicked view
     * @param tag The index passed on to the map list
     */
    IndiaMapClickListener(HomeFragment parent, int tag) {
        this.host = parent;
        // Fixed at construction, so each listener always sends the index it was created with.
        this.index = tag;
    }

    @Override
    public void onClick(View view) {
        Intent openIndiaMapList = new Intent(host.getActivity(),IndiaMapList.class);
        // Sent as an int extra under the "index" key.
        openIndiaMapList.putExtra("index",index);
        host.startActivity(openIndiaMapList);
    }
}
