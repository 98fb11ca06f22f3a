/*
 * Menu item handler that calls the activity's rateApp and returns false, leaving the click
 * unconsumed so normal menu handling still runs.
 */
package com.torterel.mapapp;

import android.view.MenuItem;

class OverflowMenuListener implements MenuItem.OnMenuItemClickListener
{
    final BaseActivity activity;

    OverflowMenuListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.rateApp();
        return false;
    }
}
