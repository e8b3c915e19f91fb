/*
 * Shows the location being viewed on a Google map, with weather radar images laid over it as
 * half-transparent ground overlays. Each onResume reads the viewed location id through
 * WeatherPlusFacade and, when it is 0, calls refresh() and reads the id again. The location is
 * then loaded through LocationDAO, and its radar sites through RadarSiteDAO, trying type "SHORT"
 * first and then "LONG". The map and locationId fields are rewritten on every resume.
 */
package com.quabelio.weatherplusfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.RadarSiteDAO;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.RadarSite;
import com.quabelio.weatherplusfree.facade.WeatherPlusFacade;
import com.quabelio.weatherplusfree.service.RefreshAsyncTask;
import com.quabelio.weatherplusfree.util.NetworkUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class RadarFragment extends SupportMapFragment {

	private static final String TAG = "RadarFragment";
	private GoogleMap map;
	private int locationId;
	private RefreshAsyncTask refreshTask;
	private AlertDialog alert;
	
    public static RadarFragment getInstance() {
    	
    	RadarFragment instance = new RadarFragment();
        return instance;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	
		// this outer try/catch just logs exceptions
    	try {
			WeatherPlusFacade wpf = new WeatherPlusFacade();
			// A value of 0 means no location is set yet. refresh() only starts an AsyncTask and
			// returns at once, so the second read below does not wait for that task to finish.
			locationId = wpf.getLocationBeingViewed(getActivity());
			if ( locationId == 0 ) {
				refresh();
				locationId = wpf.getLocationBeingViewed(getActivity());
			}
	    	map = getMap();
	    	Location loc = getLocation(locationId);
	    	// When the "SHORT" lookup returns null or an empty list, the "LONG" lookup is used
	    	// instead. If loc is null, both lookups return null.
	    	List<RadarSite> radarSites = getRadarSite(loc, "SHORT");
	    	if (radarSites == null || radarSites.size() == 0) {
	    		radarSites = getRadarSite(loc, "LONG");
	    	}
	    	
    		// With no location there is nothing to draw, so the pager's pages are rebuilt and it
    		// moves to page 1. This is posted to run after the pager has finished adding this page.
    		if (loc == null) {
				final ViewPager vp = (ViewPager) getActivity().findViewById(R.id.pager);
				vp.post(new Runnable() {
					public void run() {
						vp.getAdapter().notifyDataSetChanged();
						vp.setCurrentItem(1);
					}
				});
    		}
    		else {
    			// Each resume draws afresh, so markers and overlays do not stack up.
    			map.clear();
    			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    			LatLng location = new LatLng(Double.valueOf(loc.getLatitude()), Double.valueOf(loc.getLongitude()));
    			// Zoom level 7 is fixed; the camera centers on the location, and the marker shows
    			// its name and address.
    			map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 7));
    	    	map.addMarker(new MarkerOptions().position(location).title(loc.getName()).snippet(loc.getAddress()));
	    	
    	    	for (RadarSite radarSite : radarSites) {
    	    		// A site may return several bitmaps. Each one is placed over the same box and
    	    		// drawn at 0.5 transparency, so the layers blend together.
    	    		List<Bitmap> radarImages = wpf.getRadarImages(getActivity(), radarSite);
    	    		for (Bitmap rimg : radarImages) {
		        		LatLng llNW = new LatLng(Double.valueOf(radarSite.getNorthwestLatitude()), Double.valueOf(radarSite.getNorthwestLongitude()));
		        		LatLng llSE = new LatLng(Double.valueOf(radarSite.getSoutheastLatitude()), Double.valueOf(radarSite.getSoutheastLongitude()));
		        		// A box built from the northwest and southeast corners spans the site's
		        		// whole image area. positionFromBounds stretches the bitmap to fit that
		        		// box.
		        		LatLngBounds bounds = LatLngBounds.builder().include(llNW).include(llSE).build();
		        		map.addGroundOverlay(new GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(rimg)).positionFromBounds(bounds).transparency(0.5f));
    	    		}
    	    	}
    		}

    	}
    	catch (Exception e) {
    		// Any failure stops the drawing where it happened and is only logged, so the map can
    		// be left partly drawn.
    		Log.e(TAG, "RadarFragment.onResume caught Exception " + e.toString());
    	}
    }
    
	/**
	 * Loads the location through LocationDAO.findById using the locationId field.
	 */
	private Location getLocation(int location_id) {
		LocationDAO ldao = new LocationDAO(getActivity());
		return ldao.findById(locationId);
	}
	
	/**
	 * Returns null when loc is null. Otherwise it returns whatever RadarSiteDAO.findLimited gives
	 * for the location's latitude and longitude, the site type and the string "2".
	 */
	private List<RadarSite> getRadarSite(Location loc, String type) {
		
		List<RadarSite> radarSites = null;
		if (loc == null) {
			return radarSites;
		}
		
		RadarSiteDAO rsdao = new RadarSiteDAO(getActivity());
		radarSites = rsdao.findLimited(loc.getLatitude(), loc.getLongitude(), type, "2");
		
		return radarSites;
	}
	
	/**
	 * With a network, this starts a RefreshAsyncTask for the current locationId without waiting
	 * for it. Without one, it shows an alert that cannot be dismissed by tapping outside it; its
	 * OK button only cancels the dialog.
	 */
	private void refresh() {
		
		if(NetworkUtil.isNetworkAvailable(getActivity())) {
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
