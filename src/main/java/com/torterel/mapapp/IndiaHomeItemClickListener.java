/*
 * Routes taps on the home list: the first two rows open the map detail screen directly, and every
 * other row opens the map list screen.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IndiaHomeItemClickListener implements AdapterView.OnItemClickListener {

    final IndiaHome home;

    IndiaHomeItemClickListener(IndiaHome home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 and 1 send a fixed image URL, that row's "Name" as the heading, and the ids "1"
        // and "2"; home.mapItems must hold a map at that position.
        if (position == 0) {
            Intent i = new Intent(home, MapDetailActivity.class);
            i.putExtra("imageURL", "http://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1480074314/menu/India_Political_nw.jpg");
            i.putExtra("heading", home.mapItems.get(position).get("Name"));
            i.putExtra("id", "1");
            home.startActivity(i);
        } else if (position == 1) {
            Intent i = new Intent(home, MapDetailActivity.class);
            i.putExtra("imageURL", "http://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1480074315/menu/physical_new.jpg");
            i.putExtra("heading", home.mapItems.get(position).get("Name"));
            i.putExtra("id", "2");
            home.startActivity(i);
        } else {
            // For a tap on row 3, for example, the list screen receives index 3 as an int extra.
            Intent i = new Intent(home, IndiaMapList.class);
            i.putExtra("index", position);
            home.startActivity(i);
        }
    }
}
