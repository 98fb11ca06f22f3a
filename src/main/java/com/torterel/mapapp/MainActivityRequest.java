/*
 * JSON object request built for MainActivity; it passes the method, URL, body and both listeners
 * straight to JsonObjectRequest and also keeps the activity reference.
 */
package com.torterel.mapapp;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class MainActivityRequest extends JsonObjectRequest {
    final MainActivity activity;

    MainActivityRequest(MainActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

}
