/*
 * Click handler that starts MainActivity from the Home screen held in its field, whichever view
 * was clicked.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final Home home;

    HomeClickListener(Home home)
    {
        this.home = home;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home, MainActivity.class);
        home.startActivity(intent);
    }
}
