package com.quabelio.weatherplusfree.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.quabelio.weatherplusfree.R;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.model.WidgetForecast;
import com.quabelio.weatherplusfree.util.WeatherIconUtil;

/**
 * Draws medium widgets: icon, temperature with degree sign, location address, and an optional
 * background.
 */
public class MediumForecastAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Each id is drawn on its own. One failure is swallowed inside update and does not stop
		// the rest.
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {

			update(context, appWidgetManager, appWidgetIds[i]);
		}
	}
	
	/**
	 * Also called from the configure screen's Save. Does nothing for ids with no saved location.
	 */
	static void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

		try {
			
			// Get the location for appWidgetId. Exit if none is set.
			String location = MediumForecastAppWidgetConfigure.loadLocationPreference(context, appWidgetId);
			if (location != null) {

				// Get the background for appWidgetId.
				String backgroundPref = MediumForecastAppWidgetConfigure.loadBackgroundPreference(context, appWidgetId);

				WeatherPlusFacade facade = new WeatherPlusFacade();
				// If the stored name no longer matches a location, loc.getId() throws and the
				// catch leaves the widget unchanged.
				Location loc = facade.findLocationByName(context, location);
				WidgetForecast forecast = facade.getWidgetForecast(context, loc.getId());

				// Get the correct image resource from the forecast icon and period
				int imageresource = WeatherIconUtil.getCurrentObservationImageResource(forecast.getCurrentObservationIcon().getValue(), forecast.getCurrentObservationTimestamp().getPeriodStartDateTime());

				// Get current temperature for appWidgetId
				String temperature = facade.convertTemperature(context, forecast.getCurrentTemperature().getValue());
				String degrees = context.getResources().getString(R.string.degrees);
				
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.medium_forecast_appwidget);
				views.setInt(R.id.imageview_appwidget_mediumforecast_forecast, "setImageResource", imageresource);
				// The temperature, in the chosen unit, is shown with the degrees string appended,
				// e.g. "72" + degrees.
				views.setTextViewText(R.id.textview_appwidget_mediumforecast_temp, temperature + degrees);
				views.setTextViewText(R.id.textview_appwidget_mediumforecast_location, forecast.getLocation().getAddress());
				// Null-safe compare because backgroundPref is null when never chosen.
				if (MediumForecastAppWidgetConfigure.BACKGROUND_ON.equals(backgroundPref)) {
					views.setInt(R.id.layout_appwidget_mediumforecast_container, "setBackgroundResource", R.drawable.box);
				}
				// Only reached if every lookup succeeded, so a partial view is never pushed.
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		} catch (Exception e) {

			// Errors are ignored; the widget is left unchanged.
		}
	}
}
