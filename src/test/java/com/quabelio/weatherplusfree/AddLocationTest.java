/*
 * Drives the Add Location flow under Robolectric and checks what a save leaves behind. That is a
 * geocoded Location row, FCST and FULL reports, the listed report items, radar and warning image
 * files, the viewing_location attribute and the intent that opens PagerActivity. It also checks
 * that reusing a name updates the existing row rather than adding one. A blank name, an unknown
 * address or a missing network save nothing.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.ReportDAO;
import com.quabelio.weatherplusfree.db.ReportItemDAO;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import webservice.WebServiceStub;

/** Job 4: adding a location from the Add Location screen. */
@RunWith(RobolectricTestRunner.class)
public class AddLocationTest {

	/**
	 * Every DAO below is built on this context, so each one reads the same storage the activity
	 * wrote.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startWebServices() throws Exception {
		// Started before each test, so the geocoding and forecast requests made during a save get
		// answers.
		WebServiceStub.start();
	}

	@Test
	public void addressIsGeocodedSavedWithForecastsAndRadarAndMainScreenOpens() {
		AddLocationActivity activity = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edittext_addlocation_location)).setText("10001");
		((EditText) activity.findViewById(R.id.edittext_addlocation_name)).setText("Home");
		activity.findViewById(R.id.button_addlocation_save).performClick();
		// The save runs in the background, and the activity finishing marks a completed save.
		// Assertions before that point would see an empty database.
		Wait.until(activity::isFinishing);

		Location home = new LocationDAO(context).findByName("Home");
		assertEquals("New York, NY", home.getAddress());
		assertEquals("40.712775", home.getLatitude());
		assertEquals("-74.005973", home.getLongitude());
		ReportDAO rdao = new ReportDAO(context);
		// Each report kind is checked by a marker in its text: the worded forecast for FCST and
		// time series for FULL.
		assertTrue(rdao.findByLocationAndCode(home, "FCST").getDocument().contains("<wordedForecast"));
		assertTrue(rdao.findByLocationAndCode(home, "FULL").getDocument().contains("time-series"));
		ReportItemDAO idao = new ReportItemDAO(context);
		// Each listed code must have a stored value for the new location. The code is passed as
		// the assertion message, so a failure names it.
		for (String code : new String[] { "CURAPP", "CURICN", "FORWRD", "FORICN", "TMPMAX", "TMPMIN", "TMPHOR",
				"WSSUST", "WDSUST", "CLDCVG", "PCPLQD" }) {
			assertTrue(code, idao.findSingleValue(home.getId(), code) != null);
		}
		// Image files are named by site and kind, here radar for BGM and warnings for BOX.
		assertTrue(new File(context.getFilesDir(), "BGM_radar").exists());
		assertTrue(new File(context.getFilesDir(), "BOX_warnings").exists());
		assertEquals(String.valueOf(home.getId()), new AttributeDAO(context).findByName("viewing_location").getValue());
		// The next screen is PagerActivity, told which location to show through the locationId
		// extra.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(home.getId(), next.getIntExtra("locationId", 0));
	}

	@Test
	public void addingAnExistingNameUpdatesThatLocation() {
		// Two adds under one name with different addresses. The second keeps the first row's id
		// and takes the new address, leaving one location.
		Location first = new WeatherPlusFacade().addLocation(context, "Home", "Boston");
		// The geocoder's answer is UTF-8: a place name keeps its accented letter.
		Location second = new WeatherPlusFacade().addLocation(context, "Home", "87532");

		assertEquals(first.getId(), second.getId());
		assertEquals("Espa\u00F1ola, NM", new LocationDAO(context).findById(first.getId()).getAddress());
		assertEquals(1, new LocationDAO(context).findAll().size());
	}

	@Test
	public void blankFieldUnknownAddressOrNoNetworkSavesNothing() {
		// One activity goes through three failing saves in turn, and each step's field values
		// carry into the next.
		AddLocationActivity activity = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edittext_addlocation_location)).setText("Boston");
		((EditText) activity.findViewById(R.id.edittext_addlocation_name)).setText("  ");
		activity.findViewById(R.id.button_addlocation_save).performClick();

		// A name of only spaces counts as blank, so the save stops at an Information Required
		// alert before any lookup.
		assertEquals("Information Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// An address the geocoder does not know leaves the screen open for another try.
		((EditText) activity.findViewById(R.id.edittext_addlocation_location)).setText("Atlantis");
		((EditText) activity.findViewById(R.id.edittext_addlocation_name)).setText("Work");
		activity.findViewById(R.id.button_addlocation_save).performClick();
		Wait.forBackgroundTasks();
		// After the unknown address the progress dialog is gone but the activity stays open for
		// another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		// With no active network the save is refused before any request, so the alert is there at
		// once without waiting for background work.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) activity.findViewById(R.id.edittext_addlocation_name)).setText("Work");
		activity.findViewById(R.id.button_addlocation_save).performClick();
		assertEquals("No network available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// After all three attempts no location exists and no next screen was started.
		assertTrue(new LocationDAO(context).findAll().isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
