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
     * Stores the JSON text of the "result" array in Home.savedTitle and under "RESULT". If the key
     * is missing or not an array, both keep their old values.
     */
    public void storeResult(JSONObject s)
    {
        JSONArray JArray;
        try
        {
            String arraylist = s.get("result").toString();
            JArray = new JSONArray(arraylist);
            JSONArray box = new JSONArray(JArray.toString());
            Home.savedTitle = box.toString();
            home.saveStringPref(home, "RESULT", Home.savedTitle);
        }
        catch (Exception e)
        {
        }

    }
}
