/*
 * Groups the values for a location's current conditions: the location, the report they came from,
 * and one ReportItem for each quantity, such as temperature, humidity, visibility, pressure and
 * wind. The class is a plain holder with no logic. Each field starts null, and each setter stores
 * the reference it is given without checks or copies, so changes made to a returned ReportItem
 * show through here.
 */
package com.quabelio.weatherplusfree.model;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.Report;
import com.quabelio.weatherplusfree.db.model.ReportItem;

public class CurrentObservations {
	
	private Location location;
	private Report report;
	/**
	 * The observation time is held as a ReportItem, like the measured values, not as a date type.
	 */
	private ReportItem observedAt;
	private ReportItem apparentTemperature;
	private ReportItem dewPointTemperature;
	private ReportItem humidityRelative;
	private ReportItem weatherSummary;
	private ReportItem weatherIcon;
	private ReportItem visibility;
	private ReportItem barometer;
	private ReportItem windSpeedSustained;
	/**
	 * Gust and sustained speed are separate items, and only the sustained wind has a direction
	 * field.
	 */
	private ReportItem windSpeedGust;
	private ReportItem windDirectionSustained;
	
	public Location getLocation() {
		return location;
	}
	
	public void setLocation(Location location) {
		this.location = location;
	}
	
	public Report getReport() {
		return report;
	}
	
	public void setReport(Report report) {
		this.report = report;
	}
	
	public ReportItem getObservedAt() {
		return observedAt;
	}
	
	public void setObservedAt(ReportItem observedAt) {
		this.observedAt = observedAt;
	}
	
	public ReportItem getApparentTemperature() {
		return apparentTemperature;
	}
	
	public void setApparentTemperature(ReportItem apparentTemperature) {
		this.apparentTemperature = apparentTemperature;
	}
	
	public ReportItem getDewPointTemperature() {
		return dewPointTemperature;
	}
	
	public void setDewPointTemperature(ReportItem dewPointTemperature) {
		this.dewPointTemperature = dewPointTemperature;
	}
	
	public ReportItem getHumidityRelative() {
		return humidityRelative;
	}
	
	public void setHumidityRelative(ReportItem humidityRelative) {
		this.humidityRelative = humidityRelative;
	}
	
	public ReportItem getWeatherSummary() {
		return weatherSummary;
	}
	
	public void setWeatherSummary(ReportItem weatherSummary) {
		this.weatherSummary = weatherSummary;
	}
	
	public ReportItem getWeatherIcon() {
		return weatherIcon;
	}
	
	public void setWeatherIcon(ReportItem weatherIcon) {
		this.weatherIcon = weatherIcon;
	}
	
	public ReportItem getVisibility() {
		return visibility;
	}
	
	public void setVisibility(ReportItem visibility) {
		this.visibility = visibility;
	}
	
	public ReportItem getBarometer() {
		return barometer;
	}
	
	public void setBarometer(ReportItem barometer) {
		this.barometer = barometer;
	}
	
	public ReportItem getWindSpeedSustained() {
		return windSpeedSustained;
	}
	
	public void setWindSpeedSustained(ReportItem windSpeedSustained) {
		this.windSpeedSustained = windSpeedSustained;
	}
	
	public ReportItem getWindSpeedGust() {
		return windSpeedGust;
	}
	
	public void setWindSpeedGust(ReportItem windSpeedGust) {
		this.windSpeedGust = windSpeedGust;
	}
	
	public ReportItem getWindDirectionSustained() {
		return windDirectionSustained;
	}
	
	public void setWindDirectionSustained(ReportItem windDirectionSustained) {
		this.windDirectionSustained = windDirectionSustained;
	}

}
