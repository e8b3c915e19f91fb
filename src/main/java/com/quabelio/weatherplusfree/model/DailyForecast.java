/*
 * Collects what is shown for one forecast day: its name, summary text and icon resource, high and
 * low temperatures as strings, and a detail text. The date can be set but has no getter here.
 */
package com.quabelio.weatherplusfree.model;

import org.joda.time.DateTime;

/**
 * One day of the five-day forecast; the detail gathers the day's worded forecasts.
 */
public class DailyForecast {
	
	private DateTime date;
	private String name;
	private String summary;
	private int summaryIconResource;
	private String temperatureHigh;
	private String temperatureLow;
	/**
	 * Starts empty rather than null, so getDetail returns an empty string before any append.
	 * Pieces are joined with no separator, so callers add their own spacing.
	 */
	private StringBuilder detail = new StringBuilder();
	
	public void setDate(DateTime date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getSummaryIconResource() {
		return summaryIconResource;
	}

	public void setSummaryIconResource(int summaryIconResource) {
		this.summaryIconResource = summaryIconResource;
	}

	public String getTemperatureHigh() {
		return temperatureHigh;
	}

	public void setTemperatureHigh(String temperatureHigh) {
		this.temperatureHigh = temperatureHigh;
	}

	public String getTemperatureLow() {
		return temperatureLow;
	}

	public void setTemperatureLow(String temperatureLow) {
		this.temperatureLow = temperatureLow;
	}

	public String getDetail() {
		return detail.toString();
	}

	public void appendDetail(String text) {
		detail.append(text);
	}

}
