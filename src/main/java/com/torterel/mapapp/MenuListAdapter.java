/*
 * Expandable adapter for a menu list, built like MapListAdapter but with one icon resource per
 * group and no image or id lists. groupTitles orders the groups, childMap maps a title to its
 * child titles, and icons and targetClasses are indexed by group. Childless groups are direct
 * entries handled by MenuGroupClickListener, and children are handled by MenuChildClickListener;
 * both forward the tap through passTapToList. Expanding a group collapses the one expanded before
 * it.
 */
package com.torterel.mapapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class MenuListAdapter extends BaseExpandableListAdapter {

    /**
     * Position of the last expanded group, or -1 until one is expanded.
     */
    private int     selectedGroup = -1;
    private ExpandableListView listView;
    Activity 		activity;
    Map				childMap;
    List 			groupTitles;
    /**
     * Drawable resource ids, one per group, cast to int when a group row is bound.
     */
    List            icons;
    List targetClasses;

    public MenuListAdapter(Activity activity, List groupTitles, Map childMap, ExpandableListView listView, List targetClasses, List icons) {
        this.activity = activity;
        this.childMap = childMap;
        this.groupTitles = groupTitles;
        this.listView = listView;
        this.icons = icons;
        this.targetClasses = targetClasses;
    }

    /**
     * Starts an ACTION_SEND intent with a plain-text store listing link that ends in this app's
     * package name.
     */
    public void shareApp(View view){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+this.activity.getPackageName());
        intent.setType("text/plain");
        this.activity.startActivity(intent);
    }

    /**
     * A row with its own click listener consumes the tap, so the tap is handed on to the list's item
     * listener, which closes the drawer.
     */
    void passTapToList(View row, long id) {
        // Needs an item click listener on the list, or getOnItemClickListener returns null and
        // this call throws. getPositionForView gives the row's flat position.
        listView.getOnItemClickListener().onItemClick(listView, row, listView.getPositionForView(row), id);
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
        if (convertView == null) convertView = inflater.inflate(R.layout.menu_child_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.msgs);
        LinearLayout txtll = (LinearLayout) convertView.findViewById(R.id.txtLL);
        text.setText(childTitle.toUpperCase());
        // A new listener is made on each bind, so it holds this row's current positions.
        txtll.setOnClickListener(new MenuChildClickListener(this,groupPosition,childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no childMap entry counts as having zero children.
        int size = childMap.get(groupTitles.get(groupPosition)) == null ? 0 : ((String[]) childMap.get(groupTitles.get(groupPosition))).length;
        // Groups without children get no expand indicator
        if(childMap.get(groupTitles.get(groupPosition))==null){
            // setGroupIndicator applies to the whole ExpandableListView, not to one group.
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
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        final String group = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_group_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.msg);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.groupIcon);
        // The icon is set on every bind so a recycled row shows this group's icon; an element that
        // is not an Integer throws here.
        imageView.setImageResource((int) icons.get(groupPosition));
        text.setTypeface(null, Typeface.BOLD);
        text.setText(group);
        // A childless group becomes a clickable entry. A group with children leaves the tap to the
        // list, which expands it.
        if(childMap.get(groupTitles.get(groupPosition))==null){
            convertView.setOnClickListener(new MenuGroupClickListener(this,groupPosition));
        } else {
            // A recycled row may still hold a childless group's listener.
            convertView.setOnClickListener(null);
            // Clearing the listener leaves the row clickable, and a clickable row would consume
            // the tap so the group could not expand.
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
        if( selectedGroup != -1 ) {
            // Example: group 1 is open and group 3 is expanded, so collapseGroup(1) runs and
            // selectedGroup becomes 3.
            if(groupPosition != selectedGroup )this.listView.collapseGroup(selectedGroup);
        }
        selectedGroup = groupPosition;
    }
}
