/*
 * JSON request for the token refresh; it passes the method, URL, body and both listeners straight
 * to JsonObjectRequest and also keeps the service, which nothing here reads.
 */
package com.torterel.mapapp.Fcm;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

class RefreshGcmRequest extends JsonObjectRequest
{
    final InstanceIDListenerService service;

    RefreshGcmRequest(InstanceIDListenerService service, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, jsonRequest, listener, errorListener);
        this.service = service;
    }
}
