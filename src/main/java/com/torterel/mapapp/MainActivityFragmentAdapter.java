/*
 * Fragment pager adapter with three fixed pages, home, bookmarks and recent activity, each built
 * through its newInstance with a one-based number.
 */
package com.torterel.mapapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

public class MainActivityFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final MainActivity activity;

    public MainActivityFragmentAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // Positions outside 0 to 2 return null, and getCount keeps the pager at three; position 1,
        // for example, yields BookmarksFragment.newInstance(2).
        switch (position) {
            case 0:
                f = HomeFragment.newInstance(position + 1);
                break;
            case 1:
                f = BookmarksFragment.newInstance(position + 1);
                break;
            case 2:
                f = RecentActivityFragment.newInstance(position + 1);
                break;
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each destroyed page is removed outright through its own fragment manager, in a separate
        // transaction that is committed immediately.
        android.support.v4.app.FragmentTransaction t = ((Fragment) object).getFragmentManager().beginTransaction();
        t.remove((Fragment) object);
        t.commit();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
