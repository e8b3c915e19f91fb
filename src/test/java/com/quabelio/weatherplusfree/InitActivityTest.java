/*
 * Checks the first-run InitActivity. Setup schedules a repeating alarm for WeatherUpdateService,
 * the OK button stores init as "1" and moves on to UpgradeActivity, and a later launch goes
 * straight there. Without a network it shows an alert instead, sets no alarm, and finishes once
 * the alert's button is pressed.
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.quabelio.weatherplusfree.db.AttributeDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the first-run welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunSchedulesUpdatesAndOkOpensUpgradeThenLaterLaunchesSkipIt() {
		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();

		assertEquals("Welcome to Weather Plus", activity.getTitle().toString());
		// Only the next scheduled alarm is checked. Its interval of 3,600,000 ms is one hour, and
		// its pending intent names the update service.
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		assertEquals(3600000L, alarm.getIntervalMs());
		assertEquals("com.quabelio.weatherplusfree.service.WeatherUpdateService",
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		((Button) activity.findViewById(R.id.button_init)).performClick();

		// After the click the flag reads "1", UpgradeActivity was started and this activity is
		// finishing.
		assertEquals("1", new AttributeDAO(context).findByName("init").getValue());
		assertEquals(UpgradeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Only create() runs for the second launch, so moving on to UpgradeActivity and finishing
		// happen within creation, with no click.
		InitActivity again = Robolectric.buildActivity(InitActivity.class).create().get();
		assertEquals(UpgradeActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void withoutNetworkAlertClosesAndNoAlarmIsSet() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No network available.", shadowOf(alert).getTitle().toString());
		assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the button click queued, so the finish has taken
		// effect before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
