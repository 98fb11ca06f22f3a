/*
 * Dialog button handler that dismisses the dialog no matter which button was pressed, using the
 * dialog passed to onClick.
 */
package com.torterel.mapapp;

import android.content.DialogInterface;

class MapApplicationDialogDismissListener implements DialogInterface.OnClickListener {
    final MapApplication application;

    MapApplicationDialogDismissListener(MapApplication application) {
        this.application = application;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
