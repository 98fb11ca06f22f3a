/*
 * Mirror of the main pager listener: selecting a page in the second pager moves the main pager to
 * the same index and logs the event.
 */
package com.torterel.mapapp;

import android.support.v4.view.ViewPager;
import android.util.Log;

class MainActivitySecondPagerListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainActivitySecondPagerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Log.v("Page Selected",position+" | data");
        // Nothing is set when the indices already match, which ends the back-and-forth with the
        // listener that moves the second pager.
        if(activity.mainPager.getCurrentItem()!=position){
            Log.e("DATA","called");
            activity.mainPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
