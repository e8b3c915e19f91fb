/*
 * Holds one hour's row for the hourly list, every field a string: hour name, temperature, wind
 * speed with its units kept apart, wind direction, cloud coverage and precipitation. It does no
 * parsing or conversion; whatever fills it decides the format.
 */
package com.quabelio.weatherplusfree.model;

/**
 * One hour of the twelve-hour forecast, with values as stored.
 */
public class HourlyForecast {
	
	private String name;
	private String temperature;
	private String windSpeed;
	/**
	 * Kept apart from the speed, so the number and its unit text can be read separately.
	 */
	private String windSpeedUnits;
	private String windDirection;
	private String cloudCoverage;
	private String precipitation;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getWindSpeedUnits() {
		return windSpeedUnits;
	}

	public void setWindSpeedUnits(String windSpeedUnits) {
		this.windSpeedUnits = windSpeedUnits;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public String getCloudCoverage() {
		return cloudCoverage;
	}

	public void setCloudCoverage(String cloudCoverage) {
		this.cloudCoverage = cloudCoverage;
	}

	public String getPrecipitation() {
		return precipitation;
	}

	public void setPrecipitation(String precipitation) {
		this.precipitation = precipitation;
	}

}
