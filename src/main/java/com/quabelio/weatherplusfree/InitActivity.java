/*
 * Runs the first-launch setup screen. onCreate checks the init attribute: when it is already 1 the
 * activity goes straight to UpgradeActivity. Otherwise it schedules the repeating weather update
 * if a network is available, or shows a dialog that closes the activity. onStart themes the header
 * and wires the OK button, which marks init as 1, saves it and moves on to UpgradeActivity.
 */
package com.quabelio.weatherplusfree;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.service.WeatherUpdateService;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.quabelio.weatherplusfree.util.ThemeUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class InitActivity extends Activity {
	private AlertDialog alert;
	private AttributeDAO adao;
	/**
	 * Loaded in onCreate and updated by the OK button's listener, so it must be set before that
	 * button can be pressed.
	 */
	private Attribute init;
	private Button okButton;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.init_activity);

		adao = new AttributeDAO(this);
		init = adao.findByName("init");

		if ("1".equals(init.getValue())) {
			Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
			this.startActivity(intent);
			this.finish();
		} else {
			if (NetworkUtil.isNetworkAvailable(this)) {
				// Start service
				initService();
			} else {
				// Show alert and close
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("No network available.")
						.setMessage("Please enable a data network to initialize Weather Plus.").setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.cancel();
								InitActivity.this.finish();
							}
						});
				this.alert = builder.create();

				alert.show();
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		theme();

		setTitle(getResources().getString(R.string.init_title));

		okButton = (Button) this.findViewById(R.id.button_init);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				init.setValue("1");
				adao.update(init);

				Intent intent = new Intent(getApplicationContext(), UpgradeActivity.class);
				InitActivity.this.startActivity(intent);
				InitActivity.this.finish();
			}
		});
	}

	private void theme() {
		RelativeLayout header = (RelativeLayout) findViewById(R.id.layout_init_header);
		ThemeUtil.applyDarkBackgroundDrawable(this, header);
	}

	private void initService() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String intervalStr = preferences.getString("polling_interval", SettingsActivity.DEFAULT_INTERVAL);
		// The preference is stored as text, and a non-numeric value throws here; the parsed value
		// is the repeat period in milliseconds passed to setRepeating.
		long interval = Long.valueOf(intervalStr);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pIntent = PendingIntent.getService(this, 0, new Intent(this, WeatherUpdateService.class), 0);

		// RTC alarms do not wake a sleeping device; each firing starts WeatherUpdateService
		// through the pending intent.
		alarmManager.setRepeating(AlarmManager.RTC, getFirstAlarmTime(), interval, pIntent);
	}

	/**
	 * Returns minute 5 of the current hour when the minute is 5 or later, else the current minute,
	 * with seconds and milliseconds zeroed. At 10:42:17 it gives 10:05:00; at 10:03:20 it gives
	 * 10:03:00. Both lie in the past, and AlarmManager delivers a trigger time that has already
	 * passed right away.
	 */
	private long getFirstAlarmTime() {
		GregorianCalendar cal = new GregorianCalendar();
		if (cal.get(Calendar.MINUTE) >= 5) {
			cal.set(Calendar.MINUTE, 5);
		}
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long firstAlarm = cal.getTimeInMillis();
		return firstAlarm;
	}
}
