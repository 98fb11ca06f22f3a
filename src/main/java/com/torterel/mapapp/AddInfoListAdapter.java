/*
 * Adapts a list of NewsItem objects to list rows: replaceItems swaps the whole contents, and
 * getView inflates or reuses a row from the layout given to the constructor and fills its title,
 * short message and description views from the item at that position.
 */
package com.torterel.mapapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torterel.mapapp.receiver.NewsItem;

import java.util.List;

public class AddInfoListAdapter extends ArrayAdapter{

    private final LayoutInflater inflater;

    Context context;
    int layoutResId;

    public AddInfoListAdapter(Context context, int resource) {
        // The built-in two-line layout passed to the superclass is not used for rows, because
        // getView inflates layoutResId instead.
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        layoutResId = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void replaceItems(List items) {

        // Clearing first means a null list leaves the adapter empty instead of keeping old items.
        clear();
        if (items != null) {
            // Each element is cast to NewsItem, so a list holding any other type throws
            // ClassCastException here.
            for(NewsItem item : (List<NewsItem>) items) {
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

        NewsItem item = (NewsItem) getItem(position);

        TextView title = (TextView) newView.findViewById(R.id.title);
        title.setText(item.getTitle());

        TextView shortMessage = (TextView) newView.findViewById(R.id.shortMessage);
        shortMessage.setText(item.getShortMessage());

        TextView description = (TextView) newView.findViewById(R.id.description);
        description.setText(item.getDescription());

        return newView;
    }

}
