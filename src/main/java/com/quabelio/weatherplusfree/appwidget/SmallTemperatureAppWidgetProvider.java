/*
 * Refreshes home-screen temperature widgets. onUpdate passes each widget id to the static update,
 * which reads that widget's saved location name and background choice from
 * SmallTemperatureAppWidgetConfigure and loads the location's widget forecast through
 * WeatherPlusFacade. It then pushes a RemoteViews showing the converted temperature followed by
 * the degrees string. A widget with no saved location is skipped, and any exception is swallowed,
 * so the widget keeps whatever it last showed.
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

/**
 * Provides functionality of a small temperature widget at the home screen.
 */
public class SmallTemperatureAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		for(int appWidgetId : appWidgetIds) {
			update(context, appWidgetManager, appWidgetId);
		}
	}

	/**
	 * Updates remote views of the widget.
	 */
	static void update(Context context, AppWidgetManager appWidgetManager, 
			int appWidgetId) {
		try {
			String loc = SmallTemperatureAppWidgetConfigure
					.loadLocationPreference(context, appWidgetId);
			if(loc != null) { // App Widget exists.
				String background = SmallTemperatureAppWidgetConfigure
						.loadBackgroundPreference(context, appWidgetId);
				WeatherPlusFacade f = new WeatherPlusFacade();
				Location location = f.findLocationByName(context, loc);
				WidgetForecast forecast = f.getWidgetForecast(context, location
						.getId());
				String temp = f.convertTemperature(context, forecast.getCurrentTemperature().getValue());
				String deg = context.getResources().getString(R.string.degrees);
				RemoteViews views = new RemoteViews(context.getPackageName(),
						R.layout.small_temperature_appwidget);
				views.setTextViewText(R.id.textview_appwidget_smalltemp_temp, 
						temp+deg);
				// The box drawable is applied only when the stored preference equals
				// BACKGROUND_ON; any other value, including null, keeps the layout's default
				// background.
				if(SmallTemperatureAppWidgetConfigure.BACKGROUND_ON.equals(background)) {
					views.setInt(R.id.layout_appwidget_smalltemp_container, 
							"setBackgroundResource", R.drawable.box);
				}
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}
		catch(Exception e) {
			// Ignored; the widget keeps its previous content.
		}
	}
}
