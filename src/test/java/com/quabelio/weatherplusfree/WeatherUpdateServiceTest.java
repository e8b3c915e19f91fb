/*
 * Runs WeatherUpdateService and the facade's update methods against a Home location in Boston. The
 * device position is set through the shadow location manager and the network through the shadow
 * connectivity manager. The first test checks a full refresh: a Current location named from the
 * device fix, a replaced brief forecast, old full reports removed, last_forecast_update written,
 * the notification posted and four widget-update broadcasts, each aimed at a provider. The others
 * check that nothing changes offline, and how the temperature notification is built and cancelled.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.ReportDAO;
import com.quabelio.weatherplusfree.db.ReportItemDAO;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.Report;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.service.WeatherUpdateService;
import com.quabelio.weatherplusfree.util.Formula;
import com.quabelio.weatherplusfree.util.TemperatureNotificationIconUtil;
import com.quabelio.weatherplusfree.util.WeatherIconUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStub;

/** Jobs 12 and 14: the background update and the temperature notification. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateServiceTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final WeatherPlusFacade facade = new WeatherPlusFacade();
	private final NotificationManager notifications =
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * Set afresh before each test by addLocation; the tests look up its reports through it.
	 */
	private Location home;

	@Before
	public void addLocation() throws Exception {
		WebServiceStub.start();
		home = facade.addLocation(context, "Home", "Boston");
	}

	/**
	 * Makes a GPS fix at the given coordinates the last known location. The first test then
	 * expects the Current location to be named after this position, for example New York, NY for
	 * 40.71, -74.0.
	 */
	private void deviceAt(double lat, double lon) {
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * Counts every APPWIDGET_UPDATE intent the application has broadcast so far, whatever its
	 * target.
	 */
	private int widgetBroadcasts() {
		int count = 0;
		for (Intent intent : shadowOf(context).getBroadcastIntents()) {
			if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void serviceRefreshesForecastsDropsOldReportsAndUpdatesNotificationAndWidgets() {
		ReportDAO rdao = new ReportDAO(context);
		Report old = rdao.findByLocationAndCode(home, "FULL");
		// Setting created to 1 ms after the epoch makes this FULL report as old as possible.
		// Afterwards, only one FULL report per location is expected to remain.
		old.setCreated(1);
		rdao.save(old);
		// The brief forecast's id is recorded so that a different id afterwards shows the FCST
		// report was replaced, not edited in place.
		int brief = rdao.findByLocationAndCode(home, "FCST").getId();
		deviceAt(40.71, -74.0);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_temperature_notification", true).commit();

		Robolectric.buildService(WeatherUpdateService.class).create().startCommand(0, 1);
		// The test treats the service's work as done once four widget-update broadcasts have been
		// sent.
		Wait.until(() -> widgetBroadcasts() == 4);

		Location current = facade.findLocationByName(context, "Current");
		assertEquals("New York, NY", current.getAddress());
		assertTrue(rdao.findByLocationAndCode(home, "FCST").getId() != brief);
		assertEquals(1, rdao.findAllByLocationAndCode(home, "FULL").size());
		assertEquals(1, rdao.findAllByLocationAndCode(current, "FULL").size());
		assertTrue(new AttributeDAO(context).findByName("last_forecast_update") != null);
		// 100001 is the id the temperature notification is posted under, here and in the last
		// test.
		assertTrue(shadowOf(notifications).getNotification(100001) != null);
		// Each update goes to its own provider only.
		for (Intent intent : shadowOf(context).getBroadcastIntents()) {
			if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
				assertTrue(intent.getComponent().getClassName().endsWith("AppWidgetProvider"));
			}
		}
	}

	@Test
	public void withoutNetworkTheServiceChangesNothing() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Recorded to show that the FCST report keeps its id while offline.
		int brief = new ReportDAO(context).findByLocationAndCode(home, "FCST").getId();

		Robolectric.buildService(WeatherUpdateService.class).create().startCommand(0, 1);
		// Waits for the service's AsyncTasks, so a refresh, had one run, would already be visible
		// to the checks.
		Wait.forBackgroundTasks();

		assertEquals(brief, new ReportDAO(context).findByLocationAndCode(home, "FCST").getId());
		assertNull(new AttributeDAO(context).findByName("last_forecast_update"));
		assertEquals(0, widgetBroadcasts());
	}

	@Test
	public void temperatureNotificationShowsCurrentTemperatureAndIsCancelledWhenOff() {
		deviceAt(42.36, -71.06);
		// The current location is updated before the forecasts, so Current has CURAPP and CURICN
		// items to read.
		facade.updateCurrentLocation(context);
		facade.updateAllForecasts(context);
		int currentId = facade.findLocationByName(context, "Current").getId();
		String temperature = new ReportItemDAO(context).findSingleValue(currentId, "CURAPP");
		String summary = WeatherIconUtil.getForecastSummary(new ReportItemDAO(context).findSingleValue(currentId, "CURICN"));

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_temperature_notification", true)
				.putString("unit_of_measure", "METRIC").commit();
		facade.createOrUpdateTempNotification(context);

		Notification notification = shadowOf(notifications).getNotification(100001);
		// CURAPP is stored in Fahrenheit. With METRIC chosen, the title shows the converted value,
		// then a degree sign, a space and the icon's summary.
		String celsius = Formula.convertFahrenheitToCelsius(temperature);
		assertEquals(celsius + "\u00B0 " + summary, shadowOf(notification).getContentTitle().toString());
		assertEquals("Boston, MA", shadowOf(notification).getContentText().toString());
		assertTrue(shadowOf(notification).isOngoing());
		// The icon is picked from the Celsius value parsed as an integer, so it follows the number
		// the title shows.
		assertEquals(TemperatureNotificationIconUtil.forTemperature(Integer.parseInt(celsius)), notification.icon);

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_temperature_notification", false).commit();
		facade.createOrUpdateTempNotification(context);
		// Turning the preference off and updating again leaves no notification posted at all.
		assertEquals(0, shadowOf(notifications).size());
	}
}
