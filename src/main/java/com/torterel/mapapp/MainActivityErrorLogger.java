/*
 * Volley error callback for MainActivity that prints the error's string form to standard output
 * and changes no state.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainActivityErrorLogger implements Response.ErrorListener {
    final MainActivity activity;

    MainActivityErrorLogger(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error.toString());
    }
}
