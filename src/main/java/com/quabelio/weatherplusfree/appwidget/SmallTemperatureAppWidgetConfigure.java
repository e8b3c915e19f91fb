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
 * Configuration screen for one small temperature widget. It follows the same per-id preference
 * rules as the other configure screens.
 */
public class SmallTemperatureAppWidgetConfigure extends Activity {

	/**
	 * Separate prefs file for this widget type. The matching provider reads it through the static
	 * loaders below.
	 */
	private static final String PREFS_NAME = "com.quabelio.weatherplus.appwidget.SmallTemperatureAppWidgetProvider";
	private static final String PREF_PREFIX_LOCATION = "location_";
	private static final String PREF_PREFIX_BACKGROUND = "background_";
	/**
	 * The provider is expected to compare with equals. Other values mean no background.
	 */
	static final String BACKGROUND_ON = "Yes";
	static final String BACKGROUND_OFF = "No";

	private String[] locationNames;
	private AlertDialog locationPicker;
	/**
	 * Invalid until the intent supplies the id.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private String[] backgroundNames = new String[] { BACKGROUND_ON, BACKGROUND_OFF };
	private AlertDialog backgroundPicker;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		// Set the view layout resource to use.
		setContentView(R.layout.small_temperature_appwidget_configure);

		WeatherPlusFacade facade = new WeatherPlusFacade();
		// Snapshot taken at create time. Dialog picks index into it.
		locationNames = facade.getAllLocationNames(this);

		LinearLayout locationPref = (LinearLayout)findViewById(R.id.layout_appwidget_smalltemp_location_pref);
		locationPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(SmallTemperatureAppWidgetConfigure.this);
				builder.setTitle("WeatherPlus Location")
						.setItems(locationNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								// Saved immediately, not deferred to Save.
								SmallTemperatureAppWidgetConfigure.saveLocationPreference(SmallTemperatureAppWidgetConfigure.this, appWidgetId, locationNames[item]);
							}
						});
				locationPicker = builder.create();
				locationPicker.show();
			}
		});

		LinearLayout backgroundPref = (LinearLayout)findViewById(R.id.layout_appwidget_smalltemp_background_pref);
		backgroundPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(SmallTemperatureAppWidgetConfigure.this);
				builder.setTitle("Show Widget Background")
						.setItems(backgroundNames, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {

								SmallTemperatureAppWidgetConfigure.saveBackgroundPreference(SmallTemperatureAppWidgetConfigure.this, appWidgetId, backgroundNames[item]);
							}
						});
				backgroundPicker = builder.create();
				backgroundPicker.show();
			}
		});

		findViewById(R.id.button_appwidget_smalltemp_save).setOnClickListener(saveButtonClickListener);
		findViewById(R.id.button_appwidget_smalltemp_cancel).setOnClickListener(cancelButtonClickListener);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			// The host supplies the widget id here. It is the key for every preference.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// If they gave us an intent without the widget id, just bail.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {

			// The result stays RESULT_CANCELED, so the placement is dropped.
			finish();
		}
	}

	/**
	 * The widget is kept only when a location is stored for this id.
	 */
	private OnClickListener saveButtonClickListener = new OnClickListener() {

		public void onClick(View v) {

			// Check that a location is selected. If it is, update the app widget
			// with the new configuration information. Then finish.
			String locationPref = SmallTemperatureAppWidgetConfigure.loadLocationPreference(SmallTemperatureAppWidgetConfigure.this, appWidgetId);
			if (locationPref != null) {

				// Update the app widget
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(SmallTemperatureAppWidgetConfigure.this);
				// Immediate draw, because onUpdate is not sent after configuration.
				SmallTemperatureAppWidgetProvider.update(SmallTemperatureAppWidgetConfigure.this, appWidgetManager, appWidgetId);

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
		// Per widget key such as "location_3".
		prefs.putString(PREF_PREFIX_LOCATION + appWidgetId, text);
		// commit, not apply, so the following load sees the value.
		prefs.commit();
	}

	/**
	 * Read the location preference from SharedPreferences.
	 */
	static String loadLocationPreference(Context context, int appWidgetId) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// Null means this widget is unconfigured.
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
		// Null when never set, which gives no background.
		String value = prefs.getString(PREF_PREFIX_BACKGROUND + appWidgetId, null);
		return value;
	}
}
