/*
 * Main screen of the app: it sets up the toolbar and drawer toggle, asks for runtime permissions
 * and takes the shared Volley queue from MapApplication. With a network it queues the version
 * check and a GET for the map data, whose reply goes to MainActivityResultListener; without one it
 * shows the no-network dialog. It then calls registerGcmToken, which gathers the device details
 * and POSTs them only when the token has changed. Last it builds two ViewPagers, each with its own
 * adapter and page-change listener that receive this activity.
 */
package com.torterel.mapapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	private RequestQueue requestQueue;
	private ActionBarDrawerToggle drawerToggle;
	MainActivityFragmentAdapter mapPagerAdapter;
	public static String resultJson;
	public View selectedTab;
	ViewPager mainPager, secondPager;
	Toolbar toolbar;

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		View homeImage = toolbar.findViewById(R.id.image);
		homeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores "false" under "showOnlyOffline" before starting a fresh MainActivity, so
				// whatever reads that preference sees it cleared.
				saveStringPref(getApplicationContext(), "showOnlyOffline", "false");
				startActivity(new Intent(MainActivity.this, MainActivity.class));
			}
		});
		setSupportActionBar(toolbar);
		
		// rootDrawer is inherited; registering the toggle as the drawer listener keeps the toolbar
		// icon in step with the drawer opening and closing.
		drawerToggle = new ActionBarDrawerToggle(this, rootDrawer, toolbar, R.string.app_name, R.string.app_name); // toggle button
		rootDrawer.setDrawerListener(drawerToggle);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		setupToolbar();
		requestRuntimePermissions();
		// Must be assigned before fetchMapData and registerGcmToken, because both add requests to
		// this queue.
		requestQueue = MapApplication.getInstance().getRequestQueue();
		FirebaseInstanceId.getInstance().getToken();

		// Offline, the version check and map fetch are skipped, but registerGcmToken below still
		// runs and queues its POST.
		if(MapApplication.getInstance().isNetworkAvailable()) {
			checkAppVersion();
			fetchMapData();
		} else {
			MapApplication.getInstance().showNoNetworkDialog(MainActivity.this);
		}
		registerGcmToken();

		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The fragment adapter goes to secondPager and the tab adapter to mainPager; each pager
        // gets its listener before its adapter.
        mapPagerAdapter = new MainActivityFragmentAdapter(MainActivity.this, getSupportFragmentManager());
		mainPager = (ViewPager) findViewById(R.id.pager);
		secondPager = (ViewPager) findViewById(R.id.pager1);

		mainPager.setOnPageChangeListener(new MainActivityPagerListener(this));
		secondPager.setOnPageChangeListener(new MainActivitySecondPagerListener(this));
		secondPager.setAdapter(mapPagerAdapter);
		mainPager.setAdapter(new MainActivityTabAdapter(MainActivity.this));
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

	@Override
	public int getVersionCode() {
		// Stays 0 if the package lookup fails, so the registration then reports app_version 0.
		int version = 0;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public String getAndroidId() {
		String androidId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// JSONObject.put with a null value removes the key, so the empty-string fallback keeps
		// "device_id" in the request body.
		if (androidId == null) {
			androidId = "";
		}
		return androidId;
	}

	public String getDeviceModel() {
		String deviceModel = Build.MODEL;
		// Same reason as in getAndroidId: "device_name" stays in the body even when the model is
		// unknown.
		if (deviceModel == null) {
			deviceModel = "";
		}
		return deviceModel;
	}

	public String getEmail() {
		// The account name is cached in default preferences after the first lookup. Writing a null
		// with putString removes the key, so the lookup runs again on the next call, and the
		// method returns "".
		String email = PreferenceManager.getDefaultSharedPreferences(this).getString("email", null);
		if (email == null) {
			email = AccountUtils.getGoogleAccountName(this);
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("email", email).apply();
			if (email == null) {
				email = "";
			}
		}
		return email;
	}

	// Sends the token to the server only when it differs from the stored one.
	private void registerGcmToken() {
		String email = getEmail();
		String androidId = getAndroidId();
		String deviceModel = getDeviceModel();
		String newGcmToken = FirebaseInstanceId.getInstance().getToken();
		int versionCode = getVersionCode();

		String oldGcmToken = getStringPref(this, "gcm");
		if(!oldGcmToken.equals(newGcmToken)) {
			sendGcmRegistration(email, androidId, deviceModel, newGcmToken, versionCode);
		}
	}

	/**
	 * Builds the JSON body with keys gcm, email, device_id, device_name and app_version.
	 */
	private void sendGcmRegistration(String email, String androidId, String deviceModel, final String gcmToken, int versionCode) {
		JSONObject registerObject = new JSONObject();
		try {
			registerObject.put("gcm", gcmToken);
			registerObject.put("email", email);
			registerObject.put("device_id", androidId);
			registerObject.put("device_name", deviceModel);
			registerObject.put("app_version", versionCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The success listener is given the exact token that was sent, so it has that value when
		// the server answers; failures go to MainActivityErrorListener.
		MainActivityRequest mainActivityRequest = new MainActivityRequest(this, Request.Method.POST, "https://provider.example/india-map-app/save-gcm", registerObject, new MainActivityGcmResponseListener(this, gcmToken), new MainActivityErrorListener(this));
		requestQueue.add(mainActivityRequest);
	}

	private void requestRuntimePermissions() {
		// Below API 23 permissions are granted at install, so nothing is asked. Otherwise, when
		// both are missing, one request with code 4 asks for both. When only one is missing, just
		// that one is asked for: accounts granted and SMS denied asks for READ_SMS with code 3.
		// When both are granted, nothing is asked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int accountsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
			int smsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
			if (accountsPermission != PackageManager.PERMISSION_GRANTED && smsPermission != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_SMS}, 4);
			} else {
				if (accountsPermission != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 2);
				} else if (smsPermission != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.READ_SMS}, 3);
				}
			}
		}
	}

	public void fetchMapData() {
		JSONObject mapData = new JSONObject();
		// A GET with an empty JSON body; the reply goes to MainActivityResultListener and errors
		// go to MainActivityErrorLogger.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://mapapp.provider.example/india-map-app", mapData, new MainActivityResultListener(this), new MainActivityErrorLogger(this));
		// A 50000 ms timeout with 0 retries: one attempt waits up to 50 s, then fails through to
		// the error logger.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

}
