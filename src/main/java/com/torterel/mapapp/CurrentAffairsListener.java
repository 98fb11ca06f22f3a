/*
 * Click handler that opens the CurrentAffairs screen. The intent is built with the application
 * context but started through the activity, so it joins that activity's task.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class CurrentAffairsListener implements View.OnClickListener {
    final BaseActivity activity;

    CurrentAffairsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newsIntent = new Intent(activity.getApplicationContext(),
                CurrentAffairs.class);
        activity.startActivity(newsIntent);
    }
}
