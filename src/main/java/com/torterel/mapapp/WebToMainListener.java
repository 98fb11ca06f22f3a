/*
 * Click handler that opens MainActivity from WebActivity with a plain explicit intent, using the
 * activity itself as context.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class WebToMainListener implements View.OnClickListener {
    final WebActivity activity;

    WebToMainListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent backToHome = new Intent(activity, MainActivity.class);
        activity.startActivity(backToHome);
    }
}
