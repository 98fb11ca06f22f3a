/*
 * Click handler that opens MainActivity from the home screen with a plain intent carrying no
 * extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class IndiaHomeMainClickListener implements View.OnClickListener {
    final IndiaHome home;

    IndiaHomeMainClickListener(IndiaHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(home, MainActivity.class);
        home.startActivity(i);
    }
}
