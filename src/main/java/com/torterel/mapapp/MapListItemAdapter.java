/*
 * ArrayAdapter of MapItem objects for a list of map actions. updateItems replaces the contents.
 * getView inflates the given layout only when no recycled row is passed in, then sets the text, an
 * icon and a background chosen by the item's type. Each bind also hides the delete icon and keeps
 * the row's text view in lastTextView.
 */
package com.torterel.mapapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterel.mapapp.receiver.MapItem;

import java.util.List;

public class MapListItemAdapter extends ArrayAdapter {
    Context context;
    int layoutResource;
    /**
     * Text view of the row bound most recently, which need not be the last position in the list.
     */
    TextView lastTextView;
    private final LayoutInflater inflater;

    public MapListItemAdapter(Context context,int layoutResource) {
        // The layout given to super is not used for rows, because getView inflates layoutResource
        // instead.
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        this.layoutResource = layoutResource;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateItems(List items) {
        // clear and add each notify the list by default, so a refresh sends one change notice per
        // item.
        clear();
        // A null list just leaves the adapter empty.
        if (items != null) {
            // Unchecked cast: an element that is not a MapItem throws ClassCastException here.
            for (  MapItem value : ( List <MapItem>)items ) {
                add(value);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with the parent but without attaching keeps the layout's own size
            // parameters.
            convertView = inflater.inflate(layoutResource, parent, false);
        }

        MapItem item = (MapItem) getItem(position);

        TextView mapText = (TextView) convertView.findViewById(R.id.mapText);
        mapText.setText(item.getText());

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.backll);

        String type = item.getType();

        // "addInfo", "addNotes", "addBookmark" and "deleteBookmark" each have their own icon and
        // background, and any other type gets the addInfo look. A null type throws here.
        if(type.equals("addInfo")){
            icon.setImageDrawable(context.getResources().getDrawable( R.drawable.pencil ));
            ll.setBackgroundResource(R.drawable.addinfo_background);
        }else if(type.equals("addNotes")){
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pencil));
            ll.setBackgroundResource(R.drawable.notes_background);
        }else if(type.equals("addBookmark")){
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_turned_in_not_white_18dp));
            ll.setBackgroundResource(R.drawable.bookmark_background);
        }else if(type.equals("deleteBookmark")){
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete_white_18dp));
            ll.setBackgroundResource(R.drawable.remove_background);
        }else {
            icon.setImageDrawable(context.getResources().getDrawable(R.drawable.pencil));
            ll.setBackgroundResource(R.drawable.addinfo_background);
        }

        ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
        // Hidden on every bind, so a recycled row never shows it.
        deleteIcon.setVisibility(View.GONE);

        lastTextView = (TextView) convertView.findViewById(R.id.mapText);
        return convertView;
    }

}
