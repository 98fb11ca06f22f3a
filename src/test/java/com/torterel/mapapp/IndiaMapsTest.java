/*
 * Walks all seven IndiaHome rows in order, checking each row's name and the intent its click
 * starts. Rows 0 and 1 open MapDetailActivity with the row name as heading, id i + 1 and a fixed
 * image file name. Rows 2 to 6 open IndiaMapList with their own position as "index".
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** IndiaHome lists seven categories; the first two open a map, the others their map list. */
@RunWith(RobolectricTestRunner.class)
public class IndiaMapsTest {

    @Test
    public void categoriesOpenTheirMapOrMapList() {
        IndiaHome home = Robolectric.buildActivity(IndiaHome.class).setup().get();
        // Idling the main looper runs posted work, so the list's rows exist before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.mapList);
        String[] names = {"Administrative", "Physical", "Economic Maps", "Transport Maps", "Geographical Maps",
                "Census Maps", "History Maps"};
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.stateName)).getText().toString());
            list.performItemClick(list.getChildAt(i), i, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (i < 2) {
                assertEquals(MapDetailActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(names[i], next.getStringExtra("heading"));
                // For example, row 1, Physical, must carry id "2".
                assertEquals(String.valueOf(i + 1), next.getStringExtra("id"));
                assertTrue(next.getStringExtra("imageURL").endsWith(i == 0 ? "/India_Political_nw.jpg" : "/physical_new.jpg"));
            } else {
                assertEquals(IndiaMapList.class.getName(), next.getComponent().getClassName());
                // A default of -1 can never equal a position here, so a missing extra fails.
                assertEquals(i, next.getIntExtra("index", -1));
            }
        }
    }
}
