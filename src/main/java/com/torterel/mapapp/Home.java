/*
 * Landing screen. Three click handlers open the Cities, IndiaHome and States activities. When the
 * network is available, onCreate queues a GET for home data on the shared Volley queue; otherwise
 * it shows the no-network dialog. The result goes to HomeResultListener and failures to
 * HomeErrorListener, both given this activity, and the banner ad is requested in both cases.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

public class Home extends BaseActivity {
    /**
     * Assigned in onCreate before loadHomeData runs; calling loadHomeData earlier would hit a null
     * queue.
     */
    private com.android.volley.RequestQueue requestQueue;
    Toolbar toolbar;
    private String reminderKey = "w.reminder.time";
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;


    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        actionBarView.setOnClickListener(new HomeClickListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(Home.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }

    public static String resultJson;

    /**
     * Each handler has the public void (View) form the framework needs for onClick attributes in a
     * layout, and starts a new activity on top of this one.
     */
    public void cityClick(View v){
        Intent citiesActivity = new Intent(this, Cities.class);
        startActivity(citiesActivity);
    }
    public void indiaClick(View v){
        Intent citiesActivity = new Intent(this, IndiaHome.class);
        startActivity(citiesActivity);
    }
    public void stateClick(View v){
        Intent stateActivity = new Intent(this, States.class);
        startActivity(stateActivity);
    }
    public void loadHomeData(){
        JSONObject homeItemJson = new JSONObject();
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, "http://api.vendor.example/india-map-app", homeItemJson, new HomeResultListener(this), new HomeErrorListener(this));
        // 50-second timeout with zero retries, so one slow response goes straight to
        // HomeErrorListener.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupToolbar();
        // Must precede loadHomeData, which adds its request to this queue.
        requestQueue = MapApplication.getInstance().getRequestQueue();
        MapApplication presentInstance = MapApplication.getInstance();
        if(presentInstance.isNetworkAvailable()){
            loadHomeData();
        }else{
            presentInstance.showNoNetworkDialog(this);
        }
        AdView adView =(AdView) findViewById(R.id.adView);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Marks the selected item visible before dispatch; settings is consumed without action and
        // other items go to the superclass.
        item.setVisible(true);
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
