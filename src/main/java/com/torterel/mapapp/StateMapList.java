/*
 * Lists the maps of one state from the JSON cached in the "RESULT" preference; nothing is fetched
 * here. The path is resultArray[0].stateMaps[stateIndex], whose "heading" fills the index text and
 * whose "maps" entries become list rows. Each row gets a MapItem from title, thumbnail and id, and
 * the parallel arrays keep each map's detail image URL, heading and id at the row's position. The
 * static fields are overwritten by each onCreate.
 */
package com.torterel.mapapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torterel.mapapp.receiver.MapItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateMapList extends BaseActivity {

	public static int stateIndex;
	public static String category;
	public static String resultJson;
	String [] headings, detailImageUrls, ids;
	private List mapItems = new ArrayList();
	private ListView listView;
	private BookmarkAdapter mapListAdapter;
	private ProgressDialog progressDialog;
	private ActionBarDrawerToggle drawerToggle;
	Toolbar toolbar;

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		View homeImage = toolbar.findViewById(R.id.image);
		homeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStringPref(getApplicationContext(), "showOnlyOffline", "false");
				startActivity(new Intent(StateMapList.this, MainActivity.class));
			}
		});
		setSupportActionBar(toolbar);

		drawerToggle = new ActionBarDrawerToggle(this, rootDrawer, toolbar, R.string.app_name, R.string.app_name); // toggle button
		rootDrawer.setDrawerListener(drawerToggle);
	}

	/**
	 * Dismisses and clears the dialog, so a second call does nothing.
	 */
	private void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());

		if(MapApplication.getInstance().isNetworkAvailable()) {
			Intent in = getIntent();
			// The data comes from preferences, yet the whole screen is still gated on having a
			// network.
			resultJson = getStringPref(this, "RESULT");
			category = in.getStringExtra("category");

			setupToolbar();
			// Defaults to 0 when the "state" extra is missing, which selects the first state.
			stateIndex = in.getIntExtra("state", 0);

			listView = (ListView) findViewById(R.id.indiaList);

			mapListAdapter = new BookmarkAdapter(this, R.layout.maps_list_item);
			listView.setAdapter(mapListAdapter);
			TextView textView = (TextView) this.findViewById(R.id.indexText);
			try {
				JSONArray resultArray = new JSONArray(resultJson);
				JSONObject mapsObject = new JSONObject(resultArray.get(0).toString());
				JSONArray stateCategoriesObject = new JSONArray(mapsObject.get("stateMaps").toString());
				JSONObject indexObject = new JSONObject(stateCategoriesObject.get(stateIndex).toString());
				JSONArray mapNamesObject = new JSONArray(indexObject.get("maps").toString());
				textView.setText(indexObject.get("heading").toString());
				// All three arrays are as long as "maps", so index i matches list row i.
				detailImageUrls = new String[mapNamesObject.length()];
				headings = new String[mapNamesObject.length()];
				ids = new String[mapNamesObject.length()];

				for (int i = 0; i < mapNamesObject.length(); i++) {
					JSONObject mapObject = new JSONObject(mapNamesObject.get(i).toString());
					MapItem mapItem = new MapItem();
					mapItem.setTitle(mapObject.get("title").toString());
					JSONObject mapDetailObject = new JSONObject(mapObject.get("mapDetail").toString());
					detailImageUrls[i] = mapDetailObject.get("imageURL").toString();
					headings[i] = mapDetailObject.get("heading").toString();
					ids[i] = mapObject.get("id").toString();
					mapItems.add(new MapItem(mapObject.get("title").toString(), mapObject.get("thumbnail").toString(), ids[i], ""));
					// Passes the whole growing list on each pass; after the loop the adapter holds
					// every parsed map. A parse error leaves the rows added before it and ends the
					// loop through the empty catch.
					mapListAdapter.replaceItems(mapItems);
				}
			} catch (Exception e) {

			}

			mapListAdapter.notifyDataSetChanged();
			listView.setOnItemClickListener(new StateMapItemClickListener(this));
		}
		else {
			MapApplication.getInstance().showNoNetworkDialog(StateMapList.this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy so that no dialog stays attached to the destroyed window.
		dismissProgress();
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
