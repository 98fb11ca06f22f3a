/*
 * Volley error callback for the map list screen; it prints the error's text to standard output and
 * leaves the screen unchanged.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IndiaMapListErrorListener implements Response.ErrorListener {

    final IndiaMapList list;

    IndiaMapListErrorListener(IndiaMapList list) {
        this.list = list;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error.toString());
    }

}
