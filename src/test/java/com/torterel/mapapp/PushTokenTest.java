/*
 * Checks token registration against the stub backend. A first MainActivity is expected to post the
 * token to save-gcm and store it under "gcm". A second launch must not post again, and
 * onTokenRefresh must post the token to refresh-gcm. Posts are read back from the map
 * Backend.start returns, keyed "route/androidId".
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torterel.mapapp.Fcm.InstanceIDListenerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push token goes to save-gcm once (kept under "gcm" on success) and to refresh-gcm on a refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void tokenIsSentWhenNewAndOnRefresh() throws Exception {
        Map<String, String> stub = Backend.start();
        String token = FirebaseInstanceId.getInstance().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> token.equals(main.getStringPref(main, "gcm")));
        assertEquals(token, stub.get("save-gcm/" + main.getAndroidId()));

        List<String> queued = new ArrayList<>();
        // Collects the URL of every request queued from now on, to see what the second launch
        // sends.
        MapApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request.getUrl());
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(queued.isEmpty());
        assertFalse(queued.contains("https://provider.example/india-map-app/save-gcm"));

        // Cleared first so the wait below can only pass on a post made by this refresh.
        stub.remove("refresh-gcm/" + main.getAndroidId());
        Robolectric.buildService(InstanceIDListenerService.class).create().get().onTokenRefresh();
        Backend.waitFor(() -> token.equals(stub.get("refresh-gcm/" + main.getAndroidId())));
    }
}
