/*
 * Keeps the app's weather data current and turns it into models, notifications and widget
 * refreshes. Locations are geocoded and saved by name; forecasts for each location are then
 * pulled, parsed into ReportItems and stored under a new Report, and only after that is the
 * previous report deleted. The getter methods read those items back by location id and item code
 * to build the current-observation, five-day, twelve-hour, widget and share-text results. Radar
 * and warnings images go to internal files and the BitmapCache singleton, and the notification and
 * widget methods refresh the UI from stored data. The class keeps no instance state, so data
 * passes between methods only through the database, the default SharedPreferences and the bitmap
 * cache.
 */
package com.quabelio.weatherplusfree.facade;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.quabelio.weatherplusfree.InitActivity;
import com.quabelio.weatherplusfree.R;
import com.quabelio.weatherplusfree.appwidget.LargeForecastAppWidgetProvider;
import com.quabelio.weatherplusfree.appwidget.MediumForecastAppWidgetProvider;
import com.quabelio.weatherplusfree.appwidget.SmallForecastAppWidgetProvider;
import com.quabelio.weatherplusfree.appwidget.SmallTemperatureAppWidgetProvider;
import com.quabelio.weatherplusfree.db.AttributeDAO;
import com.quabelio.weatherplusfree.db.LocationDAO;
import com.quabelio.weatherplusfree.db.RadarSiteDAO;
import com.quabelio.weatherplusfree.db.ReportDAO;
import com.quabelio.weatherplusfree.db.ReportItemDAO;
import com.quabelio.weatherplusfree.db.model.Attribute;
import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.RadarSite;
import com.quabelio.weatherplusfree.db.model.Report;
import com.quabelio.weatherplusfree.db.model.ReportItem;
import com.quabelio.weatherplusfree.io.GoogleGeocoder;
import com.quabelio.weatherplusfree.io.InternalFileManager;
import com.quabelio.weatherplusfree.io.NOAAForecastPuller;
import com.quabelio.weatherplusfree.io.NOAAImagePuller;
import com.quabelio.weatherplusfree.location.DeviceLocation;
import com.quabelio.weatherplusfree.model.CurrentObservations;
import com.quabelio.weatherplusfree.model.DailyForecast;
import com.quabelio.weatherplusfree.model.FiveDayForecast;
import com.quabelio.weatherplusfree.model.HourlyForecast;
import com.quabelio.weatherplusfree.model.TwelveHourForecast;
import com.quabelio.weatherplusfree.model.WidgetForecast;
import com.quabelio.weatherplusfree.parser.GoogleGeocodeJsonParser;
import com.quabelio.weatherplusfree.parser.NOAABriefForecastXmlParser;
import com.quabelio.weatherplusfree.parser.NOAAFullForecastXmlParser;
import com.quabelio.weatherplusfree.util.BitmapCache;
import com.quabelio.weatherplusfree.util.Formula;
import com.quabelio.weatherplusfree.util.JodaDateFormatter;
import com.quabelio.weatherplusfree.util.TemperatureNotificationIconUtil;
import com.quabelio.weatherplusfree.util.WeatherIconUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Holds no fields beyond two constants, so an instance can be created wherever it is needed; each
 * method opens its own DAOs and helpers from the Context it is given.
 */
public class WeatherPlusFacade {

	private static final String TAG = "WeatherPlusFacade";
	/**
	 * A fixed id means each post replaces the same notification, and the cancel in the disabled
	 * branch removes that same one.
	 */
	private static final int NOTIFICATION_ID_TEMP = 100001;

	
	
