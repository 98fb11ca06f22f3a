/*
 * Shows recent activity, newest first, under a banner ad. The data comes from the "recentActivity"
 * default preference, which SaveNotesListener extends with "::"-prefixed JSON entries.
 * populateList parses each non-empty piece into parallel arrays (image URL, heading, id and
 * activity type) starting at slot 1, then fills the adapter in reverse order.
 * RecentItemClickListener receives the entry count and maps a clicked position back to its slot as
 * count - position.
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
 * Displays a list of recent activities made by the users
 *
 */
public class RecentActivityFragment extends Fragment {

    private final List<MapItem> items = new ArrayList<>();
    /**
     * Parallel arrays sized by the number of "::" pieces. Entry k (counting from 0) fills slot k +
     * 1, and slot 0 stays null.
     */
    String[] ids;
    String[] imageUrls;
    String[] headings;
    String[] recentTypes;
    private ListView recentListView;
    private MapListItemAdapter adapter;

    /**
     * Returns a new instance of this fragment.
     */
    public static RecentActivityFragment newInstance(int sectionNumber) {
        RecentActivityFragment fragment = new RecentActivityFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab3, container, false);
        recentListView = (ListView) rootView.findViewById(R.id.bookmarkList);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        populateList(rootView);
        return rootView;
    }

    /**
     * Displays the list of recent activities
     *
     * @param view The view where the list is to be displayed
     */
    public void populateList(View view) {
        List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The leading "::" that SaveNotesListener writes makes the first piece empty. That piece
        // is the spare slot the writes at dataList.size() + 1 rely on. An absent value becomes ""
        // and yields no entries.
        String recentString = prefs.getString("recentActivity", "");
        imageUrls = new String[recentString.split("::").length];
        headings = new String[recentString.split("::").length];
        ids = new String[recentString.split("::").length];
        recentTypes = new String[recentString.split("::").length];
        for (int i = 0; i < recentString.split("::").length; i++) {
            JSONObject entryJson;
            HashMap<String, String> map = new HashMap<>();
            String entry = recentString.split("::")[i];
            try {
                if (!entry.equals("")) {
                    entryJson = new JSONObject(entry);
                    // Reading "name" first throws for an entry without it, so the catch drops that
                    // entry before any slot is written. A key missing later can leave partial slot
                    // values, which the next entry overwrites.
                    entryJson.get("name");
                    imageUrls[dataList.size() + 1] = entryJson.get("imageURL").toString();
                    headings[dataList.size() + 1] = entryJson.get("heading").toString();
                    ids[dataList.size() + 1] = entryJson.get("id").toString();
                    recentTypes[dataList.size() + 1] = entryJson.get("recent").toString();
                    map.put("recentActivity", entryJson.get("name").toString());
                    dataList.add(map);
                }
            } catch (Exception e) {
                //Do nothing
            }
        }

        if (dataList.size() == 0) {
            LinearLayout noBookmark = (LinearLayout) view.findViewById(R.id.noBookmark);
            noBookmark.setVisibility(View.VISIBLE);
        }
        adapter = new MapListItemAdapter(getActivity(), R.layout.recent_list_item);
        recentListView.setAdapter(adapter);
        // items is kept across calls, so clearing it prevents repeated rows when populateList runs
        // again.
        items.clear();

        // Walks from the last stored entry to the first, so the newest shows at the top. Example:
        // three entries give list positions 0, 1 and 2 for slots 3, 2 and 1.
        // RecentItemClickListener turns position 0 back into slot 3 - 0 = 3.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            items.add(new MapItem(dataList.get(i).get("recentActivity"),
                    recentTypes[i + 1], ids[i + 1], ""));
            adapter.updateItems(items);
        }
        adapter.notifyDataSetChanged();
        // This must equal the number of list rows, because the click listener computes slots as
        // count - position.
        int count = dataList.size();
        recentListView.setOnItemClickListener(new RecentItemClickListener(this,count));
    }
}
