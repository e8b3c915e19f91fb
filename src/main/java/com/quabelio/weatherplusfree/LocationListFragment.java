/*
 * Shows the stored locations from a database cursor and lets the user pick one to view or delete
 * it. onResume loads the cursor through LocationDAO and binds the name and address columns to two
 * text views; onPause and onDestroy close that cursor through the same DAO. Picking a row records
 * it as viewing_location and moves the ViewPager to page 1. Deleting through the context menu
 * removes the location and makes the same page change.
 */
package com.quabelio.weatherplusfree;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.ThemeUtil;

/**
 * List view container for the list of the user's stored locations.
 */
public class LocationListFragment extends ListFragment {
	private static final String TAG = "LocationListFragment";
	private LocationDAO ldao;
	/**
	 * Applies the themed row selector to each bound view's parent, then returns false so the
	 * adapter still sets the text itself.
	 */
	private SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			View parent = ((View) view.getParent());
			ThemeUtil.applyBackgroundDrawableRowSelector(getActivity(), parent);
			return false;
		}
	};

	public static LocationListFragment getInstance() {
		LocationListFragment instance = new LocationListFragment();

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.location_list_fragment, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			ListView lv = getListView();
			lv.setDivider(getResources().getDrawable(ThemeUtil.getColorResource(getActivity(), ThemeUtil.SHADE_DARK)));
			lv.setDividerHeight(1);

			ldao = new LocationDAO(this.getActivity());
			Cursor cursor = ldao.findAllCursor();

			// SimpleCursorAdapter needs an _id column in the cursor; flag 0 turns off automatic
			// requery.
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity().getApplication(),
					R.layout.location_list_item, cursor, new String[] { "name_txt", "address_txt" }, new int[] {
							R.id.list_item_text1, R.id.list_item_text2 }, 0);
			adapter.setViewBinder(viewBinder);
			this.setListAdapter(adapter);

			ListView listView = getListView();
			// This listener inflates the location menu for the list; the fragment's own
			// onCreateContextMenu override inflates the same menu.
			listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					getActivity().getMenuInflater().inflate(R.menu.contextmenu_location, menu);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "LocationListFragment.onResume caught Exception " + e.toString());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// ldao stays null until onResume has run, so the close is skipped before then.
		if (ldao != null) {
			ldao.closeCursor();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ldao != null) {
			ldao.closeCursor();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The id is the row's _id from the cursor adapter, stored as text.
		Attribute viewingLocation = new Attribute("viewing_location", Long.toString(id));

		AttributeDAO adao = new AttributeDAO(this.getActivity());
		adao.insertOrUpdate(viewingLocation);

		ViewPager viewPager = ((ViewPager) getActivity().findViewById(R.id.pager));
		// The pager adapter is told of the change before page 1 is selected.
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.contextmenu_location, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.contextmenuitem_location_delete:
			WeatherPlusFacade facade = new WeatherPlusFacade();
			// The long row id is narrowed to int for the facade.
			facade.deleteLocation(getActivity(), (int) info.id);

			ViewPager viewPager = ((ViewPager) getActivity().findViewById(R.id.pager));
			viewPager.getAdapter().notifyDataSetChanged();
			viewPager.setCurrentItem(1);

			handled = true;
			break;
		}
		// Items other than delete go to the superclass.
		if (!handled) {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
}
