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
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.quabelio.weatherplusfree.R;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

/**
 * Configuration screen for one medium forecast widget. Choices are stored per widget id and the
 * widget only stays placed if a location was saved before Save is pressed.
 */
public class MediumForecastAppWidgetConfigure extends Activity {

	/**
	 * Prefs file shared with MediumForecastAppWidgetProvider. Renaming it orphans every stored
	 * widget setting.
	 */
	private static final String PREFS_NAME = "com.quabelio.weatherplus.appwidget.MediumForecastAppWidgetProvider";
	private static final String PREF_PREFIX_LOCATION = "location_";
	private static final String PREF_PREFIX_BACKGROUND = "background_";
	/**
	 * Stored as is and compared by equals in the provider. Any other value, or none, means no
	 * background.
	 */
	static final String BACKGROUND_ON = "Yes";
	static final String BACKGROUND_OFF = "No";

	private String[] locationNames;
	private AlertDialog locationPicker;
	/**
	 * Stays INVALID_APPWIDGET_ID until read from the launching intent. Choices saved under it
	 * would go to key "location_0".
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private String[] backgroundNames = new String[]{BACKGROUND_ON, BACKGROUND_OFF};
	private AlertDialog backgroundPicker;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		// Set the result to CANCELED.  This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		// Set the view layout resource to use.
		setContentView(R.layout.medium_forecast_appwidget_configure);

		WeatherPlusFacade facade = new WeatherPlusFacade();
		// Loaded once per onCreate, so locations added while this screen is open don't show. The
		// dialog indexes into this same array.
		locationNames = facade.getAllLocationNames(this);

		LinearLayout locationPref = (LinearLayout)findViewById(R.id.layout_appwidget_mediumforecast_location_pref);
		locationPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(MediumForecastAppWidgetConfigure.this);
				builder.setTitle("WeatherPlus Location")
						.setItems(locationNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								// Saved at once on pick, before Save is pressed, so Cancel or Back
								// leaves the choice stored for this id.
								MediumForecastAppWidgetConfigure.saveLocationPreference(MediumForecastAppWidgetConfigure.this, appWidgetId, locationNames[item]);
							}
						});
				locationPicker = builder.create();
				locationPicker.show();
			}
		});

		LinearLayout backgroundPref = (LinearLayout)findViewById(R.id.layout_appwidget_mediumforecast_background_pref);
		backgroundPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(MediumForecastAppWidgetConfigure.this);
				builder.setTitle("Show Widget Background")
						.setItems(backgroundNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								MediumForecastAppWidgetConfigure.saveBackgroundPreference(MediumForecastAppWidgetConfigure.this, appWidgetId, backgroundNames[item]);
							}
						});
				backgroundPicker = builder.create();
				backgroundPicker.show();
			}
		});

		findViewById(R.id.button_appwidget_mediumforecast_save).setOnClickListener(saveButtonClickListener);
		findViewById(R.id.button_appwidget_mediumforecast_cancel).setOnClickListener(cancelButtonClickListener);

		// Find the widget id from the intent. 
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			// The host passes the new widget's id here. Without it there is nothing to key
			// preferences on.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If they gave us an intent without the widget id, just bail.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {

			// The result is still RESULT_CANCELED, so the host drops the placement.
			finish();
		}
	}

	/**
	 * With no location saved for this id, the result stays RESULT_CANCELED and the widget is
	 * removed. Re-picking the same location just overwrites the key.
	 */
	private OnClickListener saveButtonClickListener = new OnClickListener() {

		public void onClick(View v) {

			// Check that a location is selected. If it is, update the app widget
			// with the new configuration information. Then finish.
			String locationPref = MediumForecastAppWidgetConfigure.loadLocationPreference(MediumForecastAppWidgetConfigure.this, appWidgetId);
			if (locationPref != null) {

				// Update the app widget
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MediumForecastAppWidgetConfigure.this);
				// Draws the widget now, because the host does not send onUpdate for a configured
				// widget.
				MediumForecastAppWidgetProvider.update(MediumForecastAppWidgetConfigure.this, appWidgetManager, appWidgetId);

				// Set the result to RESULT_OK so it knows to use this configuration.
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				setResult(RESULT_OK, resultValue);
			}

			// Finish the activity
			finish();
		}
	};

	private OnClickListener cancelButtonClickListener = new OnClickListener() {

		public void onClick(View v) {

			// Close the activity
			finish();
		}
	};

	/**
	 * Write the location preference to SharedPreferences.
	 */
	static void saveLocationPreference(Context context, int appWidgetId, String text) {

		// Keys are prefix plus widget id, e.g. "location_42", so each widget in this prefs file
		// keeps its own setting.
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.putString(PREF_PREFIX_LOCATION + appWidgetId, text);
		// commit writes synchronously, so the Save handler's load sees the value at once.
		prefs.commit();
	}

	/**
	 * Read the location preference from SharedPreferences.
	 */
	static String loadLocationPreference(Context context, int appWidgetId) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// Null means no location has been picked for this widget. Callers treat that as
		// unconfigured.
		String value = prefs.getString(PREF_PREFIX_LOCATION + appWidgetId, null);
		return value;
	}

	/**
	 * Write the background preference to SharedPreferences.
	 */
	static void saveBackgroundPreference(Context context, int appWidgetId, String text) {

		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.putString(PREF_PREFIX_BACKGROUND + appWidgetId, text);
		prefs.commit();
	}

	/**
	 * Read the background preference from SharedPreferences.
	 */
	static String loadBackgroundPreference(Context context, int appWidgetId) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// Null when never picked. The provider then draws no background.
		String value = prefs.getString(PREF_PREFIX_BACKGROUND + appWidgetId, null);
		return value;
	}
}
