package com.torterel.mapapp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Strip of three icon tabs. The current tab shows an orange icon and underline; the others are
 * grey.
 */
public class MainActivityTabAdapter extends PagerAdapter {

    final MainActivity activity;

    public MainActivityTabAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the layout root's own layout params are dropped. The
        // root must stay a RelativeLayout because destroyItem casts to it.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.tab_pager, null);
        ImageView titleView = (ImageView) root.findViewById(R.id.header);
        // Positions above 2 would get no icon; getCount keeps them from occurring.
        if (position == 0)
            titleView.setBackground(activity.getResources().getDrawable(R.drawable.ic_home_grey_24px));
        else if (position == 1)
            titleView.setBackground(activity.getResources().getDrawable(R.drawable.ic_bookmark_grey_24px));
        else if (position == 2)
            titleView.setBackground(activity.getResources().getDrawable(R.drawable.ic_history_grey_24px));
        titleView.setTag(position);
        titleView.setOnClickListener(new MainActivityTabClickListener(this,position));
        container.addView(root, 0);
        // The root's tag must be an Integer position, because setPrimaryItem compares it with
        // equals(0), equals(1) and equals(2).
        root.setTag(position);
        return root;

    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the RelativeLayout root of tab_pager; any other root type throws here.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the root view.
        return view == object;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // Fixed at three tabs, the same count MainActivityFragmentAdapter returns.
        return 3;
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary", that is the one show to the user as the current page.
     *
     * @param container The containing View in which the page is shown.
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // activity.selectedTab holds the tab highlighted last time; it is greyed before the new tab
        // is lit.
        if (activity.selectedTab != null) {
            View rootView = activity.selectedTab;
            // The previous icon is greyed only when its tag differs from the new position, so
            // reselecting the same tab keeps its orange icon.
            if (position == 0) {
                if (rootView.getTag().equals(1)) {
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_bookmark_grey_24px));
                }else if (rootView.getTag().equals(2)){
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_history_grey_24px));
                }
            }else if (position == 1) {
                if (rootView.getTag().equals(0)) {
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_home_grey_24px));
                }else if (rootView.getTag().equals(2)){
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_history_grey_24px));
                }
            }else if (position == 2) {
                if (rootView.getTag().equals(0)) {
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_home_grey_24px));
                }else if (rootView.getTag().equals(1)){
                    rootView.findViewById(R.id.header)
                            .setBackground(activity.getResources().getDrawable(R.drawable.ic_bookmark_grey_24px));
                }
            }
            // The old underline is always greyed, then recoloured below if it is still the primary
            // tab.
            rootView.findViewById(R.id.bottom_line).setBackgroundColor(activity.getResources().getColor(R.color.default_gray2));
    }
        // With a null object, no tab is highlighted, and the next call skips the greying step.
        activity.selectedTab=(View)object;
        if (activity.selectedTab!=null) {
            if (position == 0)
                activity.selectedTab.findViewById(R.id.header)
                        .setBackground(activity.getResources().getDrawable(R.drawable.ic_home_orange_24px));
            else if (position == 1) {
                activity.selectedTab.findViewById(R.id.header)
                        .setBackground(activity.getResources().getDrawable(R.drawable.ic_bookmark_orange_24px));
            } else if (position == 2) {
                activity.selectedTab.findViewById(R.id.header)
                        .setBackground(activity.getResources().getDrawable(R.drawable.ic_history_orange_24px));
            }
            activity.selectedTab.findViewById(R.id.bottom_line).setBackgroundColor(activity.getResources().getColor(R.color.orange_light));
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Return the proportional width of a view for initializing the position
     * and width of child views that are added during instantiation.
     *
     * @param position Position within the view pager that the view lies
     * @return A value between 0.f and 1.f
     */
    @Override
    public float getPageWidth(int position) {
        // Each tab takes a third of the width, so all three show at once; 3 × 0.334 = 1.002, just
        // over the full width.
        return 0.334F;
    }

}
