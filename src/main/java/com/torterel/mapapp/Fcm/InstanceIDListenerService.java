/*
 * Reports a refreshed Firebase registration token to the app's server. onTokenRefresh takes the
 * shared Volley queue from MapApplication, then refreshGcm posts the current token and the
 * device's Android ID as a JSON body. The queue must be set in onTokenRefresh before refreshGcm
 * adds the request to it.
 */
package com.torterel.mapapp.Fcm;

import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torterel.mapapp.MapApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class InstanceIDListenerService extends FirebaseInstanceIdService
{

    RequestQueue requestQueue;

    @Override
    public void onTokenRefresh()
    {
        requestQueue = MapApplication.getInstance().getRequestQueue();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        refreshGcm(refreshedToken);
    }

    private void refreshGcm(String refreshedToken)
    {
        JSONObject jsonObject = new JSONObject();
        String android_id = getAndroidId();
        String gcm = FirebaseInstanceId.getInstance().getToken();
        try
        {
            jsonObject.put("gcm", gcm);
            jsonObject.put("device_id", android_id);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Both listeners ignore the outcome, so a failed post is neither logged nor retried here.
        RefreshGcmRequest request = new RefreshGcmRequest(this, Request.Method.POST, "http://api.example/india-map-app/refresh-gcm", jsonObject, new InstanceIdSuccessListener(this), new InstanceIdErrorListener(this));
        requestQueue.add(request);
    }

    public String getAndroidId()
    {
        // Settings.Secure can return null for ANDROID_ID; it is replaced by an empty string so the
        // device_id field is still sent.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id == null)
        {
            android_id = "";
        }
        return android_id;
    }
}
