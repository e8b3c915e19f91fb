/*
 * Feeds hand-built geocoding JSON to GoogleGeocodeJsonParser. It checks the address the parser
 * composes and the coordinates it rounds, and that a non-OK status or unparseable text gives null.
 */
package com.quabelio.weatherplusfree.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quabelio.weatherplusfree.db.model.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a geocoding answer becomes a location's address and coordinates. */
@RunWith(RobolectricTestRunner.class)
public class GoogleGeocodeJsonParserTest {

	/**
	 * Wraps the components in a single result whose geometry holds fixed coordinates with seven
	 * decimals.
	 */
	private static String result(String components) {
		return "{\"address_components\":[" + components + "],"
				+ "\"geometry\":{\"location\":{\"lat\":40.6781785,\"lng\":-73.9441579}}}";
	}

	/**
	 * Builds one address component with the same long and short name and a type list of the given
	 * type plus political.
	 */
	private static String component(String name, String type) {
		return "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name + "\",\"types\":[\"" + type + "\",\"political\"]}";
	}

	@Test
	public void sublocalityIsPreferredAndCoordinatesAreRoundedHalfUp() {
		Location location = new GoogleGeocodeJsonParser().parse("{\"status\":\"OK\",\"results\":[" + result(
				component("New York", "locality") + "," + component("Brooklyn", "sublocality") + ","
						+ component("NY", "administrative_area_level_1")) + "]}");

		// Brooklyn comes from the sublocality component, preferred over the locality New York, and
		// NY comes from administrative_area_level_1.
		assertEquals("Brooklyn, NY", location.getAddress());
		// Rounding to six places: 40.6781785 becomes 40.678179 and -73.9441579 becomes -73.944158,
		// since the seventh digits, 5 and 9, both round up in magnitude.
		assertEquals("40.678179", location.getLatitude());
		assertEquals("-73.944158", location.getLongitude());
	}

	@Test
	public void countyIsTheFallbackAndOtherStatusesGiveNothing() {
		Location location = new GoogleGeocodeJsonParser().parse("{\"status\":\"OK\",\"results\":[" + result(
				component("Kings County", "administrative_area_level_2") + ","
						+ component("NY", "administrative_area_level_1")) + "]}");
		// With neither locality nor sublocality present, the administrative_area_level_2 name is
		// used instead.
		assertEquals("Kings County, NY", location.getAddress());

		assertNull(new GoogleGeocodeJsonParser().parse("{\"status\":\"ZERO_RESULTS\",\"results\":[]}"));
		assertNull(new GoogleGeocodeJsonParser().parse("not json"));
	}
}
