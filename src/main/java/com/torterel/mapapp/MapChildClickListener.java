/*
 * Click handler for a child row of MapListAdapter. It opens the activity set for that group and
 * child, and passes its image URL, its title as heading and its id as extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MapChildClickListener implements View.OnClickListener
{
	final MapListAdapter adapter;
    final int groupPosition;
    final int childPosition;
	
	MapChildClickListener(MapListAdapter adapter, int groupPosition, int childPosition)
	{
		this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
	}
	
	public void onClick(View v)
	{
		// Every lookup takes the group's array and indexes it with childPosition, so
		// targetClasses, imageUrls, ids and the childMap entry must have the same order and
		// length.
		Intent intent = new Intent(adapter.activity, ((Class[])adapter.targetClasses.get(groupPosition))[childPosition]);
		intent.putExtra("imageURL", ((String[])adapter.imageUrls.get(groupPosition))[childPosition]);
		intent.putExtra("heading", ((String[])adapter.childMap.get(adapter.groupTitles.get(groupPosition)))[childPosition]);
		intent.putExtra("id", ((String[])adapter.ids.get(groupPosition))[childPosition]);
		adapter.activity.startActivity(intent);		
	}	
}
