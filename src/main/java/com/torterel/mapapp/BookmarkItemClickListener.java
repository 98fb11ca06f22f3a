package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles the click event for the bookmarks
 * present in the parent view
 *
 */
class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment showing the bookmarks
     */
    final BookmarksFragment fragment;

    /**
     * Creates an instance of this listener
     * @param parent The fragment showing the bookmarks
     */
    BookmarkItemClickListener(BookmarksFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 1st item of array list will be blank, so jump to next item
        Intent openMapDetailIntent = new Intent(fragment.getActivity(), MapDetailActivity.class);
        // Needs the arrays filled by onCreateView. A position whose shifted slot is past the array
        // end throws.
        openMapDetailIntent.putExtra("imageURL", fragment.imageUrls[i + 1]);
        openMapDetailIntent.putExtra("heading", fragment.headings[i + 1]);
        openMapDetailIntent.putExtra("id", fragment.ids[i + 1]);
        fragment.startActivity(openMapDetailIntent);
    }
}
