/*
 * Builds a geocoding web service request from its configured fields and fetches the reply as text
 * through the inherited URL reader. Callers chain the setters, then call pull, geocode or
 * reverseGeocode. Each call builds the URL, stores it as the inherited data source and then reads
 * it, so the setters' values must already be in place. Any failure makes the call return null
 * instead of throwing.
 */
package com.quabelio.weatherplusfree.io;

import java.net.URL;
import java.net.URLEncoder;

public class GoogleGeocoder extends URLDataPuller implements Geocoder {
	
	public static final int METHOD_GEOCODE = 0;
	public static final int METHOD_REVERSE_GEOCODE = 1;
	
	public static final int FORMAT_XML = 0;
	public static final int FORMAT_JSON = 1;
	
	/**
	 * %1$s takes the format name, %2$b the sensor flag as true or false, and %3$s the address or
	 * coordinate text.
	 */
	private static final String URL_FORMAT_GEOCODE = "http://maps.googleapis.com/maps/api/geocode/%1$s?sensor=%2$b&address=%3$s";
	private static final String URL_FORMAT_REVERSE_GEOCODE = "http://maps.googleapis.com/maps/api/geocode/%1$s?sensor=%2$b&latlng=%3$s";
	
	private static final String[] FORMATS = {"xml", "json"};
	
	private int method;
	private int format;
	private boolean usingSensor;
	private String parameters;
	
	public GoogleGeocoder() {
		super();
	}
	
	public GoogleGeocoder setMethod(int mthd) {
		this.method = mthd;
		return this;
	}
	
	public GoogleGeocoder setFormat(int fmt) {
		this.format = fmt;
		return this;
	}
	
	public GoogleGeocoder setUsingSensor(boolean snsr) {
		this.usingSensor = snsr;
		return this;
	}
	
	public GoogleGeocoder setParams(String parms) {
		this.parameters = parms;
		return this;
	}
	
	public String geocode() {
		
		String data = null;
		
		try {
			
			// The address is URL-encoded so that spaces and punctuation survive in the query
			// string; for example "Main St" becomes "Main+St".
			setDataSource( new URL(buildUrl(URL_FORMAT_GEOCODE, format, usingSensor, URLEncoder.encode(parameters))) );
			data = fetchData();
			
		} catch (Exception e) {
			
			//TODO: Error handling
		}
		
		return data;
	}
	
	public String reverseGeocode() {
		
		String data = null;
		
		try {
			
			// The coordinate text goes in unencoded, so it must already be valid in a query
			// string.
			setDataSource( new URL(buildUrl(URL_FORMAT_REVERSE_GEOCODE, format, usingSensor, parameters)) );
			data = fetchData();
			
		} catch (Exception e) {

			//TODO: Error handling
		}
		
		return data;
	}

	public String pull() throws DataPullException {
		
		String data;
		
		// Any method value other than METHOD_REVERSE_GEOCODE geocodes, including the unset default
		// 0.
		switch (method) {
		case METHOD_REVERSE_GEOCODE:
			data = reverseGeocode();
			break;
		default:
			data = geocode();
			break;
		}
		
		return data;
	}
	
	private String buildUrl(String formatUrl, int format, boolean sensor, String params) {
		
		String url;
		
		// Example: FORMAT_JSON with sensor false gives a path ending "json?sensor=false&…". A
		// format outside 0..1 throws here, and the caller's catch then returns null.
		url = String.format(formatUrl, FORMATS[format], sensor, params);
		
		return url;
	}

}
