/*
 * Supplies the pages and tab titles of a fragment view pager. Positions 0, 1 and 2 map to the
 * news, map and featured fragments, and getItem builds a new fragment on each call. The page count
 * and the titles come from the constructor arguments.
 */
package com.dalvoto.irtvu.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvoto.irtvu.featured.FeaturedFragment;
import com.dalvoto.irtvu.map.MapFragment;
import com.dalvoto.irtvu.news.NewsFragment;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

    private final CharSequence[] titles;
    private final int numbOfTabs;
    public MyViewPagerAdapter(FragmentManager fm, CharSequence[] titles, int numbOfTabs) {
        super(fm);
        this.titles = titles;
        this.numbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) // if the position is 0 we are returning the First tab
            return new NewsFragment();
        else if (position == 1)
            return new MapFragment();
        else if (position == 2)
            return new FeaturedFragment();
        else
            return null;
    }

    @Override
    public int getCount() {
        return numbOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least numbOfTabs entries, or asking for a later page's title throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
