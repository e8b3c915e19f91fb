package com.quabelio.weatherplusfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceStub;

/**
 * The app's start: brings up the web service stand-in as the JVM's HTTP proxy, launches the
 * launcher activity inside Robolectric as the home screen would, and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		WebServiceStub.start();
		Context context = RuntimeEnvironment.getApplication();
		// The same intent the home screen sends. setPackage limits resolution to this app's own
		// activities.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activityClass =
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the layout is drawn before printing.
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

		System.out.println("Screen: " + activity.getTitle());
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Prints visible text depth-first. A hidden view skips its whole subtree, and TextViews with
	 * empty text are left out.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button extends TextView, so it must be tested first to get its brackets.
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
