/*
 * Click handler that starts MainActivity from the Bookmarks screen, using the Bookmarks activity
 * as the intent's context and adding no extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class BookmarksHomeClickListener implements View.OnClickListener
{
    final Bookmarks bookmarks;

    BookmarksHomeClickListener(Bookmarks bookmarks)
    {
        this.bookmarks = bookmarks;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(bookmarks, MainActivity.class);
        bookmarks.startActivity(intent);
    }
}
