/*
 * Lists state names from the JSON cached in the "RESULT" preference. It reads
 * resultArray[0].stateMaps, and each entry's "state" value becomes a row shown through a
 * SimpleAdapter. The list exists only when a network is available, and rows are handled by
 * StateItemClickListener.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class States extends BaseActivity {

	public static String resultJson;
	private ListView stateListView;
	private SimpleAdapter stateAdapter;
	int[] positions;
	private ActionBarDrawerToggle drawerToggle;
	Toolbar toolbar;

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		View homeImage = toolbar.findViewById(R.id.image);
		TextView headerText = (TextView) findViewById(R.id.header_text);
		// The header text is shown and set only on this screen.
		headerText.setVisibility(View.VISIBLE);
		headerText.setText("States");
		homeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStringPref(getApplicationContext(), "showOnlyOffline", "false");
				startActivity(new Intent(States.this, MainActivity.class));
			}
		});

		setSupportActionBar(toolbar);

		drawerToggle = new ActionBarDrawerToggle(this, rootDrawer, toolbar, R.string.app_name, R.string.app_name); // toggle button
		rootDrawer.setDrawerListener(drawerToggle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_states);
		setupToolbar();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());

		if(MapApplication.getInstance().isNetworkAvailable()) {
			resultJson = getStringPref(this, "RESULT");

			stateListView = (ListView) findViewById(R.id.stateList);

			try {

				JSONArray resultArray = new JSONArray(resultJson);
				JSONObject mapsObject = new JSONObject(resultArray.get(0).toString());
				JSONArray stateCategoriesObject = new JSONArray(mapsObject.get("stateMaps").toString());
				List statesList = new ArrayList();
				// positions maps each row to its stateMaps index one to one: with three states it
				// holds {0, 1, 2}.
				positions = new int[stateCategoriesObject.length()];

				for (int i = 0; i < stateCategoriesObject.length(); i++) {
					JSONObject stateNameObject = new JSONObject(stateCategoriesObject.get(i).toString());
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("states", stateNameObject.get("state").toString());
					statesList.add(map);
					positions[i] = i;
				}
				// The "states" key of each row map fills the R.id.stateName view in item_list.
				String[] from = {"states"};
				int[] to = {R.id.stateName};
				stateAdapter = new SimpleAdapter(this, statesList, R.layout.item_list, from, to);
				stateListView.setAdapter(stateAdapter);
				stateAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}
			// The listener is set even when parsing failed; the list then has no rows to click.
			stateListView.setOnItemClickListener(new StateItemClickListener(this));
		}
		else {
			MapApplication.getInstance().showNoNetworkDialog(States.this);
		}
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
}
