/*
 * Opens the first IndiaHome map twice on mounted external storage and tells where each load got
 * its bitmap from by the last message logged under the tag "File ". The first open must log
 * "Downloaded", show a 48x40 bitmap, and leave a file in the app's external files folder under
 * HK_Small, named by hashString of the image URL. The second open must log "from storage" and show
 * the same width. shown waits until the map view is visible, then checks heading and hidden
 * progress before returning the bitmap.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The map image comes from its URL once, is saved as HK_Small/hashString(url), then read from there. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadTest {

    private static Bitmap shown(Intent intent) throws InterruptedException {
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        ImageView map = detail.findViewById(R.id.zoom_image_viewpager);
        Backend.waitFor(() -> map.getVisibility() == View.VISIBLE);
        assertEquals("Administrative", ((TextView) detail.findViewById(R.id.heading)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
        return ((BitmapDrawable) map.getDrawable()).getBitmap();
    }

    private static String lastLoad() {
        // Takes the newest entry for the tag, which includes a trailing space and must match
        // exactly; with no entry the index is -1 and the call throws.
        return ShadowLog.getLogsForTag("File ").get(ShadowLog.getLogsForTag("File ").size() - 1).msg;
    }

    @Test
    public void mapImageIsDownloadedSavedAndReadBackFromStorage() throws Exception {
        Backend.start();
        // Marks external storage as mounted before any screen tries to save or read the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IndiaHome home = Robolectric.buildActivity(IndiaHome.class).setup().get();
        ListView categories = home.findViewById(R.id.mapList);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();

        Bitmap downloaded = shown(intent);
        assertEquals("Downloaded", lastLoad());
        assertEquals(48, downloaded.getWidth());
        assertEquals(40, downloaded.getHeight());
        String url = intent.getStringExtra("imageURL");
        File saved = new File(home.getExternalFilesDir(null), "HK_Small/" + home.hashString(url));
        assertTrue(saved.isFile());

        // Built from the same intent, so the URL and therefore the file name are the same as in
        // the first open.
        Bitmap stored = shown(intent);
        assertEquals("from storage", lastLoad());
        assertEquals(48, stored.getWidth());
    }
}
