/*
 * Handles a failed Volley request on behalf of a HomeFragment, which it holds so that the callback
 * can reach the fragment's populateSections method and its root view.
 */
package com.torterel.mapapp;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeFragmentErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    HomeFragmentErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs the error, stops the progress view and tells the user; no section is shown.
        System.out.println(error.toString());
        fragment.populateSections();
        // Needs fragment.rootView to be set, because the toast is built from its context.
        Toast.makeText(fragment.rootView.getContext(), "Could not load the maps, please try again later.",
                Toast.LENGTH_SHORT).show();
    }
}
