/*
 * Turns a weather icon string into a drawable resource id or a readable summary by searching the
 * string for known condition codes. NWS_ICONS, SUMMARIES, DAY_ICONS and NIGHT_ICONS are parallel
 * arrays: the index of the first code found in the input selects the entry in the other three, so
 * all four must keep the same length and order. The two image methods differ only in the hours
 * they treat as daytime, with forecasts counting as day for longer than current observations.
 * Input that is null, blank or holds no known code gives DEFAULT_RESOURCE or DEFAULT_SUMMARY.
 */
package com.quabelio.weatherplusfree.util;

import com.quabelio.weatherplusfree.R;

import org.joda.time.DateTime;

public class WeatherIconUtil {

	/**
	 * Condition codes searched for as substrings anywhere in the input, so a code also matches
	 * when it sits inside a longer code or elsewhere in the string.
	 */
	private static final String ICON_CLOUD_FOG = "sctfg";
	private static final String ICON_THUNDERSTORMS = "tsra";
	private static final String ICON_ISOLATED_THUNDERSTORMS2 = "hi_ntsra";
	private static final String ICON_ISOLATED_THUNDERSTORMS = "hi_tsra";
	private static final String ICON_SCATTERED_THUNDERSTORMS = "scttsra";
	private static final String ICON_PARTLY_CLOUDY = "sct";
	private static final String ICON_FEW_CLOUDS = "few";
	private static final String ICON_CLOUDY_SKY = "ovc";
	private static final String ICON_MOSTLY_CLOUDY = "bkn";
	private static final String ICON_CLEAR_SKY = "skc";
	private static final String ICON_ISOLATED_SHOWERS = "shwrs";
	private static final String ICON_RAIN_SHOWERS = "shra";
	private static final String ICON_FREEZING_RAIN = "fzra";
	private static final String ICON_ICE_PELLETS = "ip";
	private static final String ICON_SNOW = "sn";
	private static final String ICON_RAIN_SNOW_MIX = "rasn";
	private static final String ICON_RAIN_ICE_PELLET_MIX = "raip";
	private static final String ICON_WINTRY_MIX = "mix";
	private static final String ICON_RAIN = "ra";
	private static final String ICON_WINDY = "wind";
	private static final String ICON_FOG = "fg";
	private static final String ICON_DUST = "du";
	private static final String ICON_SMOKE = "fu";
	private static final String ICON_COLD = "cold";
	private static final String ICON_HOT = "hot";
	private static final String ICON_BLIZZARD = "blizzard";
	private static final String ICON_TROPICAL_STORM = "tropstorm";
	private static final String ICON_HURRICANE = "hurr";
	private static final String ICON_TORNADOES = "tor";

