/*
 * Pulls brief and full forecast documents for one New York position through NOAAForecastPuller. It
 * checks what the two parsers make of them: item codes, counts per code, units and period start
 * times.
 */
package com.quabelio.weatherplusfree.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quabelio.weatherplusfree.db.model.ReportItem;
import com.quabelio.weatherplusfree.io.NOAAForecastPuller;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import webservice.WebServiceStub;

/** The two forecast parsers on the documents the weather service (its stand-in here) serves. */
@RunWith(RobolectricTestRunner.class)
public class ForecastParserTest {

	@BeforeClass
	public static void startWebServices() throws Exception {
		WebServiceStub.start();
	}

	/**
	 * Builds a puller for the fixed coordinates. The brief test parses request type 0 and the full
	 * test type 1; in the full test, units 0 and 1 give the documents it calls standard and
	 * metric.
	 */
	private static String pull(int type, int units) {
		return new NOAAForecastPuller().setRequestType(type).setLatitude("40.712775").setLongitude("-74.005973")
				.setFormat(1).setUnits(units).pull();
	}

	/**
	 * Keeps the items with the given code in their original order, which the index-based checks
	 * below depend on.
	 */
	private static List<ReportItem> withCode(List<ReportItem> items, String code) {
		List<ReportItem> found = new ArrayList<ReportItem>();
		for (ReportItem item : items) {
			if (code.equals(item.getCode())) {
				found.add(item);
			}
		}
		return found;
	}

	@Test
	public void briefForecastGivesCurrentObservationsAndNamedPeriods() {
		List<ReportItem> items = new NOAABriefForecastXmlParser().parse(pull(0, 1));

		ReportItem apparent = withCode(items, "CURAPP").get(0);
		assertEquals("Fahrenheit", apparent.getUnits());
		// The apparent temperature must share its period start with the observation location item.
		assertEquals(withCode(items, "CURLOC").get(0).getPeriodStart(), apparent.getPeriodStart());
		assertEquals("New York, NY", withCode(items, "CURLOC").get(0).getValue());
		assertTrue(withCode(items, "CURICN").get(0).getValue().endsWith(".png"));
		List<ReportItem> worded = withCode(items, "FORWRD");
		List<ReportItem> icons = withCode(items, "FORICN");
		assertEquals(10, worded.size());
		assertEquals(10, icons.size());
		// Worded forecasts and icon forecasts pair up by index, with the same period name and
		// start time.
		for (int i = 0; i < worded.size(); i++) {
			assertEquals(icons.get(i).getPeriodName(), worded.get(i).getPeriodName());
			assertEquals(icons.get(i).getPeriodStartDateTime(), worded.get(i).getPeriodStartDateTime());
		}
		// Consecutive named periods begin 12 hours apart: 12 × 3600 × 1000 = 43,200,000 ms.
		assertEquals(12 * 3600 * 1000L, worded.get(1).getPeriodStartDateTime().getMillis()
				- worded.get(0).getPeriodStartDateTime().getMillis());
	}

	@Test
	public void fullForecastMatchesEachValueToItsLayoutPeriod() {
		List<ReportItem> standard = new NOAAFullForecastXmlParser().parse(pull(1, 0));
		List<ReportItem> metric = new NOAAFullForecastXmlParser().parse(pull(1, 1));

		assertEquals(7, withCode(standard, "TMPMAX").size());
		assertEquals(7, withCode(standard, "TMPMIN").size());
		// The first daily maximum period starts at 07:00 and the first minimum period at 19:00.
		assertEquals(7, withCode(standard, "TMPMAX").get(0).getPeriodStartDateTime().getHourOfDay());
		assertEquals(19, withCode(standard, "TMPMIN").get(0).getPeriodStartDateTime().getHourOfDay());
		// Hourly series such as temperature, wind and cloud cover hold 48 values, while liquid
		// precipitation holds 8, each taken from the periods of its own layout.
		assertEquals(48, withCode(standard, "TMPHOR").size());
		assertEquals(48, withCode(standard, "WDSUST").size());
		assertEquals(48, withCode(standard, "CLDCVG").size());
		assertEquals(8, withCode(standard, "PCPLQD").size());
		// The same sustained-wind code comes in knots in the standard document and in
		// meters/second in the metric one.
		assertEquals("knots", withCode(standard, "WSSUST").get(0).getUnits());
		assertEquals("meters/second", withCode(metric, "WSSUST").get(0).getUnits());
		assertEquals("Celsius", withCode(metric, "TMPHOR").get(0).getUnits());
	}
}
