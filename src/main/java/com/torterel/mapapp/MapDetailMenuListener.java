/*
 * Shows a dark overlay frame behind the floating action menu while it is open, and clears and
 * hides that frame when the menu closes.
 */
package com.torterel.mapapp;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionMenu;

class MapDetailMenuListener implements FloatingActionMenu.OnMenuToggleListener {
    final MapDetailActivity activity;
    final FloatingActionMenu menu;

    MapDetailMenuListener(MapDetailActivity activity, FloatingActionMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onMenuToggle(boolean isOpened) {
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.floatingButtonFrame);
        if (isOpened) {
            frame.setVisibility(View.VISIBLE);
            frame.setBackgroundColor(activity.getResources().getColor(R.color.dark_transparent));
            // A new close listener is attached each time the menu opens, so a tap anywhere on the
            // overlay closes the menu.
            frame.setOnClickListener(new MapDetailMenuCloseListener(this));
        } else {
            frame.setBackgroundColor(Color.TRANSPARENT);
            // INVISIBLE keeps the frame's layout space, while the frame no longer shows or
            // receives taps.
            frame.setVisibility(View.INVISIBLE);
        }
    }
}
