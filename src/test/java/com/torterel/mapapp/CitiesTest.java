/*
 * Robolectric test that opens Cities against the backend and waits for three city rows. It checks
 * that the progress view is hidden and reads the second row's name, then taps that row and checks
 * the heading, id and image URL of the MapDetailActivity intent.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cities from backend.example/city-maps-list; a city opens its map. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    @Test
    public void citiesListAndOpenTheirMaps() throws Exception {
        Backend.start();
        Cities cities = Robolectric.buildActivity(Cities.class).setup().get();
        ListView list = cities.findViewById(R.id.cityList);
        // Waiting on laid-out children rather than the adapter count makes the getChildAt calls
        // that follow work.
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, cities.findViewById(R.id.progress).getVisibility());
        assertEquals("Mumbai", ((TextView) list.getChildAt(1).findViewById(R.id.stateName)).getText().toString());

        // Position and id 1 select the second row, Mumbai, whose data becomes the intent extras.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(cities).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Mumbai Map", detail.getStringExtra("heading"));
        assertEquals("402", detail.getStringExtra("id"));
        assertEquals("http://res.cloudinary.com/stub/image/upload/cities/mumbai/map.jpg", detail.getStringExtra("imageURL"));
    }
}
