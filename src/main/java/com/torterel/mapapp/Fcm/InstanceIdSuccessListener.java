/*
 * Volley success callback for the token refresh post; it casts the response to JSONObject and
 * passes it to onRefreshResponse, whose body is empty, so the reply is discarded.
 */
package com.torterel.mapapp.Fcm;

import com.android.volley.Response;

import org.json.JSONObject;

class InstanceIdSuccessListener implements Response.Listener
{
    final InstanceIDListenerService service;

    InstanceIdSuccessListener(InstanceIDListenerService service)
    {
        this.service = service;
    }

    @Override
    public void onResponse(Object response)
    {
        onRefreshResponse((JSONObject) response);
    }

    public void onRefreshResponse(JSONObject response)
    {

    }
}
