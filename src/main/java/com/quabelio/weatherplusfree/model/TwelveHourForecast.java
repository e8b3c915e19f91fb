/*
 * Pairs a location with its hourly forecasts in the order added, the same shape as the five-day
 * grouping.
 */
package com.quabelio.weatherplusfree.model;

import com.quabelio.weatherplusfree.db.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly forecasts of one location, in time order.
 */
public class TwelveHourForecast {
	
	private Location location;
	/**
	 * Empty at start; getHourlyForecasts returns this list itself, not a copy.
	 */
	private List<HourlyForecast> hourlyForecasts = new ArrayList<HourlyForecast>(0);
	
	public void setLocation(Location location) {
		this.location = location;
	}

	public List<HourlyForecast> getHourlyForecasts() {
		return hourlyForecasts;
	}

	public void addHourlyForecast(HourlyForecast hourlyForecast) {
		hourlyForecasts.add(hourlyForecast);
	}

}
