/*
 * Robolectric test that opens CurrentAffairs and waits for two news rows from the backend. It
 * checks the title, short message and description of the second row, then checks that tapping it
 * starts WebActivity with that item's page in the "url" extra.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news from vendor.example/india-map-app/get_current_affairs; a row opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsTest {

    @Test
    public void newsListAndRowOpensItsWebUrl() throws Exception {
        Backend.start();
        CurrentAffairs affairs = Robolectric.buildActivity(CurrentAffairs.class).setup().get();
        ListView list = affairs.findViewById(R.id.caList);
        // Waiting on laid-out children lets getChildAt(1) return the second row.
        Backend.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Census figures out", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Population by state", ((TextView) list.getChildAt(1).findViewById(R.id.shortMessage)).getText().toString());
        assertEquals("Census maps updated.", ((TextView) list.getChildAt(1).findViewById(R.id.description)).getText().toString());

        // Position and id 1 select the second news item, whose web URL must reach the intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent web = shadowOf(affairs).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://vendor.example/news/census", web.getStringExtra("url"));
    }
}
