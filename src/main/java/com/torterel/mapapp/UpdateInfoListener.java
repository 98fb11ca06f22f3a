/*
 * Parses the update info response into BaseActivity fields and then calls checkForceUpdate. It
 * reads the first element of the result array and copies its show flag, forceUpdate flag, version
 * code, texts, reminder time and URL onto the activity, where the update dialog handlers later
 * read them. Every field is assigned before checkForceUpdate runs.
 */
package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateInfoListener implements Response.Listener
{
    final BaseActivity activity;

    UpdateInfoListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        parseUpdateInfo((JSONObject) response);
    }

    public void parseUpdateInfo(JSONObject response)
    {

        // A missing key, wrong type or empty result array ends parsing silently; fields set before
        // the failure keep their new values, the rest keep their old ones, and checkForceUpdate is
        // skipped.
        try
        {

            String apiData = response.get("result").toString();
            JSONArray resultArray = new JSONArray(apiData);
            final JSONArray array = new JSONArray(resultArray.toString());
            JSONObject jsonObject = new JSONObject(array.get(0).toString());

            activity.updateRequired = jsonObject.getBoolean("show");
            activity.forceUpdate = jsonObject.getBoolean("forceUpdate");
            activity.minVersionCode = jsonObject.getInt("versionCode");
            activity.updateNotes = jsonObject.getString("message");
            activity.updateTitle = jsonObject.getString("title");
            // updateSubtitle is taken from the logo key.
            activity.updateSubtitle = jsonObject.getString("logo");
            activity.updateButtonText = jsonObject.getString("buttonText");
            // The dialog buttons save "remainderTime" as the reminder time.
            activity.updateReminderTime = jsonObject.getInt("remainderTime");
            // BaseDialogUrlListener passes this value to openUrl when its button is tapped.
            activity.updateExtra = jsonObject.getString("buttonClickUrl");

            activity.checkForceUpdate();

        }
        catch (Exception e)
        {

        }

    }
}
