package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

/**
 * Opens the map detail screen for the clicked item
 */
class MapDetailClickListener implements View.OnClickListener {
    /**
     * Copied into the detail intent on click; all four are fixed when the listener is built.
     */
    final HomeFragment host;
    final String heading;
    final String imageUrl;
    final String id;

    /**
     * Creates an instance of this listener
     * @param parent The fragment that owns the clicked view
     * @param name Heading of the clicked item
     * @param detailsUrl The url of the item's image
     * @param tag The id of the item
     */
    MapDetailClickListener(HomeFragment parent, String name, String detailsUrl, String tag) {
        this.host = parent;
        this.heading = name;
        this.imageUrl = detailsUrl;
        this.id = tag;
    }

    @Override
    public void onClick(View view) {
        Intent openMapDetailIntent = new Intent(host.getActivity(), MapDetailActivity.class);
        // The "heading", "imageURL" and "id" keys match those the bookmark and recent lists send
        // to the same activity.
        openMapDetailIntent.putExtra("heading", heading);
        openMapDetailIntent.putExtra("imageURL", imageUrl);
        openMapDetailIntent.putExtra("id", id);
        host.startActivity(openMapDetailIntent);
    }
}
