/*
 * Refreshes weather data behind a modal progress dialog, then reopens the pager screen.
 * onPreExecute shows the dialog on the UI thread, and doInBackground runs the facade calls in
 * order on a worker thread. onPostExecute then dismisses the dialog, starts PagerActivity with the
 * stored locationId and finishes the calling activity, so all three phases share the activity
 * field.
 */
package com.quabelio.weatherplusfree.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.quabelio.weatherplusfree.PagerActivity;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;

public class RefreshAsyncTask extends AsyncTask<Void, Void, Void> {
	
	
	private final static String PROGRESS_DIALOG_TITLE = "";
	private final static String PROGRESS_DIALOG_MESSAGE = "Refreshing. Please wait...";
	
	
	private Activity activity;
	private int locationId;
	private ProgressDialog progress; 
	
	
	public RefreshAsyncTask(Activity activity, int locationId) {
		this.activity = activity;
		this.locationId = locationId;
	}
	
	
	/**
	 * Replaces the activity that the later dialog and navigation calls use.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public void showProgress() {
		progress = ProgressDialog.show(activity, PROGRESS_DIALOG_TITLE, PROGRESS_DIALOG_MESSAGE, true);
	}
	
	public void dismissProgress() {
		// Skips the call when showProgress has not yet run.
		if (progress != null) {
			progress.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		showProgress();
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		// The background steps get the application context, never the activity itself.
		Context cxt = activity.getApplicationContext();
		WeatherPlusFacade facade = new WeatherPlusFacade();
		facade.updateCurrentLocation(cxt);
		facade.updateAllForecasts(cxt);
		facade.cleanDatabase(cxt);
		facade.createOrUpdateTempNotification(cxt);
		facade.updateAllWidgets(cxt);
		return null;
	}
	
	
	@Override
	protected void onPostExecute(Void result) {
		dismissProgress();
		Intent intent = new Intent (activity, PagerActivity.class);
		intent.putExtra("locationId", locationId);
		activity.startActivity(intent);
		activity.finish();
	}
}
