/*
 * Fetches the list of city maps from the server and shows it, with an animated progress image
 * while the request runs. onCreate sets up the drawer toolbar and takes Volley's shared queue.
 * Only when MapApplication reports a network does it call loadCityList, which starts the animation
 * and sends the request to listener objects that receive this activity. setupCityAdapter binds the
 * cities list, whose maps use the "cityName" key, to the list view and hides the progress image.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Cities extends BaseActivity {

    Toolbar toolbar;
    /**
     * Raw list of maps for SimpleAdapter. Each entry needs a "cityName" key for its text to show.
     */
    List cities = new ArrayList();
    ImageView progressImage;
    /**
     * A separate field from BaseActivity's private requestQueue, so it has to be set in this
     * class.
     */
    private RequestQueue requestQueue;
    private SimpleAdapter cityAdapter;
    private ListView cityListView;
    String[] cityIds;
    String[] cityImageUrls;
    String[] cityHeadings;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Creates a new adapter over the current cities contents on every call and attaches it,
     * replacing any earlier one.
     */
    final void setupCityAdapter() {
        progressImage.setVisibility(View.GONE);
        String[] from = {"cityName"};
        // The city name is placed in the view with id stateName in item_list.
        int[] to = {R.id.stateName};
        cityAdapter = new SimpleAdapter(Cities.this, cities, R.layout.item_list, from, to);
        cityListView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        progressImage.setVisibility(View.GONE);
        cityListView.setOnItemClickListener(new CitiesItemClickListener(Cities.this));
    }

    /**
     * Uses rootDrawer, so it must run after setContentView, as onCreate does.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

        View menuImage = toolbar.findViewById(R.id.image);
        TextView headerText = (TextView) findViewById(R.id.header_text);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Cities");

        menuImage.setOnClickListener(new CitiesHomeClickListener(Cities.this));
        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, rootDrawer,
                toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);

    }

    public void loadCityList() {

        // Sets the background first so getBackground returns the drawable from anim_progress. The
        // cast assumes it is an AnimationDrawable.
        progressImage.setBackgroundResource(R.drawable.anim_progress);

        AnimationDrawable progressImageAnimation = (AnimationDrawable)
                progressImage.getBackground();

        // post queues the runnable on the view's message queue, so it runs after onCreate returns
        // rather than inside it.
        progressImage.post(
                new CitiesAnimationRunnable(Cities.this,
                        progressImageAnimation));


        String stringUrl =
                "http://backend.example/city-maps-list";

        JSONObject jsObjRequest = new JSONObject();

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET,
                        stringUrl, jsObjRequest,
                        new CitiesResponseListener(Cities.this),
                        new CitiesErrorListener(Cities.this));


        // Makes one attempt with a 50000 ms timeout and no retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy
                (50000,
                        0,
                        1f));
        // Sent asynchronously. The list fills only when CitiesResponseListener is called.
        requestQueue.add(jsonObjectRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);

        setupToolbar();

        // Must be set before loadCityList runs just below. Otherwise requestQueue is null there.
        requestQueue = MapApplication.getInstance().getRequestQueue();
        cityListView = (ListView) findViewById(R.id.cityList);
        progressImage = (ImageView) findViewById(R.id.progress);

        // Without a network, no request is made and the list stays empty. Only the dialog is
        // shown.
        if (MapApplication.getInstance().isNetworkAvailable()) {
            loadCityList();
        } else MapApplication.getInstance().showNoNetworkDialog(Cities.this);

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Consumes action_settings without doing anything. Other items fall through to BaseActivity.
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


}
