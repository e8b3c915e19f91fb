/*
 * Shared base for screens that show one location's weather. It chooses that location from the
 * launching Intent, the saved state, the "Current" location or the first stored location. If no
 * location is stored at all, it opens the add-location screen instead. It provides the options
 * menu (refresh, share, new location, settings) and a refresh task that is handed across
 * configuration changes through the non-configuration instance.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.service.RefreshAsyncTask;
import com.quabelio.weatherplusfree.util.NetworkUtil;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
	private static final String TAG = "BaseFragmentActivity";	
	/**
	 * 0 means no location has been chosen yet.
	 */
	protected int locationId;
	protected RefreshAsyncTask refreshTask;
	protected AlertDialog alert;
	protected boolean dualFragment;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
            
        // Set the location whose details are displayed.  This can either come
        // from an Intent that launches a particular instance of this Activity 
        // or the savedInstanceState. 
        if (savedInstanceState != null) {
        	locationId = savedInstanceState.getInt("locationId");
        }
        // If the locationId extra is present in the launching Intent, set
        // that as the locationId.
        locationId = getIntent().getIntExtra("locationId", locationId);
        // Check whether the locationId is 0.  If so, then there is no default that
        // has been set.  Use the "Current" location, otherwise the first location in
        // the database if it exists.  If there are no locations in the database then
        // open the Add Location screen.
        if (locationId == 0) {
        	WeatherPlusFacade facade = new WeatherPlusFacade();
        	Location loc = facade.findLocationByName(this, "Current");
        	if (loc == null) {
        		// Runs the full refresh in the background while the fallback below reads whatever
        		// locations are already stored.
        		new BackgroundRefreshAsyncTask().execute();
        		List<Location> locations = facade.findAllLocations(this);
        		if (locations != null && locations.size() > 0) {
        			loc = locations.get(0);
        		}
        		else {
            		Intent intent = new Intent(this, AddLocationActivity.class);
                	startActivity(intent);
                	finish();
                	// Return stops onCreate here, since there is no location to read an id from.
                	return;
        		}
        	}
        	locationId = loc.getId();
        }
        // Picks up the task handed over by onRetainCustomNonConfigurationInstance before the
        // recreate, pointing it at this activity and showing its progress again.
        refreshTask = (RefreshAsyncTask) getLastCustomNonConfigurationInstance();
		if (refreshTask != null && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
			refreshTask.setActivity(this);
			refreshTask.showProgress();
		}
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putInt("locationId", locationId);
    }

    @Override 
    public Object onRetainCustomNonConfigurationInstance() {
        RefreshAsyncTask task = null;
    	if (refreshTask != null) {
    		// The progress dialog belongs to the outgoing activity, so it is dismissed here and
    		// shown again by the new instance in onCreate.
    		refreshTask.dismissProgress();
    		task = refreshTask;
    		// Cleared so that this instance no longer holds the task after handing it over.
    		refreshTask = null;
    	}
        return task;
    }		
	
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	boolean result = true;

	    switch (item.getItemId()) {			    	
    		case R.id.menuitem_refresh:
		    	refresh();
		    	break;
		    case R.id.menuitem_share:
		    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		    	intent.setType("text/plain");
		    	// Clears the share target from this task when the task is reset from the launcher.
		    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		    	WeatherPlusFacade facade = new WeatherPlusFacade();
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Weather Plus Forecast");
		    	intent.putExtra(android.content.Intent.EXTRA_TEXT, facade.getShareText(this, locationId));
		    	startActivity(Intent.createChooser(intent, null));  
		    	break;
			case R.id.menuitem_new_location:
				intent = new Intent(this, AddLocationActivity.class);
				startActivity(intent);
				break;			
			case R.id.menuitem_settings:
				intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
				break;			
			default:			
				result = super.onMenuItemSelected(featureId, item);
				break;
	    }			   
		return result;
	}   

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }      
    
    protected void refresh() {
    	if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
    		// Stored in the field so that a configuration change can hand the running task to the
    		// new activity.
    		refreshTask = new RefreshAsyncTask(this, locationId);
        	refreshTask.execute();
    	} else {    			
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle("No network available.")
    		   .setCancelable(false)
    		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			   public void onClick(DialogInterface dialog, int id) {
    				dialog.cancel();
    			}
    		});
    		alert = builder.create();
    		alert.show();		
    	}
    } 
    
	class BackgroundRefreshAsyncTask extends AsyncTask<Void, Void, Void> {
		
		protected Void doInBackground(Void...params) {	
			Context cxt = getApplicationContext();
			// Without a network the task does nothing and finishes silently.
			if (NetworkUtil.isNetworkAvailable(cxt)) {
				WeatherPlusFacade facade = new WeatherPlusFacade();
				facade.updateCurrentLocation(cxt);
	    		facade.updateAllForecasts(cxt);
	    		// Runs after both updates, so cleaning sees the refreshed current location and
	    		// forecasts.
	    		facade.cleanDatabase(cxt);
			}
			return null;
		}
		
		protected void onPostExecute(Void result) {
		}
	}      
}
