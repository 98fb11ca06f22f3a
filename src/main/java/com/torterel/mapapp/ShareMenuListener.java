/*
 * Menu item handler that calls share with a null argument and returns false, so the click is not
 * marked as consumed.
 */
package com.torterel.mapapp;

import android.view.MenuItem;

class ShareMenuListener implements MenuItem.OnMenuItemClickListener
{
    final BaseActivity activity;

    ShareMenuListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.share(null);
        return false;
    }
}
