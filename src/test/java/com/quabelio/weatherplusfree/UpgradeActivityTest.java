/*
 * Sets the upgrade attribute to "1" before each test, then runs UpgradeActivity. It checks that
 * the activity shows a progress dialog, refreshes the forecast data, resets the flag to "0" and
 * opens PagerActivity exactly once, even when the activity is recreated mid-refresh. Without a
 * network, the activity must show an alert and leave the flag at "1".
 */
package com.quabelio.weatherplusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import webservice.WebServiceStub;

/** Job 2: after a database upgrade the data is refreshed once. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final AttributeDAO adao = new AttributeDAO(context);

	@Before
	public void flagUpgrade() throws Exception {
		WebServiceStub.start();
		// Runs before each test, so every test starts with the flag set to "1" and the web service
		// started.
		adao.update(new Attribute("upgrade", "1"));
	}

	@Test
	public void upgradeRefreshesBehindProgressClearsFlagAndOpensMainScreen() {
		UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).create().get();

		assertEquals("Upgrading. Please wait...",
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Wait.until idles the main looper between polls, so the results the refresh posts back
		// are delivered while it waits.
		Wait.until(activity::isFinishing);
		assertEquals("0", adao.findByName("upgrade").getValue());
		assertTrue(adao.findByName("last_forecast_update") != null);
		assertEquals(PagerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rotationDuringTheUpgradeKeepsItsOneRefresh() {
		// The latch holds the serial executor until the activity has been recreated, so no
		// AsyncTask queued after it can start before the rotation.
		CountDownLatch rotated = new CountDownLatch(1);
		// The upgrade's refresh waits behind this until the screen has turned.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				rotated.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ActivityController<UpgradeActivity> controller = Robolectric.buildActivity(UpgradeActivity.class).setup();
		// The configuration change happens while the refresh is still held back. The checks below
		// require the recreated activity to end up with one refresh, not two.
		controller.recreate();
		rotated.countDown();
		Wait.until(controller.get()::isFinishing);
		// Drains any later tasks, so that a second refresh, if one had been queued, would have
		// started its activity before the checks.
		Wait.forBackgroundTasks();

		assertEquals(PagerActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// A second started activity would mean the main screen was opened twice.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheAlertShowsAndTheFlagStays() {
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		// create() alone is enough: the alert title and the unchanged flag are checked straight
		// away, with no waiting.
		Robolectric.buildActivity(UpgradeActivity.class).create();

		assertEquals("No network available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("1", adao.findByName("upgrade").getValue());
	}
}
