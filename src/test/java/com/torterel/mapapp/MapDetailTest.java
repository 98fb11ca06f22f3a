/*
 * Opens MapDetailActivity with heading, image URL and id extras, then checks the heading text and
 * the floating action menu. Toggling the menu shows a dark translucent frame behind it, and
 * clicking the frame closes the menu and hides the frame. fab1 and fab32 start Information and
 * AddNotes, each passing the id as "idData", the heading as "headingText" and the URL unchanged.
 * fab22 shows a dialog holding a bookmark name field.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The map detail screen shows its heading, and its floating menu opens info, bookmark dialog and notes. */
@RunWith(RobolectricTestRunner.class)
public class MapDetailTest {

    private static final String URL = "http://res.cloudinary.com/x/image/upload/v1/menu/rivers.jpg";

    @Test
    public void headingShownAndFloatingMenuOpensInfoBookmarkAndNotes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("heading", "Rivers of India").putExtra("imageURL", URL).putExtra("id", "7");
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        assertEquals("Rivers of India", ((TextView) detail.findViewById(R.id.heading)).getText().toString());

        FloatingActionMenu menu = detail.findViewById(R.id.menuFilter);
        View frame = detail.findViewById(R.id.floatingButtonFrame);
        menu.toggle(true);
        // Opening and closing are animated, so a second of looper time runs before the frame's
        // state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(detail.getResources().getColor(R.color.dark_transparent),
                ((ColorDrawable) frame.getBackground()).getColor());
        frame.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(menu.isOpened());
        // Closing leaves the frame INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, frame.getVisibility());

        // fabs and screens are parallel arrays: the button at index i must start screens[i].
        int[] fabs = {R.id.fab1, R.id.fab32};
        Class<?>[] screens = {Information.class, AddNotes.class};
        for (int i = 0; i < fabs.length; i++) {
            detail.findViewById(fabs[i]).performClick();
            // Each click consumes its own started intent, so the loop checks exactly one intent
            // per button.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("7", next.getStringExtra("idData"));
            assertEquals("Rivers of India", next.getStringExtra("headingText"));
            assertEquals(URL, next.getStringExtra("imageURL"));
        }
        detail.findViewById(R.id.fab22).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.bookmark_name));
    }
}
