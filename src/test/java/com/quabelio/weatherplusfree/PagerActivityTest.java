/*
 * Exercises PagerActivity end to end under Robolectric: the page list, the top bar, tapping and
 * deleting locations, the forecast, detail and hourly lists, the radar map and the options menu.
 * Each test starts from two locations, Home in New York and Cabin in Fargo, both with downloaded
 * forecasts, and Home is the viewed one. Helpers open the screen and wait out its background
 * refresh, bring a page to the front and return its resumed fragment, and read a list page's rows
 * as string maps. Tests that change a unit or radar preference open a fresh screen before checking
 * what is shown.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.ReportDAO;
import com.quabelio.weatherplusfree.db.ReportItemDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.BitmapCache;
import com.quabelio.weatherplusfree.util.Formula;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import webservice.WebServiceStub;

/** Jobs 3 and 5 to 10: the main screen, its pages and its options menu. */
@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final WeatherPlusFacade facade = new WeatherPlusFacade();
	/**
	 * Both are set before every test. Home is added first and Cabin second, so Cabin is row 1 of
	 * the Locations list.
	 */
	private Location home;
	private Location cabin;

	@Before
	public void addLocations() throws Exception {
		WebServiceStub.start();
		// Locations are added straight through the facade, skipping the Add Location screen, and
		// updateAllForecasts then stores reports for both.
		home = facade.addLocation(context, "Home", "New York");
		cabin = facade.addLocation(context, "Cabin", "Fargo, ND");
		facade.updateAllForecasts(context);
		// As Add Location does, the last one added is the one viewed.
		new AttributeDAO(context).insertOrUpdate(new Attribute("viewing_location", String.valueOf(home.getId())));
	}

	private PagerActivity open() {
		// setup() runs creation through resume, so the pager and the top bar exist when this
		// returns.
		PagerActivity activity = Robolectric.buildActivity(PagerActivity.class).setup().get();
		// With no "Current" location the screen starts a background refresh; it is let finish.
		Wait.forBackgroundTasks();
		return activity;
	}

	/**
	 * Moves the pager, then idles the main looper so the page's fragment is created and resumed.
	 * Fragments of other pages may still be listed, so only a resumed one of the wanted type
	 * counts; finding none fails the test.
	 */
	private static <T extends Fragment> T page(PagerActivity activity, int position, Class<T> type) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && fragment.isResumed()) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> rows(ListFragment fragment) {
		ListAdapter adapter = fragment.getListAdapter();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((Map<String, String>) adapter.getItem(i));
		}
		return rows;
	}

	private static String text(PagerActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnViewedLocationWithItsPagesAndRadarOnlyWhileEnabled() {
		PagerActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			titles.add(pager.getAdapter().getPageTitle(i).toString());
		}
		// Radar is the fifth page while radar_enabled is at its default. Turning that preference
		// off below leaves four pages on a newly opened screen.
		assertEquals(Arrays.asList("Locations", "Forecast", "Detail", "Hourly", "Radar"), titles);
		page(activity, 1, ForecastListFragment.class);
		// The top bar shows the viewed location's address, not its name Home.
		assertEquals("New York, NY", text(activity, R.id.location));
		// The update time shown is the stored last_forecast_update value, unchanged.
		assertEquals(new AttributeDAO(context).findByName("last_forecast_update").getValue(), text(activity, R.id.updated));

		// commit() writes synchronously, so the screen opened on the next line reads the new
		// value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("radar_enabled", false).commit();
		assertEquals(4, ((ViewPager) open().findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void withoutAnyLocationAddLocationOpens() {
		facade.deleteLocation(context, home.getId());
		facade.deleteLocation(context, cabin.getId());

		// create() alone is enough here. With no location the base activity has already finished,
		// so onCreate returns before setContentView.
		PagerActivity activity = Robolectric.buildActivity(PagerActivity.class).create().get();
		Wait.forBackgroundTasks();

		assertTrue(activity.isFinishing());
		assertEquals(AddLocationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingALocationViewsItAndDeleteRemovesItWithItsReports() {
		PagerActivity activity = open();
		ListView list = page(activity, 0, LocationListFragment.class).getListView();
		// populateItems lays out the rows so their views exist. Row 0 shows Home's name and row 1
		// Cabin's address.
		shadowOf(list).populateItems();
		assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.list_item_text1)).getText().toString());
		assertEquals("Fargo, ND", ((TextView) list.getChildAt(1).findViewById(R.id.list_item_text2)).getText().toString());

		// Tapping row 1 makes Cabin the viewed location. The attribute changes, the pager moves to
		// the Forecast page, and the top bar and lists follow.
		shadowOf(list).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.valueOf(cabin.getId()), new AttributeDAO(context).findByName("viewing_location").getValue());
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Fargo, ND", text(activity, R.id.location));
		// The Forecast list opens with a Right Now row, and Hourly holds twelve rows, one per
		// hour.
		assertEquals("Right Now", rows(page(activity, 1, ForecastListFragment.class)).get(0).get("name"));
		assertEquals(12, rows(page(activity, 3, HourlyListFragment.class)).size());

		// The viewed location itself is deleted.
		list = page(activity, 0, LocationListFragment.class).getListView();
		shadowOf(list).populateItems();
		// A long press opens a context menu, shown as an alert whose first item is Delete.
		assertTrue(list.getChildAt(1).performLongClick());
		AlertDialog contextMenu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete", contextMenu.getListView().getAdapter().getItem(0).toString());
		shadowOf(contextMenu).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();

		// Deleting Cabin removes its location row, its FCST report and its report items. Home's
		// items stay.
		assertNull(new LocationDAO(context).findById(cabin.getId()));
		assertNull(new ReportDAO(context).findByLocationAndCode(cabin, "FCST"));
		assertNull(new ReportItemDAO(context).findSingleValue(cabin.getId(), "TMPHOR"));
		assertTrue(new ReportItemDAO(context).findSingleValue(home.getId(), "TMPHOR") != null);
		// Swiping on brings up the radar page beside Hourly, which has no location to draw and
		// turns back to page 1.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void forecastDetailAndHourlyPagesShowTheStoredForecast() {
		PagerActivity activity = open();
		List<Map<String, String>> forecast = rows(page(activity, 1, ForecastListFragment.class));
		// The CURAPP value stored for Home is what the Right Now row shows as its high, with a
		// degree sign appended.
		String apparent = new ReportItemDAO(context).findSingleValue(home.getId(), "CURAPP");

		Map<String, String> now = forecast.get(0);
		assertEquals("Right Now", now.get("name"));
		assertEquals(apparent + "\u00B0", now.get("high"));
		assertFalse(now.get("summary").isEmpty());
		// There are five or six rows with Right Now included. Every later day has either no high
		// or one prefixed with "H:", and a non-zero icon resource.
		assertTrue(forecast.size() >= 5 && forecast.size() <= 6);
		for (Map<String, String> day : forecast.subList(1, forecast.size())) {
			assertTrue(day.get("high") == null || day.get("high").startsWith("H:"));
			assertTrue(Integer.parseInt(day.get("icon")) != 0);
		}

		List<Map<String, String>> detail = rows(page(activity, 2, DetailListFragment.class));
		// The Detail page's first row is the first forecast day, and its detail text begins with
		// that day's name and a colon.
		assertEquals(forecast.get(1).get("name"), detail.get(0).get("name"));
		assertTrue(detail.get(0).get("detail").startsWith(forecast.get(1).get("name") + ": "));

		List<Map<String, String>> hourly = rows(page(activity, 3, HourlyListFragment.class));
		assertEquals(12, hourly.size());
		for (Map<String, String> hour : hourly) {
			// Hour names look like "3 PM" or "11 AM".
			assertTrue(hour.get("name").matches("\\d{1,2} (AM|PM)"));
			int mph = Integer.parseInt(hour.get("wind").replace("mph", ""));
			// The wind icon follows speed bands: under 10 is low, over 19 is high, and 10 to 19 is
			// medium. For example, "14mph" parses to 14 and expects ic_windspeed_med.
			int expected = mph < 10 ? R.drawable.ic_windspeed_low
					: mph > 19 ? R.drawable.ic_windspeed_high : R.drawable.ic_windspeed_med;
			assertEquals(expected, Integer.parseInt(hour.get("windimage")));
			assertTrue(hour.get("cloud").endsWith("%"));
		}

		// Under METRIC, a newly opened screen shows the stored value run through
		// Formula.convertFahrenheitToCelsius, plus the degree sign.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_of_measure", "METRIC").commit();
		forecast = rows(page(open(), 1, ForecastListFragment.class));
		assertEquals(Formula.convertFahrenheitToCelsius(apparent) + "\u00B0", forecast.get(0).get("high"));
	}

	@Test
	public void radarPageCentresTheMapAndOverlaysNearbySiteImages() {
		// The controller is kept so the same activity can be paused and resumed after its map is
		// drawn.
		ActivityController<PagerActivity> controller = Robolectric.buildActivity(PagerActivity.class).setup();
		Wait.forBackgroundTasks();
		// The map is taken before pause and resume. The overlay count of four below would be
		// higher if resuming added a second set on top of the first.
		GoogleMap map = page(controller.get(), 4, RadarFragment.class).getMap();
		// Coming back to the screen draws the map afresh instead of stacking a second set.
		controller.pause().resume();

		// The camera centres on Home's stored coordinates, and the first marker carries the
		// location's name.
		assertEquals(40.712775, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-74.005973, map.getCameraPosition().target.longitude, 1e-9);
		assertEquals("Home", map.getMarkers().get(0).getTitle());
		// Two short-range sites (BGM, BOX), radar and warnings each.
		assertEquals(4, map.getGroundOverlays().size());
		GroundOverlayOptions first = map.getGroundOverlays().get(0);
		// The first overlay holds a decoded image with a real width, drawn at transparency 0.5.
		assertTrue(first.getImage().getBitmap().getWidth() > 0);
		assertEquals(0.5f, first.getTransparency(), 0);
		assertEquals(44.8666693115234, first.getBounds().northeast.latitude, 1e-9);
		// The radar images' cache counts its budget in kilobytes of bitmap memory.
		int kilobytes = 0;
		for (Bitmap image : BitmapCache.getInstance().snapshot().values()) {
			kilobytes += image.getByteCount() / 1024;
		}
		assertEquals(kilobytes, BitmapCache.getInstance().size());

		// Fargo has no short-range site, so the long-range one (MPX) is used.
		new AttributeDAO(context).insertOrUpdate(new Attribute("viewing_location", String.valueOf(cabin.getId())));
		map = page(open(), 4, RadarFragment.class).getMap();
		assertEquals("Cabin", map.getMarkers().get(0).getTitle());
		assertEquals(2, map.getGroundOverlays().size());
	}

	@Test
	public void optionsMenuSharesOpensScreensAndRefreshes() throws Exception {
		PagerActivity activity = open();
		// RoboMenu gives onCreateOptionsMenu a plain menu to fill. The four items are the ones
		// clicked below: Share, New Location, Settings and Refresh.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		assertEquals("Refresh", menu.findItem(R.id.menuitem_refresh).getTitle().toString());

		// Share starts a chooser with the actual share intent inside as EXTRA_INTENT. Its text
		// matches the facade's share text for Home and opens with Home's address.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuitem_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(facade.getShareText(context, home.getId()), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("New York, NY "));

		// Share follows a location tapped on the Locations page, with the current temperature in
		// the chosen unit.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_of_measure", "METRIC").commit();
		// The unit is changed without reopening the screen, and Share still uses it when clicked
		// after Cabin is tapped.
		ListView list = page(activity, 0, LocationListFragment.class).getListView();
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity).clickMenuItem(R.id.menuitem_share);
		share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String current = new ReportItemDAO(context).findSingleValue(cabin.getId(), "CURAPP");
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Fargo, ND " + Formula.convertFahrenheitToCelsius(current) + "\u00B0 "));

		// getNextStartedActivity takes each started intent off the queue, so each check sees only
		// the screen its own click started.
		shadowOf(activity).clickMenuItem(R.id.menuitem_new_location);
		assertEquals(AddLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menuitem_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The creation time is kept as text to compare after the refresh.
		String before = new ReportDAO(context).findByLocationAndCode(home, "FCST").getCreated() + "";
		shadowOf(activity).clickMenuItem(R.id.menuitem_refresh);
		// Refresh shows a progress dialog, then finishes this screen and starts a new
		// PagerActivity. Because Cabin was tapped earlier, the new screen gets Cabin's id.
		assertEquals("Refreshing. Please wait...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		Wait.until(activity::isFinishing);
		Intent reopened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(cabin.getId(), reopened.getIntExtra("locationId", 0));
		// Home's FCST report was rewritten even though Cabin was the viewed location.
		assertFalse(before.equals(new ReportDAO(context).findByLocationAndCode(home, "FCST").getCreated() + ""));

		// With the network gone, the top-bar refresh button brings up the no-network alert and the
		// screen stays open.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity = open();
		activity.findViewById(R.id.refresh_button).performClick();
		assertEquals("No network available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(activity.isFinishing());
	}
}