	/**
	 * Display text for each code; the two isolated thunderstorm codes share the same wording.
	 */
	private static final String SUMMARY_CLOUD_FOG = "Clouds and Fog";
	private static final String SUMMARY_THUNDERSTORMS = "Thunderstorms";
	private static final String SUMMARY_ISOLATED_THUNDERSTORMS2 = "Isolated Thunderstorms";
	private static final String SUMMARY_ISOLATED_THUNDERSTORMS = "Isolated Thunderstorms";
	private static final String SUMMARY_SCATTERED_THUNDERSTORMS = "Scattered Thunderstorms";
	private static final String SUMMARY_PARTLY_CLOUDY = "Partly Cloudy";
	private static final String SUMMARY_FEW_CLOUDS = "Few Clouds";
	private static final String SUMMARY_CLOUDY_SKY = "Cloudy Sky";
	private static final String SUMMARY_MOSTLY_CLOUDY = "Mostly Cloudy";
	private static final String SUMMARY_CLEAR_SKY = "Clear Sky";
	private static final String SUMMARY_ISOLATED_SHOWERS = "Isolated Showers";
	private static final String SUMMARY_RAIN_SHOWERS = "Rain Showers";
	private static final String SUMMARY_FREEZING_RAIN = "Freezing Rain";
	private static final String SUMMARY_ICE_PELLETS = "Ice Pellets";
	private static final String SUMMARY_SNOW = "Snow";
	private static final String SUMMARY_RAIN_SNOW_MIX = "Rain Snow Mix";
	private static final String SUMMARY_RAIN_ICE_PELLET_MIX = "Rain and Ice Pellet Mix";
	private static final String SUMMARY_WINTRY_MIX = "Wintry Mix";
	private static final String SUMMARY_RAIN = "Rain";
	private static final String SUMMARY_WINDY = "Windy";
	private static final String SUMMARY_FOG = "Fog";
	private static final String SUMMARY_DUST = "Dust";
	private static final String SUMMARY_SMOKE = "Smoke";
	private static final String SUMMARY_HOT = "Hot";
	private static final String SUMMARY_COLD = "Cold";
	private static final String SUMMARY_BLIZZARD = "Blizzard";
	private static final String SUMMARY_TROPICAL_STORM = "Tropical Storm";
	private static final String SUMMARY_HURRICANE = "Hurricane";
	private static final String SUMMARY_TORNADOES = "Tornadoes";

	/**
	 * Returned by getForecastSummary when the input is null, blank or matches no code.
	 */
	private static final String DEFAULT_SUMMARY = "";

	/**
	 * Daytime drawable for each code; several codes share one drawable, for example dust and smoke
	 * both use ic_haze.
	 */
	private static final int DAY_CLOUD_FOG = R.drawable.ic_fog;
	private static final int DAY_ISOLATED_THUNDERSTORMS2 = R.drawable.ic_thunderstorm_day;
	private static final int DAY_ISOLATED_THUNDERSTORMS = R.drawable.ic_thunderstorm_day;
	private static final int DAY_SCATTERED_THUNDERSTORMS = R.drawable.ic_thunderstorm_day;
	private static final int DAY_THUNDERSTORMS = R.drawable.ic_thunderstorm;
	private static final int DAY_PARTLY_CLOUDY = R.drawable.ic_cloudy_day_med;
	private static final int DAY_FEW_CLOUDS = R.drawable.ic_cloudy_day_low;
	private static final int DAY_CLOUDY_SKY = R.drawable.ic_cloudy;
	private static final int DAY_MOSTLY_CLOUDY = R.drawable.ic_cloudy_day_high;
	private static final int DAY_CLEAR_SKY = R.drawable.ic_sunny;
	private static final int DAY_ISOLATED_SHOWERS = R.drawable.ic_rain_day_high;
	private static final int DAY_RAIN_SHOWERS = R.drawable.ic_rain_high;
	private static final int DAY_FREEZING_RAIN = R.drawable.ic_rain_hail_mix_day;
	private static final int DAY_ICE_PELLETS = R.drawable.ic_hail;
	private static final int DAY_RAIN_SNOW_MIX = R.drawable.ic_rain_snow_mix;
	private static final int DAY_SNOW = R.drawable.ic_snow_day;
	private static final int DAY_RAIN_ICE_PELLET_MIX = R.drawable.ic_rain_hail_mix_day;
	private static final int DAY_WINTRY_MIX = R.drawable.ic_rain_snow_mix;
	private static final int DAY_RAIN = R.drawable.ic_rain_med;
	private static final int DAY_WINDY = R.drawable.ic_windspeed_high;
	private static final int DAY_FOG = R.drawable.ic_fog;
	private static final int DAY_DUST = R.drawable.ic_haze;
	private static final int DAY_SMOKE = R.drawable.ic_haze;
	private static final int DAY_HOT = R.drawable.ic_hot;
	private static final int DAY_COLD = R.drawable.ic_cold;
	private static final int DAY_BLIZZARD = R.drawable.ic_snow_high;
	private static final int DAY_TROPICAL_STORM = R.drawable.ic_lightning_high;
	private static final int DAY_HURRICANE = R.drawable.ic_lightning_high;
	private static final int DAY_TORNADOES = R.drawable.ic_tornado;

