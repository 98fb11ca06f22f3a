/*
 * Click handler for the dimmed overlay that closes its parent listener's floating action menu,
 * with animation.
 */
package com.torterel.mapapp;

import android.view.View;

class MapDetailMenuCloseListener implements View.OnClickListener {

    final MapDetailMenuListener parent;

    MapDetailMenuCloseListener(MapDetailMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.menu.close(true);
    }
}
