/*
 * Robolectric tests that start MainActivity, or the older Home screen, against the backend. They
 * wait until the fetched catalogue JSON is saved under the "RESULT" preference, then check the
 * first object's "stateMaps" array. The Home test also taps its three buttons in turn and checks
 * which screen each one starts.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The catalogue (https mapapp.provider.example, or api.vendor.example for Home) kept under "RESULT". */
@RunWith(RobolectricTestRunner.class)
public class CatalogueFetchTest {

    private static void assertStates(BaseActivity screen) throws Exception {
        // An empty value is treated as not yet stored, which is the condition the wait polls.
        Backend.waitFor(() -> !screen.getStringPref(screen, "RESULT").isEmpty());
        JSONArray states = new JSONArray(screen.getStringPref(screen, "RESULT")).getJSONObject(0).getJSONArray("stateMaps");
        assertEquals(2, states.length());
        JSONObject punjab = states.getJSONObject(1);
        assertEquals("Punjab", punjab.getString("state"));
        assertEquals("312", punjab.getJSONArray("maps").getJSONObject(1).getString("id"));
    }

    @Test
    public void mainActivityStoresTheCatalogue() throws Exception {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStates(main);
        // The static resultJson must hold the same text as the stored preference.
        assertEquals(MainActivity.resultJson, main.getStringPref(main, "RESULT"));
    }

    @Test
    public void legacyHomeStoresTheCatalogueAndItsButtonsOpenTheLists() throws Exception {
        Backend.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertStates(home);

        ViewGroup buttons = (ViewGroup) home.contentFrame.getChildAt(0);
        Class<?>[] opened = {Cities.class, IndiaHome.class, States.class};
        for (int i = 0; i < 3; i++) {
            // Children 1 to 3 of the button container are the buttons, matched in order against
            // opened.
            buttons.getChildAt(i + 1).performClick();
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
