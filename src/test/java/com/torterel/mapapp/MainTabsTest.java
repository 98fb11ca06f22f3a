/*
 * Checks that MainActivity's two ViewPagers stay in step in both directions: pager holds the tabs
 * and pager1 the pages. A tap on a tab's header moves both pagers to that position, and setting
 * the page pager moves the tab pager. After each move, the selected tab shows its orange icon and
 * orange bottom line, and the previously selected tab turns grey. icon and line find a tab view by
 * its position tag, so each tab view must be tagged with its Integer position.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab strip and the page pager stay in step; the current tab is orange, the others grey. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static int icon(ViewPager tabs, int position) {
        // getCreatedFromResId gives the drawable resource the header background was loaded from,
        // which tells the orange and grey variants apart.
        return shadowOf(tabs.findViewWithTag(position).findViewById(R.id.header).getBackground()).getCreatedFromResId();
    }

    private static int line(ViewPager tabs, int position) {
        // The bottom line's background must be a ColorDrawable for this cast; its colour is
        // compared with the resource colours read in the test.
        return ((ColorDrawable) tabs.findViewWithTag(position).findViewById(R.id.bottom_line).getBackground()).getColor();
    }

    @Test
    public void tappedTabSelectsItsPageAndSwipedPageSelectsItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = main.findViewById(R.id.pager);
        ViewPager pages = main.findViewById(R.id.pager1);
        int orange = main.getResources().getColor(R.color.orange_light);
        int grey = main.getResources().getColor(R.color.default_gray2);
        assertEquals(R.drawable.ic_home_orange_24px, icon(tabs, 0));
        assertEquals(R.drawable.ic_history_grey_24px, icon(tabs, 2));

        tabs.findViewWithTag(2).findViewById(R.id.header).performClick();
        // The page change is posted, so the looper is idled before the current items are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(2, pages.getCurrentItem());
        assertEquals(R.drawable.ic_history_orange_24px, icon(tabs, 2));
        assertEquals(orange, line(tabs, 2));
        assertEquals(R.drawable.ic_home_grey_24px, icon(tabs, 0));
        assertEquals(grey, line(tabs, 0));

        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(R.drawable.ic_bookmark_orange_24px, icon(tabs, 1));
        assertEquals(orange, line(tabs, 1));
        assertEquals(R.drawable.ic_history_grey_24px, icon(tabs, 2));
        assertEquals(grey, line(tabs, 2));
    }
}
