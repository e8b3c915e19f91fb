package com.quabelio.weatherplusfree.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit conversions on integer strings; each result is rounded half up to a whole number.
 */
public class Formula {

	/**
	 * new BigDecimal(double) keeps the double's exact binary value, so the last two factors are
	 * not exactly 0.514444 and so on. The knots factor is built from text so that it is exactly
	 * 1.15 and a product such as 11.5 rounds up. The Celsius factor is 5/9 to ten places.
	 */
	private static final BigDecimal mphMultiplicand = new BigDecimal("1.15");
	private static final BigDecimal celsiusMultiplicand = new BigDecimal(5).divide(new BigDecimal(9), 10, RoundingMode.HALF_UP);
	private static final BigDecimal mpsMultiplicand = new BigDecimal(0.514444);
	private static final BigDecimal mps2mphMultiplicand = new BigDecimal(2.23694);


	/**
	 * Input that does not parse as an integer, such as "12.5", empty or null, is returned
	 * unchanged.
	 */
	public static String convertKnotsToMph(String knots) {
		String mph = knots;
		try {
			int iKnots = Integer.valueOf(knots);
			mph = String.valueOf(convertKnotsToMph(iKnots));
		} catch (Exception e) {}
		return mph;
	}
	
	private static int convertKnotsToMph(int knots) {
		BigDecimal bdKnots = new BigDecimal(knots);
		// Example: 10 knots times 1.15 is 11.5, which rounds half up to 12 mph.
		BigDecimal bdMph = bdKnots.multiply(mphMultiplicand);	
		return bdMph.setScale(0, RoundingMode.HALF_UP).intValue();
	}
	
	
	public static String convertFahrenheitToCelsius(String fahrenheit) {
		String celsius = fahrenheit;
		try {
			int iFahrenheit = Integer.valueOf(fahrenheit);
			celsius = String.valueOf(convertFahrenheitToCelsius(iFahrenheit));
		} catch (Exception e) {}
		return celsius;
	}

	private static int convertFahrenheitToCelsius(int fahrenheit) {	
		BigDecimal bdFahrenheit = new BigDecimal(fahrenheit);
		// Example: 212 F minus 32 is 180, times 5/9 is 100 C.
		BigDecimal bdCelsius = bdFahrenheit.subtract(new BigDecimal(32));
		bdCelsius = bdCelsius.multiply(celsiusMultiplicand);
		return bdCelsius.setScale(0, RoundingMode.HALF_UP).intValue();
	}

		
	public static String convertKnotsToMps(String knots) {
		String mps = knots;
		try {
			int iKnots = Integer.valueOf(knots);
			mps = String.valueOf(convertKnotsToMps(iKnots));
		} catch (Exception e) {}
		return mps;
	}
	
	private static int convertKnotsToMps(int knots) {	
		BigDecimal bdKnots = new BigDecimal(knots);
		// Example: 20 knots times 0.514444 is about 10.29, which rounds to 10 m/s.
		BigDecimal bdMps = bdKnots.multiply(mpsMultiplicand);
		return bdMps.setScale(0, RoundingMode.HALF_UP).intValue();
	}
	
	
	public static String convertMpsToMph(String mps) {
		String mph = mps;
		try {
			int iMps = Integer.valueOf(mps);
			mph = String.valueOf(convertMpsToMph(iMps));
		} catch (Exception e) {}
		return mph;
	}
	
	private static int convertMpsToMph(int mps) {
		BigDecimal bdMps = new BigDecimal(mps);
		// Example: 5 m/s times 2.23694 is about 11.18, which rounds to 11 mph.
		BigDecimal bdMph = bdMps.multiply(mps2mphMultiplicand);	
		return bdMph.setScale(0, RoundingMode.HALF_UP).intValue();
	}
	
}
