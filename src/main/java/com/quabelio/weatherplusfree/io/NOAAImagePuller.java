/*
 * Downloads a radar or warnings GIF for a site identifier and decodes it into a Bitmap. Unlike the
 * text pullers, it opens the URL itself instead of going through URLDataPuller. Callers set the
 * site, the image type (RADAR or WARNINGS, used as an array index) and the range (SHORT_RANGE or
 * LONG_RANGE), then call pull.
 */
package com.quabelio.weatherplusfree.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class NOAAImagePuller {
	
	private static final String TAG = "NOAAImagePuller";
	
	public static final int RADAR = 0;
	public static final int WARNINGS = 1;
	
	/**
	 * These range values are matched in a switch, not used as array indexes, so they are kept
	 * apart from the 0 and 1 image types.
	 */
	public static final int SHORT_RANGE = 10;
	public static final int LONG_RANGE = 11;
	
	/**
	 * Both tables are indexed by imageType, so their entry order must match RADAR and WARNINGS.
	 */
	private static final String[] URLS_LONG_RANGE = {
		"http://radar.weather.gov/ridge/RadarImg/N0Z/%1$s_N0Z_0.gif", 
		
		"http://radar.weather.gov/ridge/Warnings/Long/%1$s_Warnings_0.gif"
	};
	
	private static final String[] URLS_SHORT_RANGE = {
		"http://radar.weather.gov/ridge/RadarImg/NCR/%1$s_NCR_0.gif",
		
		"http://radar.weather.gov/ridge/Warnings/Short/%1$s_Warnings_0.gif"
	};
	
	private String siteId;
	private int imageType;
	private int radarType;
	
	public NOAAImagePuller setSiteId(String siteId) {
		this.siteId = siteId;
		return this;
	}
	
	public NOAAImagePuller setRadarType (int radarType) {
		this.radarType = radarType;
		return this;
	}
	
	public NOAAImagePuller setImageType (int imageType) {
		this.imageType = imageType;
		return this;
	}
	
	/**
	 * Returns null on any failure; the opened stream is closed after decoding.
	 */
	public Bitmap pull() throws DataPullException {
		
		Bitmap b = null;
		
		try {
			
			URL url = new URL(buildUrl());
			InputStream stream = url.openStream();
			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			
			// The stream is closed here, before any decoding exception reaches the outer catch.
			try {
				b = BitmapFactory.decodeStream(stream, null, factoryOptions);
			} finally {
				stream.close();
			}
			
		} catch (Exception e) {
			
			//TODO: Log here
		}
		
		return b;
	}
	
	private String buildUrl() {
		
		String url;
		
		// Only LONG_RANGE picks the long-range table. SHORT_RANGE, the unset default 0 and any
		// other value use the short-range one. Example: LONG_RANGE, WARNINGS and site "XYZ" give a
		// path ending Warnings/Long/XYZ_Warnings_0.gif. An imageType outside 0..1 throws here, and
		// pull then returns null.
		switch (radarType) {
		case LONG_RANGE:
			url = String.format(URLS_LONG_RANGE[imageType], siteId);
			break;
		case SHORT_RANGE:
			// Fall through
		default:
			url = String.format(URLS_SHORT_RANGE[imageType], siteId);
			break;
		}
		
		return url;
	}

}
