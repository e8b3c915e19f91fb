package com.quabelio.weatherplusfree;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper until background tasks' results have arrived. */
final class Wait {

	private Wait() {
	}

	static void until(BooleanSupplier done) {
		// This gives a 30-second limit in all. A condition that never becomes true fails the test
		// instead of hanging.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// The pause lets background threads make progress between looper drains.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Idling runs the messages posted to the main thread, such as AsyncTask results.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the AsyncTasks started so far: they run one after another on the serial executor. */
	static void forBackgroundTasks() {
		// This no-op queued behind earlier tasks on the serial executor can only complete after
		// they have.
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		try {
			after.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Their results are posted to the main looper, so it is drained once more.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
