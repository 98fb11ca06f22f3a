/*
 * Click handler on the information screen that starts MainActivity with an empty intent, using the
 * screen itself as the context.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class InformationMainClickListener implements View.OnClickListener {
    final Information information;

    InformationMainClickListener(Information information) {
        this.information = information;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(information, MainActivity.class);
        information.startActivity(i);
    }
}
