/*
 * Click handler that calls openAddInfo on the information screen it was built with.
 */
package com.torterel.mapapp;

import android.view.View;

class InformationClickListener implements View.OnClickListener {
    final Information information;

    InformationClickListener(Information information) {
        this.information = information;
    }

    @Override
    public void onClick(View v) {
        information.openAddInfo();
    }
}