	/**
	 * Night drawable for each code; some entries repeat the day drawable, as with fog, hail and
	 * tornado.
	 */
	private static final int NIGHT_CLOUD_FOG = R.drawable.ic_fog;
	private static final int NIGHT_ISOLATED_THUNDERSTORMS2 = R.drawable.ic_thunderstorm;
	private static final int NIGHT_ISOLATED_THUNDERSTORMS = R.drawable.ic_thunderstorm;
	private static final int NIGHT_SCATTERED_THUNDERSTORMS = R.drawable.ic_thunderstorm;
	private static final int NIGHT_THUNDERSTORMS = R.drawable.ic_thunderstorm;
	private static final int NIGHT_PARTLY_CLOUDY = R.drawable.ic_cloudy_night2;
	private static final int NIGHT_FEW_CLOUDS = R.drawable.ic_cloudy_night;
	private static final int NIGHT_CLOUDY_SKY = R.drawable.ic_cloudy2;
	private static final int NIGHT_MOSTLY_CLOUDY = R.drawable.ic_cloudy_night2;
	private static final int NIGHT_CLEAR_SKY = R.drawable.ic_clear_night;
	private static final int NIGHT_ISOLATED_SHOWERS = R.drawable.ic_rain_low2;
	private static final int NIGHT_RAIN_SHOWERS = R.drawable.ic_rain_high;
	private static final int NIGHT_FREEZING_RAIN = R.drawable.ic_rain_hail_mix;
	private static final int NIGHT_ICE_PELLETS = R.drawable.ic_hail;
	private static final int NIGHT_RAIN_SNOW_MIX = R.drawable.ic_rain_snow_mix;
	private static final int NIGHT_SNOW = R.drawable.ic_snow;
	private static final int NIGHT_RAIN_ICE_PELLET_MIX = R.drawable.ic_rain_hail_mix;
	private static final int NIGHT_WINTRY_MIX = R.drawable.ic_rain_snow_mix;
	private static final int NIGHT_RAIN = R.drawable.ic_rain_med;
	private static final int NIGHT_WINDY = R.drawable.ic_windspeed_high;
	private static final int NIGHT_FOG = R.drawable.ic_fog;
	private static final int NIGHT_DUST = R.drawable.ic_haze;
	private static final int NIGHT_SMOKE = R.drawable.ic_haze;
	private static final int NIGHT_HOT = R.drawable.ic_hot;
	private static final int NIGHT_COLD = R.drawable.ic_cold;
	private static final int NIGHT_BLIZZARD = R.drawable.ic_snow_high;
	private static final int NIGHT_TROPICAL_STORM = R.drawable.ic_lightning_high;
	private static final int NIGHT_HURRICANE = R.drawable.ic_lightning_high;
	private static final int NIGHT_TORNADOES = R.drawable.ic_tornado;

	/**
	 * Returned by both image methods for null, blank or unmatched input.
	 */
	private static final int DEFAULT_RESOURCE = R.drawable.ic_cloudy_day_low;

	// Matched in order by substring, so longer codes come before the shorter codes they contain.
	private static final String[] NWS_ICONS = { ICON_CLOUD_FOG, ICON_SCATTERED_THUNDERSTORMS, ICON_PARTLY_CLOUDY, ICON_RAIN_SHOWERS,
	        ICON_ISOLATED_THUNDERSTORMS, ICON_ISOLATED_THUNDERSTORMS2, ICON_THUNDERSTORMS, ICON_FREEZING_RAIN,
	        ICON_RAIN_SNOW_MIX, ICON_RAIN_ICE_PELLET_MIX, ICON_RAIN, ICON_CLEAR_SKY, ICON_FEW_CLOUDS, ICON_MOSTLY_CLOUDY,
	        ICON_CLOUDY_SKY, ICON_WINDY, ICON_ISOLATED_SHOWERS, ICON_ICE_PELLETS, ICON_WINTRY_MIX, ICON_FOG, ICON_COLD, ICON_HOT,
	        ICON_BLIZZARD, ICON_TROPICAL_STORM, ICON_HURRICANE, ICON_TORNADOES, ICON_SNOW, ICON_DUST, ICON_SMOKE };

