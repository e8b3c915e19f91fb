/*
 * Draws the large forecast widget. For each widget id, it looks up the location name saved by
 * LargeForecastAppWidgetConfigure and loads a WidgetForecast through WeatherPlusFacade. It fills a
 * RemoteViews with the current icon, temperature, summary, address and the first high and low,
 * then sends it to the AppWidgetManager. The configure activity calls update directly after a
 * save, and onUpdate calls it for each id the system passes in.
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

/**
 * Implementation of App Widget functionality.
 */
public class LargeForecastAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);
		    	
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
    		update(context, appWidgetManager, appWidgetId);
        }
    }
    
    /**
     * Does nothing for a widget with no saved location. Any exception is caught and dropped, so
     * the widget keeps whatever it last showed.
     */
    static void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        try {
        	
        	String locationName = LargeForecastAppWidgetConfigure.loadLocationPreference(context, appWidgetId);
        	if ( locationName != null ) {
        		
        		String backgroundPref = LargeForecastAppWidgetConfigure.loadBackgroundPreference(context, appWidgetId);
        		
        		WeatherPlusFacade wpf = new WeatherPlusFacade();
        		
        		Location location = wpf.findLocationByName(context, locationName);
        		
        		WidgetForecast wf = wpf.getWidgetForecast(context, location.getId());
        		
        		// The icon resource is chosen from the current observation's icon value together
        		// with the start time of its period.
        		int forecastResourceId = WeatherIconUtil.getCurrentObservationImageResource(
        				wf.getCurrentObservationIcon().getValue(), wf.getCurrentObservationTimestamp().getPeriodStartDateTime());
        		// Only the current temperature goes through the facade's conversion. The high and
        		// low below use their stored values as they are.
        		String temperature = wpf.convertTemperature(context, wf.getCurrentTemperature().getValue());
        		String degrees = context.getResources().getString(R.string.degrees);
        		
        		StringBuilder maxSB = new StringBuilder("H:");
        		// Index 0 is the first entry of each list. An empty list throws here, and the
        		// catch below swallows it, so nothing is drawn.
        		maxSB.append(wf.getForecastMaximumTemperatures().get(0).getValue());
        		maxSB.append(context.getResources().getString(R.string.degrees));
        		
        		StringBuilder minSB = new StringBuilder("L:");
        		minSB.append(wf.getForecastMinimumTemperatures().get(0).getValue());
        		minSB.append(context.getResources().getString(R.string.degrees));
        		
        		// Construct the RemoteViews object
        		RemoteViews appWidgetView = new RemoteViews(context.getPackageName(), R.layout.large_forecast_appwidget);
        		// setInt calls the named setter on the remote ImageView, passing the drawable
        		// resource id.
        		appWidgetView.setInt(R.id.imageview_appwidget_largeforecast_forecast, "setImageResource", forecastResourceId);
        		
        		appWidgetView.setTextViewText(R.id.textview_appwidget_largeforecast_temp, temperature + degrees);
        		
        		appWidgetView.setTextViewText(R.id.textview_appwidget_largeforecast_summary, WeatherIconUtil.getForecastSummary(wf.getCurrentObservationIcon().getValue()));
        		
        		appWidgetView.setTextViewText(R.id.textview_appwidget_largeforecast_location, wf.getLocation().getAddress());

        		appWidgetView.setTextViewText(R.id.textview_appwidget_largeforecast_maxtemp, maxSB.toString());
        		appWidgetView.setTextViewText(R.id.textview_appwidget_largeforecast_mintemp, minSB.toString());
        		
				// A background is applied only when the stored value is exactly "Yes".
				if (LargeForecastAppWidgetConfigure.BACKGROUND_ON.equals(backgroundPref)) {
					appWidgetView.setInt(R.id.layout_appwidget_largeforecast_container, "setBackgroundResource", R.drawable.box);
				}

				// Instruct the widget manager to update the widget
				appWidgetManager.updateAppWidget(appWidgetId, appWidgetView);

        	}
        	
        } 
        catch (Exception e) {
        }

    }

}
