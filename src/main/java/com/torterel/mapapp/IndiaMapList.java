/*
 * Downloads a catalogue of India maps and either opens a single map or shows a two-level list of
 * maps for one category. onCreate reads the "index" extra (default 0), binds the views and, when
 * the network is available, calls loadMaps, which starts the progress animation and queues a GET.
 * parseMaps receives the response array and picks the category at that index. Indexes 0 and 1 go
 * straight to MapDetailActivity; other indexes fill parallel lists that MapListAdapter turns into
 * groups and children, where group i uses element i of titles, mapActivities, imageUrls and
 * mapIdList.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.ads.AdView;
import com.torterel.mapapp.receiver.MapItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndiaMapList extends BaseActivity {

    private com.android.volley.RequestQueue requestQueue;
    public ExpandableListView mapExpandableList;
    MapListAdapter mapExpandableAdapter;
    ImageView progressImage;
    TextView indexText;
    /**
     * Category position from the launching intent. parseMaps uses it as an index into the
     * indiaMaps array, so a value past its end throws and no list is shown.
     */
    int indexPosition;
    String headingText = "";
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;

    /**
     * None of these collections is cleared, so a second parseMaps call appends a second copy of
     * each group.
     */
    private List mapItems = new ArrayList();
    List titles = new ArrayList();
    List imageUrls = new ArrayList();
    List mapIdList = new ArrayList();
    List mapActivities = new ArrayList();
    /**
     * Keyed by map title in insertion order, so iteration follows titles. The value is null for a
     * map without children, or else the array of child titles. A repeated title replaces the
     * earlier value without adding a new key.
     */
    Map subCategories = new LinkedHashMap();
    String[] mapUrls;
    String[] mapIds;
    void parseMaps(JSONArray response){
        try{
            // Expected shape: element 0 is an object whose "indiaMaps" array holds one object per
            // category.
            JSONObject indiaMapsObject = new JSONObject(response.get(0).toString());
            JSONArray indiaMapsArray = new JSONArray(indiaMapsObject.get("indiaMaps").toString());
            JSONObject intentObject = new JSONObject(indiaMapsArray.get(indexPosition).toString());
            // For these two categories the whole category object is forwarded as text in the
            // "intentData" extra. mapExpandableAdapter stays null, so the code after the try sets
            // a null adapter.
            if(indexPosition == 0 || indexPosition == 1){
                Intent mapDetailActivity = new Intent(this, MapDetailActivity.class);
                mapDetailActivity.putExtra("intentData", intentObject.toString());
                startActivity(mapDetailActivity);
            }else{
                JSONArray mapLists = new JSONArray((intentObject.get("mapList").toString()));
                headingText = (intentObject.get("heading").toString());
                mapUrls = new String[mapLists.length()];
                mapIds = new String[mapLists.length()];
                for (int i = 0; i < mapLists.length(); ++i) {
                    // Each mapList entry is itself an array whose first element is the map object,
                    // carrying title, id, imageURL, thumbnail and subCategory.
                    JSONArray mapItem = new JSONArray(mapLists.get(i).toString());
                    JSONObject mapItemContent = new JSONObject((mapItem.get(0).toString()));
                    new MapItem().setTitle(mapItemContent.get("title").toString());
                    // Holds the whole map object as JSON text, not just a URL.
                    mapUrls[i] = mapItemContent.toString();
                    titles.add(mapItemContent.get("title").toString());
                    if(mapItemContent.get("id")!= null){
                        mapIds[i] = mapItemContent.get("id").toString();
                    }
                    // An empty-string subCategory marks a leaf map, which gets one-element arrays
                    // built from its own imageURL and id.
                    if(mapItemContent.get("subCategory").equals("")){
                        Class[] classes = new Class[]{MapDetailActivity.class};
                        String[] urls = new String[]{mapItemContent.get("imageURL").toString()};
                        String[] ids = new String[]{mapItemContent.get("id").toString()};
                        subCategories.put(mapItemContent.get("title").toString(), null);
                        mapActivities.add(classes);
                        imageUrls.add(urls);
                        mapIdList.add(ids);
                    }else{
                        // Otherwise each child, again wrapped in a one-element array, contributes
                        // a title, imageURL and id at the same index j. Example: three children
                        // give subTitles, classes, urls and the local mapIds each of length 3,
                        // with every class MapDetailActivity.
                        JSONArray subMapLists = new JSONArray(mapItemContent.get("subCategory").toString());
                        final int subUrlCount = subMapLists.length();
                        final String[] subTitles = new String[subUrlCount];
                        final Class[] classes = new Class[subUrlCount];
                        final String[] urls = new String[subUrlCount];
                        final String[] mapIds = new String[subUrlCount];
                        for (int j = 0; j < subMapLists.length(); ++j) {
                            JSONArray subMapItem = new JSONArray(subMapLists.get(j).toString());
                            JSONObject subMapItemContent = new JSONObject((subMapItem.get(0).toString()));
                            subTitles[j] = subMapItemContent.get("title").toString();
                            classes[j] = MapDetailActivity.class;
                            urls[j] = subMapItemContent.get("imageURL").toString();
                            mapIds[j] = subMapItemContent.get("id").toString();
                        }
                        subCategories.put(mapItemContent.get("title").toString(), subTitles);
                        imageUrls.add(urls);
                        mapIdList.add(mapIds);
                        mapActivities.add(classes);
                    }
                    // Here mapIds is the field again, because the child array's scope ended with
                    // the else block, so each MapItem gets the parent map's own id.
                    mapItems.add(new MapItem(mapItemContent.get("title").toString(), mapItemContent.get("thumbnail").toString(), mapIds[i], ""));
                }
                mapExpandableAdapter = new MapListAdapter(IndiaMapList.this, titles, subCategories, mapExpandableList, mapActivities, imageUrls, mapIdList);
            }
        }catch (Exception e){

        }
        // Runs whether parsing finished or threw. A missing key or wrong type stops parsing where
        // it occurred: groups added so far stay, but if the adapter was never built no list
        // appears.
        progressImage.setVisibility(View.GONE);
        // Only a non-empty heading is upper-cased; with no heading the index text is set empty.
        if(headingText.equals("")){
            indexText.setText(headingText);
        }else{
            indexText.setText(headingText.toUpperCase());
        }
        mapExpandableList.setAdapter(mapExpandableAdapter);
    }
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        actionBarView.setOnClickListener(new IndiaMapListMainClickListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(IndiaMapList.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }
    public void loadMaps(){
        progressImage.setBackgroundResource(R.drawable.anim_progress);
        final AnimationDrawable progressDrawable = (AnimationDrawable) progressImage.getBackground();
        progressImage.post(new IndiaMapListAnimationStarter(this, progressDrawable));
        JSONObject homeItemJson = new JSONObject();
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, "http://api.vendor.example/india-maps-list", homeItemJson, new IndiaMapListResponseListener(this), new IndiaMapListErrorListener(this));
        // 50-second timeout with no retries.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_india_map_list);
        // Read before loadMaps runs, since parseMaps depends on it.
        indexPosition = this.getIntent().getIntExtra("index", 0);
        setupToolbar();
        requestQueue = MapApplication.getInstance().getRequestQueue();
        progressImage = (ImageView)this.findViewById(R.id.progress);
        mapExpandableList = (ExpandableListView)this.findViewById(R.id.messageLists);
        indexText = (TextView)this.findViewById(R.id.indexText);
        MapApplication presentInstance = MapApplication.getInstance();
        if(presentInstance.isNetworkAvailable()){
            loadMaps();
        }else{
            presentInstance.showNoNetworkDialog(this);
        }
        AdView adView =(AdView) findViewById(R.id.adView);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