	/**
	 * Posts or refreshes an ongoing notification with the apparent temperature of the location
	 * named "Current", or cancels it when the preference is off. Any exception is logged and
	 * swallowed, so a failed refresh leaves whatever notification was already showing.
	 */
	public void createOrUpdateTempNotification(Context cxt) {
		
		try {
			
			NotificationManager nManager =
			        (NotificationManager)cxt.getSystemService(Context.NOTIFICATION_SERVICE);
			
			// get the preferences to see if the notification is enabled
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
			
			// The preference defaults to false, so the notification stays off until the user
			// enables it.
			if (preferences.getBoolean("show_temperature_notification", false)) {
			
				// The "Current" location is saved by updateCurrentLocation; when it does not exist
				// yet, nothing is posted and nothing is cancelled.
				Location location = findLocationByName(cxt, "Current");
				
				if (location != null) {
					
					CurrentObservations co = getCurrentObservations(cxt, location.getId());
					if (co != null) {
						
						// The stored value is converted only when the unit preference is exactly
						// "METRIC"; the "STANDARD" default leaves it as stored.
						String tempStr = co.getApparentTemperature().getValue();
						if ("METRIC".equals(preferences.getString("unit_of_measure", "STANDARD"))) {
							tempStr = Formula.convertFahrenheitToCelsius(tempStr);
						}
						
						NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(cxt);

						nBuilder.setContentTitle(
								tempStr + cxt.getResources().getString(R.string.degrees) + " " + WeatherIconUtil.getForecastSummary(co.getWeatherIcon().getValue()));
						nBuilder.setContentText(location.getAddress());
						// The icon is chosen from the whole-number temperature, so a string such
						// as "72" becomes 72; a string that does not parse as an integer throws
						// here and ends in the catch block without a notify.
						nBuilder.setSmallIcon(TemperatureNotificationIconUtil.forTemperature(Integer.valueOf(tempStr)));
						nBuilder.setOngoing(true);
						
						Intent intent = new Intent(cxt, InitActivity.class);
						// Building a task stack with the parent stack means Back from the opened
						// activity follows the declared parent hierarchy rather than leaving the
						// app.
						TaskStackBuilder stackBuilder = TaskStackBuilder.create(cxt);
						
						stackBuilder.addParentStack(InitActivity.class);
						
						stackBuilder.addNextIntent(intent);
						
						// Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching
						// PendingIntent and refreshes its extras instead of creating a new one.
						PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
						
						nBuilder.setContentIntent(pendingIntent);
						
						nManager.notify(NOTIFICATION_ID_TEMP, nBuilder.build());
						
					} 
					
				} 
				
			} else {
				
				// current preferences do not have the notification enabled
				// so cancel it out to take care of an already enabled instance
				nManager.cancel(NOTIFICATION_ID_TEMP);
			}
			
		} catch (Exception e) {
			// The message is logged first, then the throwable, so the stack trace follows in the
			// log.
			Log.w(TAG, "caught Exception: " + e.getMessage());
			Log.w(TAG, e);
		}
		
	}
	
	
	
	/**
	 * Returns true only when the "init" attribute exists and its value is exactly "1"; a missing
	 * attribute or any other value, null included, gives false.
	 */
	public boolean isInitialized(Context cxt) {
		
		AttributeDAO adao = new AttributeDAO(cxt);
		Attribute attribute = adao.findByName("init");
		
		if (attribute == null) {
			return false;
		} else if ("1".equals(attribute.getValue())) {
			return true;
		} else {
			return false;
		}
		
	}

	
	
	/**
	 * Returns the stored id of the location on screen. When none is stored, it falls back to the
	 * "Current" location and saves that id, so later calls read it directly. When neither exists
	 * it returns 0.
	 */
	public int getLocationBeingViewed(Context cxt) {
		
		int locationId = 0;
		
		AttributeDAO adao = new AttributeDAO(cxt);
		Attribute attribute = adao.findByName("viewing_location");
		if (attribute == null || attribute.getValue() == null) {
			Location location = findLocationByName(cxt, "Current");
			if (location != null) {
				attribute = new Attribute("viewing_location", String.valueOf(location.getId()));
				adao.insertOrUpdate(attribute);
				locationId = location.getId();
			}
		} else {
			// The stored value is read as a decimal id, so "3" yields 3.
			locationId = Integer.valueOf(attribute.getValue());
		}
		
		return locationId;
		
	}
	
	
	
	public List<Location> findAllLocations(Context cxt) {
		
		LocationDAO ldao = new LocationDAO(cxt);
		return ldao.findAll();
	}
	
	
	
	public String[] getAllLocationNames(Context cxt) {
		
		LocationDAO ldao = new LocationDAO(cxt);
		return ldao.findAllNames();
	}
	
	
	
	/**
	 * Geocodes the address, saves it under the given name and then runs the brief forecast, full
	 * forecast and radar updates before returning. Because of that, one call performs a geocode
	 * plus several forecast and image pulls.
	 */
	public Location addLocation(Context cxt, String name, String address) {
		
		// get geocoded data for the address
		GoogleGeocoder geocoder = new GoogleGeocoder();
		
		// The same builder calls as updateCurrentLocation, except that geocode() is given a
		// free-text address rather than reverse-geocoding coordinates.
		String geodata = 
				geocoder
					.setFormat(GoogleGeocoder.FORMAT_JSON)
					.setUsingSensor(true)
					.setParams(address)
					.geocode();
		
		GoogleGeocodeJsonParser parser = new GoogleGeocodeJsonParser();
		// If geocoding returns nothing usable, no location is saved and null is returned.
		Location loc = parser.parse(geodata);
		if (loc == null) {
			return null;
		}
		loc.setName(name);
		
		LocationDAO dao = new LocationDAO(cxt);
		// The name acts as the key. An existing location with that name keeps its id and is
		// overwritten by update instead of gaining a duplicate row.
		Location currentLoc = dao.findByName(name);
		if (currentLoc == null) {
			// loc is replaced by the object save returns, so the update calls below receive the
			// record as the DAO stored it.
			loc = dao.save(loc);
		} else {
			loc.setId(currentLoc.getId());
			dao.update(loc);
		}
		
		// All three updates use the latitude and longitude parsed from the geocode result, not
		// anything typed by the user.
		updateForecast(cxt, loc);
		updateFullForecast(cxt, loc);
		updateRadarImages(cxt, loc);
		
		return loc;
	}    
	
	
	
