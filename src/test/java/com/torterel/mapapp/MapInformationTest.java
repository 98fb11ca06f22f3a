/*
 * Opens Information for map ids and checks what the screen shows once its progress disappears. For
 * id 201, it shows two texts, a heading from the "headingText" extra, a two-row table and a loaded
 * image. Its FAB then passes idData, headingText and imageURL on to AddInfo unchanged. An unknown
 * id shows "No information !" with the second text and the table hidden. The second test edits the
 * "mapInfo" entry of the map Backend.start returns: an entry with only text1 shows just that text,
 * and an answer Backend cannot serve ends in the no-information text.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A map's information from api.vendor.example/map-info-html?idData=ID; its FAB opens AddInfo. */
@RunWith(RobolectricTestRunner.class)
public class MapInformationTest {

    private static Information shown(Intent intent) throws InterruptedException {
        Information info = Robolectric.buildActivity(Information.class, intent).setup().get();
        // Waiting for the progress to become GONE covers both a loaded and a failed request, so
        // callers check the content afterwards.
        Backend.waitFor(() -> info.findViewById(R.id.progress).getVisibility() == View.GONE);
        return info;
    }

    private static String text(Information info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void informationOfTheMapIdShowsAndItsFabOpensAddInfo() throws Exception {
        Backend.start();
        String imageUrl = "http://res.cloudinary.com/stub/image/upload/india/rivers/map.jpg";
        // what MapDetailActivity.openInformation sends for the home feed's "Rivers of India"
        Information info = shown(new Intent(RuntimeEnvironment.getApplication(), Information.class)
                .putExtra("idData", "201").putExtra("headingText", "Rivers of India").putExtra("imageURL", imageUrl));

        assertEquals("Ganga is the longest river of India.", text(info, R.id.textUpper));
        assertEquals("It rises in the Gangotri glacier.", text(info, R.id.info_more));
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_more).getVisibility());
        assertEquals("Rivers of India", text(info, R.id.info_heading));
        TableLayout table = info.findViewById(R.id.tableView);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(2, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(0);
        assertEquals("Longest", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Ganga", ((TextView) row.getChildAt(1)).getText().toString());
        ImageView image = info.findViewById(R.id.info_img);
        // The image loads separately from the texts, so it gets its own wait before the FAB is
        // tapped.
        Backend.waitFor(() -> image.getDrawable() != null);

        info.findViewById(R.id.fab1).performClick();
        Intent addInfo = shadowOf(info).getNextStartedActivity();
        assertEquals(AddInfo.class.getName(), addInfo.getComponent().getClassName());
        assertEquals("201", addInfo.getStringExtra("idData"));
        assertEquals("Rivers of India", addInfo.getStringExtra("headingText"));
        assertEquals(imageUrl, addInfo.getStringExtra("imageURL"));

        // Only idData is set, so this checks the empty result with no heading or image extras.
        Information none = shown(new Intent().putExtra("idData", "999"));
        assertEquals("No information !", text(none, R.id.textUpper));
        assertEquals(View.GONE, none.findViewById(R.id.info_more).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tableView).getVisibility());
    }

    @Test
    public void anIncompleteAnswerOrAFailedRequestStopsTheProgressAndShowsWhatIsKnown() throws Exception {
        Map<String, String> stub = Backend.start();
        String mapInfo = stub.get("mapInfo");
        // Parses the current answers and adds entry 202 holding only text1, keyed by the id the
        // screen will request.
        stub.put("mapInfo", new JSONObject(mapInfo).put("202", new JSONObject().put("text1", "Only the first text")).toString());
        Information partial = shown(new Intent().putExtra("idData", "202"));
        assertEquals("Only the first text", text(partial, R.id.textUpper));

        stub.put("mapInfo", "not json");  // the stub fails and closes the connection unanswered
        try {
            // The finally block restores the original answers even if this assertion fails, so
            // later tests see them unchanged.
            assertEquals("No information !", text(shown(new Intent().putExtra("idData", "201")), R.id.textUpper));
        } finally {
            stub.put("mapInfo", mapInfo);
        }
    }
}
