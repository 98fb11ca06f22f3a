package com.torterel.mapapp;

import android.view.View;
import android.widget.AdapterView;

class BaseItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;

    BaseItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item position, whatever it is, ends in the same rootDrawer.closeDrawers() call.
        activity.rootDrawer.closeDrawers();
    }
}
