/*
 * Volley success callback that reads the response's "result" field as a JSON array and hands it to
 * the list screen's parseMaps.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class IndiaMapListResponseListener implements Response.Listener<JSONObject> {

    final IndiaMapList list;

    IndiaMapListResponseListener(IndiaMapList list) {
        this.list = list;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Any exception is caught with nothing done, whether from a missing key, a non-array
            // value or parseMaps itself, so the list then stays as it was.
            String result = response.get("result").toString();
            JSONArray object = new JSONArray(result);
            JSONArray res = new JSONArray(object.toString());
            list.parseMaps(res);
        } catch (Exception e) {
        }
    }
}
