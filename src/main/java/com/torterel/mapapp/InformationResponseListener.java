package com.torterel.mapapp;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class InformationResponseListener implements Response.Listener<JSONObject> {

    final Information information;

    InformationResponseListener(Information information) {
        this.information = information;
    }

    @Override
    public void onResponse(JSONObject response) {
        try{
            String result = response.get("result").toString();
            JSONArray object = new JSONArray(result);
            JSONArray res = new JSONArray(object.toString());
            // Only the first element of the result array is read; an empty array throws, and the
            // catch below binds the defaults ("No information !").
            JSONObject list = new JSONObject(res.get(0).toString());
            // text1, text2, heading and imageURL are required. If one is missing, the catch below
            // binds the fields assigned so far.
            information.upperText = list.get("text1").toString();
            information.moreText = list.get("text2").toString();
            information.headingLabel = list.get("heading").toString();
            information.hasImage = list.get("imageURL").toString();
            // "table" is optional; when it is absent, infoTable keeps its previous value.
            if(list.has("table")) {
                information.infoTable = new JSONObject(list.get("table").toString());
            }
            information.bindInfo();
       }catch(Exception e){
            information.bindInfo();
       }
    }

}
