/*
 * Places each of the four widget types through its configure screen and checks what the drawn
 * widget shows for the Home location. A second test checks that saving with no location cancels,
 * and that a later updateAllWidgets redraws the placed widget. The place helper drives a configure
 * activity like a user: it opens the location and background pickers, picks entries from the alert
 * dialogs, saves, and reads the widget's view back from the shadow widget manager. Expected values
 * come from the report items stored for Home when it is added.
 */
package com.quabelio.weatherplusfree.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabelio.weatherplusfree.R;
import com.quabelio.weatherplusfree.db.ReportItemDAO;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.ReportItem;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.Formula;
import com.quabelio.weatherplusfree.util.WeatherIconUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import webservice.WebServiceStub;

/** Job 15: the four home-screen widgets, their configure screens and their providers. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
	private final WeatherPlusFacade facade = new WeatherPlusFacade();
	/**
	 * The raw CURAPP value stored for Home. The temperature field adds a degree sign to it, while
	 * the first test builds its own Celsius version instead.
	 */
	private String current;
	private String temperature;
	private String icon;
	/**
	 * Home's CURLOC item. Its period start is passed, together with the icon name, to pick the
	 * current-observation image.
	 */
	private ReportItem observed;

	@Before
	public void addLocations() throws Exception {
		WebServiceStub.start();
		// Cabin is added first, and the pickers are then expected to list Home at index 1.
		facade.addLocation(context, "Cabin", "Fargo");
		Location home = facade.addLocation(context, "Home", "New York");
		ReportItemDAO idao = new ReportItemDAO(context);
		current = idao.findSingleValue(home.getId(), "CURAPP");
		temperature = current + "\u00B0";
		icon = idao.findSingleValue(home.getId(), "CURICN");
		observed = idao.findSingle("location_id = ? and code_txt = ?", new String[] { String.valueOf(home.getId()), "CURLOC" });
	}

	/**
	 * Looks ids up by resource name, which lets place() build them from the widget key, such as
	 * layout_appwidget_smalltemp_location_pref.
	 */
	private int id(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	private String text(View widget, String name) {
		return ((TextView) widget.findViewById(id(name))).getText().toString();
	}

	/** Places a widget, picks Home and a background on its configure screen and saves. */
	private View place(Class<? extends AppWidgetProvider> provider, int layout, Class<? extends Activity> configure,
			String key) {
		// createWidget inflates the provider's layout and returns the new widget id, which the
		// configure screen receives as EXTRA_APPWIDGET_ID.
		int widgetId = widgets.createWidget(provider, layout);
		Activity screen = Robolectric.buildActivity(configure,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
		screen.findViewById(id("layout_appwidget_" + key + "_location_pref")).performClick();
		AlertDialog locations = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Home", locations.getListView().getAdapter().getItem(1).toString());
		shadowOf(locations).clickOnItem(1);
		screen.findViewById(id("layout_appwidget_" + key + "_background_pref")).performClick();
		// Background choice 0 is expected to draw the container with R.drawable.box, as checked
		// below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		screen.findViewById(id("button_appwidget_" + key + "_save")).performClick();

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The result must carry back the same widget id, as the platform requires of a widget
		// configure activity.
		assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		View widget = widgets.getViewFor(widgetId);
		assertEquals(R.drawable.box, shadowOf(widget.findViewById(id("layout_appwidget_" + key + "_container"))
				.getBackground()).getCreatedFromResId());
		return widget;
	}

	@Test
	public void eachConfigureScreenSavesItsChoicesAndDrawsTheWidget() {
		// The current temperature is stored in Fahrenheit and shown in the chosen unit.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_of_measure", "METRIC").commit();
		// Hides the field of the same name: with METRIC chosen, the widgets show the Celsius value
		// rather than the stored one.
		String temperature = Formula.convertFahrenheitToCelsius(current) + "\u00B0";
		// The expected forecast image depends on both the icon name and the observation time.
		int iconResource = WeatherIconUtil.getCurrentObservationImageResource(icon, observed.getPeriodStartDateTime());

		View small = place(SmallTemperatureAppWidgetProvider.class, R.layout.small_temperature_appwidget,
				SmallTemperatureAppWidgetConfigure.class, "smalltemp");
		assertEquals(temperature, text(small, "textview_appwidget_smalltemp_temp"));

		View forecast = place(SmallForecastAppWidgetProvider.class, R.layout.small_forecast_appwidget,
				SmallForecastAppWidgetConfigure.class, "smallforecast");
		assertEquals(iconResource, shadowOf(((ImageView) forecast.findViewById(
				R.id.imageview_appwidget_smallforecast_forecast)).getDrawable()).getCreatedFromResId());

		View medium = place(MediumForecastAppWidgetProvider.class, R.layout.medium_forecast_appwidget,
				MediumForecastAppWidgetConfigure.class, "mediumforecast");
		assertEquals(temperature, text(medium, "textview_appwidget_mediumforecast_temp"));
		assertEquals("New York, NY", text(medium, "textview_appwidget_mediumforecast_location"));

		View large = place(LargeForecastAppWidgetProvider.class, R.layout.large_forecast_appwidget,
				LargeForecastAppWidgetConfigure.class, "largeforecast");
		assertEquals(temperature, text(large, "textview_appwidget_largeforecast_temp"));
		assertEquals(WeatherIconUtil.getForecastSummary(icon), text(large, "textview_appwidget_largeforecast_summary"));
		// Only the shape of the high and low is checked: an H: or L: prefix, an integer that may
		// be negative, and a degree sign.
		assertTrue(text(large, "textview_appwidget_largeforecast_maxtemp").matches("H:-?\\d+\u00B0"));
		assertTrue(text(large, "textview_appwidget_largeforecast_mintemp").matches("L:-?\\d+\u00B0"));
	}

	@Test
	public void saveWithoutLocationCancelsAndPlacedWidgetsAreRedrawnOnUpdate() {
		int widgetId = widgets.createWidget(SmallTemperatureAppWidgetProvider.class, R.layout.small_temperature_appwidget);
		Activity screen = Robolectric.buildActivity(SmallTemperatureAppWidgetConfigure.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
		// Saving before any location is picked must cancel the configuration and leave the
		// widget's temperature text empty.
		screen.findViewById(R.id.button_appwidget_smalltemp_save).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertEquals("", text(widgets.getViewFor(widgetId), "textview_appwidget_smalltemp_temp"));

		// Stores Home for the widget directly, without the configure screen, and then asks the
		// facade to redraw every widget. Idling the main looper delivers the update.
		SmallTemperatureAppWidgetConfigure.saveLocationPreference(context, widgetId, "Home");
		facade.updateAllWidgets(context);
		shadowOf(Looper.getMainLooper()).idle();
		// The unconverted field value is expected, because this test leaves the unit preference at
		// its default.
		assertEquals(temperature, text(widgets.getViewFor(widgetId), "textview_appwidget_smalltemp_temp"));
	}
}
