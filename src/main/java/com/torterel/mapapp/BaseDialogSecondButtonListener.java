/*
 * Click handler for the second update dialog button, with the same steps as the first: save the
 * server reminder time, snooze by the activity's reminder minutes, and dismiss the dialog.
 */
package com.torterel.mapapp;

import android.view.View;

class BaseDialogSecondButtonListener implements View.OnClickListener
{
    final BaseActivity activity;

    BaseDialogSecondButtonListener(BaseActivity activity)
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
