/*
 * Lets the user send extra text about one map entry to the server and records that action locally.
 * onCreate takes the entry's id, heading and image URL from the launching intent. addInfoTask
 * reads the typed text into infoText and hands off to submitInfo, which posts it with Volley. The
 * response and error listeners get this activity. saveRecentActivity relies on infoInput, which
 * only addInfoTask assigns, so it has to run after addInfoTask.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddInfo extends BaseActivity {

    /**
     * Filled from the intent extras in onCreate and null when an extra is absent. infoId is sent
     * to the server, and all three go into the recent-activity entry.
     */
    String infoId, heading, imageUrl;
    /**
     * Both set in addInfoTask. Before that call they are null.
     */
    String infoText;
    EditText infoInput;
    Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Hides the keyboard, confirms the submission and appends an entry
     * for it to the recent activity list in shared preferences.
     */
    void saveRecentActivity() {
        // infoInput is only assigned in addInfoTask, so calling this method earlier makes
        // getWindowToken fail on null.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(infoInput.getWindowToken(), 0);

        Toast.makeText(this, "Your text has been successfully submitted! It will be get reflected " +
                "after review.", Toast.LENGTH_SHORT).show();
        // The "recent" value marks the entry type, so readers of the shared list can tell an
        // added-info entry apart.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "You added more information to " + heading);
        hashMap.put("heading", heading);
        hashMap.put("imageURL", imageUrl);
        hashMap.put("id", infoId);
        hashMap.put("recent", "addInfo");

        JSONObject jsonObject = new JSONObject(hashMap);

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AddInfo.this);
        // Entries are joined with "::", and the first append to an empty string yields a leading
        // separator. For example, "" becomes "::{...}", and the next call gives "::{...}::{...}".
        // Splitting on "::" therefore gives an empty first piece.
        String recentString = sharedPreferences.getString("recentActivity", "");
        recentString += "::" + jsonObject;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes to disk in the background, but the in-memory value is updated at once for
        // later reads.
        editor.putString("recentActivity", recentString);
        editor.apply();
    }

    /**
     * Uses rootDrawer, which BaseActivity.setContentView creates, so it must run after
     * setContentView. onCreate keeps that order.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

        View menuImage = toolbar.findViewById(R.id.image);

        menuImage.setOnClickListener(new AddInfoClickListener(AddInfo.this));
        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, rootDrawer,
                toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);

    }

    /**
     * The View argument is not used. The text is read fresh on every call, so a second tap sends
     * the current contents.
     */
    public void addInfoTask(View view) {
        infoInput = (EditText) findViewById(R.id.textAdded);
        infoText = infoInput.getText().toString();

        submitInfo();
    }

    /**
     * Sends the text entered by the user for this map to the server.
     */
    public void submitInfo() {

        final RequestQueue queue = MapApplication.getInstance().getRequestQueue();
        String stringUrl = "http://backend.example/add-map-info";

        // If infoId is null, put removes the "id" key, so the request is sent without it.
        JSONObject jsObjRequest = new JSONObject();
        try {
            jsObjRequest.put("infoText", infoText);
            jsObjRequest.put("id", infoId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                stringUrl, jsObjRequest,
                new AddInfoResponseListener(AddInfo.this),
                new AddInfoErrorListener(AddInfo.this));

        // Gives one attempt with a 50000 ms timeout. The retry count of 0 means the backoff
        // multiplier of 1 never comes into play.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy
                (50000,
                        0, /* no retries */
                        1f));


        // The request runs on Volley's threads. The outcome arrives only through the two listeners
        // given above.
        queue.add(jsonObjectRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);

        setupToolbar();

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Intent i = getIntent();
        infoId = i.getStringExtra("idData");
        heading = i.getStringExtra("headingText");
        imageUrl = i.getStringExtra("imageURL");

    }


    /**
     * Consumes action_settings without doing anything. Every other item goes to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the store only when MapApplication reports a network. Otherwise it shows its
     * no-network dialog.
     */
    public void rateUs(View view) {
        if (MapApplication.getInstance().isNetworkAvailable()) {
            rateApp();
        } else MapApplication.getInstance().showNoNetworkDialog(AddInfo.this);
    }


}