	/**
	 * Must stay index-aligned with NWS_ICONS; the entry at index i describes the code at index i
	 * there.
	 */
	private static final String[] SUMMARIES = { SUMMARY_CLOUD_FOG, SUMMARY_SCATTERED_THUNDERSTORMS, SUMMARY_PARTLY_CLOUDY,
	        SUMMARY_RAIN_SHOWERS, SUMMARY_ISOLATED_THUNDERSTORMS, SUMMARY_ISOLATED_THUNDERSTORMS2, SUMMARY_THUNDERSTORMS,
	        SUMMARY_FREEZING_RAIN, SUMMARY_RAIN_SNOW_MIX, SUMMARY_RAIN_ICE_PELLET_MIX, SUMMARY_RAIN, SUMMARY_CLEAR_SKY,
	        SUMMARY_FEW_CLOUDS, SUMMARY_MOSTLY_CLOUDY, SUMMARY_CLOUDY_SKY, SUMMARY_WINDY, SUMMARY_ISOLATED_SHOWERS,
	        SUMMARY_ICE_PELLETS, SUMMARY_WINTRY_MIX, SUMMARY_FOG, SUMMARY_COLD, SUMMARY_HOT, SUMMARY_BLIZZARD,
	        SUMMARY_TROPICAL_STORM, SUMMARY_HURRICANE, SUMMARY_TORNADOES, SUMMARY_SNOW, SUMMARY_DUST, SUMMARY_SMOKE };

	/**
	 * Follows the same alignment rule as SUMMARIES and is read when the hour counts as day.
	 */
	private static final int[] DAY_ICONS = { DAY_CLOUD_FOG, DAY_SCATTERED_THUNDERSTORMS, DAY_PARTLY_CLOUDY, DAY_RAIN_SHOWERS,
	        DAY_ISOLATED_THUNDERSTORMS, DAY_ISOLATED_THUNDERSTORMS2, DAY_THUNDERSTORMS, DAY_FREEZING_RAIN, DAY_RAIN_SNOW_MIX,
	        DAY_RAIN_ICE_PELLET_MIX, DAY_RAIN, DAY_CLEAR_SKY, DAY_FEW_CLOUDS, DAY_MOSTLY_CLOUDY, DAY_CLOUDY_SKY, DAY_WINDY,
	        DAY_ISOLATED_SHOWERS, DAY_ICE_PELLETS, DAY_WINTRY_MIX, DAY_FOG, DAY_COLD, DAY_HOT, DAY_BLIZZARD, DAY_TROPICAL_STORM,
	        DAY_HURRICANE, DAY_TORNADOES, DAY_SNOW, DAY_DUST, DAY_SMOKE };

	private static final int[] NIGHT_ICONS = { NIGHT_CLOUD_FOG, NIGHT_SCATTERED_THUNDERSTORMS, NIGHT_PARTLY_CLOUDY,
	        NIGHT_RAIN_SHOWERS, NIGHT_ISOLATED_THUNDERSTORMS, NIGHT_ISOLATED_THUNDERSTORMS2, NIGHT_THUNDERSTORMS,
	        NIGHT_FREEZING_RAIN, NIGHT_RAIN_SNOW_MIX, NIGHT_RAIN_ICE_PELLET_MIX, NIGHT_RAIN, NIGHT_CLEAR_SKY, NIGHT_FEW_CLOUDS,
	        NIGHT_MOSTLY_CLOUDY, NIGHT_CLOUDY_SKY, NIGHT_WINDY, NIGHT_ISOLATED_SHOWERS, NIGHT_ICE_PELLETS, NIGHT_WINTRY_MIX,
	        NIGHT_FOG, NIGHT_COLD, NIGHT_HOT, NIGHT_BLIZZARD, NIGHT_TROPICAL_STORM, NIGHT_HURRICANE, NIGHT_TORNADOES, NIGHT_SNOW,
	        NIGHT_DUST, NIGHT_SMOKE };