	/*
	 * Updates the current device location's address. This is used as the 
	 * default location displayed upon application startup.
	 */
	public void updateCurrentLocation(Context cxt) {
		
		// Any failure in the device fix, reverse geocode or save is swallowed, so the "Current"
		// location saved earlier stays in use.
		try {
			DeviceLocation dl = new DeviceLocation(cxt);
			double lat = dl.getLatitude();
			double lon = dl.getLongitude();
			
			// A fix of exactly 0,0 on both axes is treated as no fix; one nonzero coordinate is
			// enough to proceed.
			if (lat != 0 || lon != 0) {
				// Format example: 40.5 and -74.25 give "40.500000,-74.250000" in every locale.
				String latlon = String.format(Locale.US, "%1$f,%2$f", lat, lon);
				String geodata = 
						new GoogleGeocoder()
							.setFormat(GoogleGeocoder.FORMAT_JSON)
							.setUsingSensor(true)
							.setParams(latlon)
							.reverseGeocode();
				
				// A null geocoder response skips the update and leaves the stored location
				// unchanged.
				if (geodata != null) {
					
					GoogleGeocodeJsonParser parser = new GoogleGeocodeJsonParser();
					Location loc = parser.parse(geodata);
					if (loc != null) {	
						
						// This fixed name is what the notification and getLocationBeingViewed look
						// up, so renaming it here would break those lookups.
						loc.setName("Current");
						
						LocationDAO dao = new LocationDAO(cxt);
						Location currentLoc = dao.findByName("Current");
						// As in addLocation, the existing row keeps its id and is updated in place
						// instead of being inserted again.
						if (currentLoc == null) {
							dao.save(loc);						
						} else {
							loc.setId(currentLoc.getId());
							dao.update(loc);
						}
					}
				}
			}
		} catch (Exception ex) {
			// use the already saved device location
		}
		
	}
	
	
	
	/*
	 * Updates the forecasts for all saved locations.
	 */
	public void updateAllForecasts(Context cxt) {

		// Every location is updated in turn, each doing its own pulls, so the run time grows with
		// the number of saved locations.
		LocationDAO ldao = new LocationDAO(cxt);
		List<Location> locations = ldao.findAll();
		
		for (Location location : locations) {
			updateForecast(cxt, location);
			updateFullForecast(cxt, location);
			updateRadarImages(cxt, location);
		}

		AttributeDAO adao = new AttributeDAO(cxt);
		// The timestamp is written once the loop finishes, whether or not each pull stored new
		// data, because the update methods report no result.
		Attribute lastUpdated = new Attribute("last_forecast_update", 
				JodaDateFormatter.format(JodaDateFormatter.SHORT_FORMAT, null, new DateTime()));
		adao.insertOrUpdate(lastUpdated);	
		
	}
	

	
	/*
	 * Updates the forecast for the specified location.
	 */
	public void updateForecast(Context cxt, Location location) {
		
		// The brief forecast uses the "FCST" report code, which getCurrentObservations later looks
		// up.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
		
		ReportDAO rdao = new ReportDAO(cxt);
		// The old report is fetched before pulling so that it is deleted only after a replacement
		// has been saved; if the pull or parse yields nothing, the old data stays.
		Report curReport = rdao.findByLocationAndCode(location, "FCST");
		
		NOAAForecastPuller puller = new NOAAForecastPuller();
		
		puller.setRequestType(NOAAForecastPuller.TYPE_FORECAST)
		.setLatitude(location.getLatitude())
		.setLongitude(location.getLongitude())
		.setFormat(NOAAForecastPuller.FORMAT_DWML);
		
		// The units requested from the service follow the same preference and default used
		// elsewhere in the class.
		if ("METRIC".equals(preferences.getString("unit_of_measure", "STANDARD"))) {
			puller.setUnits(NOAAForecastPuller.UNIT_METRIC);
		} else {
			puller.setUnits(NOAAForecastPuller.UNIT_STANDARD);
		}

		String fcdata = puller.pull();
		
		if (fcdata != null) {
			NOAABriefForecastXmlParser parser = new NOAABriefForecastXmlParser();
			List<ReportItem> items = parser.parse(fcdata);
			
			// A null or empty parse result leaves the stored report and items untouched.
			if (items != null && items.size() != 0) {
				
				Report report = new Report();
				report.setCode("FCST");
				report.setLocation(location);
				report.setDocument(fcdata);
				report.setCreated(System.currentTimeMillis());
				
				// The report is saved first so the items below can be linked to it.
				report = rdao.save(report);
				
				ReportItemDAO idao = new ReportItemDAO(cxt);
				idao.save(items, location, report);
				
				// Deleting the old report last means stored data never drops to nothing during a
				// refresh.
				if (curReport != null) {
					rdao.delete(curReport);
				}				
			}			
		}		
		
	}
	
	
	
