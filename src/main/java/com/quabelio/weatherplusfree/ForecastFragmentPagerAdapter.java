/*
 * Supplies the main pager's pages (locations, forecast, detail, hourly and radar) and their titles
 * by position. The page count is read from preferences on every call, so turning radar off drops
 * the last page. Every page is reported as changed, so the pager rebuilds its fragments whenever
 * the data set changes.
 */
package com.quabelio.weatherplusfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ForecastFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = "ForecastFragmentPagerAdapter";
    private static final String[] PAGE_TITLES = 
    	{"Locations", "Forecast", "Detail", "Hourly", "Radar"};
    /**
     * Must match the length of PAGE_TITLES and the cases in getItem.
     */
    private static final int NUM_PAGES = 5;
    private static final int NUM_PAGES_RADAR_DISABLED = 4;
	private SharedPreferences preferences;

    public ForecastFragmentPagerAdapter(FragmentManager fm, Context cxt) {
        super(fm);
        preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged,
    	// so each page re-reads the current data.
    	return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
    	Fragment instance = null;
    	// Positions outside 0 to 4 return null; getCount keeps the pager within range.
    	switch(position) {
	    	case 0: instance = LocationListFragment.getInstance();
	    			break;
	    	case 1: instance = ForecastListFragment.getInstance();
	    			break;
	    	case 2: instance = DetailListFragment.getInstance();
	    			break;
	    	case 3: instance = HourlyListFragment.getInstance();
	    			break;
	    	case 4: instance = RadarFragment.getInstance();
	    			break;
    	}
    	return instance;
    }

    @Override
    public int getCount() {
    	int numberOfPages;
    	// Defaults to true, so radar shows until it is turned off. Radar sits at the last index,
    	// 4, so a count of 4 leaves positions 0 to 3 and hides only that page.
    	if (preferences.getBoolean("radar_enabled", true)) {
    		numberOfPages = NUM_PAGES;
    	} else {
    		numberOfPages = NUM_PAGES_RADAR_DISABLED;
    	}
        return numberOfPages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	// Indexed directly by position, so titles follow the same order as getItem.
    	return PAGE_TITLES[position];
    }
}
