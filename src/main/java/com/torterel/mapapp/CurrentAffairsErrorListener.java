/*
 * Volley error callback for the current affairs request; it writes the error text to standard
 * output and makes no change to the screen.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CurrentAffairsErrorListener implements Response.ErrorListener
{
    final CurrentAffairs affairs;

    CurrentAffairsErrorListener(CurrentAffairs affairs)
    {
        this.affairs = affairs;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println(error.toString());
    }
}
