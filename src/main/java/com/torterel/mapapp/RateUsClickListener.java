/*
 * Click handler for the RateUs screen that starts MainActivity with a plain intent, using that
 * activity as context.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class RateUsClickListener implements View.OnClickListener
{
    final RateUs activity;

    RateUsClickListener(RateUs activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
