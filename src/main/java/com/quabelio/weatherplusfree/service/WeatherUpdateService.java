/*
 * Started service that refreshes weather data in the background when a network is available, then
 * stops itself. Each start command launches a new ServiceTask, whose worker thread runs the facade
 * calls and whose completion calls stopSelf.
 */
package com.quabelio.weatherplusfree.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.NetworkUtil;

public class WeatherUpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service works only through start
		// commands.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		new ServiceTask().execute();
		
		// START_NOT_STICKY: if the system kills the process, the service is not recreated just to
		// redo the refresh.
		return Service.START_NOT_STICKY;
	}
	
	
	class ServiceTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			if (NetworkUtil.isNetworkAvailable(WeatherUpdateService.this.getApplicationContext())) {

				WeatherPlusFacade facade = new WeatherPlusFacade();
				facade.updateCurrentLocation(WeatherUpdateService.this.getApplicationContext());
				facade.updateAllForecasts(WeatherUpdateService.this.getApplicationContext());
				facade.cleanDatabase(WeatherUpdateService.this.getApplicationContext());
				facade.createOrUpdateTempNotification(WeatherUpdateService.this.getApplicationContext());
				facade.updateAllWidgets(WeatherUpdateService.this.getApplicationContext());
			}
				
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The service stops once its refresh is done.
			stopSelf();
		}
	}
}
