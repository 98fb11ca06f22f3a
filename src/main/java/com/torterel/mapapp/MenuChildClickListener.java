/*
 * Click handler for child rows of MenuListAdapter. It opens the group's target class for this
 * child with position-dependent extras, then hands the tap on to the list's item listener.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MenuChildClickListener implements View.OnClickListener
{
    final MenuListAdapter adapter;
    final int groupPosition;
    final int childPosition;

    MenuChildClickListener(MenuListAdapter adapter, int groupPosition, int childPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, ((Class[])adapter.targetClasses.get(groupPosition))[childPosition]);
        // Children 0 and 1 get a fixed image URL, the child title plus " Map" as heading and ids
        // "1" and "2". Any other child gets only its position as "index", so child 3 sends index
        // 3.
        if(childPosition == 0){
            intent.putExtra("imageURL", "http://res.cloudinary.com/CLOUD_NAME/image/upload/v1480074314/menu/India_Political_nw.jpg");
            intent.putExtra("heading", ((String[])adapter.childMap.get(adapter.groupTitles.get(groupPosition)))[childPosition]+" Map");
            intent.putExtra("id","1");
        }else if(childPosition == 1){
            intent.putExtra("imageURL", "http://res.cloudinary.com/CLOUD_NAME/image/upload/v1480074315/menu/physical_new.jpg");
            intent.putExtra("heading", ((String[])adapter.childMap.get(adapter.groupTitles.get(groupPosition)))[childPosition]+" Map");
            intent.putExtra("id","2");
        }else {
            intent.putExtra("index", childPosition);
        }
        adapter.activity.startActivity(intent);
        // Forwarded after the launch, with childPosition as the id argument.
        adapter.passTapToList(v, childPosition);
    }
}
