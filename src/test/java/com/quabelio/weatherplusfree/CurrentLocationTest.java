/*
 * Checks how the facade turns the device's last known fix into a location named Current. The fix
 * is reverse geocoded, stored, made the viewed location, and later updated in place when a newer
 * fix arrives. With no fix, or with one far from any known place, nothing is stored.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import webservice.WebServiceStub;

/** Job 17: the device's last known fix becomes the location "Current". */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final WeatherPlusFacade facade = new WeatherPlusFacade();

	@Before
	public void startWebServices() throws Exception {
		WebServiceStub.start();
	}

	/**
	 * Installs a last known fix for one provider in Robolectric's LocationManager shadow. The
	 * accuracy is the same 10 on every call.
	 */
	private void fix(String provider, double lat, double lon, long time) {
		android.location.Location fix = new android.location.Location(provider);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(time);
		fix.setAccuracy(10);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, fix);
	}

	@Test
	public void lastKnownFixIsReverseGeocodedIntoCurrentAndUpdatedInPlace() {
		fix(LocationManager.GPS_PROVIDER, 42.35, -71.06, 1000000000L);
		// On a device whose language writes 42,35 the coordinates still go out as 42.35.
		Locale language = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			facade.updateCurrentLocation(context);
		} finally {
			Locale.setDefault(language);
		}

		Location current = facade.findLocationByName(context, "Current");
		assertEquals("Boston, MA", current.getAddress());
		// The stored latitude is the geocoder's answer, not the raw 42.35 of the fix.
		assertEquals("42.360083", current.getLatitude());
		assertEquals(current.getId(), facade.getLocationBeingViewed(context));

		// A network fix more than fifteen minutes newer wins over the GPS one.
		fix(LocationManager.NETWORK_PROVIDER, 40.71, -74.0, 1000000000L + 16 * 60 * 1000);
		facade.updateCurrentLocation(context);
		Location moved = facade.findLocationByName(context, "Current");
		assertEquals("New York, NY", moved.getAddress());
		// The same id and a single location show the row was updated, not added.
		assertEquals(current.getId(), moved.getId());
		assertEquals(1, facade.findAllLocations(context).size());
	}

	@Test
	public void fixFarFromAnyPlaceOrNoFixLeavesNoCurrent() {
		// The first call runs before any fix is set. Neither it nor the distant fix at 10, -150
		// may create Current.
		facade.updateCurrentLocation(context);
		fix(LocationManager.GPS_PROVIDER, 10.0, -150.0, 1000L);
		facade.updateCurrentLocation(context);

		assertNull(facade.findLocationByName(context, "Current"));
	}
}
