/*
 * On receipt of a broadcast, it schedules a repeating alarm that starts the weather update
 * service. The first run is set to five minutes past the current hour, and runs then repeat at the
 * polling interval stored in preferences, in milliseconds.
 */
package com.quabelio.weatherplusfree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quabelio.weatherplusfree.service.WeatherUpdateService;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BootBroadcastReceiver extends BroadcastReceiver {
	private static final String DEFAULT_INTERVAL = "3600000";

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences =
	            PreferenceManager.getDefaultSharedPreferences(context);
		// The preference is stored as a string, so a value that is not numeric makes Long.valueOf
		// throw.
		String intervalStr = preferences.getString("polling_interval", DEFAULT_INTERVAL);
		long interval = Long.valueOf(intervalStr);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 with the same service Intent yields a matching PendingIntent, so
		// scheduling again replaces the earlier alarm instead of adding one.
		PendingIntent pIntent = PendingIntent.getService(context, 0,
	    		new Intent(context, WeatherUpdateService.class), 0);
		// RTC uses wall-clock time and does not wake the device from sleep.
		alarmManager.setRepeating(AlarmManager.RTC, getFirstAlarmTime(), interval, pIntent);	
	}
	
	private long getFirstAlarmTime() {
		GregorianCalendar cal = new GregorianCalendar();
		// Only the minute, second and millisecond are set, so at 14:37 this gives 14:05:00.000 the
		// same day, a time already past.
		cal.set(Calendar.MINUTE, 5);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long firstAlarm = cal.getTimeInMillis();
		return firstAlarm;
	}	
}
