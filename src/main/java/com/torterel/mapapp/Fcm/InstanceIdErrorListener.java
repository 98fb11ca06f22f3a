/*
 * Volley error callback for the token refresh post; its body is empty, so a failed post produces
 * no log, retry or change of state.
 */
package com.torterel.mapapp.Fcm;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InstanceIdErrorListener implements Response.ErrorListener
{
    final InstanceIDListenerService service;

    InstanceIdErrorListener(InstanceIDListenerService service)
    {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {

    }
}
