/*
 * Fetches a forecast as text for a latitude and longitude pair from one of two weather service
 * endpoints. Callers chain the setters, then call pull. pull formats the chosen URL template,
 * stores it as the inherited data source and reads it. The int fields default to 0, which selects
 * TYPE_FORECAST, FORMAT_XML and UNIT_STANDARD. Any failure returns null, including an index
 * outside 0..1 in any of the three int fields.
 */
package com.quabelio.weatherplusfree.io;

import java.net.URL;

public class NOAAForecastPuller extends URLDataPuller {
	
	/*
	 * TODO: Implement NOAA Forecast caching mechanism -- this one just pulls from the site every time it's
	 * called.
	 */
	
	public static final int TYPE_FORECAST = 0;
	public static final int TYPE_FULL = 1;
	
	public static final int FORMAT_XML = 0;
	public static final int FORMAT_DWML = 1;
	
	public static final int UNIT_STANDARD = 0;
	public static final int UNIT_METRIC = 1;
	
	/**
	 * Indexed by requestType. Both templates receive all five arguments. The first template uses
	 * %1$s to %4$s and the second uses %1$s, %2$s and %5$s; String.format ignores the arguments a
	 * template does not use.
	 */
	private static final String[] REQUEST_TYPES = {
		"http://forecast.weather.gov/MapClick.php?lat=%1$s&lon=%2$s&FcstType=%3$s&unit=%4$s",
		
		"http://graphical.weather.gov/xml/sample_products/browser_interface/ndfdXMLclient.php?lat=%1$s&lon=%2$s&product=time-series&Unit=%5$s"
	};
	
	private static final String[] FORMATS = {"xml", "dwml"};
	
	/**
	 * units indexes this array and FULL_UNITS in parallel: UNIT_METRIC gives "1" for the forecast
	 * template and "m" for the full one.
	 */
	private static final String[] FORECAST_UNITS = {"0", "1"};
	
	private static final String[] FULL_UNITS = {"e", "m"};
	
	private String latitude;
	private String longitude;
	
	private int format;
	private int units;
	private int requestType;
	
	public NOAAForecastPuller() {
		super();
	}
	
	public NOAAForecastPuller setLatitude(String lat) {
		this.latitude = lat;
		return this;
	}
	
	public NOAAForecastPuller setLongitude(String lon) {
		this.longitude = lon;
		return this;
	}
	
	public NOAAForecastPuller setFormat(int fmt) {
		this.format = fmt;
		return this;
	}
	
	public NOAAForecastPuller setUnits(int uts) {
		this.units = uts;
		return this;
	}
	
	public NOAAForecastPuller setRequestType(int type) {
		this.requestType = type;
		return this;
	}
	
	@Override
	public String pull() throws DataPullException {
		
		String data = null;
		
		try {
			
			setDataSource( new URL(buildUrl()) );
			data = fetchData();
			
		} catch (Exception e) {
			//TODO: Handle this exception
		}
		
		return data;
	}
	
	private String buildUrl() {
		
		String url;
		
		// Example: TYPE_FORECAST, FORMAT_DWML and UNIT_STANDARD, with lat "38.9" and lon "-77.0",
		// give the query lat=38.9&lon=-77.0&FcstType=dwml&unit=0. A null coordinate is printed as
		// the text null.
		url = String.format(REQUEST_TYPES[requestType], latitude, longitude, FORMATS[format], FORECAST_UNITS[units], FULL_UNITS[units]);
		
		return url;
	}

}
