/*
 * Click handler for childless groups of MenuListAdapter. It either shares the app or opens the
 * group's first target class, then passes the tap on to the list.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MenuGroupClickListener implements View.OnClickListener
{
    final MenuListAdapter adapter;
    final int groupPosition;

    MenuGroupClickListener(MenuListAdapter adapter,int groupPosition)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    public void onClick(View v)
    {
        // SplashScreen as target marks the share entry
        if(((Class[])adapter.targetClasses.get(groupPosition))[0] == SplashScreen.class){
            adapter.shareApp(null);
        }else {
            Intent intent = new Intent(adapter.activity, ((Class[]) adapter.targetClasses.get(groupPosition))[0]);
            adapter.activity.startActivity(intent);
        }
        // groupPosition becomes the id argument of the forwarded item click.
        adapter.passTapToList(v, groupPosition);
    }
}
