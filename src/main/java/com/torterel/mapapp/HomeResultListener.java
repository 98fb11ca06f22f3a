package com.torterel.mapapp;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeResultListener implements com.android.volley.Response.Listener{
    final Home home;

    HomeResultListener(Home home)
    {
        this.home = home;
    }
    @Override
    public void onResponse(Object response) {
        storeResult((JSONObject)response);
    }
    /**
     * Stores the JSON text of the "result" array in Home.resultJson and under "RESULT". If the key
     * is missing or not an array, both keep their old values.
     */
    public void storeResult(JSONObject response)
    {
        JSONArray resultArray;
        try
        {
            String result = response.get("result").toString();
            resultArray = new JSONArray(result);
            JSONArray array = new JSONArray(resultArray.toString());
            Home.resultJson = array.toString();
            home.saveStringPref(home, "RESULT", Home.resultJson);
        }
        catch (Exception e)
        {
        }

    }
}
