/*
 * Volley error callback for requests made from a BaseActivity; it only prints the error text to
 * standard output and does not touch the activity it holds.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BaseErrorListener implements Response.ErrorListener
{
    final BaseActivity activity;

    BaseErrorListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println(error.toString());
    }
}
