/*
 * Parses the current affairs response: it takes the result array, reads the complete_data array
 * from its first element, and hands that array to the screen's showAffairs.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class CurrentAffairsResponseListener implements Response.Listener
{
    final CurrentAffairs affairs;

    CurrentAffairsResponseListener(CurrentAffairs affairs)
    {
        this.affairs = affairs;
    }

    @Override
    public void onResponse(Object response)
    {
        parseCurrentAffairs((JSONObject) response);
    }

    public void parseCurrentAffairs(JSONObject response)
    {

        // Any missing key, empty result array or bad JSON ends parsing silently, and showAffairs
        // is not called.
        try
        {

            String apiData = response.get("result").toString();
            JSONArray resultArray = new JSONArray(apiData);
            // Reparsing the array from its own text yields an equal copy, and the first element is
            // read from that copy.
            final JSONArray array = new JSONArray(resultArray.toString());
            JSONObject jsonObject = new JSONObject(array.get(0).toString());
            JSONArray mainArray = new JSONArray(jsonObject.get("complete_data").toString());

            affairs.showAffairs(mainArray);

        }
        catch (Exception e)
        {

        }

    }
}
