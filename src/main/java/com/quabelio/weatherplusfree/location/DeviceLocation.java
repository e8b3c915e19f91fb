/*
 * Chooses one position from the last fixes known to the GPS and network providers at construction
 * time, and exposes its latitude and longitude. The choice is made only once, so an existing
 * instance never sees later fixes. With no fix from either provider, both getters return 0.
 */
package com.quabelio.weatherplusfree.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class DeviceLocation {
	
	/**
	 * Fifteen minutes in milliseconds: 1000 * 60 * 15 = 900000.
	 */
	private static final int TIME_THRESHOLD = 1000 * 60 * 15;
	
	private Location location;
	
	public DeviceLocation(Context cxt) {
		
		LocationManager locationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);
		location = getBestLocation(locationManager);
	}
	
	/**
	 * A missing fix gives 0 here, the same value as a real position at latitude 0.
	 */
	public double getLatitude() {
		return (location == null) ? 0 : location.getLatitude();
	}
	
	public double getLongitude() {
		return (location == null) ? 0 : location.getLongitude();
	}
	
	private Location getBestLocation(LocationManager locationManager) {
		
		Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Location estimatedLocation;
		
		// With no GPS fix the network fix is used, and it may itself be null.
		if (gpsLocation != null) {
			
			if (networkLocation == null) {
				
				estimatedLocation = gpsLocation;
				
			} else {

				// Accuracy is a radius in metres, so a positive delta means the network fix is
				// less precise. The int cast truncates, so a gap under 1 metre (for example 0.6)
				// counts as equal.
				int accuracyDelta = (int) (networkLocation.getAccuracy() - gpsLocation.getAccuracy());
				
				boolean networkIsLessAccurate = accuracyDelta > 0;
				// Positive when the network fix is newer than the GPS fix.
				long timeDelta = networkLocation.getTime() - gpsLocation.getTime();
				boolean networkIsOlder = timeDelta < 0;
				boolean networkIsSignificantlyNewer = timeDelta > TIME_THRESHOLD;
				boolean networkIsSignificantlyOlder = timeDelta < -TIME_THRESHOLD;
				
				// Beyond the threshold, age alone decides: a network fix 20 minutes newer wins,
				// and one 20 minutes older loses.
				if (networkIsSignificantlyNewer) {
					
					estimatedLocation = networkLocation;
					
				} else if (networkIsSignificantlyOlder) {
					
					estimatedLocation = gpsLocation;
					
				} else if (networkIsOlder) {
					
					// Within 15 minutes and older, the network fix is kept only if it is at least
					// as accurate. For example, 50 m against 10 m gives a delta of 40, so GPS
					// wins.
					if (networkIsLessAccurate) {
						estimatedLocation = gpsLocation;
					} else {
						estimatedLocation = networkLocation;
					}
					
				} else {
					
					// A network fix within 15 minutes that is the same age or newer wins, whatever
					// its accuracy.
					estimatedLocation = networkLocation;
				}
			}
			
		} else {
			
			estimatedLocation = networkLocation;
		}
		
		return estimatedLocation;
	}

}
