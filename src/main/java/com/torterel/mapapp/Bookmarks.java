/*
 * Lists the user's bookmarks from the "bookmark" preference, a "::"-joined string of JSON entries.
 * onCreate splits that string, parses each piece, and fills parallel arrays for image URL, heading
 * and id. It also collects the display names as maps, then wraps name and id as MapItem rows in a
 * BookmarkAdapter. Parsed entries sit from index 1 in the arrays, which the list-building loop
 * relies on. Clicks go to a listener that receives this activity.
 */
package com.torterel.mapapp;

import com.torterel.mapapp.receiver.MapItem;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Bookmarks extends BaseActivity {

    private ListView bookmarkListView;
    private BookmarkAdapter bookmarkAdapter;
    private List bookmarks = new ArrayList();
    Toolbar toolbar;
    /**
     * Indexed from 1: row i of the list has its data in slot i + 1.
     */
    String[] bookmarkImageUrls;
    String[] bookmarkHeadings;
    String[] bookmarkIds;
    private ActionBarDrawerToggle drawerToggle;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

        View menuImage = toolbar.findViewById(R.id.image);
        TextView headerText = (TextView) findViewById(R.id.header_text);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Bookmarks");

        menuImage.setOnClickListener(new BookmarksHomeClickListener(Bookmarks.this));
        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, rootDrawer,
                toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setupToolbar and any findViewById, because it creates rootDrawer and
        // inflates this layout.
        setContentView(R.layout.activity_bookmarks);
        bookmarkListView = (ListView) findViewById(R.id.bookmarkList);

        setupToolbar();

        List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(Bookmarks.this);
        // String.split keeps a leading empty piece but drops trailing ones. For example,
        // "::{A}::{B}" gives ["", "{A}", "{B}"], three slots, with A in slot 1 and B in slot 2. An
        // empty string gives [""], so no rows are added.
        String get = sharedPreferences.getString("bookmark", "");

        bookmarkImageUrls = new String[get.split("::").length];
        bookmarkHeadings = new String[get.split("::").length];
        bookmarkIds = new String[get.split("::").length];

        for (int i = 0; i < get.split("::").length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();

            // Empty pieces and pieces that fail to parse are skipped without notice. Parsed entry n
            // takes array slot n + 1.
            String bookmark = get.split("::")[i];
            //noinspection EmptyCatchBlock
            try {
                if (!bookmark.equals("")) {
                    JSONObject mapobj =
                            new JSONObject(bookmark);
                    // get throws JSONException when "name" is missing, so such an entry is skipped
                    // before any array slot is written.
                    mapobj.get("name");
                    // If a later key is missing, earlier slots for this index are already filled.
                    // items.size() does not grow, though, so the next good entry overwrites the
                    // same slot.
                    bookmarkImageUrls[items.size() + 1] = mapobj.get("imageURL").toString();
                    bookmarkHeadings[items.size() + 1] = mapobj.get("heading").toString();
                    bookmarkIds[items.size() + 1] = mapobj.get("id").toString();
                    item.put("bookmarks", mapobj.get("name").toString());
                    items.add(item);
                }
            } catch (Exception E) {
            }
        }

        // Shows the placeholder only when no piece parsed into a row.
        if (items.size() == 0) {
            LinearLayout noBookmark = (LinearLayout) findViewById(R.id.noBookmark);
            noBookmark.setVisibility(View.VISIBLE);
        }
        bookmarkAdapter = new BookmarkAdapter(Bookmarks.this, R.layout.maps_list_item);

        bookmarkListView.setAdapter(bookmarkAdapter);
        for (int i = 0; i < items.size(); ++i) {
            String placeText = items.get(i).get("bookmarks");
            // items[i] has array slot i + 1. For example, items[0] came from "{A}" at index 1.
            bookmarks.add(new MapItem(placeText, "", bookmarkIds[i + 1], ""));
            // Runs once per row with the growing list. After the last pass the adapter holds all
            // rows.
            bookmarkAdapter.replaceItems(bookmarks);
        }
        bookmarkAdapter.notifyDataSetChanged();
        // Clicks are handed to BookmarksItemClickListener, which receives this activity.
        bookmarkListView.setOnItemClickListener(new BookmarksItemClickListener(Bookmarks.this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        item.setVisible(true);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
