/*
 * Drives the settings screen under Robolectric. It checks the preference defaults, and that
 * changes made through the preference objects end up in the default shared preferences. It also
 * checks that the repeating update alarm is scheduled with the chosen interval, both when the
 * screen is torn down and after the boot broadcast.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Jobs 11 and 13: settings, and the update alarm they and the boot broadcast schedule. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the alarm the shadow alarm manager would fire next. The tests read its interval, its
	 * trigger time and its pending intent from it.
	 */
	private ShadowAlarmManager.ScheduledAlarm alarm() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	@Test
	public void settingsStoreTheChoicesAndLeavingReschedulesTheAlarm() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();

		ListPreference unit = (ListPreference) activity.findPreference("unit_of_measure");
		assertEquals("STANDARD", unit.getValue());
		// Entry value index 1 is the second choice. The later assertion expects it to be stored as
		// METRIC, replacing the STANDARD default.
		unit.setValue(unit.getEntryValues()[1].toString());
		ListPreference theme = (ListPreference) activity.findPreference("theme_name");
		assertEquals("0", theme.getValue());
		assertEquals("Gray", theme.getEntries()[5].toString());
		ListPreference interval = (ListPreference) activity.findPreference("polling_interval");
		assertEquals("3600000", interval.getValue());
		// 7200000 ms is two hours, double the 3600000 ms (one hour) default read just above.
		interval.setValue("7200000");
		assertEquals(true, ((CheckBoxPreference) activity.findPreference("radar_enabled")).isChecked());
		CheckBoxPreference notification = (CheckBoxPreference) activity.findPreference("show_temperature_notification");
		assertEquals(false, notification.isChecked());
		notification.setChecked(true);

		// The assertions below expect the values to be saved and the alarm rescheduled once the
		// activity has gone through pause, stop and destroy.
		controller.pause().stop().destroy();

		assertEquals("METRIC", PreferenceManager.getDefaultSharedPreferences(context).getString("unit_of_measure", null));
		assertEquals(true, PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_temperature_notification", false));
		assertEquals(7200000L, alarm().getIntervalMs());
	}

	@Test
	public void bootReschedulesTheAlarmAtMinuteFive() {
		// The broadcast is only queued. Idling the main looper delivers it before the alarm is
		// read.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertEquals(3600000L, alarm().getIntervalMs());
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis(alarm().getTriggerAtMs());
		// Only the minute is checked: the first trigger falls five minutes past an hour, whichever
		// hour that is.
		assertEquals(5, first.get(Calendar.MINUTE));
		assertEquals("com.quabelio.weatherplusfree.service.WeatherUpdateService",
				shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
	}
}
