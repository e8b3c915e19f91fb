/*
 * Turns a forecast XML document, read through SAX, into a flat list of ReportItem rows, each
 * holding a code, units, value and period. Time layouts are collected into a map keyed by their
 * layout-key, and forecast values find their period through the element's time-layout attribute
 * plus a running index. startElement picks the active code, units and layout key when a
 * measurement element opens and sets persist. endElement emits one item per value, text or
 * icon-link while persist is set, and clears it when the measurement closes. Inside a data element
 * of type "current observations", items instead carry the observation start time with empty name
 * and end.
 */
package com.quabelio.weatherplusfree.parser;

import com.quabelio.weatherplusfree.db.model.ReportItem;
import com.quabelio.weatherplusfree.model.TimeLayout;
import com.quabelio.weatherplusfree.model.TimePeriod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds parse state across callbacks, so one instance serves one document at a time and its list
 * keeps growing if reused.
 */
public class BriefForecastHandler extends DefaultHandler {

	// Element Identifiers
	private static final String ELEMENT_AREA_DESCRIPTION = "area-description";
	private static final String ELEMENT_DATA = "data";
	private static final String ELEMENT_DIRECTION = "direction";
	private static final String ELEMENT_END_VALID_TIME = "end-valid-time";
	private static final String ELEMENT_HUMIDITY = "humidity";
	private static final String ELEMENT_CONDITIONS_ICON = "conditions-icon";
	private static final String ELEMENT_ICON_LINK = "icon-link";
	private static final String ELEMENT_LAYOUT_KEY = "layout-key";
	private static final String ELEMENT_PRESSURE = "pressure";
	private static final String ELEMENT_START_VALID_TIME = "start-valid-time";
	private static final String ELEMENT_TEMPERATURE = "temperature";
	private static final String ELEMENT_TEXT = "text";
	private static final String ELEMENT_TIME_LAYOUT = "time-layout";
	private static final String ELEMENT_VISIBILITY = "visibility";
	private static final String ELEMENT_WEATHER_CONDITIONS = "weather-conditions";
	private static final String ELEMENT_VALUE = "value";
	private static final String ELEMENT_WIND_SPEED = "wind-speed";
	private static final String ELEMENT_WORDED_FORECAST = "wordedForecast";

	// Attribute Identifiers
	private static final String ATTRIBUTE_PERIOD_NAME = "period-name";
	private static final String ATTRIBUTE_TIME_LAYOUT = "time-layout";
	private static final String ATTRIBUTE_TYPE = "type";
	private static final String ATTRIBUTE_UNITS = "units";
	private static final String ATTRIBUTE_WEATHER_SUMMARY = "weather-summary";

	// Attribute Value Identifiers
	private static final String VALUE_APPARENT = "apparent";
	private static final String VALUE_CURRENT_OBSERVATIONS = "current observations";
	private static final String VALUE_DEW_POINT = "dew point";
	private static final String VALUE_GUST = "gust";
	private static final String VALUE_SUSTAINED = "sustained";

	/**
	 * Accumulates every emitted item in document order; getReportItems hands back this same list
	 * rather than a copy.
	 */
	private List<ReportItem> items = new ArrayList<ReportItem>(0);

	/**
	 * Replaced at each start tag, so at an end tag it holds only the text read since the most
	 * recently opened element.
	 */
	private StringBuffer content;

	private ReportItem item;
	private TimePeriod timePeriod;
	private TimeLayout timeLayout;
	/**
	 * Filled as each layout-key closes; a second layout with the same key replaces the first.
	 */
	private Map<String, TimeLayout> timeLayoutMap = new HashMap<String, TimeLayout>(0);
	private String units;
	private String code;
	private String timeLayoutKey;
	private String currentObservationsPeriodStart;
	private boolean persist;
	private boolean inCurrentObservations;
	private String areaDescription;
	/**
	 * Position in the active layout's period list for the next emitted value; reset when a
	 * measurement opens and advanced after each item, so the third value uses the third period.
	 */
	private int index = 0;

