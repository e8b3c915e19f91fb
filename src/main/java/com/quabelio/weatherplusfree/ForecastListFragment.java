/*
 * Shows the current conditions followed by one row per daily forecast for the location being
 * viewed, and rebuilds the list each time the fragment resumes. onResume resolves the location id,
 * starting a refresh when it is 0, and writes the location address and last update time into the
 * hosting activity's views. It then calls populateListValues, which reads locationId and the
 * preferences field that onResume has just set. Each row is a string map whose keys pair with view
 * ids by position for a SimpleAdapter.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.model.CurrentObservations;
import com.quabelio.weatherplusfree.model.DailyForecast;
import com.quabelio.weatherplusfree.model.FiveDayForecast;
import com.quabelio.weatherplusfree.service.RefreshAsyncTask;
import com.quabelio.weatherplusfree.util.Formula;
import com.quabelio.weatherplusfree.util.JodaDateFormatter;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.quabelio.weatherplusfree.util.ThemeUtil;
import com.quabelio.weatherplusfree.util.WeatherIconUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List view container for the Forecasts view.
 */
public class ForecastListFragment extends ListFragment {
	private static final String TAG = "ForecastListFragment";
	/**
	 * Target views, matched index by index with MAP_KEYS; the sixth key, detail, has no sixth view
	 * to pair with here.
	 */
	private static final int[] MAPPED_VIEWS = new int[] { R.id.forecast_list_item_icon,
			R.id.forecast_list_item_name, R.id.forecast_list_item_summary, R.id.forecast_list_item_high,
			R.id.forecast_list_item_low };
	private static final String[] MAP_KEYS = { "icon", "name", "summary", "high", "low", "detail" };
	
	private RefreshAsyncTask refreshTask;
	private SharedPreferences preferences;
	/**
	 * Rows for the adapter, replaced wholesale on every populateListValues call; the first row is
	 * always the current-conditions row.
	 */
	private List<HashMap<String, String>> adapterValues;
	private AlertDialog alert;
	/**
	 * Location shown; a 0 from the facade is treated as no location selected.
	 */
	private int locationId;

	public static ForecastListFragment getInstance() {
		ForecastListFragment instance = new ForecastListFragment();

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.forecast_list_fragment, container, false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			ListView lv = getListView();
			lv.setDivider(getResources().getDrawable(ThemeUtil.getColorResource(getActivity(), ThemeUtil.SHADE_DARK)));
			lv.setDividerHeight(1);

			preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

			WeatherPlusFacade facade = new WeatherPlusFacade();
			locationId = facade.getLocationBeingViewed(getActivity());
			// When no location is being viewed, refresh starts the asynchronous refresh task or
			// shows the no-network dialog, and the id is then read again straight away.
			if (locationId == 0) {
				this.refresh();
				locationId = facade.getLocationBeingViewed(getActivity());
			}

			LocationDAO ldao = new LocationDAO(getActivity());
			Location location = ldao.findById(locationId);
			TextView locationName = (TextView) getActivity().findViewById(R.id.location);
			locationName.setText(location.getAddress());

			Attribute lastUpdatedAt = new AttributeDAO(getActivity()).findByName("last_forecast_update");
			TextView lastUpdated = (TextView) getActivity().findViewById(R.id.updated);
			lastUpdated.setText(lastUpdatedAt.getValue());

			populateListValues();
			setListAdapter(new SimpleAdapter(getActivity(), adapterValues, R.layout.forecast_list_item, MAP_KEYS,
					MAPPED_VIEWS));
		} catch (Exception e) {
			Log.e(TAG, "ForecastListFragment.onResume caught Exception " + e.toString());
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	/**
	 * Builds the current-conditions row first, then appends the daily rows in the order the facade
	 * returns them.
	 */
	private void populateListValues() {
		Attribute lastUpdatedAt = new AttributeDAO(getActivity()).findByName("last_forecast_update");

		WeatherPlusFacade facade = new WeatherPlusFacade();
		adapterValues = new ArrayList<HashMap<String, String>>();

		CurrentObservations co = facade.getCurrentObservations(getActivity(), locationId);
		HashMap<String, String> coItem = new HashMap<String, String>();
		// The icon depends on both the weather icon code and the last update time parsed with the
		// short format; the resource id is stored as a string because SimpleAdapter turns such a
		// string into an image resource for an ImageView.
		coItem.put(
				MAP_KEYS[0],
				WeatherIconUtil.getCurrentObservationImageResource(co.getWeatherIcon().getValue(), JodaDateFormatter
						.parse(JodaDateFormatter.SHORT_FORMAT, null, lastUpdatedAt.getValue()))
						+ "");
		coItem.put(MAP_KEYS[1], "Right Now");
		coItem.put(MAP_KEYS[2], WeatherIconUtil.getForecastSummary(co.getWeatherIcon().getValue()));
		// Only this row's temperature passes through the unit preference; the daily highs and lows
		// below are shown as the forecast gives them.
		coItem.put(MAP_KEYS[3],
				getTemperature(co.getApparentTemperature().getValue()) + getResources().getString(R.string.degrees));
		adapterValues.add(coItem);

		// The list holds this same map, so setting the low after add still puts a blank into the
		// first row.
		coItem.put(MAP_KEYS[4], " ");

		FiveDayForecast fiveDayForecast = facade.getFiveDayForecast(getActivity(), locationId);
		for (DailyForecast df : fiveDayForecast.getDailyForecasts()) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(MAP_KEYS[0], df.getSummaryIconResource() + "");
			item.put(MAP_KEYS[1], df.getName());
			item.put(MAP_KEYS[2], df.getSummary());
			item.put(MAP_KEYS[3], df.getTemperatureHigh());
			item.put(MAP_KEYS[4], df.getTemperatureLow());
			item.put(MAP_KEYS[5], df.getDetail());

			adapterValues.add(item);
		}
	}

	/**
	 * Converts only when unit_of_measure is METRIC; STANDARD, the default, or any other value
	 * returns the input unchanged.
	 */
	private String getTemperature(String temp) {
		return "METRIC".equals(preferences.getString("unit_of_measure", "STANDARD")) ? Formula
				.convertFahrenheitToCelsius(temp) : temp;
	}

	/**
	 * Starts RefreshAsyncTask for the current locationId when a network is available; otherwise
	 * shows a non-cancelable dialog whose OK button only dismisses it.
	 */
	private void refresh() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			refreshTask = new RefreshAsyncTask(getActivity(), locationId);
			refreshTask.execute();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No network available.")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
						}
					});
			this.alert = builder.create();

			alert.show();
		}
	}
}
