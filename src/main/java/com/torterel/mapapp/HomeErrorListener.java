/*
 * Volley error callback that only prints the error's string form to standard output and changes no
 * state.
 */
package com.torterel.mapapp;

class HomeErrorListener implements com.android.volley.Response.ErrorListener{
    final Home home;

    HomeErrorListener(Home home)
    {
        this.home = home;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        System.out.println(error.toString());
    }
}
