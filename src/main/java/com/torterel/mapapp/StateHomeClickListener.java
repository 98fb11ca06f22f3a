/*
 * Click handler on the States screen that goes back to MainActivity by starting it with a plain
 * intent.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class StateHomeClickListener implements View.OnClickListener
{
    final States states;

    StateHomeClickListener(States states)
    {
        this.states = states;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(states, MainActivity.class);
        states.startActivity(intent);
    }
}
