/*
 * Click handler for one tab header: it holds that tab's fixed position and moves the activity's
 * main pager to that page when tapped.
 */
package com.torterel.mapapp;

import android.util.Log;
import android.view.View;

class MainActivityTabClickListener implements View.OnClickListener {
    final MainActivityTabAdapter adapter;
    final int position;

    MainActivityTabClickListener(MainActivityTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab whose page is already shown is ignored.
        if(adapter.activity.mainPager.getCurrentItem()!=position){
            Log.e("DATA","called");
            adapter.activity.mainPager.setCurrentItem(position);
        }
    }
}
