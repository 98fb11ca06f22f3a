/*
 * Opens MapDetailActivity for a tapped bookmark row, passing its image URL, heading and id as
 * extras read from three parallel arrays kept on the Bookmarks activity.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookmarksItemClickListener implements AdapterView.OnItemClickListener
{
    final Bookmarks bookmarks;

    BookmarksItemClickListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // the bookmark arrays are offset by one from the list positions
        Intent intent = new Intent(bookmarks, MapDetailActivity.class);
        // For row 0 the values come from index 1 of each array, so every array must hold one more
        // element than the list has rows.
        intent.putExtra("imageURL", bookmarks.bookmarkImageUrls[position + 1]);
        intent.putExtra("heading", bookmarks.bookmarkHeadings[position + 1]);
        intent.putExtra("id", bookmarks.bookmarkIds[position + 1]);
        bookmarks.startActivity(intent);

    }
}
