/*
 * Detail screen for one map. onCreate loads a banner ad, starts an interstitial load and posts
 * MapDetailTaskRunnable for 4000 ms later, then shows the interstitial if it is already loaded or
 * else calls setupFilterMenu. With a network, setupFilterMenu wires a floating menu whose three
 * buttons share one click listener, reads the imageURL, heading and id extras, and loads the image
 * into zoomImage on the thread pool. openAddNotes and openInformation pass those same three values
 * on, so they carry nulls if setupFilterMenu has not filled them. decodeImage turns a stream into
 * a bitmap and falls back to a shared loader image.
 */
package com.torterel.mapapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapDetailActivity extends BaseActivity {
	String imageURL, id, headingText;

	/**
	 * Holds the floating menu added in setupFilterMenu.
	 */
	private List menus = new ArrayList();
	private FloatingActionButton firstFab, secondFab, thirdFab;
	/**
	 * One listener instance serves all three floating buttons.
	 */
	private OnClickListener fabClickListener = new MapDetailFabClickListener(this);
	private ActionBarDrawerToggle drawerToggle;
	Toolbar toolbar;
	ImageView detailImage, progressImage;

	InterstitialAd interstitialAd;
	ImageView zoomImage;
	/**
	 * Decoded once when the class loads, using the application's resources, and shared by every
	 * instance as the fallback image.
	 */
	private static final Bitmap loadingBitmap = BitmapFactory.decodeResource(MapApplication.getInstance().getResources(), R.drawable.loader);

	// Retries once with RGB_565 on out-of-memory; falls back to the loader image.
	Bitmap decodeImage(InputStream is, BitmapFactory.Options bmOptions)  throws IOException {
		Bitmap bitmap = null;
		// Marked on the first call, so that the retry reads the image again from its start.
		if (bmOptions == null) {
			is = new BufferedInputStream(is);
			// A mark limit of Integer.MAX_VALUE lets the buffer keep every byte read, so reset
			// still works after the whole image has been consumed.
			is.mark(Integer.MAX_VALUE);
		}
		try {
			bitmap = BitmapFactory.decodeStream(is, null, bmOptions);
			is.close();
			// A null result means the data could not be decoded, so the loader image is returned
			// instead.
			if (bitmap == null)
				bitmap = loadingBitmap;
		} catch (OutOfMemoryError ex) {
			// The first OutOfMemoryError retries with RGB_565 at 2 bytes per pixel instead of
			// ARGB_8888's 4: a 2000x1500 map needs 6,000,000 bytes instead of 12,000,000. The
			// retry passes non-null options, so a second failure takes the else branch and
			// recursion stops at depth two.
			if (bmOptions == null) {
				bmOptions = new BitmapFactory.Options();
				bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				bmOptions.inJustDecodeBounds = false;
				bmOptions.inDither = true;
				is.reset();
				bitmap = decodeImage(is, bmOptions);
			} else {
				ex.printStackTrace();
				is.close();
				bitmap = loadingBitmap;
			}
		}
		return bitmap;
	}

	/**
	 * Builds a new AdRequest on each call for the interstitial.
	 */
	final void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		View homeImage = toolbar.findViewById(R.id.image);
		homeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStringPref(getApplicationContext(), "showOnlyOffline", "false");
				startActivity(new Intent(MapDetailActivity.this, MainActivity.class));
			}
		});
		setSupportActionBar(toolbar);
		drawerToggle = new ActionBarDrawerToggle(this, rootDrawer, toolbar, R.string.app_name, R.string.app_name);
		rootDrawer.setDrawerListener(drawerToggle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
		setupToolbar();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new MapDetailAdListener(this));
		loadAdRequest();
		Handler handler = new Handler();
		handler.postDelayed(new MapDetailTaskRunnable(this), 4000);
		// isLoaded is checked right after the load has started; the ad is shown only if it has
		// already finished, and otherwise setupFilterMenu runs directly.
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		} else {
			setupFilterMenu();
		}
	}

	public void setupFilterMenu() {
		// All view wiring and the image load happen only when a network is present; otherwise the
		// user sees only the dialog.
		if(MapApplication.getInstance().isNetworkAvailable()) {
		FloatingActionMenu menuFilterCate = (FloatingActionMenu) findViewById(R.id.menuFilter);
		menus.add(menuFilterCate);
		menuFilterCate.setOnMenuToggleListener(new MapDetailMenuListener(this, menuFilterCate));

		firstFab = (FloatingActionButton) findViewById(R.id.fab1);
		secondFab = (FloatingActionButton) findViewById(R.id.fab22);
		thirdFab = (FloatingActionButton) findViewById(R.id.fab32);

		firstFab.setOnClickListener(fabClickListener);
		secondFab.setOnClickListener(fabClickListener);
		thirdFab.setOnClickListener(fabClickListener);
		Intent in = getIntent();
			try {
				imageURL = in.getStringExtra("imageURL");
				headingText = in.getStringExtra("heading");
				id = in.getStringExtra("id");
				TextView heading = (TextView) this.findViewById(R.id.heading);
				// If the "heading" extra is missing, this call throws and the empty catch skips
				// the rest, including the image load.
				heading.setText(headingText.toString());
				detailImage = (ImageView) findViewById(R.id.detailImage);
				zoomImage = (ImageView) findViewById(R.id.zoom_image_viewpager);
				progressImage = (ImageView) findViewById(R.id.progress);
				// THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks instead of the
				// default serial queue.
				new MapDetailImageLoader(this, zoomImage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageURL);
			} catch (Exception e) {

			}
		}
		else {
			MapApplication.getInstance().showNoNetworkDialog(MapDetailActivity.this);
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

	public void showBookmarkDialog() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View promptView = layoutInflater.inflate(R.layout.bookmark_layout, null);
		EditText bookmarkText = (EditText) promptView.findViewById(R.id.bookmark_name);
		TextView bookmarkButton = (TextView)promptView.findViewById(R.id.bookmark_button);
		final AlertDialog alertD = (new AlertDialog.Builder(this)).create();
		alertD.setView(promptView);
		// The listener gets the EditText and the dialog, so it can read the entered name and close
		// the dialog.
		bookmarkButton.setOnClickListener(new MapDetailBookmarkListener(this, bookmarkText, alertD));
		alertD.show();
	}

	public void openAddNotes() {
		Intent intent = new Intent(this, AddNotes.class);
		// Extras use the keys "idData", "headingText" and "imageURL", the same ones
		// openInformation sends.
		intent.putExtra("idData", id);
		intent.putExtra("headingText", headingText);
		intent.putExtra("imageURL", imageURL);
		startActivity(intent);
	}

	public void openInformation() {
		Intent intent = new Intent(this, Information.class);
		intent.putExtra("idData", id);
		intent.putExtra("headingText", headingText);
		intent.putExtra("imageURL", imageURL);
		startActivity(intent);
	}

}
