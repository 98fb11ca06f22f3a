package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles the click event for the recent activities
 * present in the parent view
 *
 */
class RecentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment showing the recent activities
     */
    final RecentActivityFragment fragment;
    /**
     * Total of recent activities
     */
    final int count;

    /**
     * Creates instance of this listener
     * @param parent The fragment showing the recent activities
     * @param total The total of recent activities
     */
    RecentItemClickListener(RecentActivityFragment parent,int total) {
        this.fragment = parent;
        this.count = total;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent openMapDetailIntent = new Intent(fragment.getActivity(), MapDetailActivity.class);
        // Rows were added newest first, so row i is slot count - i. With count 3, row 0 opens slot
        // 3 and row 2 opens slot 1.
        openMapDetailIntent.putExtra("imageURL", fragment.imageUrls[count - i]);
        openMapDetailIntent.putExtra("heading", fragment.headings[count - i]);
        openMapDetailIntent.putExtra("id", fragment.ids[count - i]);
        fragment.startActivity(openMapDetailIntent);
    }
}
