/*
 * Pins down with JUnit assertions the rules of the app's utility classes: wind-direction bands,
 * icon codes to summaries, day and night icon windows, unit conversions, notification icon
 * clamping and keeping a timestamp's own offset. The tests share no state, and each one calls the
 * utilities' static methods directly.
 */
package com.quabelio.weatherplusfree.util;

import static org.junit.Assert.assertEquals;

import com.quabelio.weatherplusfree.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** The rules the forecast pages, widgets and notification rest on. */
public class UtilRulesTest {

	@Test
	public void windDirectionBands() {
		// Band edges: 23 is still north and 24 is already northeast, while 68 is the last
		// northeast and 69 is east, so a band spans 45 whole degrees.
		assertEquals(R.drawable.ic_winddirection_n, WindDirectionUtil.getIcon("23"));
		assertEquals(R.drawable.ic_winddirection_ne, WindDirectionUtil.getIcon("24"));
		assertEquals(R.drawable.ic_winddirection_ne, WindDirectionUtil.getIcon("68"));
		assertEquals(R.drawable.ic_winddirection_e, WindDirectionUtil.getIcon("69"));
		assertEquals("E", WindDirectionUtil.getDirection("70"));
		assertEquals(R.drawable.ic_winddirection_s, WindDirectionUtil.getIcon("203"));
		assertEquals(R.drawable.ic_winddirection_sw, WindDirectionUtil.getIcon("204"));
		assertEquals(R.drawable.ic_winddirection_nw, WindDirectionUtil.getIcon("337"));
		assertEquals(R.drawable.ic_winddirection_n, WindDirectionUtil.getIcon("338"));
		// A reading with a fraction, 45.5, is expected to give the north icon rather than its
		// northeast band.
		assertEquals(R.drawable.ic_winddirection_n, WindDirectionUtil.getIcon("45.5"));
		assertEquals("SW", WindDirectionUtil.getDirection("230"));
	}

	@Test
	public void iconCodesMatchLongestFirst() {
		String url = "http://forecast.weather.gov/images/wtf/medium/%s.png";
		assertEquals("Isolated Thunderstorms", WeatherIconUtil.getForecastSummary(String.format(url, "hi_tsra")));
		// The day and night isolated codes share one summary, and scttsra must not fall back to
		// the shorter tsra inside it.
		assertEquals("Isolated Thunderstorms", WeatherIconUtil.getForecastSummary(String.format(url, "hi_ntsra")));
		assertEquals("Scattered Thunderstorms", WeatherIconUtil.getForecastSummary(String.format(url, "scttsra")));
		assertEquals("Thunderstorms", WeatherIconUtil.getForecastSummary(String.format(url, "ntsra")));
		assertEquals("Rain Showers", WeatherIconUtil.getForecastSummary(String.format(url, "nshra")));
		assertEquals("Freezing Rain", WeatherIconUtil.getForecastSummary(String.format(url, "fzra")));
		assertEquals("Tropical Storm", WeatherIconUtil.getForecastSummary(String.format(url, "tropstorm")));
		// A null URL gives an empty summary.
		assertEquals("", WeatherIconUtil.getForecastSummary(null));
	}

	@Test
	public void dayAndNightWindows() {
		String clear = "skc.png";
		DateTime day = new DateTime(2026, 12, 13, 0, 0);
		// Forecast icons treat 06:00 through 20:59 as day and 21:00 as night.
		assertEquals(R.drawable.ic_sunny, WeatherIconUtil.getForecastImageResource(clear, day.withHourOfDay(6)));
		assertEquals(R.drawable.ic_sunny, WeatherIconUtil.getForecastImageResource(clear, day.withTime(20, 59, 0, 0)));
		assertEquals(R.drawable.ic_clear_night, WeatherIconUtil.getForecastImageResource(clear, day.withHourOfDay(21)));
		// Current observations use a narrower day: 06:30 and 20:00 are night, and 07:00 is day.
		assertEquals(R.drawable.ic_clear_night, WeatherIconUtil.getCurrentObservationImageResource(clear, day.withTime(6, 30, 0, 0)));
		assertEquals(R.drawable.ic_sunny, WeatherIconUtil.getCurrentObservationImageResource(clear, day.withHourOfDay(7)));
		assertEquals(R.drawable.ic_clear_night, WeatherIconUtil.getCurrentObservationImageResource(clear, day.withHourOfDay(20)));
		// An empty icon name with no time falls back to the low cloudy-day image.
		assertEquals(R.drawable.ic_cloudy_day_low, WeatherIconUtil.getForecastImageResource("", null));
	}

	@Test
	public void unitConversionsRoundHalfUpAndKeepWhatIsNotAWholeNumber() {
		// 10 knots is about 11.51 mph, which gives 12; 12.5 is not a whole number and comes back
		// as given.
		assertEquals("12", Formula.convertKnotsToMph("10"));
		assertEquals("12.5", Formula.convertKnotsToMph("12.5"));
		// (50 − 32) × 5 / 9 = 10; −40 reads the same on both scales, and NA passes through
		// unchanged.
		assertEquals("10", Formula.convertFahrenheitToCelsius("50"));
		assertEquals("0", Formula.convertFahrenheitToCelsius("32"));
		assertEquals("-40", Formula.convertFahrenheitToCelsius("-40"));
		assertEquals("100", Formula.convertFahrenheitToCelsius("212"));
		assertEquals("NA", Formula.convertFahrenheitToCelsius("NA"));
		// 5 m/s is about 11.18 mph and 20 knots is about 10.29 m/s, each rounded to a whole
		// number.
		assertEquals("11", Formula.convertMpsToMph("5"));
		assertEquals("10", Formula.convertKnotsToMps("20"));
	}

	@Test
	public void notificationIconsCoverEveryTemperature() {
		assertEquals(R.drawable.ic_notify_temp_0, TemperatureNotificationIconUtil.forTemperature(0));
		assertEquals(R.drawable.ic_notify_temp_72, TemperatureNotificationIconUtil.forTemperature(72));
		// Out-of-range readings clamp: 151 gives the 150 icon and −51 gives the −50 icon.
		assertEquals(R.drawable.ic_notify_temp_150, TemperatureNotificationIconUtil.forTemperature(151));
		assertEquals(R.drawable.ic_notify_temp_n1, TemperatureNotificationIconUtil.forTemperature(-1));
		assertEquals(R.drawable.ic_notify_temp_n50, TemperatureNotificationIconUtil.forTemperature(-50));
		assertEquals(R.drawable.ic_notify_temp_n50, TemperatureNotificationIconUtil.forTemperature(-51));
	}

	@Test
	public void forecastTimesKeepTheirOwnOffset() {
		// The zone comes from the offset in the text; text that is not a time gives the default
		// zone.
		assertEquals(DateTimeZone.forOffsetHours(-5), JodaDateFormatter.parseDateTimeZone("2026-12-13T06:00:00-05:00"));
		assertEquals(DateTimeZone.getDefault(), JodaDateFormatter.parseDateTimeZone("not a time"));
		// Parsing with the zone read from the same string keeps the wall-clock hour, 18, which the
		// hourly format shows as 6 PM with no zone given.
		DateTime start = JodaDateFormatter.parse(JodaDateFormatter.NWS_FORMAT,
				JodaDateFormatter.parseDateTimeZone("2026-12-13T18:00:00-06:00"), "2026-12-13T18:00:00-06:00");
		assertEquals(18, start.getHourOfDay());
		assertEquals("6 PM", JodaDateFormatter.format(JodaDateFormatter.HOURLY_FORMAT, null, start));
	}
}