	/**
	 * The same replace-after-save flow as updateForecast, but it uses the full request type, the
	 * full-forecast parser and report code "FULL".
	 */
	public void updateFullForecast(Context cxt, Location location) {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
		
		ReportDAO rdao = new ReportDAO(cxt);
		Report curReport = rdao.findByLocationAndCode(location, "FULL");
		
		NOAAForecastPuller puller = new NOAAForecastPuller();
		
		puller.setRequestType(NOAAForecastPuller.TYPE_FULL)
		.setLatitude(location.getLatitude())
		.setLongitude(location.getLongitude())
		.setFormat(NOAAForecastPuller.FORMAT_DWML);
		
		if ("METRIC".equals(preferences.getString("unit_of_measure", "STANDARD"))) {
			puller.setUnits(NOAAForecastPuller.UNIT_METRIC);
		} else {
			puller.setUnits(NOAAForecastPuller.UNIT_STANDARD);
		}

		String fcdata = puller.pull();
		
		if (fcdata != null) {
			NOAAFullForecastXmlParser parser = new NOAAFullForecastXmlParser();
			List<ReportItem> items = parser.parse(fcdata);
			
			// As in the brief forecast, nothing is saved or deleted unless the parser returned at
			// least one item.
			if (items != null && items.size() != 0) {
				
				Report report = new Report();
				report.setCode("FULL");
				report.setLocation(location);
				report.setDocument(fcdata);
				report.setCreated(System.currentTimeMillis());
				
				report = rdao.save(report);
				
				ReportItemDAO idao = new ReportItemDAO(cxt);
				idao.save(items, location, report);
				
				// The previous "FULL" report is removed only after the new one and its items are
				// stored.
				if (curReport != null) {
					rdao.delete(curReport);
				}				
			}			
		}				
		
	}
	
	
	
	/**
	 * Pulls a radar image and a warnings image for each nearby radar site. Short-range sites are
	 * tried first, and long-range sites only when none are found. Each image is saved as a file
	 * and added to the cache under the site code plus "_radar" or "_warnings", e.g. "ABC_radar",
	 * which is the name getRadarImages reads.
	 */
	public void updateRadarImages(Context cxt, Location location) {
		
		// Radar defaults to enabled when the preference has never been set.
		boolean radarEnabled = PreferenceManager.getDefaultSharedPreferences(cxt).getBoolean("radar_enabled", true);
		
		if (radarEnabled) {
			boolean isShortRange = true;
			
			RadarSiteDAO rsdao = new RadarSiteDAO(cxt);
			List<RadarSite> sites = rsdao.findLimited(location.getLatitude(), location.getLongitude(), "SHORT", "2");
			if (sites == null || sites.size() == 0) {
				isShortRange = false;
				sites = rsdao.findLimited(location.getLatitude(), location.getLongitude(), "LONG", "2");
			}
			
			if (sites != null && sites.size() != 0) {
				
				BitmapCache bitmapCache = BitmapCache.getInstance();
				InternalFileManager fileMgr = new InternalFileManager(cxt);
				NOAAImagePuller imagePuller = new NOAAImagePuller();
				// The range is chosen once for the whole site list, because each list comes from a
				// single range query.
				if (isShortRange) {
					imagePuller.setRadarType(NOAAImagePuller.SHORT_RANGE);	
				} else {
					imagePuller.setRadarType(NOAAImagePuller.LONG_RANGE);	
				}
				Bitmap radarBitmap, warningsBitmap;
				String fname;
				
				for (RadarSite radarSite : sites) {
					
					// The image type is set back to RADAR on every pass because the previous pass
					// left the shared puller on WARNINGS.
					imagePuller.setImageType(NOAAImagePuller.RADAR)
						.setSiteId(radarSite.getCode());
					
					radarBitmap = imagePuller.pull();
					fname = radarSite.getCode() + "_radar";
					// The file and the cache entry use the same name, so either can serve the
					// image later.
					fileMgr.write(fname, radarBitmap);
					bitmapCache.addBitmap(fname, radarBitmap);
					
					imagePuller.setImageType(NOAAImagePuller.WARNINGS);
					
					warningsBitmap = imagePuller.pull();
					fname = radarSite.getCode() + "_warnings";
					fileMgr.write(fname, warningsBitmap);
					bitmapCache.addBitmap(fname, warningsBitmap);
				}
			}			
		}		
		
	}

	
	
