/*
 * Shows the saved bookmarks as a list below a banner ad. They come from the "bookmark" default
 * preference, a "::"-separated string of JSON objects. Each valid entry puts its image URL,
 * heading and id into parallel arrays from slot 1 on, and its name into the list.
 * BookmarkItemClickListener later reads slot position + 1 from these same arrays to open
 * MapDetailActivity, so both sides must keep that one-slot shift. When no entry is valid, the
 * noBookmark layout is made visible.
 */
package com.torterel.mapapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torterel.mapapp.receiver.MapItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the list of saved bookmarks
 *
 */
public class BookmarksFragment extends Fragment {

    /**
     * Kept across view creations of this fragment, so it is cleared before refilling; otherwise
     * rows would be added twice.
     */
    private final List items = new ArrayList<>();
    /**
     * Parallel arrays with one slot per "::" piece. Slot 0 stays null, and accepted entry k
     * (counting from 0) fills slot k + 1. They are package-visible so BookmarkItemClickListener
     * can read them.
     */
    String[] ids;
    String[] imageUrls;
    String[] headings;
    private ListView bookmarkListView;
    private BookmarkAdapter adapter;

    /**
     * Returns a new instance of this fragment.
     */
    public static BookmarksFragment newInstance(int sectionNumber) {
        BookmarksFragment fragment = new BookmarksFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab2, container, false);
        bookmarkListView = (ListView) rootView.findViewById(R.id.bookmarkList);
        List dataList = new ArrayList<>();

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With no stored value, the default "" splits into one empty piece. The arrays then have
        // length 1, the loop adds nothing and the empty-state layout is shown.
        String bookmarkString = prefs.getString("bookmark", "");
        imageUrls = new String[bookmarkString.split("::").length];
        headings = new String[bookmarkString.split("::").length];
        ids = new String[bookmarkString.split("::").length];
        // Example: "::{a}::{b}" splits into "", "{a}" and "{b}". The arrays get length 3, the
        // empty piece is skipped, and a and b land in slots 1 and 2. Writing at dataList.size() +
        // 1 needs one spare slot, which the leading empty piece supplies.
        for (int i = 0; i < bookmarkString.split("::").length; i++) {
            JSONObject bookmarkItem;
            HashMap<String, String> map = new HashMap<>();
            String bookItem = bookmarkString.split("::")[i];
            try {
                if (!bookItem.equals("")) {
                    bookmarkItem = new JSONObject(bookItem);
                    // Throws when "name" is missing, so that entry falls into the catch; the next
                    // entry takes its slots.
                    bookmarkItem.get("name");
                    imageUrls[dataList.size() + 1] = bookmarkItem.get("imageURL").toString();
                    headings[dataList.size() + 1] = bookmarkItem.get("heading").toString();
                    ids[dataList.size() + 1] = bookmarkItem.get("id").toString();
                    map.put("bookmarks", bookmarkItem.get("name").toString());
                    dataList.add(map);
                }

            } catch (Exception e) {
                //Do nothing
            }
        }
        if (dataList.size() == 0) {
            LinearLayout noBookmark = (LinearLayout) rootView.findViewById(R.id.noBookmark);
            noBookmark.setVisibility(View.VISIBLE);
        }
        adapter = new BookmarkAdapter(getActivity(), R.layout.maps_list_item);
        bookmarkListView.setAdapter(adapter);
        items.clear();

        for (int i = 0; i < dataList.size(); i++) {
            // Shifts by one to step over the empty leading piece: list item i is in slot i + 1.
            items.add(new MapItem((String) ((HashMap) dataList.get(i)).get("bookmarks"),
                    "", ids[i + 1], ""));
            adapter.replaceItems(items);
        }
        adapter.notifyDataSetChanged();
        bookmarkListView.setOnItemClickListener(new BookmarkItemClickListener(this));
        return rootView;
    }
}
