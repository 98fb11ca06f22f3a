/*
 * Shows the information page for one map id: a heading label, HTML text, optional extra text, an
 * optional image and an optional key-value table. onCreate takes idData, headingText and imageURL
 * from the intent and binds the views. loadInfo then queues a GET with idData as its query
 * parameter. bindInfo renders whatever the fields upperText, moreText, headingLabel, hasImage and
 * infoTable hold. openAddInfo forwards the same three extras to AddInfo.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;

import org.json.JSONObject;

public class Information extends BaseActivity {
    TextView upperTextView;
    /**
     * These defaults decide what bindInfo shows when nothing filled them. An empty upperText gives
     * "No information !", an empty moreText keeps the extra view hidden, and an empty hasImage
     * skips the image.
     */
    String upperText = "";
    String moreText = "";
    String infoId;
    String headingText;
    /**
     * Only emptiness is tested; any non-empty value turns the image on.
     */
    String hasImage = "";
    String headingLabel = "";
    String imageUrl;
    NetworkImageView infoImage;
    ImageView progressImage;
    private FloatingActionButton addInfoFab;
    private com.android.volley.RequestQueue requestQueue;
    /**
     * Null means no table is shown; otherwise each key becomes one table row.
     */
    JSONObject infoTable;
    TextView headingView;
    TextView moreTextView;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;

    Toolbar toolbar;
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        actionBarView.setOnClickListener(new InformationMainClickListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(Information.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }
    /**
     * Passes on the same id, heading and image URL this screen was opened with.
     */
    public void openAddInfo(){
        Intent addInfoActivity = new Intent(Information.this, AddInfo.class);
        addInfoActivity.putExtra("idData", infoId);
        addInfoActivity.putExtra("headingText", headingText);
        addInfoActivity.putExtra("imageURL", imageUrl);
        startActivity(addInfoActivity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        Intent intent = this.getIntent();
        infoId = intent.getStringExtra("idData");
        headingText = intent.getStringExtra("headingText");
        imageUrl = intent.getStringExtra("imageURL");
        upperTextView = (TextView)this.findViewById(R.id.textUpper);
        headingView = (TextView)this.findViewById(R.id.info_heading);
        moreTextView = (TextView)this.findViewById(R.id.info_more);
        infoImage = (NetworkImageView)findViewById(R.id.info_img);
        progressImage = (ImageView)findViewById(R.id.progress);
        addInfoFab = (FloatingActionButton)findViewById(R.id.fab1);
        requestQueue = MapApplication.getInstance().getRequestQueue();
        addInfoFab.setOnClickListener(new InformationClickListener(Information.this));
        // loadInfo runs before setupToolbar. It needs only progressImage, infoId and requestQueue,
        // all assigned above.
        loadInfo();
        setupToolbar();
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
    public void rateUs(View view){
        MapApplication presentInstance = MapApplication.getInstance();
        if(presentInstance.isNetworkAvailable()){
            rateApp();
        }else{
            presentInstance.showNoNetworkDialog(this);
        }
    }
    /**
     * Must run after the fields have been filled. Calling it twice adds the table rows again,
     * since addInfoTable never clears the layout.
     */
    public void bindInfo(){
        progressImage.setVisibility(View.GONE);
        if(upperText.equals("")){
            upperTextView.setText("No information !");
        }else{
            // Html.fromHtml turns the server's markup into styled text instead of showing raw
            // tags.
            upperTextView.setText(Html.fromHtml(upperText));
        }
        progressImage.setVisibility(View.GONE);
        headingView.setText(headingLabel);
        if(!moreText.equals("")){
            moreTextView.setVisibility(View.VISIBLE);
            moreTextView.setText(Html.fromHtml(moreText));
        }
        if(!hasImage.equals("")){
            // The image comes from imageUrl taken from the intent, loaded through the
            // application's shared ImageLoader; hasImage only switches it on.
            infoImage.setImageUrl(imageUrl, MapApplication.getInstance().getImageLoader());
        }
        if(infoTable != null){
            addInfoTable();
        }
    }
    public void loadInfo(){
        progressImage.setBackgroundResource(R.drawable.anim_progress);
        final AnimationDrawable progressDrawable = (AnimationDrawable) progressImage.getBackground();
        progressImage.post(new InformationAnimationStarter(this, progressDrawable));
        JSONObject homeItemJson = new JSONObject();
        // The id from the intent is the only request parameter; the JSON object passed with it is
        // empty.
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, "http://api.vendor.example/map-info-html?idData="+infoId, homeItemJson, new InformationResponseListener(this), new InformationErrorListener(this));
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    public void addInfoTable(){
        TableLayout tableLayout = (TableLayout)findViewById(R.id.tableView);
        tableLayout.setVisibility(View.VISIBLE);
        for(Iterator<String> iter = infoTable.keys(); iter.hasNext();) {
            String key = iter.next();
            try {
                // An exception while building one row skips only that key; the loop goes on with
                // the next key.
                Object value = infoTable.get(key);
                TableRow row = new TableRow(this);
                // The key cell has weight 1 and the value cell weight 2, so spare row width is
                // split 1:2. Example: 300 px spare gives 100 px more to the key and 200 px to the
                // value.
                TableRow.LayoutParams tableRowParams=
                        new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT,3.0f);
                TableRow.LayoutParams mainHeadParams=
                        new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1.0f);
                TableRow.LayoutParams infoParams=
                        new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,2.0f);
                row.setLayoutParams(tableRowParams);

                TextView mainHeading = new TextView(this);
                mainHeading.setText(key);
                mainHeading.setLayoutParams(mainHeadParams);
                mainHeading.setPadding(0, 0, 15, 0);

                TextView infoView = new TextView(this);
                // Non-string values such as numbers or nested objects are shown through toString.
                infoView.setText(value.toString());
                infoView.setLayoutParams(infoParams);
                infoView.setPadding(0, 0, 15, 0);
                // Long values are cut off at 15 lines.
                infoView.setMaxLines(15);

                row.addView(mainHeading);
                row.addView(infoView);

                tableLayout.addView(row);
            } catch (Exception e) {
            }
        }
    }
}
