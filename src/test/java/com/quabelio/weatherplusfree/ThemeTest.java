/*
 * Sets the theme_name preference to "3" and checks the drawables by the resource ids Robolectric
 * records for them. The init and add-location headers, the main screen's top bar and the location
 * list divider must use dark_orange_background, and the list's first row must use
 * orange_rowselector.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStub;

/** Job 16: the colour theme preference colours headers, list dividers and row selectors. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the drawable resource id the view's background was created from, so backgrounds are
	 * compared by id rather than by instance.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void orangeThemeColoursHeadersDividersAndRows() throws Exception {
		WebServiceStub.start();
		// A location is added first so that the location list on the main screen has a row at
		// index 0 to check.
		new WeatherPlusFacade().addLocation(context, "Home", "Chicago");
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_name", "3").commit();

		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals(R.drawable.dark_orange_background, background(init.findViewById(R.id.layout_init_header)));
		AddLocationActivity add = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
		assertEquals(R.drawable.dark_orange_background, background(add.findViewById(R.id.layout_addlocation_header)));

		PagerActivity main = Robolectric.buildActivity(PagerActivity.class).setup().get();
		// Lets the AsyncTasks started by the main screen finish and post their results before its
		// views are inspected.
		Wait.forBackgroundTasks();
		assertEquals(R.drawable.dark_orange_background, background(main.findViewById(R.id.top_bar)));
		int lists = 0;
		for (Fragment page : main.getSupportFragmentManager().getFragments()) {
			if (page instanceof LocationListFragment) {
				ListView list = ((ListFragment) page).getListView();
				assertEquals(R.drawable.dark_orange_background, shadowOf(list.getDivider()).getCreatedFromResId());
				// A ListView has no child rows without layout. populateItems builds them from the
				// adapter so that getChildAt(0) returns a row.
				shadowOf(list).populateItems();
				assertEquals(R.drawable.orange_rowselector, background(list.getChildAt(0)));
				lists++;
			}
		}
		// Exactly one LocationListFragment must be among the pager's fragments, so the loop's
		// checks ran exactly once.
		assertEquals(1, lists);
	}
}
