/*
 * Serves one fragment per entry of a shared list to a ViewPager, with only the page on screen
 * resumed.
 */
package com.torvavel.weather;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per place. The list is shared with the main page, which changes it and then calls
 * notifyDataSetChanged: a page no longer in the list leaves the pager, a moved one keeps its
 * fragment.
 */
public class WeatherPagerAdapter extends FragmentPagerAdapter {
    public final List<WeatherForecastFragment> pages;

    public WeatherPagerAdapter(FragmentManager fragmentManager, List<WeatherForecastFragment> pages) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps pages that are not on screen below the
        // resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    /**
     * Identifies a page by its fragment, not its position, so a page that moves is found again.
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names a page's fragment after this id, so an existing fragment is
        // reused when the same object shows up at another position.
        return System.identityHashCode(pages.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment removed from the list gets POSITION_NONE, which makes the pager drop it; a
        // moved fragment reports its new index.
        int index = pages.indexOf(object);
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
