/*
 * Feeds the guide pager. The page count is the size of the item list, and each page is a new
 * GuidePageFragment built from the item at that position.
 */
package com.torvavel.weather;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One GuidePageFragment per guide item.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, so getCount and getItem always read its current contents.
     */
    public final List<GuideItem> items;

    public GuidePagerAdapter(FragmentManager fragmentManager, List<GuideItem> items) {
        // With this behavior only the page on screen is moved to resumed; the other created pages
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        GuideItem item = items.get(position);
        return GuidePageFragment.newInstance(item.label, item.textRes, item.imageRes);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
