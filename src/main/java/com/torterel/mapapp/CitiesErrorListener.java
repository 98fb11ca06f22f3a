/*
 * Volley error callback for the cities request; it prints the error to standard output and leaves
 * the Cities screen unchanged.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CitiesErrorListener implements Response.ErrorListener
{
    final Cities cities;

    CitiesErrorListener(Cities cities)
    {
        this.cities = cities;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        System.out.println(error.toString());
    }
}
