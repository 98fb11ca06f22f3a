/*
 * Adapts MapItem bookmarks to list rows: replaceItems swaps the contents, and getView inflates or
 * reuses a row, sets its map text and shows a delete icon only when the adapter's context is the
 * Bookmarks or MainActivity screen. That icon gets a BookmarkDeleteListener, which reads the
 * adapter's context and fills the three bookmark fields below while removing an entry.
 */
package com.torterel.mapapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterel.mapapp.receiver.MapItem;

import java.util.List;

public class BookmarkAdapter extends ArrayAdapter {

    private final LayoutInflater inflater;
    /**
     * Written by BookmarkDeleteListener with the id, heading and image URL of the bookmark being
     * removed.
     */
    String bookmarkId, bookmarkHeading, bookmarkImageUrl;
    Context context;
    int layoutResId;
    TextView mapText;

    public BookmarkAdapter(Context context, int resource) {
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        layoutResId = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void replaceItems(List items) {

        clear();
        if (items != null) {
            for(MapItem item : (List<MapItem>) items) {
                add(item);
            }
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View newView;
        if (convertView == null) {
            newView = inflater.inflate(layoutResId, parent, false);
        } else {
            newView = convertView;
        }

        MapItem item = (MapItem) getItem(position);

        TextView mapText = (TextView)newView.findViewById(R.id.mapText);
        mapText.setText(item.getText());

        ImageView deleteBookmark = (ImageView)newView.findViewById(R.id.delete);
        // The icon starts hidden and is shown only for the two screens below; the class check is
        // exact, so subclasses of those activities do not get it.
        deleteBookmark.setVisibility(View.GONE);
        this.mapText = (TextView)newView.findViewById(R.id.mapText);

            // only the bookmark list and the main screen may delete bookmarks
            if(context.getClass() == Bookmarks.class || context.getClass() == MainActivity.class) {
                deleteBookmark.setVisibility(View.VISIBLE);
                deleteBookmark.setOnClickListener(new BookmarkDeleteListener(this, item));
            }

        return newView;
    }



}