	/**
	 * Returns a two-element list with the radar bitmap at index 0 and the warnings bitmap at index
	 * 1. Each entry is whatever the cache's getBitmap returns for that name.
	 */
	public List<Bitmap> getRadarImages(Context cxt, RadarSite radarSite) {
		
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		
		BitmapCache bitmapCache = BitmapCache.getInstance();
		Bitmap bitmap = bitmapCache.getBitmap(cxt, radarSite.getCode() + "_radar");
		bitmaps.add(bitmap);
		bitmap = bitmapCache.getBitmap(cxt, radarSite.getCode() + "_warnings");
		bitmaps.add(bitmap);
		
		return bitmaps;
	}

	
	
	/**
	 * Runs only when radar is enabled and the cache is empty. It uses the same site selection as
	 * updateRadarImages for every saved location, so the names looked up match the names written
	 * there.
	 */
	public void initializeBitmapCache(Context cxt) {
		
		boolean radarEnabled = PreferenceManager.getDefaultSharedPreferences(cxt).getBoolean("radar_enabled", true);
		
		if (radarEnabled) {
			BitmapCache bitmapCache = BitmapCache.getInstance();
			
			if (bitmapCache.size() <= 0) {
				RadarSiteDAO rsdao = new RadarSiteDAO(cxt);
				
				List<Location> locations = findAllLocations(cxt);
				
				for (Location location : locations) {
					List<RadarSite> sites = rsdao.findLimited(location.getLatitude(), location.getLongitude(), "SHORT", "2");
					if (sites == null || sites.size() == 0) {
						sites = rsdao.findLimited(location.getLatitude(), location.getLongitude(), "LONG", "2");
					}
					
					if (sites != null && sites.size() != 0) {
						for (RadarSite site : sites) {
							// The returned list is discarded, so this loop has an effect only
							// through whatever getBitmap does with the cache when it looks up each
							// name.
							getRadarImages(cxt, site);
						}
					}
				}
				
			}
		}
		
	}

	
	
