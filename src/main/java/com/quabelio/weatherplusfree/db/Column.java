/*
 * Column-name constants shared by the DAOs and by the schema statements in DatabaseHelper, so that
 * table definitions and queries refer to the same strings.
 */
package com.quabelio.weatherplusfree.db;

/**
 * Column names used in the database tables.
 */
public interface Column {
	/**
	 * The name _id matches what Android cursor adapters expect for row ids, which matters for the
	 * raw cursor from LocationDAO.findAllCursor.
	 */
	String ID = "_id";
	String NAME = "name_txt";
	String LATITUDE = "latitude_txt";
	String LONGITUDE = "longitude_txt";
	String ADDRESS = "address_txt";
	String LOCATION_ID = "location_id";
	String CODE = "code_txt";
	String CREATED = "created_ts";
	String DOCUMENT = "doc_txt";
	String REPORT_ID = "report_id";
	String PERIOD_NAME = "period_name_txt";
	String PERIOD_START = "period_start_nbr";
	String PERIOD_END = "period_end_nbr";
	String VALUE = "value_txt";
	String UNITS = "units_txt";
	String NORTHWEST_LATITUDE = "northwest_latitude_txt";
	String NORTHWEST_LONGITUDE = "northwest_longitude_txt";
	String SOUTHEAST_LATITUDE = "southeast_latitude_txt";
	String SOUTHEAST_LONGITUDE = "southeast_longitude_txt";
	String TYPE = "type_txt";
	String CITY = "city_txt";
	String STATE = "state_txt";
}
