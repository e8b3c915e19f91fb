/*
 * Refreshes small forecast home-screen widgets with an icon for the current observation at each
 * widget's chosen location. onUpdate passes every id to update, which
 * SmallForecastAppWidgetConfigure's save button also calls directly. update reads the location and
 * background choices stored under that widget id, fetches the forecast through WeatherPlusFacade,
 * and pushes new RemoteViews; widgets with no stored location are left as they are.
 */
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

public class SmallForecastAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {

			update(context, appWidgetManager, appWidgetIds[i]);
		}
	}
	
	static void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

		// Any exception here is swallowed, so one failing widget does not stop onUpdate's loop
		// from refreshing the others.
		try {

			// Get the location for appWidgetId. Exit if none is set.
			String location = SmallForecastAppWidgetConfigure.loadLocationPreference(context, appWidgetId);
			if (location != null) {

				// Get the background for appWidgetId.
				String backgroundPref = SmallForecastAppWidgetConfigure.loadBackgroundPreference(context, appWidgetId);

				WeatherPlusFacade facade = new WeatherPlusFacade();
				Location loc = facade.findLocationByName(context, location);
				WidgetForecast forecast = facade.getWidgetForecast(context, loc.getId());

				// Get the correct image resource from the forecast icon and period
				int imageresource = WeatherIconUtil.getCurrentObservationImageResource(forecast.getCurrentObservationIcon().getValue(), forecast.getCurrentObservationTimestamp().getPeriodStartDateTime());

				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.small_forecast_appwidget);
				views.setInt(R.id.imageview_appwidget_smallforecast_forecast, "setImageResource", imageresource);
				// Only the stored string "Yes" adds the background; "No" or no stored choice
				// (null) keeps the layout's own background, and the constant-first equals avoids a
				// null dereference.
				if (SmallForecastAppWidgetConfigure.BACKGROUND_ON.equals(backgroundPref)) {
					views.setInt(R.id.layout_appwidget_smallforecast_container, "setBackgroundResource", R.drawable.box);
				}
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		} catch (Exception ex) {
			
			// Errors are ignored; the widget is left unchanged.
		}
	}
}
