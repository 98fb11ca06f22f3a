/*
 * Shows a fixed menu of seven India map categories in a ListView, under a toolbar whose header
 * text reads "India Maps". The rows are built only when the network is available. Otherwise the
 * no-network dialog is shown and the list stays empty, while the banner ad is requested either
 * way. Row clicks go to IndiaHomeItemClickListener, which receives this activity.
 */
package com.torterel.mapapp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndiaHome extends BaseActivity {

    private ListView mapListView;
    /**
     * One map per row, each with the single key "Name". In the order added below, position 0 is
     * Administrative and position 6 is History Maps.
     */
    List<HashMap<String, String>> mapItems = new ArrayList();
    Toolbar toolbar;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;


    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        // Besides the usual drawer setup, this screen reveals the header TextView and sets its
        // title.
        final TextView headerTextView = (TextView)this.findViewById(R.id.header_text);
        headerTextView.setVisibility(View.VISIBLE);
        headerTextView.setText("India Maps");
        actionBarView.setOnClickListener(new IndiaHomeMainClickListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(IndiaHome.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }
    private SimpleAdapter mapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_india_home);
        setupToolbar();
        // Looked up before the network check, so the field is set whichever branch runs.
        this.mapListView = (ListView)this.findViewById(R.id.mapList);
        AdView adView =(AdView) findViewById(R.id.adView);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        if(!MapApplication.getInstance().isNetworkAvailable()){
            MapApplication.getInstance().showNoNetworkDialog(this);
        }else{
            HashMap map1 = new HashMap(); map1.put("Name", "Administrative"); mapItems.add(map1);
            HashMap map2 = new HashMap(); map2.put("Name", "Physical"); mapItems.add(map2);
            HashMap map3 = new HashMap(); map3.put("Name", "Economic Maps"); mapItems.add(map3);
            HashMap map4 = new HashMap(); map4.put("Name", "Transport Maps"); mapItems.add(map4);
            HashMap map5 = new HashMap(); map5.put("Name", "Geographical Maps"); mapItems.add(map5);
            HashMap map6 = new HashMap(); map6.put("Name", "Census Maps"); mapItems.add(map6);
            HashMap map7 = new HashMap(); map7.put("Name", "History Maps"); mapItems.add(map7);
            // SimpleAdapter copies the value under each map's "Name" key into the R.id.stateName
            // view of one item_list row.
            String[] from = new String[]{"Name"};
            int[] to = new int[]{R.id.stateName};
            mapAdapter = new SimpleAdapter(this, mapItems, R.layout.item_list, from, to);
            mapListView.setAdapter(mapAdapter);
            mapAdapter.notifyDataSetChanged();
            mapListView.setOnItemClickListener(new IndiaHomeItemClickListener(this));
        }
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
