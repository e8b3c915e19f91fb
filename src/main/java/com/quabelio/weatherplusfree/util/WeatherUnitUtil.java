/*
 * Converts a unit name to its short label through a fixed table filled once when the class loads.
 */
package com.quabelio.weatherplusfree.util;

import java.util.HashMap;
import java.util.Map;

public class WeatherUnitUtil {
	
	private static Map<String, String> unitMap; 
	
	static {
		unitMap = new HashMap<String, String>(0);
		unitMap.put("Fahrenheit", "F");
		unitMap.put("Celsius", "C");
		unitMap.put("knots", "knots");
		unitMap.put("inches of mercury", "in");
		unitMap.put("statute miles", "mi");
		unitMap.put("feet", "ft");
		unitMap.put("meters/second", "m/s");
	}
	
	/**
	 * Lookup is exact and case-sensitive after trimming, so an unknown name returns null and a
	 * null argument throws from trim.
	 */
	public static String getUnit(String val) {
		String retVal = unitMap.get(val.trim());
		return retVal;
	}
	
}
