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
 * Configuration screen for one small forecast widget. It has the same flow and storage rules as
 * the medium one, with its own prefs file.
 */
public class SmallForecastAppWidgetConfigure extends Activity {

	/**
	 * Must match the file SmallForecastAppWidgetProvider reads through this class. Widget ids from
	 * other widget types are kept apart by file name.
	 */
	private static final String PREFS_NAME = "com.quabelio.weatherplus.appwidget.SmallForecastAppWidgetProvider";
	private static final String PREF_PREFIX_LOCATION = "location_";
	private static final String PREF_PREFIX_BACKGROUND = "background_";

	/**
	 * Compared by equals in SmallForecastAppWidgetProvider. Anything else means no background.
	 */
	static final String BACKGROUND_ON = "Yes";
	static final String BACKGROUND_OFF = "No";

	private String[] locationNames;
	private AlertDialog locationPicker;
	/**
	 * Stays invalid until read from the launching intent.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private String[] backgroundNames = new String[]{BACKGROUND_ON, BACKGROUND_OFF};
	private AlertDialog backgroundPicker;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		// Set the view layout resource to use.
		setContentView(R.layout.small_forecast_appwidget_configure);

		WeatherPlusFacade facade = new WeatherPlusFacade();
		// Read once, and the location dialog indexes into this same array.
		locationNames = facade.getAllLocationNames(this);

		LinearLayout locationPref = (LinearLayout)findViewById(R.id.layout_appwidget_smallforecast_location_pref);
		locationPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(SmallForecastAppWidgetConfigure.this);
				builder.setTitle("WeatherPlus Location")
						.setItems(locationNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								// Stored right away, so Cancel does not undo it.
								SmallForecastAppWidgetConfigure.saveLocationPreference(SmallForecastAppWidgetConfigure.this, appWidgetId, locationNames[item]);
							}
						});
				locationPicker = builder.create();
				locationPicker.show();
			}
		});

		LinearLayout backgroundPref = (LinearLayout)findViewById(R.id.layout_appwidget_smallforecast_background_pref);
		backgroundPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(SmallForecastAppWidgetConfigure.this);
				builder.setTitle("Show Widget Background")
						.setItems(backgroundNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								SmallForecastAppWidgetConfigure.saveBackgroundPreference(SmallForecastAppWidgetConfigure.this, appWidgetId, backgroundNames[item]);
							}
						});
				backgroundPicker = builder.create();
				backgroundPicker.show();
			}
		});

		findViewById(R.id.button_appwidget_smallforecast_save).setOnClickListener(saveButtonClickListener);
		findViewById(R.id.button_appwidget_smallforecast_cancel).setOnClickListener(cancelButtonClickListener);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			// Without this extra the activity finishes and placement is cancelled.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If they gave us an intent without the widget id, just bail.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {

			// The result is still RESULT_CANCELED, so the host removes the widget.
			finish();
		}
	}

	/**
	 * Succeeds only if a location is already stored for this id. Otherwise the result stays
	 * cancelled.
	 */
	private OnClickListener saveButtonClickListener = new OnClickListener() {

		public void onClick(View v) {

			// Check that a location is selected. If it is, update the app widget
			// with the new configuration information. Then finish.
			String locationPref = SmallForecastAppWidgetConfigure.loadLocationPreference(SmallForecastAppWidgetConfigure.this, appWidgetId);
			if (locationPref != null) {

				// Update the app widget
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(SmallForecastAppWidgetConfigure.this);
				// Draw now, since the host will not send onUpdate for this configured widget.
				SmallForecastAppWidgetProvider.update(SmallForecastAppWidgetConfigure.this, appWidgetManager, appWidgetId);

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

		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Per widget key, e.g. "location_7".
		prefs.putString(PREF_PREFIX_LOCATION + appWidgetId, text);
		// Synchronous so the Save handler reads the new value right after.
		prefs.commit();
	}

	/**
	 * Read the location preference from SharedPreferences.
	 */
	static String loadLocationPreference(Context context, int appWidgetId) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// Null when no location was ever picked.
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
		// Null when never picked, which gives no background.
		String value = prefs.getString(PREF_PREFIX_BACKGROUND + appWidgetId, null);
		return value;
	}
}