	/**
	 * Builds current conditions for one location from single items stored under fixed "CUR" codes.
	 * Each setter receives whatever findSingle returns, so a code missing from the last pull
	 * leaves that field as returned for no match.
	 */
	public CurrentObservations getCurrentObservations(Context cxt, int locationId) {
		
		CurrentObservations currentObservations = new CurrentObservations();
		
		LocationDAO ldao = new LocationDAO(cxt);
		Location loc = ldao.findById(locationId);
		currentObservations.setLocation(loc);
		
		ReportDAO rdao = new ReportDAO(cxt);
		// The report lookup uses the "FCST" code, so the result reflects the brief forecast saved
		// by updateForecast.
		Report rpt = rdao.findByLocationAndCode(loc, "FCST");
		currentObservations.setReport(rpt);
		
		ReportItemDAO idao = new ReportItemDAO(cxt);
		
		// Every lookup binds the location id and code as query arguments rather than building them
		// into the SQL text.
		currentObservations.setObservedAt(
			idao.findSingle("location_id = ? and code_txt = ?", 
					new String[] { String.valueOf(locationId), "CURLOC" }));
		
		currentObservations.setApparentTemperature(
			idao.findSingle("location_id = ? and code_txt = ?", 
					new String[] { String.valueOf(locationId), "CURAPP" }));

		currentObservations.setBarometer(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURBAR" }));

		currentObservations.setDewPointTemperature(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURDWP" }));
		
		currentObservations.setHumidityRelative(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURHUM" }));

		currentObservations.setVisibility(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURVIS" }));

		currentObservations.setWeatherSummary(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURCND" }));

		currentObservations.setWeatherIcon(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURICN" }));

		currentObservations.setWindDirectionSustained(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURWDS" }));

		currentObservations.setWindSpeedGust(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURWSG" }));

		currentObservations.setWindSpeedSustained(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURWSS" }));
		
		return currentObservations;
	}
	
	
	
	/**
	 * Builds up to five daily entries, starting today. A day is added only when a "FORICN" icon
	 * item starts on it, so fewer than five entries come back when the stored data covers fewer
	 * days.
	 */
	public FiveDayForecast getFiveDayForecast(Context cxt, int locationId) {
		
		FiveDayForecast forecast = new FiveDayForecast();
		
		LocationDAO ldao = new LocationDAO(cxt);
		Location loc = ldao.findById(locationId);
		forecast.setLocation(loc);
		
		ReportItemDAO idao = new ReportItemDAO(cxt);
		
		List<ReportItem> wordedForecasts = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "FORWRD" });
		
		List<ReportItem> icons = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "FORICN" });
		
		List<ReportItem> maxTemps = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "TMPMAX" });
		
		List<ReportItem> minTemps = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "TMPMIN" });
		
		DateTime dateTime = new DateTime();
		boolean add;
		DailyForecast dailyForecast;		
		for (int i = 0; i < 5; i++) {
			add = false;
			dailyForecast = new DailyForecast();
			dailyForecast.setDate(dateTime);
			
			for (ReportItem wordedForecast : wordedForecasts) {
				// for the date, add each as a line 
				if (dateTime.getDayOfYear() == wordedForecast.getPeriodStartDateTime().getDayOfYear()) {
					dailyForecast.appendDetail(wordedForecast.getPeriodName() + ": ");
					dailyForecast.appendDetail(wordedForecast.getValue() + "\n");
				}
			}
			
			for (ReportItem icon : icons) {
				if (dateTime.getDayOfYear() == icon.getPeriodStartDateTime().getDayOfYear()) {
					// The first matching icon in list order decides the day's name and summary,
					// and break stops the search.
					add = true;
					// if we have one for the date, then we want to add the daily forecast
					dailyForecast.setName(icon.getPeriodName());
					dailyForecast.setSummary(WeatherIconUtil.getForecastSummary(icon.getValue()));
					dailyForecast.setSummaryIconResource(
							WeatherIconUtil.getForecastImageResource(icon.getValue(), icon.getPeriodStartDateTime()));
					break;
				}
			}
			
			// There is no break here, so when several maximums match the same day, the last one in
			// the list wins, e.g. "H:" + "75" + the degrees string.
			for (ReportItem max : maxTemps) {
				if (dateTime.getDayOfYear() == max.getPeriodStartDateTime().getDayOfYear()) {
					dailyForecast.setTemperatureHigh("H:" + max.getValue() + cxt.getResources().getString(R.string.degrees));
				}
			}
			
			for (ReportItem min : minTemps) {
				if (dateTime.getDayOfYear() == min.getPeriodStartDateTime().getDayOfYear()) {
					dailyForecast.setTemperatureLow("L:" + min.getValue() + cxt.getResources().getString(R.string.degrees));
				}
			}
			
			if (add) {
				forecast.addDailyForecast(dailyForecast);
			}
			
			// Advancing with plusDays keeps the time of day, so each pass compares the next
			// calendar day.
			dateTime = dateTime.plusDays(1);
		}
		
		return forecast;
	}
	
	
	
	/**
	 * Builds up to twelve hourly slots starting now. For each slot and each series it takes the
	 * first item in list order whose period starts after the slot time.
	 */
	public TwelveHourForecast getTwelveHourForecast(Context cxt, int locationId) {
		
		TwelveHourForecast forecast = new TwelveHourForecast();
		
		LocationDAO ldao = new LocationDAO(cxt);
		Location loc = ldao.findById(locationId);
		forecast.setLocation(loc);
		
		ReportItemDAO idao = new ReportItemDAO(cxt);
		
		List<ReportItem> temperatures = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "TMPHOR" });
		
