/*
 * Shows the preference screen loaded from R.xml.preferences. When the screen is destroyed, it
 * reschedules the repeating alarm that starts WeatherUpdateService, using the stored polling
 * interval.
 */
package com.quabelio.weatherplusfree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.quabelio.weatherplusfree.service.WeatherUpdateService;

import java.util.GregorianCalendar;

public class SettingsActivity
    extends PreferenceActivity
{

    public static final String UNIT_STANDARD = "STANDARD";
    public static final String UNIT_METRIC = "METRIC";
    public static final String DEFAULT_INTERVAL = "3600000"; //1 hour
    public static final String KEY_RADAR_ENABLED = "radar_enabled";
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The interval is stored as a string of milliseconds; for example, "3600000" repeats every
        // hour. A value that is not a number makes Long.valueOf throw.
        String pollPref = sharedPref.getString("polling_interval", DEFAULT_INTERVAL);
        long pollInterval = Long.valueOf(pollPref);
        
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent weatherIntent = new Intent(this, WeatherUpdateService.class);
        // The request code is 0 and the Intent is the same on every call, so an equal
        // PendingIntent is produced and setRepeating replaces any earlier alarm instead of adding
        // a second one.
        PendingIntent pIntent = PendingIntent.getService(this, 0, weatherIntent, 0);
        alarmManager.setRepeating(AlarmManager.RTC, getFirstAlarmTime(), pollInterval, pIntent);    	
    }
    
	/**
	 * Returns the current hour at minute 5, second 0. At 14:02 this gives 14:05. At 14:37 it also
	 * gives 14:05, a time already past, and an RTC alarm set in the past fires right away.
	 */
	private long getFirstAlarmTime() {
		GregorianCalendar cal = new GregorianCalendar();
		cal.set(GregorianCalendar.MINUTE, 05);
		cal.set(GregorianCalendar.SECOND, 0);
		cal.set(GregorianCalendar.MILLISECOND, 0);
		long st = cal.getTimeInMillis();
		return st;
	}
	
}
