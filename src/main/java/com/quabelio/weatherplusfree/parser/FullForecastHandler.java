/*
 * Turns a forecast XML document, read through SAX callbacks, into a flat list of ReportItem
 * records, each a coded value tied to one named time period. Time-layout blocks are gathered into
 * a map from key to TimeLayout, each holding ordered TimePeriods with a name, start and end. Each
 * recognised data block sets shared state (code, units, layout key, persist flag and period
 * index). Every value or hazard entry inside the block then becomes an item, matched by position
 * to the next period of the named layout. A layout must therefore be parsed before the values that
 * refer to it.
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

public class FullForecastHandler extends DefaultHandler {
	
	//Element names
	private static final String ELEMENT_TIME_LAYOUT = "time-layout";
	/**
	 * Element local names matched in startElement and endElement; the comparison is exact and
	 * case-sensitive.
	 */
	private static final String ELEMENT_START_VALID_TIME = "start-valid-time";
	private static final String ELEMENT_END_VALID_TIME = "end-valid-time";
	private static final String ELEMENT_LAYOUT_KEY = "layout-key";
	private static final String ELEMENT_TEMPERATURE = "temperature";
	private static final String ELEMENT_PROBABILITY_OF_PRECIPITATION = "probability-of-precipitation";
	private static final String ELEMENT_OUTLOOK = "outlook";
	private static final String ELEMENT_HAZARDS = "hazards";
	private static final String ELEMENT_HAZARD = "hazard";
	private static final String ELEMENT_HAZARD_CONDITIONS = "hazard-conditions";
	private static final String ELEMENT_VALUE = "value";
	private static final String ELEMENT_CLIMATE_ANOMALY = "climate-anomaly";
	private static final String ELEMENT_CONVECTIVE_HAZARD = "convective-hazard";
	private static final String ELEMENT_DIRECTION = "direction";
	private static final String ELEMENT_CLOUD_AMOUNT = "cloud-amount";
	private static final String ELEMENT_PRECIPITATION = "precipitation";
	private static final String ELEMENT_WIND_SPEED = "wind-speed";
	private static final String ELEMENT_FIRE_WEATHER = "fire-weather";
	private static final String ELEMENT_SEVERE_COMPONENT = "severe-component";
	private static final String ELEMENT_WEEKLY = "weekly";
	private static final String ELEMENT_MONTHLY = "monthly";
	private static final String ELEMENT_SEASONAL = "seasonal";
	private static final String ELEMENT_WATER_STATE = "water-state";
	private static final String ELEMENT_WAVES = "waves";
	
	//Attribute names
	private static final String ATTRIBUTE_PERIOD_NAME = "period-name";
	/**
	 * Attributes read from data elements; a missing attribute gives null from Attributes.getValue.
	 */
	private static final String ATTRIBUTE_UNITS = "units";
	private static final String ATTRIBUTE_TIME_LAYOUT = "time-layout";
	private static final String ATTRIBUTE_TYPE = "type";
	private static final String ATTRIBUTE_PHENOMENA = "phenomena";
	private static final String ATTRIBUTE_SIGNIFICANCE = "significance";
	
	//Attribute values
	private static final String VALUE_MAXIMUM = "maximum";
	/**
	 * Type attribute values, compared exactly; each one selects a single item code in
	 * startElement.
	 */
	private static final String VALUE_MINIMUM = "minimum";
	private static final String VALUE_HOURLY = "hourly";
	private static final String VALUE_DEW_POINT = "dew point";
	private static final String VALUE_APPARENT = "apparent";
	private static final String VALUE_LIQUID = "liquid";
	private static final String VALUE_SNOW = "snow";
	private static final String VALUE_ICE = "ice";
	private static final String VALUE_SUSTAINED = "sustained";
	private static final String VALUE_GUST = "gust";
	private static final String VALUE_CUMULATIVE_34 = "cumulative34";
	private static final String VALUE_CUMULATIVE_50 = "cumulative50";
	private static final String VALUE_CUMULATIVE_64 = "cumulative64";
	private static final String VALUE_INCREMENTAL_34 = "incremental34";
	private static final String VALUE_INCREMENTAL_50 = "incremental50";
	private static final String VALUE_INCREMENTAL_64 = "incremental64";
	private static final String VALUE_RISK_WIND = "risk from wind and relative humidity";
	private static final String VALUE_RISK_DRY = "risk from dry thunderstorms";
	private static final String VALUE_TORNADOES = "tornadoes";
	private static final String VALUE_HAIL = "hail";
	private static final String VALUE_DAMAGING_THUNDERSTORM_WINDS = "damaging thunderstorm winds";
	private static final String VALUE_EXTREME_HAIL = "extreme hail";
	private static final String VALUE_EXTREME_THUNDERSTORM_WINDS = "extreme thunderstorm winds";
	private static final String VALUE_SEVERE_THUNDERSTORMS = "severe thunderstorms";
	private static final String VALUE_EXTREME_SEVERE_THUNDERSTORMS = "extreme severe thunderstorms";
	private static final String VALUE_AVERAGE_TEMPERATURE_ABOVE_NORMAL = "average temperature above normal";
	private static final String VALUE_AVERAGE_TEMPERATURE_BELOW_NORMAL = "average temperature below normal";
	private static final String VALUE_AVERAGE_PRECIPITATION_ABOVE_NORMAL = "average precipitation above normal";
	private static final String VALUE_AVERAGE_PRECIPITATION_BELOW_NORMAL = "average precipitation below normal";
	
	/**
	 * Items are appended in document order and never removed.
	 */
	private List<ReportItem> items = new ArrayList<ReportItem>(0);
	/**
	 * Text gathered since the element that started most recently, and read in endElement; it is
	 * the element's own text only when that element has no child elements.
	 */
	private StringBuffer content;
	/**
	 * True while inside a block whose value or hazard entries should become items; the block's
	 * start sets it and the block's end clears it.
	 */
	private boolean persist;
	/**
	 * Whether the current hazard-conditions entry has produced at least one item, so that an empty
	 * entry can still get a blank placeholder item.
	 */
	private boolean hazardPersisted;
	/**
	 * Set only between the start and end of climate-anomaly; weekly, monthly and seasonal elements
	 * outside it are ignored.
	 */
	private boolean inClimateAnomaly;
	/**
	 * Set only between the start and end of convective-hazard; severe-component elements outside
	 * it are ignored.
	 */
	private boolean inConvectiveHazard;
	/**
	 * Position in the referenced layout's period list for the next item; reset to 0 at each block
	 * start, so the nth entry of a block maps to the nth period.
	 */
	private int periodIndex = 0;
	/**
	 * Hazard text built from the hazard attributes, used in place of element text when the hazard
	 * closes.
	 */
	private String value;
	/**
	 * Item code chosen from the enclosing block's element and its type attribute.
	 */
	private String code;
	private String units;
	/**
	 * Key of the layout the current block's entries are matched against; waves reads no
	 * time-layout attribute and reuses the key read last, for example from water-state.
	 */
	private String timeLayoutKey;
	private ReportItem item;
	/**
	 * Layout being built while its time-layout element is open.
	 */
	private TimeLayout timeLayout;
	/**
	 * Period most recently opened by start-valid-time; end-valid-time writes into it, so an end
	 * must follow its start.
	 */
	private TimePeriod timePeriod;
	/**
	 * Layouts by key, filled when layout-key closes; a repeated key replaces the earlier layout.
	 */
	private Map<String, TimeLayout> timeLayoutMap = new HashMap<String, TimeLayout>(0);
	
	/**
	 * Returns the handler's own list rather than a copy; it is complete once the parse has
	 * returned.
	 */
	public List<ReportItem> getReportItems() {
		return items;
	}

	/**
	 * No state is cleared here, so parsing a second document with the same handler adds to the
	 * earlier items and keeps the earlier layouts.
	 */
	@Override
	public void startDocument() throws SAXException {
		//Nothing to do
	}

	@Override
	public void endDocument() throws SAXException {
		//Nothing to do
	}

	/**
	 * Prepares state for what follows: a new layout or period, or the code, units and layout key
	 * for a data block.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Each element start discards any text gathered so far, so content belongs to the element
		// that started last.
		content = new StringBuffer();
		
		if (localName.equals(ELEMENT_TIME_LAYOUT)) {
			// The new layout starts with no key; the key arrives later, in layout-key.
			timeLayout = new TimeLayout();
		} else if (localName.equals(ELEMENT_START_VALID_TIME)) {
			timePeriod = new TimePeriod();
			// The period is attached to the open layout at once and in document order, which is
			// the order that endElement indexes into.
			timeLayout.addTimePeriod(timePeriod);
			timePeriod.setName(attributes.getValue(ATTRIBUTE_PERIOD_NAME));
		} else if (localName.equals(ELEMENT_TEMPERATURE)) {
			// Each data block follows the same pattern: restart at period 0, take units and layout
			// key from its attributes, and map the type attribute to a six-character code. For
			// example, type maximum gives TMPMAX. A type not listed leaves persist and code as
			// they were.
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			
			String type = attributes.getValue(ATTRIBUTE_TYPE);
			
			if (type != null && type.equals(VALUE_MAXIMUM)) {
				persist = true;
				code = "TMPMAX";
			} else if (type != null && type.equals(VALUE_MINIMUM)) {
				persist = true;
				code = "TMPMIN";
			} else if (type != null && type.equals(VALUE_HOURLY)) {
				persist = true;
				code = "TMPHOR";
			} else if (type != null && type.equals(VALUE_DEW_POINT)) {
				persist = true;
				code = "TMPDWP";
			} else if (type != null && type.equals(VALUE_APPARENT)) {
				persist = true;
				code = "TMPAPP";
			}
		} else if (localName.equals(ELEMENT_PRECIPITATION)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			
			String type = attributes.getValue(ATTRIBUTE_TYPE);
			
			if (type != null && type.equals(VALUE_LIQUID)) {
				persist = true;
				code = "PCPLQD";
			} else if (type != null && type.equals(VALUE_SNOW)) {
				persist = true;
				code = "PCPSNO";
			} else if (type != null && type.equals(VALUE_ICE)) {
				persist = true;
				code = "PCPICE";
			}
		} else if (localName.equals(ELEMENT_WIND_SPEED)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			
			String type = attributes.getValue(ATTRIBUTE_TYPE);
			
			if (type != null && type.equals(VALUE_CUMULATIVE_34)) {
				persist = true;
				code = "WSC034";
			} else if (type != null && type.equals(VALUE_CUMULATIVE_50)) {
				persist = true;
				code = "WSC050";
			} else if (type != null && type.equals(VALUE_CUMULATIVE_64)) {
				persist = true;
				code = "WSC064";
			} else if (type != null && type.equals(VALUE_INCREMENTAL_34)) {
				persist = true;
				code = "WSI034";
			} else if (type != null && type.equals(VALUE_INCREMENTAL_50)) {
				persist = true;
				code = "WSI050";
			} else if (type != null && type.equals(VALUE_INCREMENTAL_64)) {
				persist = true;
				code = "WSI064";
			} else if (type != null && type.equals(VALUE_SUSTAINED)) {
				persist = true;
				code = "WSSUST";
			} else if (type != null && type.equals(VALUE_GUST)) {
				persist = true;
				code = "WSGUST";
			}
		} else if (localName.equals(ELEMENT_FIRE_WEATHER)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			
			String type = attributes.getValue(ATTRIBUTE_TYPE);
			
			if (type != null && type.equals(VALUE_RISK_WIND)) {
				persist = true;
				code = "FIRWRH";
			} else if (type != null && type.equals(VALUE_RISK_DRY)) {
				persist = true;
				code = "FIRDTS";
			}
		} else if (localName.equals(ELEMENT_SEVERE_COMPONENT)) {
			// Severe components are read only inside convective-hazard.
			if (inConvectiveHazard) {
				periodIndex = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				
				if (type != null && type.equals(VALUE_TORNADOES)) {
					persist = true;
					code = "CONTOR";
				} else if (type != null && type.equals(VALUE_HAIL)) {
					persist = true;
					code = "CONHAL";
				} else if (type != null && type.equals(VALUE_DAMAGING_THUNDERSTORM_WINDS)) {
					persist = true;
					code = "CONDTW";
				} else if (type != null && type.equals(VALUE_EXTREME_HAIL)) {
					persist = true;
					code = "CONEHL";
				} else if (type != null && type.equals(VALUE_EXTREME_THUNDERSTORM_WINDS)) {
					persist = true;
					code = "CONETW";
				} else if (type != null && type.equals(VALUE_SEVERE_THUNDERSTORMS)) {
					persist = true;
					code = "CONSTS";
				} else if (type != null && type.equals(VALUE_EXTREME_SEVERE_THUNDERSTORMS)) {
					persist = true;
					code = "CONETS";
				}
			}
		} else if (localName.equals(ELEMENT_WEEKLY)) {
			// The weekly, monthly and seasonal branches differ only in the code suffix: 8, 1 or 3.
			if (inClimateAnomaly) {
				periodIndex = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				
				if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_ABOVE_NORMAL)) {
					persist = true;
					code = "CANTA8";
				} else if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_BELOW_NORMAL)) {
					persist = true;
					code = "CANTB8";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_ABOVE_NORMAL)) {
					persist = true;
					code = "CANPA8";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_BELOW_NORMAL)) {
					persist = true;
					code = "CANPB8";
				}
			}
		} else if (localName.equals(ELEMENT_MONTHLY)) {
			if (inClimateAnomaly) {
				periodIndex = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				
				if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_ABOVE_NORMAL)) {
					persist = true;
					code = "CANTA1";
				} else if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_BELOW_NORMAL)) {
					persist = true;
					code = "CANTB1";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_ABOVE_NORMAL)) {
					persist = true;
					code = "CANPA1";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_BELOW_NORMAL)) {
					persist = true;
					code = "CANPB1";
				}
			}
		} else if (localName.equals(ELEMENT_SEASONAL)) {
			if (inClimateAnomaly) {
				periodIndex = 0;
				units = attributes.getValue(ATTRIBUTE_UNITS);
				timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
				
				String type = attributes.getValue(ATTRIBUTE_TYPE);
				
				if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_ABOVE_NORMAL)) {
					persist = true;
					code = "CANTA3";
				} else if (type != null && type.equals(VALUE_AVERAGE_TEMPERATURE_BELOW_NORMAL)) {
					persist = true;
					code = "CANTB3";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_ABOVE_NORMAL)) {
					persist = true;
					code = "CANPA3";
				} else if (type != null && type.equals(VALUE_AVERAGE_PRECIPITATION_BELOW_NORMAL)) {
					persist = true;
					code = "CANPB3";
				}
			}
		} else if (localName.equals(ELEMENT_HAZARDS)) {
			// The hazards block turns recording on but sets no code; each hazard-conditions entry
			// supplies the code and each hazard supplies the units.
			persist = true;
			periodIndex = 0;
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
		} else if (localName.equals(ELEMENT_HAZARD_CONDITIONS)) {
			// Each conditions entry starts with no item written, so its end can add a blank item
			// if no hazard appeared.
			hazardPersisted = false;
			code = "HAZCON";
		} else if (localName.equals(ELEMENT_HAZARD)) {
			// Units and value both come from attributes; the element's text is not used.
			units = attributes.getValue(ATTRIBUTE_UNITS);
			String phenomena = attributes.getValue(ATTRIBUTE_PHENOMENA);
			String significance = attributes.getValue(ATTRIBUTE_SIGNIFICANCE);
			// A missing phenomena or significance is joined as the text "null".
			value = phenomena + " " + significance;
		} else if (localName.equals(ELEMENT_CLIMATE_ANOMALY)) {
			inClimateAnomaly = true;
		}  else if (localName.equals(ELEMENT_CONVECTIVE_HAZARD)) {
			inConvectiveHazard = true;
		} else if (localName.equals(ELEMENT_OUTLOOK)) {
			// Outlook, precipitation probability, direction and cloud amount each have one fixed
			// code, whatever their type attribute.
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			code = "CONOUT";
		} else if (localName.equals(ELEMENT_PROBABILITY_OF_PRECIPITATION)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			code = "PCPP12";
		} else if (localName.equals(ELEMENT_DIRECTION)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			code = "WDSUST";
		} else if (localName.equals(ELEMENT_CLOUD_AMOUNT)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
			persist = true;
			code = "CLDCVG";
		} else if (localName.equals(ELEMENT_WATER_STATE)) {
			// Only records the layout key, which a later waves block uses for its periods.
			timeLayoutKey = attributes.getValue(ATTRIBUTE_TIME_LAYOUT);
		} else if (localName.equals(ELEMENT_WAVES)) {
			periodIndex = 0;
			units = attributes.getValue(ATTRIBUTE_UNITS);
			persist = true;
			code = "WAVHGT";
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// A closing value inside a recording block becomes one item, paired with the period at
		// periodIndex in the layout named by timeLayoutKey. For example, a maximum temperature
		// block on a layout whose periods are named Today and Tonight gives TMPMAX for Today from
		// the first value and for Tonight from the second. The layout must already be in the map
		// and must hold at least as many periods as the block has values.
		if (localName.equals(ELEMENT_VALUE)) {
			if (persist) {
				item = new ReportItem();
				item.setCode(code);
				item.setUnits(units);
				item.setValue(content.toString());
				item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getName());
				item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getStart());
				item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getEnd());
				items.add(item);
				// Advance after each value so the next value lands on the next period.
				periodIndex++;
			}
		} else if (localName.equals(ELEMENT_START_VALID_TIME)) {
			// Start and end are stored as the raw element text, with no parsing.
			timePeriod.setStart(content.toString());
		} else if (localName.equals(ELEMENT_END_VALID_TIME)) {
			timePeriod.setEnd(content.toString());
		} else if (localName.equals(ELEMENT_LAYOUT_KEY)) {
			// Registers the layout so that later blocks can look it up; periods read after this
			// still go into the same object that the map holds.
			timeLayout.setKey(content.toString());
			timeLayoutMap.put(timeLayout.getKey(), timeLayout);
		} else if (localName.equals(ELEMENT_HAZARD)) {
			// Every hazard inside one hazard-conditions entry uses the same period, because
			// periodIndex does not move here.
			if (persist) {
				item = new ReportItem();
				item.setCode(code);
				item.setUnits(units);
				item.setValue(value);
				item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getName());
				item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getStart());
				item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getEnd());
				items.add(item);
				hazardPersisted = true;
			}
		} else if (localName.equals(ELEMENT_HAZARD_CONDITIONS)) {
			// An entry with no hazard still records one HAZCON item with an empty value, which
			// keeps one item per period. For example, two entries, the first with one hazard and
			// the second empty, give a phenomena-significance item for period 0 and a blank item
			// for period 1.
			if (persist && !hazardPersisted) {
				item = new ReportItem();
				item.setCode(code);
				item.setUnits(units);
				item.setValue("");
				item.setPeriodName(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getName());
				item.setPeriodStart(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getStart());
				item.setPeriodEnd(timeLayoutMap.get(timeLayoutKey).getTimePeriods().get(periodIndex).getEnd());
				items.add(item);
			}
			// Advance once per conditions entry, whether or not it held any hazards.
			periodIndex++;
		} else if (localName.equals(ELEMENT_TEMPERATURE)) {
			// Closing a recording block stops later values from becoming items until another block
			// starts.
			persist = false;
		} else if (localName.equals(ELEMENT_PRECIPITATION)) {
			persist = false;
		} else if (localName.equals(ELEMENT_WIND_SPEED)) {
			persist = false;
		} else if (localName.equals(ELEMENT_FIRE_WEATHER)) {
			persist = false;
		} else if (localName.equals(ELEMENT_SEVERE_COMPONENT)) {
			persist = false;
		} else if (localName.equals(ELEMENT_WEEKLY)) {
			persist = false;
		} else if (localName.equals(ELEMENT_MONTHLY)) {
			persist = false;
		} else if (localName.equals(ELEMENT_SEASONAL)) {
			persist = false;
		} else if (localName.equals(ELEMENT_HAZARDS)) {
			persist = false;
		} else if (localName.equals(ELEMENT_CLIMATE_ANOMALY)) {
			inClimateAnomaly = false;
		} else if (localName.equals(ELEMENT_CONVECTIVE_HAZARD)) {
			inConvectiveHazard = false;
		} else if (localName.equals(ELEMENT_OUTLOOK)) {
			persist = false;
		} else if (localName.equals(ELEMENT_PROBABILITY_OF_PRECIPITATION)) {
			persist = false;
		} else if (localName.equals(ELEMENT_DIRECTION)) {
			persist = false;
		} else if (localName.equals(ELEMENT_CLOUD_AMOUNT)) {
			persist = false;
		} else if (localName.equals(ELEMENT_WAVES)) {
			persist = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may deliver one text node across several calls, so each chunk is appended rather
		// than assigned.
		content.append(ch, start, length);
	}

}
