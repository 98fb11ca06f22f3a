/*
 * Click handler that starts MainActivity again from MainActivity itself, using a fresh intent with
 * no extras or flags.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class MainActivityHomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
