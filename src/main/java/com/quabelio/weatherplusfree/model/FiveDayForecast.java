/*
 * Pairs a location with its list of daily forecasts, kept in the order they are added.
 */
package com.quabelio.weatherplusfree.model;

import com.quabelio.weatherplusfree.db.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily forecasts of one location, in date order.
 */
public class FiveDayForecast {
	
	private Location location;
	/**
	 * Starts empty, and the getter returns this same list, so callers see later additions.
	 */
	private List<DailyForecast> dailyForecasts = new ArrayList<DailyForecast>(0);
	
	public void setLocation(Location location) {
		this.location = location;
	}

	public List<DailyForecast> getDailyForecasts() {
		return dailyForecasts;
	}

	public void addDailyForecast(DailyForecast dailyForecast) {
		dailyForecasts.add(dailyForecast);
	}

}
