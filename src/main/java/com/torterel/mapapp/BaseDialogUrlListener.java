/*
 * Update dialog button that opens the activity's updateExtra value, which UpdateInfoListener fills
 * from the response's buttonClickUrl, and then dismisses the dialog.
 */
package com.torterel.mapapp;

import android.view.View;

class BaseDialogUrlListener implements View.OnClickListener
{
    final BaseActivity activity;

    BaseDialogUrlListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openUrl(activity.updateExtra);
        activity.updateDialog.dismiss();
    }
}
