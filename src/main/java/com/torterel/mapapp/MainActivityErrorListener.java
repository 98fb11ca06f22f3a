/*
 * Volley error callback for MainActivity whose handler has an empty body, so a failed request
 * causes no output or state change.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainActivityErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainActivityErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
