/*
 * Models one report_item row: a coded value with units for a named period, linked to a Location
 * and a Report. Period start and end are kept as raw strings. The DateTime and DateTimeZone
 * getters parse these strings through JodaDateFormatter on first use and cache the result on the
 * instance.
 */
package com.quabelio.weatherplusfree.db.model;

import com.quabelio.weatherplusfree.util.JodaDateFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ReportItem {
	
	private int id;
	private Location location;
	private Report report;
	private String code;
	private String periodName;
	private String periodStart;
	private String periodEnd;
	private String value;
	private String units;
	
	/**
	 * Lazily filled caches. Null means nothing has been cached yet, so a getter whose parse yields
	 * null parses again on each call.
	 */
	private DateTime periodStartDateTime;
    private DateTime periodEndDateTime;
    private DateTimeZone periodStartDateTimeZone;
    private DateTimeZone periodEndDateTimeZone;

	public ReportItem() { }

	public ReportItem(int id, Location location, Report report, String code,
			String periodName, String periodStart, String periodEnd,
			String value, String units) {
		super();
		this.id = id;
		this.location = location;
		this.report = report;
		this.code = code;
		this.periodName = periodName;
		// These setters only store the strings. Nothing is parsed until a DateTime or zone getter
		// is called.
		setPeriodStart(periodStart);
		setPeriodEnd(periodEnd);
		this.value = value;
		this.units = units;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location loc) {
		this.location = loc;
	}

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPeriodName() {
		return periodName;
	}

	public void setPeriodName(String periodName) {
		this.periodName = periodName;
	}

	public String getPeriodStart() {
		return periodStart;
	}
	
	/**
	 * Resolves the zone from the same string first, then parses periodStart with NWS_FORMAT in
	 * that zone. Both results are cached, so later calls return the same objects.
	 */
	public DateTime getPeriodStartDateTime() {
	    if (periodStartDateTime == null) {
	        this.periodStartDateTime = JodaDateFormatter.parse(JodaDateFormatter.NWS_FORMAT, 
	                getPeriodStartDateTimeZone(), this.periodStart);
	    }
        return this.periodStartDateTime;
	}

	public DateTimeZone getPeriodStartDateTimeZone() {
        if (periodStartDateTimeZone == null) {
            periodStartDateTimeZone = JodaDateFormatter.parseDateTimeZone(periodStart);
        }		
        return periodStartDateTimeZone;
	}

	/**
	 * Only replaces the string. periodStartDateTime and periodStartDateTimeZone keep whatever an
	 * earlier getter cached.
	 */
	public void setPeriodStart(String periodStart) { 
		this.periodStart = periodStart;

	}

    public String getPeriodEnd() {
        return this.periodEnd;
    }

    /**
     * Mirrors getPeriodStartDateTime for periodEnd. That column is nullable in the table, so the
     * result for a missing end depends on what JodaDateFormatter returns for null.
     */
    public DateTime getPeriodEndDateTime() {
        if (periodEndDateTime == null) {
            periodEndDateTime = JodaDateFormatter.parse(JodaDateFormatter.NWS_FORMAT, 
                    getPeriodEndDateTimeZone(), this.periodEnd);
        }
        return periodEndDateTime;
    }

    public DateTimeZone getPeriodEndDateTimeZone() {
        if (periodEndDateTimeZone == null) {
            periodEndDateTimeZone = JodaDateFormatter.parseDateTimeZone(periodEnd);
        }       
        return periodEndDateTimeZone;
    }

	/**
	 * Like setPeriodStart, this leaves the cached end DateTime and zone unchanged.
	 */
	public void setPeriodEnd(String periodEnd) {
		this.periodEnd = periodEnd;
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * Falls back to defaultValue when value is null or empty. Whitespace counts as present, so " "
	 * is returned as it is.
	 */
	public String getValue(String defaultValue) {
	    return (this.value != null && this.value.length() != 0) ? getValue() : defaultValue;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	@Override
	public String toString() {
		// Prints only the ids of location and report, with "null" when either is unset, so the
		// linked objects are not expanded.
		String strLoc = location == null ? "null" : String.valueOf(location.getId());
		String strRpt = report == null ? "null" : String.valueOf(report.getId());
		return "ReportItem [id=" + id + ", location=" + strLoc
				+ ", report=" + strRpt + ", code="
				+ code + ", periodName=" + periodName + ", periodStart="
				+ periodStart + ", periodEnd=" + periodEnd + ", value="
				+ value + ", units=" + units + "]";
	}
	
}
