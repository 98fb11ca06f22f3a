/*
 * Parses the cities response and fills the Cities screen. It reads the first element of the result
 * array and walks its cityMaps array; for each entry it appends a name map to the list data and
 * writes the image URL, heading and id into three parallel arrays at the same index. The arrays
 * are replaced with new ones sized to the entry count before the loop, and setupCityAdapter runs
 * only after every entry is stored.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CitiesResponseListener implements Response.Listener
{
    final Cities cities;

    CitiesResponseListener(Cities cities)
    {
        this.cities = cities;
    }

    @Override
    public void onResponse(Object response)
    {
        parseCities((JSONObject) response);
    }

    public void parseCities(JSONObject response)
    {

        // Any missing key, empty result array or bad JSON ends parsing silently; entries stored
        // before the failure stay in place and setupCityAdapter is not called.
        try
        {

            // The result value is turned into text and reparsed, so it is read the same way
            // whether it arrives as an array object or as its string form.
            String apiData = response.get("result").toString();
            JSONArray resultArray = new JSONArray(apiData);
            final JSONObject jsonObject = new JSONObject(resultArray.get(0).toString());
            final JSONArray array = new JSONArray(jsonObject.get("cityMaps").toString());

            cities.cityImageUrls = new String[array.length()];
            cities.cityHeadings = new String[array.length()];
            cities.cityIds = new String[array.length()];

            for (int i = 0; i < array.length(); i++)
            {
                JSONObject cityJson = new JSONObject(array.get(i).toString());
                HashMap<String, String> cityMap = new HashMap<String, String>();
                cityMap.put("cityName", cityJson.get("cityName").toString());
                // Names are appended to the existing cities.cities list rather than a fresh one,
                // while the three arrays are replaced on every parse.
                cities.cities.add(cityMap);
                cities.cityImageUrls[i] = cityJson.get("imageURL").toString();
                // The heading is the city name plus a suffix, so a cityName of "Delhi" gives the
                // heading "Delhi Map".
                cities.cityHeadings[i] = cityJson.get("cityName").toString() + " Map";
                cities.cityIds[i] = cityJson.get("id").toString();
            }

            cities.setupCityAdapter();

        }
        catch (Exception e)
        {

        }

    }
}
