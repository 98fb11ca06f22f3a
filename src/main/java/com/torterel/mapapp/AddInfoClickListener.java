/*
 * Click handler for the AddInfo screen that takes the user back to MainActivity by starting it
 * with a plain intent.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class AddInfoClickListener implements View.OnClickListener
{
    final AddInfo addInfo;

    AddInfoClickListener(AddInfo addInfo)
    {
        this.addInfo = addInfo;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(addInfo, MainActivity.class);
        addInfo.startActivity(intent);
    }
}
