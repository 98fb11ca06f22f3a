/*
 * Follows IndiaHome's third category into IndiaMapList and checks that list once loaded. It
 * expects the index heading, two groups, a childless group that opens its map directly, and a
 * group whose expanded child opens its own map. assertOpens clicks a view and checks the
 * MapDetailActivity intent for heading, id and an image URL built on the economic folder. The last
 * check binds the first group's row to the second group and expects that row not to be clickable,
 * leaving the tap to the list.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** IndiaHome's "Economic Maps" row lists index 2 of api.vendor.example/india-maps-list; each map opens. */
@RunWith(RobolectricTestRunner.class)
public class IndiaMapListTest {

    /**
     * imageUrl is only the part after the economic folder, so callers pass paths such as
     * agriculture/map.jpg.
     */
    private static void assertOpens(IndiaMapList list, View row, String heading, String id, String imageUrl) {
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(heading, detail.getStringExtra("heading"));
        assertEquals(id, detail.getStringExtra("id"));
        assertEquals("http://res.cloudinary.com/stub/image/upload/economic/" + imageUrl, detail.getStringExtra("imageURL"));
    }

    @Test
    public void groupsAndChildrenOfTheIndexOpenTheirMaps() throws Exception {
        Backend.start();
        IndiaHome home = Robolectric.buildActivity(IndiaHome.class).setup().get();
        ListView categories = home.findViewById(R.id.mapList);
        // Position and id are both 2, matching the value IndiaMapList then receives as its "index"
        // extra.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("index", 0));

        IndiaMapList list = Robolectric.buildActivity(IndiaMapList.class, opened).setup().get();
        ExpandableListView maps = list.mapExpandableList;
        // Two child views means both group rows are laid out after the asynchronous load.
        Backend.waitFor(() -> maps.getChildCount() == 2);
        assertEquals("ECONOMIC MAPS", ((TextView) list.findViewById(R.id.indexText)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
        assertEquals("Agriculture", ((TextView) maps.getChildAt(0).findViewById(R.id.msg)).getText().toString());
        assertOpens(list, maps.getChildAt(0), "Agriculture", "221", "agriculture/map.jpg");

        maps.expandGroup(1);
        // Expanding group 1 adds its child rows. A count of 4 puts the second child at position 3,
        // which the next lines read.
        Backend.waitFor(() -> maps.getChildCount() == 4);
        assertEquals("IRON ORE", ((TextView) maps.getChildAt(3).findViewById(R.id.msgs)).getText().toString());
        assertOpens(list, maps.getChildAt(3).findViewById(R.id.txtLL), "Iron Ore", "2222", "iron/map.jpg");

        // the childless group's row, recycled for the group with children, leaves the tap to the list
        View recycled = maps.getExpandableListAdapter().getGroupView(1, false, maps.getChildAt(0), maps);
        assertFalse(recycled.performClick());
        assertFalse(recycled.isClickable());
    }
}