	/**
	 * Returns the drawable for the first code in NWS_ICONS that the input contains, choosing the
	 * day or night array by the hour of dateTime. For an input containing "scttsra", index 1
	 * matches before "sct" at index 2 or "tsra" at index 6, so the scattered thunderstorm icon is
	 * returned. dateTime is read only after a code matches, so a null dateTime throws only in that
	 * case.
	 */
	public static int getForecastImageResource(String imageUrl, DateTime dateTime) {

		// trim makes a whitespace-only string count as empty, which returns the default before any
		// search.
		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return DEFAULT_RESOURCE;
		}

		int retVal = DEFAULT_RESOURCE;

		// i is advanced once for each entry checked, so on a match it is the index shared by the
		// parallel arrays.
		int i = 0;
		for (String iconUrl : NWS_ICONS) {
			if (imageUrl.contains(iconUrl)) {
				if (isDay(dateTime)) {
					retVal = DAY_ICONS[i];
				} else {
					retVal = NIGHT_ICONS[i];
				}
				// Stopping at the first match is what lets the array order decide between
				// overlapping codes.
				break;
			}
			i++;
		}
		return retVal;
	}

	/**
	 * Same search as getForecastImageResource, but decides day or night with
	 * isDayCurrentObservation, whose daytime window is shorter.
	 */
	public static int getCurrentObservationImageResource(String imageUrl, DateTime dateTime) {
		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return DEFAULT_RESOURCE;
		}

		int retVal = DEFAULT_RESOURCE;

		int i = 0;
		for (String iconUrl : NWS_ICONS) {
			if (imageUrl.contains(iconUrl)) {
				if (isDayCurrentObservation(dateTime)) {
					retVal = DAY_ICONS[i];
				} else {
					retVal = NIGHT_ICONS[i];
				}
				break;
			}
			i++;
		}
		return retVal;
	}

	/**
	 * Returns the SUMMARIES entry for the first code the input contains, using the same ordering
	 * as the image lookups but no time. For example, an input containing "fzra" gives "Freezing
	 * Rain" because index 7 comes before "ra" at index 10.
	 */
	public static String getForecastSummary(String imageUrl) {

		if (imageUrl == null || imageUrl.trim().length() == 0) {
			return DEFAULT_SUMMARY;
		}

		String retVal = DEFAULT_SUMMARY;

		int i = 0;
		for (String iconUrl : NWS_ICONS) {
			if (imageUrl.contains(iconUrl)) {
				retVal = SUMMARIES[i];
				break;
			}
			i++;
		}
		return retVal;
	}

	/**
	 * Forecast daytime runs from hour 6 up to but not including 21, taken in the zone of the given
	 * DateTime, so 06:00 through 20:59 count as day.
	 */
	private static boolean isDay(DateTime dateTime) {
		boolean retVal = false;
		int hourOfDay = dateTime.getHourOfDay();
		if (hourOfDay >= 6 && hourOfDay < 21) {
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * Observation daytime excludes both ends, so only hours 7 through 19 are day. At hour 6 or 20
	 * a forecast shows the day icon while a current observation shows the night icon.
	 */
	private static boolean isDayCurrentObservation(DateTime dateTime) {
		boolean retVal = false;
		int hourOfDay = dateTime.getHourOfDay();
		if (hourOfDay > 6 && hourOfDay < 20) {
			retVal = true;
		}
		return retVal;
	}

}
