/*
 * Volley success callback that stores its token in the "gcm" preference through saveStringPref
 * once the server answers, without reading the response body.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONObject;

class MainActivityGcmResponseListener implements Response.Listener<JSONObject> {

    final MainActivity activity;
    final String token;

    MainActivityGcmResponseListener(MainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.saveStringPref(activity,"gcm",token);
    }
}
