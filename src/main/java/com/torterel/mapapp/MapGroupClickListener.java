/*
 * Click handler for a childless group of MapListAdapter. It opens element 0 of the group's target
 * classes, with element 0 of its image URL and id arrays and the group title as heading.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MapGroupClickListener implements View.OnClickListener
{
    final MapListAdapter adapter;
    final int groupPosition;

    MapGroupClickListener(MapListAdapter adapter,int groupPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, ((Class[])adapter.targetClasses.get(groupPosition))[0]);
        intent.putExtra("imageURL", ((String[])adapter.imageUrls.get(groupPosition))[0]);
        intent.putExtra("heading", (String)adapter.groupTitles.get(groupPosition));
        intent.putExtra("id", ((String[])adapter.ids.get(groupPosition))[0]);
        adapter.activity.startActivity(intent);
    }
}
