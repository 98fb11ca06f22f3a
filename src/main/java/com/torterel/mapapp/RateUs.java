/*
 * Rate-us screen with the shared toolbar, a drawer toggle and a banner ad. rateUs takes a View, a
 * signature that fits an android:onClick handler, and calls the inherited rateApp only when a
 * network is available; otherwise it shows the no-network dialog.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RateUs extends BaseActivity {
	private ActionBarDrawerToggle drawerToggle;
	Toolbar toolbar;

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		View homeImage = toolbar.findViewById(R.id.image);
		homeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears "showOnlyOffline" before going back to the main screen, as the other
				// screens' home buttons do.
				saveStringPref(getApplicationContext(), "showOnlyOffline", "false");
				startActivity(new Intent(RateUs.this, MainActivity.class));
			}
		});

		setSupportActionBar(toolbar);

		// Links the toolbar icon to the inherited rootDrawer so that the drawer opens from the
		// toolbar.
		drawerToggle = new ActionBarDrawerToggle(this, rootDrawer, toolbar, R.string.app_name, R.string.app_name); // toggle button
		rootDrawer.setDrawerListener(drawerToggle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate_us);
		setupToolbar();
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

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
	 * Offline, rateApp is never called and only the dialog appears.
	 */
	public void rateUs(View v) {
		if(MapApplication.getInstance().isNetworkAvailable()) {
			rateApp();
		}
		else {
			MapApplication.getInstance().showNoNetworkDialog(RateUs.this);
		}
	}
}
