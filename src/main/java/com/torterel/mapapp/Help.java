/*
 * Static help screen with the drawer toolbar and a banner ad. Its one action, rateUs, calls
 * rateApp when the network is available and otherwise shows the no-network dialog.
 */
package com.torterel.mapapp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class Help extends BaseActivity{
    Toolbar toolbar;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        final View actionBarView = toolbar.findViewById(R.id.image);
        actionBarView.setOnClickListener(new HelpClickListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(Help.this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setupToolbar();
        AdView adView =(AdView) findViewById(R.id.adView);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * The settings item is consumed with no action, and every other item falls through to the
     * superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Takes a View so it has the form of a layout onClick handler. The network check comes first,
     * so rateApp is reached only when the network is reported available.
     */
    public void rateUs(View view){
        MapApplication presentInstance = MapApplication.getInstance();
        if(presentInstance.isNetworkAvailable()){
            rateApp();
        }else{
            presentInstance.showNoNetworkDialog(this);
        }
    }
}
