/*
 * Volley success callback for the home feed. It reads the "result" array, stores its first three
 * elements as strings in the fragment's json1 to json3, then asks the fragment to build its
 * sections.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeResponseListener implements Response.Listener {
    final HomeFragment fragment;

    HomeResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // If "result" is missing or has fewer than three elements, this throws before
        // populateSections, so the progress image keeps showing.
        try {
            String jsonResponse = response.get("result").toString();
            JSONArray array = new JSONArray(jsonResponse);
            JSONArray outerArray =  new JSONArray(array.toString());
            fragment.json1 = outerArray.getString(0);
            fragment.json2 = outerArray.getString(1);
            fragment.json3 = outerArray.getString(2);
            fragment.populateSections();
        } catch (Exception e) {
        }
    }
}
