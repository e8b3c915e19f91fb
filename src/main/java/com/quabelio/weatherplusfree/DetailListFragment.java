/*
 * Lists the daily forecast details for the location being viewed, one row per day with its name
 * and detail text. Each onResume reads the location id, shows the location's address and the last
 * update time, and rebuilds the list adapter. When no location is being viewed it starts a refresh
 * before reading the id again. Any exception raised while the screen is filled is logged, and the
 * screen is left as it was.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.model.DailyForecast;
import com.quabelio.weatherplusfree.model.FiveDayForecast;
import com.quabelio.weatherplusfree.service.RefreshAsyncTask;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.quabelio.weatherplusfree.util.ThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailListFragment extends ListFragment {
	
	// class variables
    private static final String TAG = "DetailListFragment";
    /**
     * Parallel to MAPPED_VIEWS, so "name" fills forecast_detail_item_name and "detail" fills
     * forecast_detail_item_text.
     */
    private static final String[] MAP_KEYS = {"name", "detail"};
    private static final int[] MAPPED_VIEWS = {R.id.forecast_detail_item_name, R.id.forecast_detail_item_text};

    // class members
	private List<HashMap<String, String>> adapterValues;
    private int locationId;
    private RefreshAsyncTask refreshTask;
    private AlertDialog alert;
       
	public static DetailListFragment getInstance() {
		DetailListFragment instance = new DetailListFragment();
        return instance; 
    }
   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
        View v = inflater.inflate(R.layout.detail_list_fragment, container, false);
        return v;
	}

	@Override
	public void onResume() {
		super.onResume();	
	    try {	    	
			// Customize the list by adding a divider
			ListView lv = getListView();
			// The divider is the dark shade of the current theme.
			lv.setDivider(getResources().getDrawable(
					ThemeUtil.getColorResource(getActivity(), ThemeUtil.SHADE_DARK))
					);
	        lv.setDividerHeight(1);
	        
	        // Get the weather details for the location being viewed.
	        // If there is no location being viewed, refresh the data.
			WeatherPlusFacade facade = new WeatherPlusFacade();
			locationId = facade.getLocationBeingViewed(getActivity());
	        if (locationId == 0) { 
	        	refresh();
	        	// Read again after starting the refresh, which runs asynchronously, so the value
	        	// may still be 0 at this point.
	        	locationId = facade.getLocationBeingViewed(getActivity());
	        }
	        
	        // Get the location and show its address.
	        LocationDAO ldao = new LocationDAO(getActivity());
	        Location location = ldao.findById(locationId);

	        TextView locationName = (TextView) getActivity().findViewById(R.id.location);
	        // A missing location makes this throw, and the catch below logs it.
	        locationName.setText(location.getAddress());         
	        
	        // Get the date/time at which the forecasts were last updated.    
			AttributeDAO adao = new AttributeDAO(getActivity());
	        Attribute lastUpdatedAt = adao.findByName("last_forecast_update");
	        
	        // Show when the data being displayed was last updated.
	        TextView lastUpdated = (TextView) getActivity().findViewById(R.id.updated);
	        // Shows the stored value as-is, without any formatting.
	        lastUpdated.setText(lastUpdatedAt.getValue());	       

	        // Display the daily forecasts for the requested location.	    	      		
			populateListValues();
			// A new adapter on each resume replaces the previous list rather than adding to it.
			setListAdapter(new SimpleAdapter(getActivity(), 
					adapterValues,
					R.layout.detail_list_item,
					MAP_KEYS,
					MAPPED_VIEWS));

	    }  
	    catch (Exception e) {    	
	    	// Catches everything, so a failure anywhere above leaves the list and labels partly
	    	// updated or unchanged.
	    	Log.e(TAG, "DetailListFragment.onResume caught Exception " + e.toString());
	    }
	}
		  
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }	
    
    // Internal methods 
    private void populateListValues() {
		WeatherPlusFacade facade = new WeatherPlusFacade();

		// Populate the Adapter for the daily forecast details list
		adapterValues = new ArrayList<HashMap<String, String>>();
	    FiveDayForecast fiveDayForecast = facade.getFiveDayForecast(getActivity(), locationId);
	    List<DailyForecast> dailyForecasts = fiveDayForecast.getDailyForecasts();
	    HashMap<String, String> item;
	    // Keeps the forecast order; for example, five daily forecasts give five rows.
	    for (DailyForecast df : dailyForecasts) {
	    	item = new HashMap<String, String>();
	    	item.put(MAP_KEYS[0], df.getName());
	    	item.put(MAP_KEYS[1], df.getDetail());
	        adapterValues.add(item);
	    }	    
    }
    
    private void refresh() { 		    	
    	if (NetworkUtil.isNetworkAvailable(getActivity())) {
    		// Uses the host activity as the task's activity, the same way
    		// BaseFragmentActivity.refresh does.
    		refreshTask = new RefreshAsyncTask(getActivity(), locationId);
	        refreshTask.execute();
    	} else {    			
    		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
}
