/*
 * Robolectric test that walks MainActivity's navigation drawer: the header link, each top-level
 * group and the seven children of INDIA MAPS. The tap helper opens the drawer without animation,
 * clicks the row whose label matches, steps the closing drawer frame by frame, then returns the
 * started intent. The "h1000dp" qualifier gives a screen tall enough for every row, including the
 * expanded children, to be laid out and reachable through getChildAt.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's header, groups and INDIA MAPS children reach their screens and close the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DrawerTest {

    /** Opens the drawer, taps the row showing text and returns the started intent once the drawer has closed. */
    private static Intent tap(MainActivity main, String text) {
        main.rootDrawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.rootDrawer.isDrawerOpen(GravityCompat.START));
        ExpandableListView list = main.findViewById(R.id.messageList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Group rows and child rows use different label ids, msg or msgs, so each row is
            // checked for msg first.
            TextView label = row.findViewById(row.findViewById(R.id.msg) != null ? R.id.msg : R.id.msgs);
            // Every row with a matching label is clicked, so labels are assumed to be unique.
            if (label != null && label.getText().toString().equals(text)) row.performClick();
        }
        for (int frame = 0; frame < 40; frame++) { // the frames that would draw the closing drawer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is called by hand so that the drawer's settling scroll advances as it
            // would on each drawn frame; 40 frames of 16 ms cover about 640 ms.
            main.rootDrawer.computeScroll();
        }
        assertFalse(main.rootDrawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void drawerEntriesReachTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = main.findViewById(R.id.messageList);
        // txtLL in the first child, the header, starts CurrentAffairs directly, so no drawer
        // opening or closing is involved.
        list.getChildAt(0).findViewById(R.id.txtLL).performClick();
        assertOpens(CurrentAffairs.class, shadowOf(main).getNextStartedActivity());

        assertOpens(MainActivity.class, tap(main, "HOME"));
        assertOpens(States.class, tap(main, "STATE MAPS"));
        assertOpens(Cities.class, tap(main, "CITY MAPS"));
        assertOpens(Bookmarks.class, tap(main, "BOOKMARKS"));
        assertOpens(Help.class, tap(main, "FEEDBACK"));
        assertOpens(RateUs.class, tap(main, "RATE US"));
        Intent share = tap(main, "SHARE");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.torterel.mapapp",
                share.getStringExtra(Intent.EXTRA_TEXT));

        View india = list.getChildAt(2);
        // Flat position 0 is the header, so position 2 is group 1, INDIA MAPS, and clicking it
        // expands that group.
        list.performItemClick(india, 2, list.getItemIdAtPosition(2));
        assertTrue(list.isGroupExpanded(1));
        assertEquals(7, list.getExpandableListAdapter().getChildrenCount(1));
        String[] children = {"ADMINISTRATIVE", "PHYSICAL", "ECONOMIC MAPS", "TRANSPORT MAPS", "GEOGRAPHICAL MAPS",
                "CENSUS MAPS", "HISTORY MAPS"};
        for (int i = 0; i < children.length; i++) {
            Intent child = tap(main, children[i]);
            // The first two children open MapDetailActivity with ids 1 and 2; the other five open
            // IndiaMapList with an index equal to their child position, 2 to 6.
            if (i < 2) {
                assertOpens(MapDetailActivity.class, child);
                assertEquals(i == 0 ? "Administrative Map" : "Physical Map", child.getStringExtra("heading"));
                assertEquals(String.valueOf(i + 1), child.getStringExtra("id"));
                assertTrue(child.getStringExtra("imageURL").endsWith(i == 0 ? "/India_Political_nw.jpg" : "/physical_new.jpg"));
            } else {
                assertOpens(IndiaMapList.class, child);
                assertEquals(i, child.getIntExtra("index", -1));
            }
        }

        // HOME's row, recycled for INDIA MAPS, leaves the tap to the list
        View recycled = list.getExpandableListAdapter().getGroupView(1, false, list.getChildAt(1), list);
        // performClick returns false when no click listener handled it, which leaves the tap to
        // the list's own item handling.
        assertFalse(recycled.performClick());
        assertFalse(recycled.isClickable());
    }
}
