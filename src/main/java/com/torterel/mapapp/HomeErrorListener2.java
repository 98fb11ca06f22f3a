package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener2 implements Response.ErrorListener {
    final HomeFragment fragment;

    HomeErrorListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs the error. The progress view keeps running and no section is shown.
        System.out.println(error.toString());
    }
}
