/*
 * Click handler on the map list screen that starts MainActivity through a new intent with no
 * extras.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class IndiaMapListMainClickListener implements View.OnClickListener {
    final IndiaMapList list;

    IndiaMapListMainClickListener(IndiaMapList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(list, MainActivity.class);
        list.startActivity(i);
    }
}
