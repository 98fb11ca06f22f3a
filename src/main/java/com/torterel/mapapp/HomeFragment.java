/*
 * Builds the home tab from a network feed. onCreateView inflates the layout, keeps the inflater
 * and root view in fields, and calls fetchData, which starts a progress animation and queues a
 * Volley GET request. On success HomeResponseListener writes three JSON strings into json1, json2
 * and json3 and calls populateSections. populateSections hides the progress image, shows the
 * scroll content and fills up to three sections of image items whose taps open other screens. Each
 * section is parsed in its own try block, so a failure in one section does not stop the others.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
	/**
	 * Passes sectionNumber in the argument bundle under "section_number", which Android keeps when
	 * it re-creates the fragment.
	 */
	public static HomeFragment newInstance(int sectionNumber) {
		HomeFragment fragment = new HomeFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	ImageView progressView;
	LayoutInflater inflater;

	/**
	 * Raw JSON text of the three sections, written by HomeResponseListener; while empty, new
	 * JSONObject("") throws and that section builds nothing.
	 */
	String json1 = "", json2 = "", json3 = "";
	View rootView;

	/**
	 * Must run after onCreateView, because it uses rootView and inflater. Each section needs a
	 * "show" flag, a "heading" and an "items" array, and a false flag leaves that section hidden.
	 */
	public void populateSections() {

		progressView.setVisibility(View.GONE);

		LinearLayout ll = (LinearLayout) rootView
				.findViewById(R.id.outerScroll);
		ll.setVisibility(View.VISIBLE);

		// An exception at any item stops the rest of this section, but items already added stay in
		// the container.
		try {
			JSONObject section1 = new JSONObject(json1);

			if (section1.getBoolean("show")) {
				TextView sectionName = (TextView) rootView
						.findViewById(R.id.sectionName);
				sectionName.setText(section1.getString("heading"));
				sectionName.setVisibility(View.VISIBLE);

				// The items value is turned back into text and parsed again as a JSONArray.
				JSONArray array = new JSONArray(section1.get("items")
						.toString());
				LinearLayout itemContainer = (LinearLayout) rootView
						.findViewById(R.id.item_container);
				for (int i = 0; i < array.length(); i++) {

					// The item is inflated without a parent, so its size comes from the
					// WRAP_CONTENT params set below.
					View itemView = inflater
							.inflate(R.layout.home_item, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					NetworkImageView image = (NetworkImageView) itemView
							.findViewById(R.id.image);

					JSONObject obj = new JSONObject(array.getString(i));

					image.setVisibility(View.VISIBLE);
					image.setImageUrl(obj.getString("imgURL"), MapApplication
							.getInstance().getImageLoader());

					itemView.setLayoutParams(layoutParams);
					String onClickDestination = obj.getString("onClick");

					// "india", "state" and "city" choose the next screen; any other value leaves
					// the image with no click listener.
					if (onClickDestination.equals("india"))
						image.setOnClickListener(new IndiaClickListener(this));
					else if (onClickDestination.equals("state"))
						image.setOnClickListener(new StatesClickListener(this));
					else if (onClickDestination.equals("city"))
						image.setOnClickListener(new CitiesClickListener(this));

					itemContainer.addView(itemView);

				}
			}
		} catch (Exception e) {
		}

		try {
			JSONObject section2 = new JSONObject(json2);
			if (section2.getBoolean("show")) {
				TextView sectionName2 = (TextView) rootView
						.findViewById(R.id.sectionName2);
				sectionName2.setText(section2.getString("heading"));
				sectionName2.setVisibility(View.VISIBLE);

				JSONArray array = new JSONArray(section2.get("items")
						.toString());
				LinearLayout ll2 = (LinearLayout) rootView
						.findViewById(R.id.item_container2);
				for (int i = 0; i < array.length(); i++) {

					View itemView = inflater
							.inflate(R.layout.home_item, null);
					// Section two reuses home_item but fills the parent and shows the caption row
					// that section one leaves hidden.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);

					NetworkImageView image = (NetworkImageView) itemView
							.findViewById(R.id.image);

					LinearLayout inner = (LinearLayout) itemView
							.findViewById(R.id.outerll);
					inner.setVisibility(View.VISIBLE);
					TextView textView = (TextView) itemView
							.findViewById(R.id.captionTextView);

					JSONObject obj = new JSONObject(array.getString(i));

					image.setVisibility(View.VISIBLE);

					image.setImageUrl(obj.getString("imgURL"), MapApplication
							.getInstance().getImageLoader());

					itemView.setLayoutParams(layoutParams);

					textView.setText(obj.getString("section"));
					// A missing or non-integer "index" throws here and ends section two at this
					// item.
					int id = obj.getInt("index");

					image.setOnClickListener(new IndiaMapClickListener(this, id));

					ll2.addView(itemView);
				}
			}
		} catch (Exception e) {
		}

		try {
			JSONObject section3 = new JSONObject(json3);
			if (section3.getBoolean("show")) {

				TextView sectionName3 = (TextView) rootView
						.findViewById(R.id.sectionName3);
				sectionName3.setText(section3.getString("heading"));
				sectionName3.setVisibility(View.VISIBLE);

				JSONArray array3 = new JSONArray(section3.get("items")
						.toString());
				LinearLayout ll3 = (LinearLayout) rootView
						.findViewById(R.id.item_container3);

				for (int i = 0; i < array3.length(); i++) {
					// Section three uses the home_section2 layout, with an image, a caption from
					// "section", a map URL and an id.
					View itemView = inflater.inflate(R.layout.home_section2,
							null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);

					NetworkImageView image = (NetworkImageView) itemView
							.findViewById(R.id.image);

					TextView textView = (TextView) itemView
							.findViewById(R.id.captionTextView);
					JSONObject obj = new JSONObject(array3.getString(i));

					image.setVisibility(View.VISIBLE);
					image.setImageUrl(obj.getString("imgURL"), MapApplication
							.getInstance().getImageLoader());

					itemView.setLayoutParams(layoutParams);
					String category = obj.getString("section");
					// "mapURL" and "idData" are read for every item, so a "City Maps" item without
					// them also ends the section here.
					String imageUrls = obj.getString("mapURL");
					String idData = obj.getString("idData");
					textView.setText(obj.getString("section"));

					// "City Maps" items open the city list; all others hand category, map URL and
					// id to MapDetailClickListener.
					if (category.equals("City Maps")) {
						image.setOnClickListener(new CitiesButtonListener(this));
					} else
						image.setOnClickListener(new MapDetailClickListener(
								this, category, imageUrls, idData));

					ll3.addView(itemView);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates against container without attaching it; the view is kept in a field because
		// populateSections runs later, from the network callback.
		View rootView = inflater.inflate(R.layout.tab1, container, false);
		this.inflater = inflater;
		this.rootView = rootView;

		progressView = (ImageView) this.rootView.findViewById(R.id.progress);
		// fetchData uses progressView, so it has to come after the lookup above.
		this.fetchData();
		return rootView;
	}

	public void fetchData() {

		// With the animation list as background, getBackground returns the AnimationDrawable; its
		// start is deferred to the view's queue.
		progressView.setBackgroundResource(R.drawable.anim_progress);
		AnimationDrawable frameAnimation = (AnimationDrawable) progressView
				.getBackground();

		progressView.post(new AnimationStartRunnable(this, frameAnimation));

		RequestQueue queue = MapApplication
				.getInstance().getRequestQueue();
		// An empty JSON object is sent as the body of the GET.
		JSONObject params = new JSONObject();
		String url = "http://home-feed.example";

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(
				Method.GET, url, params, new HomeResponseListener(this),
				new HomeFragmentErrorListener(this));

		// A 50000 ms timeout, 0 retries and a backoff multiplier of 1, so one slow reply fails
		// without a retry and goes to HomeFragmentErrorListener.
		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1));
		queue.add(jsonObjReq);
	}

}
