/*
 * Shared Joda formatters plus helpers that parse and format date strings without throwing. Every
 * helper catches all exceptions and falls back: parseDateTimeZone returns the device default zone,
 * and the others return null. When a zone is passed, the formatters are rebased with withZone. A
 * null zone keeps the formatter's own default zone.
 */
package com.quabelio.weatherplusfree.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaDateFormatter {
	
	public static final DateTimeFormatter NWS_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
	public static final DateTimeFormatter NWS_FORMAT_NO_ZONE = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
	
	public static final DateTimeFormatter SHORT_FORMAT = DateTimeFormat.forPattern("h:mm a M.d.yy");
	public static final DateTimeFormatter HOURLY_FORMAT = DateTimeFormat.forPattern("h a");
	public static final DateTimeFormatter SHORT_DATE_FORMAT = DateTimeFormat.forPattern("MMM d");
	/**
	 * The pattern holds a literal newline, so the output is a date line above an hour line.
	 */
	public static final DateTimeFormatter SHORT_TIME_FORMAT = DateTimeFormat.forPattern("MMM d'\n'h a");
	public static final DateTimeFormatter LONG_DATE_FORMAT = DateTimeFormat.forPattern("MMMM d");	
	
	
	public static DateTimeZone parseDateTimeZone(String inDateStr) {
		DateTimeZone dtz = DateTimeZone.getDefault();
		try {
			// validates the input before the hour offset is cut out of it
			DateTime dt = NWS_FORMAT.parseDateTime(inDateStr);
			// Characters 0 to 18 hold the date and time, so characters 19 to 21 are the offset's
			// sign and hour. An offset written as -0500 gives "-05", which becomes UTC-5. The
			// offset minutes are dropped.
			String offsetStr = inDateStr.substring(19, 22);
			int offset = Integer.parseInt(offsetStr);
			dtz = DateTimeZone.forOffsetHours(offset);
		} catch (Exception e) {
		}
		return dtz;
	}
	
	
	
	public static DateTime parse(DateTimeFormatter inFormat, DateTimeZone zone, String inDateStr) {
		DateTime dt = null;
		try {
			if (zone == null) {
				dt = inFormat.parseDateTime(inDateStr);
			} else {
				dt = inFormat.withZone(zone).parseDateTime(inDateStr);
			}
		} catch (Exception e) {
		}
		return dt;
	}
	
	public static String format(DateTimeFormatter inFormat, DateTimeFormatter outFormat, 
			DateTimeZone zone, String inDateStr) {
		String outDateStr = null;
		try {
			DateTime inDateTime = null;
			if (zone == null) {
				inDateTime = inFormat.parseDateTime(inDateStr);
				outDateStr = outFormat.print(inDateTime);
			} else {
				inDateTime = inFormat.withZone(zone).parseDateTime(inDateStr);
				// The output formatter is rebased as well, so the printed text shows the time in
				// that zone.
				outDateStr = outFormat.withZone(zone).print(inDateTime);
			}
		} catch (Exception e) {
		}		
		return outDateStr;
	}

	
	public static String format(DateTimeFormatter outFormat, DateTimeZone zone, DateTime dt) {
		String outDateStr = null;
		try {
			if (zone == null) {
				outDateStr = outFormat.print(dt);
			} else {
				outDateStr = outFormat.withZone(zone).print(dt);
			}
		} catch (Exception e) {
		}	
		return outDateStr;
	}
}
