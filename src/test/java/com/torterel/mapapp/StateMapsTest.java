/*
 * Seeds the "RESULT" preference with a JSON array whose first object holds "stateMaps"; no backend
 * is started here, so the states come from this preference. Kerala's row yields the intent that
 * builds StateMapList, whose map rows in turn yield the MapDetailActivity intent. The helpers
 * build one map entry and read a row's text.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** States lists the states in "RESULT"; a state lists its maps; a map opens MapDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class StateMapsTest {

    /**
     * Builds one map entry: heading is the title plus " Map", and image names use the id. So
     * ("Kerala Roads", "602") gives heading "Kerala Roads Map" and images t602.jpg and d602.jpg.
     */
    static JSONObject map(String title, String id) throws Exception {
        return new JSONObject().put("title", title).put("thumbnail", "http://img/t" + id + ".jpg").put("id", id)
                .put("mapDetail", new JSONObject().put("imageURL", "http://img/d" + id + ".jpg").put("heading", title + " Map"));
    }

    /**
     * getChildAt counts laid-out rows, so this reads by position only while the list is
     * unscrolled.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void stateListsItsMapsAndAMapOpensItsDetail() throws Exception {
        // Goa has no heading or maps, yet it still counts as a row, giving two states.
        JSONArray states = new JSONArray()
                .put(new JSONObject().put("state", "Goa"))
                .put(new JSONObject().put("state", "Kerala").put("heading", "KERALA MAPS")
                        .put("maps", new JSONArray().put(map("Kerala Rivers", "601")).put(map("Kerala Roads", "602"))));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("RESULT", new JSONArray().put(new JSONObject().put("stateMaps", states)).toString()).commit();

        States screen = Robolectric.buildActivity(States.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView stateList = screen.findViewById(R.id.stateList);
        assertEquals(2, stateList.getCount());
        assertEquals("Kerala", text(stateList, 1, R.id.stateName));
        // Position 1 is Kerala; its heading and maps should reach StateMapList through the intent.
        stateList.performItemClick(stateList.getChildAt(1), 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StateMapList.class.getName(), next.getComponent().getClassName());

        StateMapList maps = Robolectric.buildActivity(StateMapList.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KERALA MAPS", ((TextView) maps.findViewById(R.id.indexText)).getText().toString());
        ListView mapList = maps.findViewById(R.id.indiaList);
        assertEquals(2, mapList.getCount());
        assertEquals("Kerala Rivers", text(mapList, 0, R.id.mapText));
        assertEquals("Kerala Roads", text(mapList, 1, R.id.mapText));
        // The delete control on a map row is expected to be hidden in this list.
        assertEquals(View.GONE, mapList.getChildAt(1).findViewById(R.id.delete).getVisibility());
        mapList.performItemClick(mapList.getChildAt(1), 1, 1);
        Intent detail = shadowOf(maps).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Extras come from the row's mapDetail, not from its title or thumbnail.
        assertEquals("http://img/d602.jpg", detail.getStringExtra("imageURL"));
        assertEquals("Kerala Roads Map", detail.getStringExtra("heading"));
        assertEquals("602", detail.getStringExtra("id"));
    }
}
