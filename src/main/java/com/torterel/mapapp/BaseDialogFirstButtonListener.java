/*
 * Click handler for an update dialog button: it stores the server-supplied reminder time on the
 * activity, snoozes by the activity's reminder minutes, then dismisses the dialog.
 */
package com.torterel.mapapp;

import android.view.View;

class BaseDialogFirstButtonListener implements View.OnClickListener
{
    final BaseActivity activity;

    BaseDialogFirstButtonListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.saveReminderTime(activity.updateReminderTime);
        activity.snoozeReminder(activity.getReminderMinutes());
        activity.updateDialog.dismiss();
    }
}
