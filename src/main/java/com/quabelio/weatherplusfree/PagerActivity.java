package com.quabelio.weatherplusfree;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.ThemeUtil;

/**
 * Main screen: the Locations, Forecast, Detail, Hourly and Radar pages under a bar that shows the
 * viewed location, its update time and a refresh button.
 */
public class PagerActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because it decides whether this screen finishes when no
		// location exists.
		super.onCreate(savedInstanceState);
		// With no location at all BaseFragmentActivity has opened Add Location and finished.
		if (isFinishing()) {
			return;
		}
		setContentView(R.layout.pager_activity);
		// top_bar must be a RelativeLayout in pager_activity, or this cast throws a
		// ClassCastException.
		ThemeUtil.applyDarkBackgroundDrawable(this, (RelativeLayout) findViewById(R.id.top_bar));

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		ForecastFragmentPagerAdapter adapter = new ForecastFragmentPagerAdapter(getSupportFragmentManager(), this);
		// A tap on the Locations page changes the viewed location and redraws the pages; Share
		// and Refresh follow it.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// The location is read back from storage rather than from the adapter, so
				// locationId matches what the Locations page saved.
				locationId = new WeatherPlusFacade().getLocationBeingViewed(PagerActivity.this);
			}
		});
		pager.setAdapter(adapter);
		findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button does the same as the Refresh menu item.
				refresh();
			}
		});
	}
}
