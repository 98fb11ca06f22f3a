/*
 * Each check builds a MainActivity, waits for the version record to arrive, then reads its
 * updateDialog. The first dialog is snoozed with remind_me_later, and a second launch must show
 * none. A third launch, with forceUpdate patched into the stub's record, must show a dialog that
 * cannot be cancelled, even though the snooze is still running.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version record from backend.example/version against the installed versionCode 1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static MainActivity checked() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // minVersionCode stays 0 until the version response has been handled.
        Backend.waitFor(() -> main.minVersionCode != 0);
        return main;
    }

    @Test
    public void newerVersionAsksToUpdateUntilSnoozedAndForcedCannotBeDismissed() throws Exception {
        Map<String, String> stub = Backend.start();
        MainActivity main = checked();
        AlertDialog dialog = main.updateDialog;
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("A new version is out", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.notNow).getVisibility());
        long now = Calendar.getInstance().getTimeInMillis();
        dialog.findViewById(R.id.remind_me_later).performClick();
        assertFalse(dialog.isShowing());
        // Remind me later should set the reminder one hour ahead, 3,600,000 ms after now, within 5
        // s.
        assertEquals(now + 60 * 60 * 1000, main.getReminderTime(), 5000);

        assertNull(checked().updateDialog);

        String record = stub.get("version");
        stub.put("version", new JSONObject(record).put("forceUpdate", true).toString());
        // Restored in finally so that a failing check leaves the record as it was for later tests.
        try {
            main = checked();
        } finally {
            stub.put("version", record);
        }
        dialog = main.updateDialog;
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.notNow).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.remind_me_later).getVisibility());
        dialog.findViewById(R.id.update).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button is expected to open the record's buttonClickUrl as a view intent.
        assertEquals(new JSONObject(record).getString("buttonClickUrl"), store.getDataString());
    }
}
