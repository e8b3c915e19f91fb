package com.quabelio.weatherplusfree.db;

/**
 * 
 * Constant String values which specifies the database table names.
 * 
 * 
 */
public interface Table {
	
	/**
	 * Each name must match the table name in the matching CREATE TABLE statement.
	 */
	public static final String LOCATION = "location";
    public static final String ATTRIBUTE = "attribute";
	public static final String REPORT_ITEM = "report_item";
	public static final String REPORT = "report";
	public static final String RADAR_SITE = "radar_site";

}
