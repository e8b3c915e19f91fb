/*
 * Configures one large forecast app widget by letting the user pick a saved location name and
 * whether to show a background. Each pick is written at once to a shared preferences file under a
 * key made of a prefix and the widget id. LargeForecastAppWidgetProvider reads the same keys
 * through the static load methods. The save button redraws the widget and returns RESULT_OK only
 * when a location has been saved. Otherwise, and on cancel, the result stays RESULT_CANCELED.
 */
package com.quabelio.weatherplusfree.appwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quabelio.weatherplusfree.R;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

/**
 * The configuration screen for the {@link LargeForecastAppWidgetProvider LargeForecastAppWidgetProvider} AppWidget.
 */
public class LargeForecastAppWidgetConfigure extends Activity {

    /**
     * There is one file for all widgets of this kind. For example, widget 17 stores its choices as
     * "location_17" and "background_17".
     */
    private static final String PREFS_NAME			= "com.quabelio.weatherplus.appwidget.LargeForecastAppWidgetProvider";
    private static final String PREF_PREFIX_LOCATION		= "location_";
    private static final String PREF_PREFIX_BACKGROUND		= "background_";
    private AlertDialog locationPicker;
    private AlertDialog backgroundPicker;
    private String[] locationNames;
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * The background dialog lists this array, and the tapped index picks the value to store, so
     * "Yes" is item 0 and "No" is item 1.
     */
    private String[] backgroundNames = {BACKGROUND_ON, BACKGROUND_OFF};
    /**
     * The provider compares the stored string with BACKGROUND_ON. Any other value, or no value,
     * leaves the layout's default background.
     */
    static final String BACKGROUND_ON = "Yes";
    static final String BACKGROUND_OFF = "No";
    
    public LargeForecastAppWidgetConfigure() {
        super();
    }

    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	
    	// Set first, so that pressing back or any finish before a successful save tells the host
    	// the widget was not configured.
    	setResult(RESULT_CANCELED);
    	
    	setContentView(R.layout.large_forecast_appwidget_configure);
    	
		WeatherPlusFacade wpf = new WeatherPlusFacade();

		// Read once here; the location dialog indexes into this same array, so item positions
		// match the names shown.
		locationNames = wpf.getAllLocationNames(this);
    	
    	
		LinearLayout locationLayout = (LinearLayout) findViewById(R.id.layout_appwidget_largeforecast_location_pref);
		locationLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(LargeForecastAppWidgetConfigure.this);
				builder.setTitle("WeatherPlus Location")
					.setItems(locationNames, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// Saved as soon as it is tapped, before the save button is pressed.
							// Pressing cancel later does not remove the stored value.
							saveLocationPreference(LargeForecastAppWidgetConfigure.this, appWidgetId, locationNames[item]);
					    }
					});
				locationPicker = builder.create();
				locationPicker.show();
				
			}
		});
		
    	LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.layout_appwidget_largeforecast_background_pref);
    	backgroundLayout.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			
    			AlertDialog.Builder builder = new AlertDialog.Builder(LargeForecastAppWidgetConfigure.this);
    			builder.setTitle("Show Widget Background")
    			.setItems(backgroundNames, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int item) {
    					saveBackgroundPreference(LargeForecastAppWidgetConfigure.this, appWidgetId, backgroundNames[item]);
    				}
    			});
    			backgroundPicker = builder.create();
    			backgroundPicker.show();
    		}
    	});    	
    	
        // The listeners read the appWidgetId field only when they are clicked, so it does not
        // matter that the id is read from the intent further down.
        findViewById(R.id.button_appwidget_largeforecast_save).setOnClickListener(saveButtonClickListener);
        findViewById(R.id.button_appwidget_largeforecast_cancel).setOnClickListener(cancelButtonClickListener);
        
        // Find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // No result is set here, so the earlier RESULT_CANCELED is returned.
            finish();
        }    	
    	
    }    
    
    private View.OnClickListener saveButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final Context context = LargeForecastAppWidgetConfigure.this;

            // Only a location is required to save. The background choice may be missing, and the
            // provider treats a missing value like "No".
            String locationPref = loadLocationPreference(context, appWidgetId);
            
            // It is the responsibility of the configuration activity to update the app widget
            if ( locationPref != null ) {
	            // The same update routine that the provider runs is called directly here, so the
	            // widget shows data right after it is configured.
	            LargeForecastAppWidgetProvider.update(context, AppWidgetManager.getInstance(context), appWidgetId);
	
	            // Make sure we pass back the original appWidgetId
	            Intent resultValue = new Intent();
	            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	            setResult(RESULT_OK, resultValue);
            }
            finish();
        }
    };
    
    private View.OnClickListener cancelButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };    
    
    // Write the location to the SharedPreferences object for this widget
    static void saveLocationPreference(Context context, int appWidgetId, String value) {
        // Mode 0 opens the file privately, and commit writes the value before returning.
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
        prefs.putString(PREF_PREFIX_LOCATION + appWidgetId, value);
        prefs.commit();
    }

    // Read the location from the SharedPreferences object for this widget.
    // Returns null if no preference is saved
    static String loadLocationPreference(Context context, int appWidgetId) {
    	
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String value = prefs.getString(PREF_PREFIX_LOCATION + appWidgetId, null);
        return value;
    }
    
    static void saveBackgroundPreference(Context context, int appWidgetId, String value) {
    	
    	SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
    	prefs.putString(PREF_PREFIX_BACKGROUND + appWidgetId, value);
    	prefs.commit();
    }
    
    /**
     * Returns null when no background has been chosen for this widget.
     */
    static String loadBackgroundPreference(Context context, int appWidgetId) {
    	
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
    	String value = prefs.getString(PREF_PREFIX_BACKGROUND + appWidgetId, null);
    	return value;
    }    
}