	public List<ReportItem> getReportItems() {
		return items;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
		// Ignored
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// SAX may deliver an element's text in several characters() chunks, so a fresh buffer is
		// started here and appended to until the end tag.
		content = new StringBuffer();
		if (localName.equals(ELEMENT_TIME_LAYOUT)) {
			timeLayout = new TimeLayout();
		} else if (localName.equals(ELEMENT_START_VALID_TIME)) {
			timePeriod = new TimePeriod();
			// The period is attached to the current layout before its times are known; endElement
			// fills in start and end on this same object.
			timeLayout.addTimePeriod(timePeriod);
			timePeriod.setName(attributes.getValue(ATTRIBUTE_PERIOD_NAME));
		} else if (localName.equals(ELEMENT_WORDED_FORECAST)) {
			index = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			// Worded forecasts read their text children against the layout named by the
			// time-layout attribute.
			code = "FORWRD";
		} else if (localName.equals(ELEMENT_CONDITIONS_ICON)) {
			index = 0;
			units = "";
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			// The same icon element yields a current-observation code or a forecast code depending
			// on which data section encloses it.
			if (inCurrentObservations) {
				code = "CURICN";
			} else {
				code = "FORICN";
			}
		} else if (localName.equals(ELEMENT_DATA)) {
			String type = attributes.getValue(ATTRIBUTE_TYPE);
			// Only this exact type turns on current-observation mode; any data end tag turns it
			// off again.
			if (type != null && type.equals(VALUE_CURRENT_OBSERVATIONS)) {
				inCurrentObservations = true;
			}
		} else if (localName.equals(ELEMENT_TEMPERATURE)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				persist = true;
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				if (type != null) {
					if (type.equals(VALUE_APPARENT)) {
						code = "CURAPP";
					} else if (type.equals(VALUE_DEW_POINT)) {
						code = "CURDWP";
					}
				}
			}
		} else if (localName.equals(ELEMENT_HUMIDITY)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				persist = true;
				code = "CURHUM";
			}
		} else if (localName.equals(ELEMENT_WEATHER_CONDITIONS)) {
			if (inCurrentObservations) {
				String weatherSummary = attributes
						.getValue(ATTRIBUTE_WEATHER_SUMMARY);
				// The summary item is built straight from the attribute, so no value child is
				// needed and persist stays untouched.
				if (weatherSummary != null) {
					index = 0;
					item = new ReportItem();
					item.setUnits("");
					item.setCode("CURCND");
					item.setPeriodName("");
					item.setPeriodStart(currentObservationsPeriodStart);
					item.setPeriodEnd("");
					item.setValue(weatherSummary);
					items.add(item);
				}
			}
		} else if (localName.equals(ELEMENT_VISIBILITY)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				// Visibility reads no time-layout and is recorded from its own end tag instead of
				// from value children.
				persist = true;
				code = "CURVIS";
			}
		} else if (localName.equals(ELEMENT_DIRECTION)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				persist = true;
				code = "CURWDS";
			}
		} else if (localName.equals(ELEMENT_PRESSURE)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				persist = true;
				code = "CURBAR";
			}
		} else if (localName.equals(ELEMENT_WIND_SPEED)) {
			if (inCurrentObservations) {
				index = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				persist = true;
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				if (type != null) {
					if (type.equals(VALUE_SUSTAINED)) {
						code = "CURWSS";
					} else if (type.equals(VALUE_GUST)) {
						code = "CURWSG";
					}
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Value elements outside a persisting measurement are ignored, which skips data such as
		// forecast temperatures that never set persist.
		if (localName.equals(ELEMENT_VALUE)) {
			if (persist) {
				item = new ReportItem();
				item.setUnits(units);
				item.setCode(code);
				item.setValue(content.toString());
				if (inCurrentObservations) {
					item.setPeriodName("");
					item.setPeriodStart(currentObservationsPeriodStart);
					item.setPeriodEnd("");
				} else {
					// With layout key "k" and index 1, the name, start and end come from the
					// second period that layout "k" recorded.
					item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getName());
					item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getStart());
					item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getEnd());
				}
				items.add(item);
				index = index + 1;
			}
		} else if (localName.equals(ELEMENT_TEXT)) {
			if (persist) {
				item = new ReportItem();
				item.setUnits(units);
				item.setCode(code);
				item.setValue(content.toString());
				item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getName());
				item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getStart());
				item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getEnd());
				items.add(item);
				index = index + 1;
			}
		} else if (localName.equals(ELEMENT_START_VALID_TIME)) {
			if (inCurrentObservations) {
				// Stored so that every later current-observation item shares this start time; a
				// location item built from the area description read earlier is emitted alongside
				// it.
				currentObservationsPeriodStart = content.toString();
				index = 0;
				item = new ReportItem();
				item.setUnits("");
				item.setCode("CURLOC");
				item.setValue(areaDescription);
				item.setPeriodName("");
				item.setPeriodStart(currentObservationsPeriodStart);
				item.setPeriodEnd("");
				items.add(item);
				index = index + 1;
			} else {
				// Outside observations this completes the period created when the tag opened.
				timePeriod.setStart(content.toString());
			}
		} else if (localName.equals(ELEMENT_VISIBILITY)) {
			// The value is the visibility element's own text, and persist is cleared here because
			// visibility has no separate closing branch below.
			if (persist) {
				if (inCurrentObservations) {
					item = new ReportItem();
					item.setUnits(units);
					item.setCode(code);
					item.setValue(content.toString());
					item.setPeriodName("");
					item.setPeriodStart(currentObservationsPeriodStart);
					item.setPeriodEnd("");
					items.add(item);
					index = index + 1;
				}
				persist = false;
			}
		} else if (localName.equals(ELEMENT_ICON_LINK)) {
			if (persist) {
				item = new ReportItem();
				item.setUnits(units);
				item.setCode(code);
				item.setValue(content.toString());
				// Current-observation icons take the observation time, while forecast icons step
				// through the layout periods like values do.
				if (inCurrentObservations) {
					item.setPeriodStart(currentObservationsPeriodStart);
					item.setPeriodName("");
					item.setPeriodEnd("");
				} else {
					item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getName());
					item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getStart());
					item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(index).getEnd());
				}
				items.add(item);
				index = index + 1;
			}
		} else if (localName.equals(ELEMENT_END_VALID_TIME)) {
			// Applies to the most recently opened period, relying on end-valid-time following its
			// start-valid-time.
			timePeriod.setEnd(content.toString());
		} else if (localName.equals(ELEMENT_LAYOUT_KEY)) {
			timeLayout.setKey(content.toString());
			// The layout becomes findable only once its key has been read, so values naming it are
			// resolved against layouts already closed.
			timeLayoutMap.put(timeLayout.getKey(), timeLayout);
		} else if (localName.equals(ELEMENT_WORDED_FORECAST)) {
			persist = false;
		} else if (localName.equals(ELEMENT_DATA)) {
			// Leaving any data element ends observation mode, so values in the next section use
			// layout periods again.
			inCurrentObservations = false;
		} else if (localName.equals(ELEMENT_AREA_DESCRIPTION)) {
			// Kept until the observation start time arrives, where it becomes the value of the
			// location item.
			areaDescription = content.toString();
		} else if (localName.equals(ELEMENT_TEMPERATURE)) {
			// Clearing persist when a measurement closes stops stray value elements in later
			// sections from reusing its code and units.
			persist = false;
		} else if (localName.equals(ELEMENT_HUMIDITY)) {
			persist = false;
		} else if (localName.equals(ELEMENT_DIRECTION)) {
			persist = false;
		} else if (localName.equals(ELEMENT_PRESSURE)) {
			persist = false;
		} else if (localName.equals(ELEMENT_WIND_SPEED)) {
			persist = false;
		} else if (localName.equals(ELEMENT_CONDITIONS_ICON)) {
			persist = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Chunks are appended in arrival order to the buffer opened by the latest start tag.
		content.append(ch, start, length);
	}
}
