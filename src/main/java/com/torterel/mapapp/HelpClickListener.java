/*
 * Click handler that starts MainActivity from the given Help screen, whichever view was clicked.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener{
    final Help      help;
    HelpClickListener(Help help)
    {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(help, MainActivity.class);
        help.startActivity(intent);
    }
}
