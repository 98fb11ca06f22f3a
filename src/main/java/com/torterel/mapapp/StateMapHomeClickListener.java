/*
 * Click handler on the StateMapList screen that goes back to MainActivity by starting it with a
 * plain intent from that activity.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class StateMapHomeClickListener implements View.OnClickListener
{
    final StateMapList stateMapList;

    StateMapHomeClickListener(StateMapList stateMapList)
    {
        this.stateMapList = stateMapList;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(stateMapList, MainActivity.class);
        stateMapList.startActivity(intent);
    }
}
