/*
 * Turns a geocoding JSON response into one Location with a short display address and six-place
 * coordinates, or into null. parse checks the status. parseResults then walks the results:
 * parseAddressComponents picks names by component type and parseGeometry sets latitude and
 * longitude, and the walk stops at the first result that yields an address. Found names live in
 * instance fields that are never cleared, so they build up across results and across calls on the
 * same instance.
 */
package com.quabelio.weatherplusfree.parser;

import com.quabelio.weatherplusfree.db.model.Location;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGeocodeJsonParser implements Parser<Location> {
	
	//Response status
	private static final String OK = "OK";
	
	//Address component types
	private static final String SUBLOCALITY = "sublocality";
	private static final String LOCALITY = "locality";
	private static final String ADMIN_AREA_ONE = "administrative_area_level_1";
	private static final String ADMIN_AREA_TWO = "administrative_area_level_2";
	
	//Address string format
	private static final String ADDRESS_FORMAT = "%1$s, %2$s";
	
	//Address components and their flags
	private String locality = null;
	private boolean localityFound = false;
	private String sublocality = null;
	private boolean sublocalityFound = false;
	private String adminArea2 = null;
	private boolean adminArea2Found = false;
	private String state = null;
	private boolean stateFound = false;
	
	public GoogleGeocodeJsonParser() {
		//Nothing to do
	}
	
	@Override
	public Location parse(String input) {
		// Stays null if the JSON is malformed, a required key is missing, the status is not OK, or
		// the results array is empty.
		Location location = null;

		try {
			JSONObject responseObject = new JSONObject(input);
			boolean statusOk = parseStatus(responseObject);
			if (statusOk) {
				location = parseResults(responseObject);
			}
		} catch (JSONException e) {
			//Return null			
		}
		
		return location;
	}
	
	private boolean parseStatus(JSONObject responseObject) throws JSONException {
		String status = responseObject.getString("status");
		// Compared ignoring case, so ok or Ok also passes.
		return status.equalsIgnoreCase(OK);
	}
	
	private Location parseResults(JSONObject responseObject) throws JSONException {
		Location location = new Location();
		
		JSONArray resultsArray = responseObject.getJSONArray("results");
		// Geometry is read for every result visited, so the coordinates come from the result that
		// ended the loop: the first one with a non-blank address, or else the last one.
		if (resultsArray.length() >= 1) {
			for (int i = 0; i < resultsArray.length(); i++) {
				JSONObject result = resultsArray.getJSONObject(i);
				
				JSONArray addressComponentsArray = result.getJSONArray("address_components");
				parseAddressComponents(addressComponentsArray, location);
				
				JSONObject geometry = result.getJSONObject("geometry");
				parseGeometry(geometry, location);
				
				if (location.getAddress() != null && location.getAddress().trim().length() > 0) {
					break;
				}
			}
			
			// Fallback when no result gave a locality or sublocality: the adminArea2 name joined
			// with the state, for example Orange and CA give Orange, CA. With no adminArea2, the
			// address stays unset.
			if (location.getAddress() == null || location.getAddress().trim().length() == 0) {
				if (stateFound && adminArea2Found) {
					location.setAddress(String.format(ADDRESS_FORMAT, adminArea2, state));
				} else if (adminArea2Found) {
					location.setAddress(adminArea2);
				}
			}
		} else {
			return null;
		}
		
		return location;
	}
	
	private void parseAddressComponents(JSONArray addressComponentsArray, Location location) throws JSONException {
		for (int i = 0; i < addressComponentsArray.length(); i++) {
			String shortName = addressComponentsArray.getJSONObject(i).getString("short_name");
			
			JSONArray addressComponentTypesArray = addressComponentsArray.getJSONObject(i).getJSONArray("types");
			for (int j = 0; j < addressComponentTypesArray.length(); j++) {
				String type = addressComponentTypesArray.getString(j);
				
				// Only the first of a component's types that matches one of the four is used, and
				// a later component of the same type overwrites the earlier name.
				if (type.equals(ADMIN_AREA_ONE)) {
					state = shortName;
					stateFound = true;
					break;
				} else if (type.equals(LOCALITY)) {
					locality = shortName;
					localityFound = true;
					break;
				} else if (type.equals(SUBLOCALITY)) {
					sublocality = shortName;
					sublocalityFound = true;
					break;
				} else if (type.equals(ADMIN_AREA_TWO)) {
					adminArea2 = shortName;
					adminArea2Found = true;
					break;
				}
			}
			
			// Stop scanning once all four names are known.
			if (localityFound && sublocalityFound && stateFound && adminArea2Found) {
				break;
			}
		}
		
		// Sublocality is preferred over locality, and the state is appended when known; for
		// example, sublocality Midtown and state NY give Midtown, NY. If neither name was found,
		// the address is left as it was.
		if (sublocalityFound && stateFound) {
			location.setAddress(String.format(ADDRESS_FORMAT, sublocality, state));
		} else if (localityFound && stateFound) {
			location.setAddress(String.format(ADDRESS_FORMAT, locality, state));
		} else if (sublocalityFound) {
			location.setAddress(sublocality);
		} else if (localityFound) {
			location.setAddress(locality);
		}
	}
	
	private void parseGeometry(JSONObject geometryObject, Location location) throws JSONException {
		JSONObject locationObject = geometryObject.getJSONObject("location");
		
		// The coordinate is read as text into a BigDecimal, so rounding is exact in decimal:
		// 40.7127753 becomes 40.712775 at six places, half up.
		BigDecimal latDec = new BigDecimal(locationObject.getString("lat"));
		location.setLatitude(latDec.setScale(6, RoundingMode.HALF_UP).toString());
		
		BigDecimal lonDec = new BigDecimal(locationObject.getString("lng"));
		location.setLongitude(lonDec.setScale(6, RoundingMode.HALF_UP).toString());
	}

}
