/*
 * Robolectric test that opens AddInfo with a map id, heading and image URL, types text and taps
 * submit. It then checks three things: what the backend state map recorded for that id, the toast
 * text, and the newest recent-activity entry.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The typed text reaches backend.example/add-map-info for its map id; a toast and a recent "addInfo" follow. */
@RunWith(RobolectricTestRunner.class)
public class AddInformationTest {

    @Test
    public void typedTextIsFiledUnderTheMapId() throws Exception {
        // stub is the live state map returned by Backend.start, so the posted text shows up in it
        // under the key "add-map-info/201".
        Map<String, String> stub = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInfo.class).putExtra("idData", "201")
                .putExtra("headingText", "Rivers of India").putExtra("imageURL", "http://res.cloudinary.com/stub/r.jpg");
        AddInfo addInfo = Robolectric.buildActivity(AddInfo.class, intent).setup().get();
        ((EditText) addInfo.findViewById(R.id.textAdded)).setText("The Yamuna joins it at Prayagraj.");
        ((ViewGroup) addInfo.contentFrame.getChildAt(0)).getChildAt(2).performClick();
        // The toast is the signal that the response has been handled and that both the backend and
        // the preferences can be checked.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("The Yamuna joins it at Prayagraj.", stub.get("add-map-info/201"));
        assertEquals("Your text has been successfully submitted! It will be get reflected after review.",
                ShadowToast.getTextOfLatestToast());
        String recent = PreferenceManager.getDefaultSharedPreferences(addInfo).getString("recentActivity", "");
        // recentActivity holds JSON objects, each with a leading "::", so the text after the last
        // "::" is the entry this action added.
        JSONObject entry = new JSONObject(recent.substring(recent.lastIndexOf("::") + 2));
        assertEquals("addInfo", entry.getString("recent"));
        assertEquals("201", entry.getString("id"));
        assertEquals("You added more information to Rivers of India", entry.getString("name"));
    }
}
