/*
 * Fetches a list of current-affairs news from a web service and shows it in a ListView under the
 * drawer toolbar. onCreate inflates the layout and calls loadAffairs and loads a banner ad only
 * when the network is reported available. With no network neither happens and no dialog is shown.
 * loadAffairs starts the progress animation and queues a GET on the shared Volley queue.
 * showAffairs takes a JSON array of news objects, hides the progress image and fills the adapter.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.google.android.gms.ads.AdView;
import com.torterel.mapapp.receiver.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentAffairs extends BaseActivity {

    /**
     * Parallel to affairItems: index i holds the web_url of the i-th parsed news object.
     */
    String[] affairUrls;
    Toolbar toolbar;
    private ListView affairList;
    private AddInfoListAdapter affairAdapter;
    /**
     * Never cleared, so each call to showAffairs appends to the items from earlier calls.
     */
    private List affairItems = new ArrayList();
    ImageView progressImage;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;

    /**
     * Must run after setContentView, because every view it touches is looked up in the inflated
     * layout.
     */
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        actionBarView.setOnClickListener(new CurrentAffairsClickListener(this));
        setSupportActionBar(toolbar);
        // rootDrawer comes from BaseActivity; registering the toggle as the drawer listener keeps
        // the navigation icon in step with the drawer's open or closed state.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(CurrentAffairs.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }
    public void showAffairs(JSONArray response){
        progressImage.setVisibility(View.GONE);
        affairList = (ListView)this.findViewById(R.id.caList);
        affairAdapter = new AddInfoListAdapter(CurrentAffairs.this, R.layout.current_affairs_list_item);
        affairList.setAdapter(affairAdapter);
        affairUrls = new String[response.length()];
        try{
            for(int i = 0; i < response.length(); i++){
                // Each element is re-parsed from its string form. A missing title, short_message,
                // description, web_url or long_message makes getString throw, which ends the loop
                // at that element; earlier items stay in the list.
                JSONObject item = new JSONObject(response.get(i).toString());
                affairUrls[i] = item.getString("web_url");
                affairItems.add(new NewsItem(item.getString("title"), item.getString("short_message"), item.getString("description"), item.getString("web_url"), item.getString("long_message")));
                // The adapter receives the whole accumulated list on every pass, and
                // notifyDataSetChanged after the loop redraws it once.
                affairAdapter.replaceItems(affairItems);
            }
        }catch (Exception e){

        }
        affairAdapter.notifyDataSetChanged();
        affairList.setOnItemClickListener(new CurrentAffairsItemClickListener(this));
    }
    public void loadAffairs(){
        progressImage.setBackgroundResource(R.drawable.anim_progress);
        com.android.volley.RequestQueue requestQueue = MapApplication.getInstance().getRequestQueue();
        final AnimationDrawable progressDrawable = (AnimationDrawable) progressImage.getBackground();
        // The runnable is posted to the view's message queue, so it runs after layout instead of
        // inside onCreate.
        progressImage.post(new CurrentAffairsAnimationRunnable(this, progressDrawable));
        JSONObject newsItemJson = new JSONObject();
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, "http://vendor.example/india-map-app/get_current_affairs", newsItemJson, new CurrentAffairsResponseListener(this), new CurrentAffairsErrorListener(this));
        // 50000 ms timeout, 0 retries, backoff multiplier 1.0: a slow server gets a single
        // 50-second attempt before the error listener is called.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        progressImage = (ImageView)this.findViewById(R.id.progress);
        setupToolbar();
        MapApplication presentInstance = MapApplication.getInstance();
        if(presentInstance.isNetworkAvailable()){
            loadAffairs();
            AdView adView =(AdView) findViewById(R.id.adView);
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }
}
