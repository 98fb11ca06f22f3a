/*
 * Item click handler for the States list. It opens StateMapList with the shared result JSON, the
 * fixed category "STATE MAPS" and the state entry at the tapped position.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StateItemClickListener implements AdapterView.OnItemClickListener
{
    final States states;

    StateItemClickListener(States states)
    {
        this.states = states;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(states, StateMapList.class);
        intent.putExtra("result", States.resultJson);
        intent.putExtra("category", "STATE MAPS");
        // positions must have an entry for every row in the list.
        intent.putExtra("state", states.positions[position]);
        states.startActivity(intent);
    }
}
