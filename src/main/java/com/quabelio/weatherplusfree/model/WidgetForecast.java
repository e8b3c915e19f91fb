/*
 * Holds what a widget shows for one location: the current observation's time, temperature and
 * icon, plus lists of forecast highs, lows and icons. It has no logic. The location and the three
 * current items start null, and the lists start empty.
 */
package com.quabelio.weatherplusfree.model;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.ReportItem;

import java.util.ArrayList;
import java.util.List;

public class WidgetForecast {
	
	private Location location;
	private ReportItem currentObservationTimestamp;
	private ReportItem currentTemperature;
	private ReportItem currentObservationIcon;
	/**
	 * The lists start empty, so each getter returns an empty list until its setter is called.
	 */
	private List<ReportItem> forecastMaximumTemperatures = new ArrayList<ReportItem>(0);
	private List<ReportItem> forecastMinimumTemperatures = new ArrayList<ReportItem>(0);
	private List<ReportItem> forecastIcons = new ArrayList<ReportItem>(0);

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
	
	/**
	 * The observation time is a ReportItem, like the values, not a date type.
	 */
	public ReportItem getCurrentObservationTimestamp() {
		return currentObservationTimestamp;
	}

	public void setCurrentObservationTimestamp(ReportItem currentObservationTimestamp) {
		this.currentObservationTimestamp = currentObservationTimestamp;
	}

	public ReportItem getCurrentTemperature() {
		return currentTemperature;
	}

	public void setCurrentTemperature(ReportItem currentTemperature) {
		this.currentTemperature = currentTemperature;
	}
	
	public ReportItem getCurrentObservationIcon() {
		return currentObservationIcon;
	}

	public void setCurrentObservationIcon(ReportItem currentObservationIcon) {
		this.currentObservationIcon = currentObservationIcon;
	}

	public List<ReportItem> getForecastMaximumTemperatures() {
		return forecastMaximumTemperatures;
	}
	
	/**
	 * This setter and the two below store the list they receive by reference, null included, so a
	 * later change to the caller's list shows here.
	 */
	public void setForecastMaximumTemperatures(List<ReportItem> forecastMaximumTemperatures) {
		this.forecastMaximumTemperatures = forecastMaximumTemperatures;
	}
	
	public List<ReportItem> getForecastMinimumTemperatures() {
		return forecastMinimumTemperatures;
	}
	
	public void setForecastMinimumTemperatures(List<ReportItem> forecastMinimumTemperatures) {
		this.forecastMinimumTemperatures = forecastMinimumTemperatures;
	}
	
	public List<ReportItem> getForecastIcons() {
		return forecastIcons;
	}
	
	public void setForecastIcons(List<ReportItem> forecastIcons) {
		this.forecastIcons = forecastIcons;
	}

}