		List<ReportItem> windSpeeds = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "WSSUST" });
		
		List<ReportItem> windDirections = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "WDSUST" });
		
		List<ReportItem> cloudCoverages = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CLDCVG" });
		
		List<ReportItem> precipitations = 
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "PCPLQD" });
		
		DateTime dateTime = new DateTime();
		boolean add;
		HourlyForecast hourlyForecast;
		for (int i = 0; i < 12; i++) {
			add = false;
			hourlyForecast = new HourlyForecast();
			
			for (ReportItem temperature : temperatures) {
				// isBefore is strict, so an item starting exactly at the slot time is skipped. For
				// example, at 14:20 an item starting at 15:00 is taken, and the 15:20 slot moves
				// on to a later item.
				if (dateTime.isBefore(temperature.getPeriodStartDateTime())) {
					// A slot is added only when a temperature was found; the wind, cloud and
					// precipitation fields may remain unset for it.
					add = true;
					hourlyForecast.setName(
							JodaDateFormatter.format(JodaDateFormatter.HOURLY_FORMAT, null, dateTime));
					hourlyForecast.setTemperature(temperature.getValue());
					break;
				}
			}
			
			for (ReportItem windSpeed : windSpeeds) {
				if (dateTime.isBefore(windSpeed.getPeriodStartDateTime())) {
					hourlyForecast.setWindSpeed(windSpeed.getValue());
					hourlyForecast.setWindSpeedUnits(windSpeed.getUnits());
					break;
				}
			}
			
			for (ReportItem windDirection : windDirections) {
				if (dateTime.isBefore(windDirection.getPeriodStartDateTime())) {
					hourlyForecast.setWindDirection(windDirection.getValue());
					break;
				}
			}
			
			for (ReportItem cloudCoverage : cloudCoverages) {
				if (dateTime.isBefore(cloudCoverage.getPeriodStartDateTime())) {
					hourlyForecast.setCloudCoverage(cloudCoverage.getValue());
					break;
				}
			}
			
			for (ReportItem precipitation : precipitations) {
				if (dateTime.isBefore(precipitation.getPeriodStartDateTime())) {
					hourlyForecast.setPrecipitation(precipitation.getValue());
					break;
				}
			}
			
			if (add) {
				forecast.addHourlyForecast(hourlyForecast);
			}		
			
			// Each pass moves the slot one hour later, so the twelve passes cover the twelve hours
			// from now.
			dateTime = dateTime.plusHours(1);
		}
		
		return forecast;

	}
	
	
	
	/**
	 * Returns raw stored items for widget rendering: three single current-condition items and
	 * three forecast lists. No unit conversion or day filtering happens here.
	 */
	public WidgetForecast getWidgetForecast(Context cxt, int locationId) {
		
		WidgetForecast forecast = new WidgetForecast();
		
		LocationDAO ldao = new LocationDAO(cxt);
		Location loc = ldao.findById(locationId);
		forecast.setLocation(loc);
		
		ReportItemDAO idao = new ReportItemDAO(cxt);
		
		forecast.setCurrentObservationTimestamp(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURLOC" }));
		
		forecast.setCurrentTemperature(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURAPP" }));
		
		forecast.setCurrentObservationIcon(
				idao.findSingle("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "CURICN" }));
		
		forecast.setForecastIcons(
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "FORICN" }));
		
		forecast.setForecastMaximumTemperatures(
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "TMPMAX" }));
		
		forecast.setForecastMinimumTemperatures(
				idao.findList("location_id = ? and code_txt = ?", 
						new String[] { String.valueOf(locationId), "TMPMIN" }));
		
		return forecast;
	}
	
	
	
	/**
	 * Builds shareable text from the address, converted apparent temperature, summary and one
	 * worded forecast. Any exception stops appending but keeps what was already built.
	 */
	public String getShareText(Context cxt, int locationId) {
		StringBuilder sb = new StringBuilder();
		
		try {
		
			LocationDAO ldao = new LocationDAO(cxt);
			Location loc = ldao.findById(locationId);
			
			sb.append(loc.getAddress()).append(" ");
			
			ReportItemDAO idao = new ReportItemDAO(cxt);
			
			// Only this temperature goes through convertTemperature; the worded forecast below is
			// appended as stored.
			sb.append(convertTemperature(cxt, idao.findSingleValue(locationId, "CURAPP"))).append(cxt.getResources().getString(R.string.degrees)).append(" ");
			 sb.append(WeatherIconUtil.getForecastSummary(idao.findSingleValue(locationId, "CURICN"))).append("\n");
		
			// findSingle returns a single "FORWRD" item for the location, and that item's period
			// name and text are shared.
			ReportItem wordedForecast = 
					idao.findSingle("location_id = ? and code_txt = ?", 
							new String[] { String.valueOf(locationId), "FORWRD" });		
			
			sb.append(wordedForecast.getPeriodName()).append(": ").append(wordedForecast.getValue());
		} catch (Exception ex) {
			// we don't want to stop anything here
		}
		
		// The trailer is appended outside the try, so it is present even when every lookup fails.
		sb.append("\n\n");
		sb.append("Get Weather Plus Free on Google Play\n");
		sb.append("http://goo.gl/7wOYT");
		
		return sb.toString();
	}
	
	
	
	/**
	 * Looks up a location by exact name, as used for the "Current" entry.
	 */
	public Location findLocationByName(Context cxt, String name) {
		
		LocationDAO ldao = new LocationDAO(cxt);
		return ldao.findByName(name);
	}
	
	
	
	/**
	 * Removes a location's report items, then its reports, then the location itself, so no items
	 * are left pointing at deleted reports.
	 */
	public void deleteLocation(Context cxt, int locationId) {
		
		LocationDAO ldao = new LocationDAO(cxt);
		Location location = ldao.findById(locationId);
			
		if (location != null) {
			
			ReportItemDAO idao = new ReportItemDAO(cxt);
			idao.deleteAllForLocation(location);
			
			ReportDAO rdao = new ReportDAO(cxt);
			rdao.deleteAllForLocation(location);
		}
		
		ldao.delete(location);
		
	}
	
	
	
	/**
	 * Deletes all but the first brief and full forecast report
	 * (and their items) stored for each location.
	 */
	public void cleanDatabase(Context cxt) {
		
		LocationDAO ldao = new LocationDAO(cxt);
		List<Location> locations = ldao.findAll();
		
		ReportDAO rdao = new ReportDAO(cxt);
		ReportItemDAO idao = new ReportItemDAO(cxt);
		
		List<Report> reports;
		boolean first;
		
		for (Location location : locations) {
			// The report kept is the first in the order the DAO returns; every later one is
			// removed.
			reports = rdao.findAllByLocationAndCode(location, "FCST");
			first = true;
			for (Report report : reports) {
				if (first) {
					first = false;
				} else {
					// A report's items are deleted before the report itself.
					idao.deleteAllForReport(report);
					rdao.delete(report);
				}
			}

			// The same pass for full forecasts, reset with its own first flag.
			reports = rdao.findAllByLocationAndCode(location, "FULL");
			first = true;
			for (Report report : reports) {
				if (first) {
					first = false;
				} else {
					idao.deleteAllForReport(report);	
					rdao.delete(report);
				}
			}		
		}
		
	}
	
	
	
	/*
	 * Updates or initiates all of the widgets.
	 */
	public void updateAllWidgets(Context cxt) {
		
		// Each widget type is refreshed by its own broadcast, so one type with no placed widgets
		// does not affect the others.
		updateSmallTemperatureWidget(cxt);
		updateSmallForecastWidget(cxt);
		updateMediumForecastWidget(cxt);
		updateLargeForecastWidget(cxt);
		
	}
	
	
	
	/**
	 * Asks the small temperature provider to refresh every placed instance.
	 */
	public void updateSmallTemperatureWidget(Context cxt) {
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(cxt);
		ComponentName widgetComponent = new ComponentName(cxt, SmallTemperatureAppWidgetProvider.class);
		// The broadcast goes to this provider alone with its current ids, and an empty array when
		// no widget of this kind is placed.
		int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
		Intent update = new Intent(cxt, SmallTemperatureAppWidgetProvider.class);

		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		// The standard widget update action with the ids extra lets the provider handle this
		// broadcast as it would a system-driven update.
		update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

		// The intent names its provider class, so only that provider receives it.
		cxt.sendBroadcast(update);	
		
	}

	
	
	/**
	 * Same steps as the small temperature widget, for the small forecast provider.
	 */
	public void updateSmallForecastWidget(Context cxt) {
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(cxt);
		ComponentName widgetComponent = new ComponentName(cxt, SmallForecastAppWidgetProvider.class);
		int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
		Intent update = new Intent(cxt, SmallForecastAppWidgetProvider.class);
		
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		cxt.sendBroadcast(update);	
		
	}
	
	
	
	/**
	 * Same steps as the small temperature widget, for the medium forecast provider.
	 */
	public void updateMediumForecastWidget(Context cxt) {
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(cxt);
		ComponentName widgetComponent = new ComponentName(cxt, MediumForecastAppWidgetProvider.class);
		int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
		Intent update = new Intent(cxt, MediumForecastAppWidgetProvider.class);
		
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		cxt.sendBroadcast(update);	
		
	}

	
	
	/**
	 * Same steps as the small temperature widget, for the large forecast provider.
	 */
	public void updateLargeForecastWidget(Context cxt) {
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(cxt);
		ComponentName widgetComponent = new ComponentName(cxt, LargeForecastAppWidgetProvider.class);
		int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
		Intent update = new Intent(cxt, LargeForecastAppWidgetProvider.class);
		
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
		update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		cxt.sendBroadcast(update);	
		
	}
	
	
	
	/**
	 * Converts a stored temperature only when the unit preference is exactly "METRIC"; otherwise
	 * the string is returned unchanged.
	 */
	public String convertTemperature(Context cxt, String temp) {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
		
		if ("METRIC".equals(preferences.getString("unit_of_measure", "STANDARD"))) {
			return Formula.convertFahrenheitToCelsius(temp);
		} else {
			return temp;
		}
	}
	
}
