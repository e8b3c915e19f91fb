/*
 * Contract for forward and reverse lookups that return the response as text.
 */
package com.quabelio.weatherplusfree.io;

public interface Geocoder {
	
	public String geocode();
	
	public String reverseGeocode();

}
