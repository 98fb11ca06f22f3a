/*
 * Volley error callback for the add-info screen: each failed request's error is printed to
 * standard output, and nothing else changes.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddInfoErrorListener implements Response.ErrorListener {
    final AddInfo info;

    AddInfoErrorListener(AddInfo info) {
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println(error.toString());
    }
}
