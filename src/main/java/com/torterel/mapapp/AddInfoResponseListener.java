/*
 * Volley success callback that ignores the response body and only tells the AddInfo screen to save
 * a recent activity entry.
 */
package com.torterel.mapapp;

import org.json.JSONObject;

class AddInfoResponseListener implements com.android.volley.Response.Listener {
    final AddInfo addInfo;
    AddInfoResponseListener(AddInfo addInfo) {
        this.addInfo = addInfo;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        addInfo.saveRecentActivity();
    }
}
