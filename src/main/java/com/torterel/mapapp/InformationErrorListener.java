package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors are printed to standard output, then the screen binds its defaults: the progress
 * stops and "No information !" shows.
 */
class InformationErrorListener implements Response.ErrorListener {

    final Information information;

    InformationErrorListener(Information information) {
        this.information = information;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error.toString());
        information.bindInfo();
    }
}
