package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class MainActivityResultListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    MainActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String result = response.get("result").toString();
            JSONArray object = new JSONArray(result);
            JSONArray res = new JSONArray(object.toString());
            // The result array goes into the static resultJson and is persisted under "RESULT". On
            // a parse failure, neither one is updated.
            MainActivity.resultJson = res.toString();
            activity.saveStringPref(activity,"RESULT",MainActivity.resultJson);
        } catch (Exception e) {}
    }
}
