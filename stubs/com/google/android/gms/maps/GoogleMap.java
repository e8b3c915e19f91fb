/*
 * Stand-in for Google Maps' GoogleMap (Google Play services), which no registry serves. It renders
 * nothing; it keeps the map type, the camera position, the markers and the ground overlays it is
 * given so that they can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	private int mapType = MAP_TYPE_NORMAL;
	private CameraPosition cameraPosition;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private final List<GroundOverlayOptions> groundOverlays = new ArrayList<GroundOverlayOptions>();

	public void clear() {
		markers.clear();
		groundOverlays.clear();
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	/**
	 * Takes the position at once, unlike the real map, which moves there over time.
	 */
	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public void addGroundOverlay(GroundOverlayOptions options) {
		groundOverlays.add(options);
	}

	public List<GroundOverlayOptions> getGroundOverlays() {
		return groundOverlays;
	}
}
