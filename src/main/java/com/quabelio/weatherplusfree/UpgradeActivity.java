/*
 * Acts as a start screen that runs a one-time data refresh when the stored "upgrade" attribute is
 * "1", then opens PagerActivity. The refresh runs in an AsyncTask behind a progress dialog. The
 * task is kept across configuration changes through onRetainNonConfigurationInstance and is
 * pointed at the newest activity. When the refresh is done, the attribute is set to "0", so later
 * launches go straight to PagerActivity.
 */
package com.quabelio.weatherplusfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.util.NetworkUtil;

public class UpgradeActivity extends Activity {

	private AttributeDAO adao;
	private Attribute upgrade;
	private ProgressDialog progress;
	private AlertDialog alert;
	private RefreshAsyncTask task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		adao = new AttributeDAO(this);
		upgrade = adao.findByName("upgrade");

		if ( "1".equals(upgrade.getValue()) ) {
			if(NetworkUtil.isNetworkAvailable(this)) {
				progress = ProgressDialog.show(this, "", "Upgrading. Please wait...", true);
				// After a rotation the running refresh is taken over instead of starting another.
				task = (RefreshAsyncTask) getLastNonConfigurationInstance();
				if (task == null) {
					task = new RefreshAsyncTask();
					// The context passed here is this activity instance, and doInBackground uses
					// it for every facade call.
					task.execute(this);
				}
				// This is set on every creation, so onPostExecute uses the live activity's dialog,
				// DAO and attribute rather than those of an instance destroyed by rotation.
				task.activity = this;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("No network available.")
					.setMessage("Please enable a data network to upgrade Weather Plus.")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							finish();
					   }
				});
				alert = builder.create();
				alert.show();
			}
			
		} else {
			Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
			startActivity(intent);		
			finish();
		}
		
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return task;
	}

	class RefreshAsyncTask extends AsyncTask<Context, Void, Void> {

		private UpgradeActivity activity;

		@Override
		protected Void doInBackground(Context... params) {
			Context cxt = params[0];
			WeatherPlusFacade wpf = new WeatherPlusFacade();
			wpf.updateCurrentLocation(cxt);
			wpf.updateAllForecasts(cxt);
			wpf.cleanDatabase(cxt);
			wpf.createOrUpdateTempNotification(cxt);
			wpf.updateAllWidgets(cxt);
			return null;
		}

		protected void onPostExecute(Void result) {
			
			// Writing "0" back through the DAO is what keeps the upgrade from running again on the
			// next launch.
			activity.upgrade.setValue("0");
			activity.adao.update(activity.upgrade);
			
			activity.progress.dismiss();
			Intent intent = new Intent(activity.getApplicationContext(), PagerActivity.class);
			activity.startActivity(intent);		
			activity.finish();
		}
	}	
	
}
