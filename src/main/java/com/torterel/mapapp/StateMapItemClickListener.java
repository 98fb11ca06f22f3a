/*
 * Item click handler for StateMapList that opens MapDetailActivity for the tapped row, with its
 * image URL, heading and id as extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StateMapItemClickListener implements AdapterView.OnItemClickListener
{
    final StateMapList stateMapList;

    StateMapItemClickListener(StateMapList stateMapList)
    {
        this.stateMapList = stateMapList;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(stateMapList, MapDetailActivity.class);
        // detailImageUrls, headings and ids are parallel arrays indexed by row position, so each
        // must be at least as long as the list.
        intent.putExtra("imageURL", stateMapList.detailImageUrls[position]);
        intent.putExtra("heading", stateMapList.headings[position]);
        intent.putExtra("id", stateMapList.ids[position]);
        stateMapList.startActivity(intent);
    }
}
