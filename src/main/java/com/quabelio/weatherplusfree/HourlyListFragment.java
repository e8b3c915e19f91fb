/*
 * Lists the twelve-hour forecast for the location being viewed, one row per hour with temperature,
 * wind, cloud cover and precipitation. onResume resolves the location as the forecast list does,
 * writes the address and update time into the hosting activity's views, then rebuilds
 * adapterValues and installs a new SimpleAdapter. Wind values go through two helpers: getWindImage
 * picks a low, medium or high icon from a speed converted to mph, and formatWindSpeed builds the
 * displayed text.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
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
import com.quabelio.weatherplusfree.model.HourlyForecast;
import com.quabelio.weatherplusfree.model.TwelveHourForecast;
import com.quabelio.weatherplusfree.service.RefreshAsyncTask;
import com.quabelio.weatherplusfree.util.Formula;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.quabelio.weatherplusfree.util.ThemeUtil;
import com.quabelio.weatherplusfree.util.WeatherUnitUtil;
import com.quabelio.weatherplusfree.util.WindDirectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List view container for the Hourly Forecast view.
 */
public class HourlyListFragment extends ListFragment {
	private static final String TAG = "HourlyListFragment";
	/**
	 * Matched by position with MAP_KEYS, seven keys to seven views.
	 */
	private static final int[] MAPPED_VIEWS = new int[] { R.id.forecast_hourly_item_name, R.id.forecast_hourly_item_temp,
			R.id.forecast_hourly_item_wind_icon, R.id.forecast_hourly_item_wind,
			R.id.forecast_hourly_item_wind_direction_icon, R.id.forecast_hourly_item_cloud,
			R.id.forecast_hourly_item_precip };
	private static final String[] MAP_KEYS = { "name", "temp", "windimage", "wind", "winddirection", "cloud", "precip" };

	private RefreshAsyncTask refreshTask;
	private List<HashMap<String, String>> adapterValues;
	private AlertDialog alert;
	private int locationId;

	public static HourlyListFragment getInstance() {
		HourlyListFragment instance = new HourlyListFragment();

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.hourly_list_fragment, container, false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			ListView lv = getListView();
			lv.setDivider(getResources().getDrawable(ThemeUtil.getColorResource(getActivity(), ThemeUtil.SHADE_DARK)));
			lv.setDividerHeight(1);

			WeatherPlusFacade facade = new WeatherPlusFacade();
			locationId = facade.getLocationBeingViewed(getActivity());
			// With no location being viewed, a refresh is started or the no-network dialog shown,
			// and the id is read again straight away.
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
			setListAdapter(new SimpleAdapter(getActivity(), adapterValues, R.layout.hourly_list_item, MAP_KEYS,
					MAPPED_VIEWS));
		} catch (Exception e) {
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	private void populateListValues() {
		WeatherPlusFacade facade = new WeatherPlusFacade();
		adapterValues = new ArrayList<HashMap<String, String>>();

		TwelveHourForecast forecast = facade.getTwelveHourForecast(getActivity(), locationId);
		for (HourlyForecast f : forecast.getHourlyForecasts()) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(MAP_KEYS[0], f.getName());
			item.put(MAP_KEYS[1], f.getTemperature() + getActivity().getResources().getString(R.string.degrees));
			// Icon and direction resource ids are stored as strings; SimpleAdapter turns such a
			// string into an image resource for an ImageView.
			item.put(MAP_KEYS[2], getWindImage(f.getWindSpeed(), f.getWindSpeedUnits()) + "");
			item.put(MAP_KEYS[3], formatWindSpeed(f.getWindSpeed(), f.getWindSpeedUnits()));
			item.put(MAP_KEYS[4], WindDirectionUtil.getIcon(f.getWindDirection()) + "");
			// Cloud cover gets a percent sign and precipitation an inch mark, with no unit
			// conversion for either.
			item.put(MAP_KEYS[5], f.getCloudCoverage() + "%");
			item.put(MAP_KEYS[6], f.getPrecipitation() + "\"");

			adapterValues.add(item);
		}
	}

	/**
	 * Returns the medium icon both for speeds from 10 to 19 and for any speed that does not parse
	 * as an integer.
	 */
	private int getWindImage(String speed, String units) {
		String speedMph = speed;
		// An unrecognised unit leaves the speed as is, treated as mph already.
		if (WeatherUnitUtil.getUnit(units) == null) {
			speedMph = speed;
		} else if (WeatherUnitUtil.getUnit(units).equals("knots")) {
			speedMph = Formula.convertKnotsToMph(speedMph);
		} else if (WeatherUnitUtil.getUnit(units).equals("m/s")) {
			speedMph = Formula.convertMpsToMph(speedMph);
		}

		try {
			// Examples: "5" gives low, "25" gives high, "15" gives medium; a decimal such as
			// "12.5" fails to parse and also gives medium.
			int spd = Integer.parseInt(speedMph);

			if (spd < 10) {
				return R.drawable.ic_windspeed_low;
			} else if (spd > 19) {
				return R.drawable.ic_windspeed_high;
			}

		} catch (NumberFormatException e) {
		}
		return R.drawable.ic_windspeed_med;
	}

	/**
	 * Only knots are converted, to mph with an mph suffix; other known units are appended to the
	 * raw value, so "5" in m/s becomes "5m/s", and an unknown unit leaves the bare number.
	 */
	private String formatWindSpeed(String speed, String units) {
		String value = speed;
		if (WeatherUnitUtil.getUnit(units) != null) {
			if (WeatherUnitUtil.getUnit(units).equals("knots")) {
				value = Formula.convertKnotsToMph(speed) + "mph";
			} else {
				value += WeatherUnitUtil.getUnit(units);
			}
		}
		return value;
	}

	/**
	 * Starts RefreshAsyncTask for locationId when a network is available; otherwise shows a
	 * non-cancelable dialog that OK simply dismisses.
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
