/*
 * Expandable list adapter built on parallel collections. groupTitles sets the group order,
 * childMap maps a title to a String array of child titles, and targetClasses, imageUrls and ids
 * hold one array per group, indexed by child position. A group with no childMap entry is a direct
 * link handled by MapGroupClickListener, and every child row gets a MapChildClickListener. Only
 * one group stays expanded: expanding another collapses the one before it.
 */
package com.torterel.mapapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class MapListAdapter extends BaseExpandableListAdapter {

    /**
     * Position of the last expanded group, or -1 before any group has been expanded.
     */
    private int     selectedGroup = -1;
    private ExpandableListView listView;
    /**
     * Package-visible so the click listeners can read these collections when a tap happens.
     */
    Activity 		activity;
    Map				childMap;
    List			groupTitles;
    List            imageUrls;
    List            ids;
    List targetClasses;

    public MapListAdapter(Activity activity, List groupTitles, Map childMap, ExpandableListView listView, List targetClasses, List imageUrls, List ids) {
        this.activity = activity;
        this.childMap = childMap;
        this.groupTitles = groupTitles;
        this.listView = listView;
        this.imageUrls = imageUrls;
        this.ids = ids;
        this.targetClasses = targetClasses;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((String[]) childMap.get(groupTitles.get(groupPosition)))[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final String childTitle = ((String[]) childMap.get(groupTitles.get(groupPosition)))[childPosition];
        LayoutInflater inflater = activity.getLayoutInflater();
        // A recycled row is reused as is; the title and listener below are set on every bind, so
        // nothing from an earlier child is left on it.
        if (convertView == null) convertView = inflater.inflate(R.layout.map_child_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.msgs);
        LinearLayout txtll = (LinearLayout) convertView.findViewById(R.id.txtLL);
        text.setText(childTitle.toUpperCase());
        // A new listener is made on each bind, so it carries this row's current positions.
        txtll.setOnClickListener(new MapChildClickListener(this,groupPosition,childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no childMap entry counts as having zero children.
        int size = childMap.get(groupTitles.get(groupPosition)) == null ? 0 : ((String[]) childMap.get(groupTitles.get(groupPosition))).length;
        // Groups without children get no expand indicator
        if(childMap.get(groupTitles.get(groupPosition))==null){
            // setGroupIndicator sets the indicator drawable for the whole ExpandableListView, not
            // for one group.
            this.listView.setGroupIndicator(null);
            size = 0;
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply their positions.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        final String group = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.map_group_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.msg);

        text.setText(group);

        // A childless group becomes a clickable link. A group with children leaves the tap to the
        // list, which expands it.
        if(childMap.get(groupTitles.get(groupPosition))==null){
            convertView.setOnClickListener(new MapGroupClickListener(this,groupPosition));
        } else {
            // A recycled row may still hold a childless group's listener.
            convertView.setOnClickListener(null);
            // Clearing the listener does not reset clickable, and a clickable row would keep the
            // tap from reaching the list, so the group would not expand.
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Collapses the group that was open before, unless it is the same group. Example: group 2
        // is open and group 5 is expanded, so collapseGroup(2) runs and selectedGroup becomes 5.
        if( selectedGroup != -1 ) {
            if(groupPosition != selectedGroup )this.listView.collapseGroup(selectedGroup);
        }
        selectedGroup = groupPosition;
    }
}
