/*
 * Holds the SQL that creates the application's five tables and drops report_item. report rows
 * point at location through location_id. report_item rows point at report, and carry location_id
 * as a plain column with no declared foreign key. location, report_item, report and radar_site
 * each get an AUTOINCREMENT _id, and attribute has none.
 */
package com.quabelio.weatherplusfree.db;

/**
 * Constant String values which specify the database table
 * schema to be created.
 */
public interface Statement {

    public static final String CREATE_TABLE_LOCATION = "CREATE TABLE location (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name_txt TEXT NOT NULL UNIQUE, " +
            "latitude_txt TEXT, " +
            "longitude_txt TEXT, " +
            "address_txt TEXT);";

    /**
     * There is no _id column here. name_txt is UNIQUE, so each name can appear at most once, and
     * its value lives in value_txt.
     */
    public static final String CREATE_TABLE_ATTRIBUTE = "CREATE TABLE attribute (" +
        "name_txt TEXT NOT NULL UNIQUE, " +
        "value_txt TEXT);";

    /**
     * The column order here fixes the cursor indexes 0 to 8 that ReportItemDAO reads. SQLite
     * checks the report_id foreign key only when foreign key enforcement is switched on for the
     * connection.
     */
    public static final String CREATE_TABLE_REPORT_ITEM = "CREATE TABLE report_item (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "location_id INTEGER NOT NULL, " +
            "report_id INTEGER NOT NULL, " +
            "code_txt TEXT NOT NULL, " +
            "period_name_txt TEXT, " +
            "period_start_nbr TEXT NOT NULL, " +
            "period_end_nbr TEXT, " +
            "value_txt TEXT NOT NULL, " +
            "units_txt TEXT, " +
            "FOREIGN KEY(report_id) REFERENCES report(_id));";

    /**
     * Removes report_item together with all its rows. Without IF EXISTS it fails when the table is
     * absent.
     */
    public static final String DROP_TABLE_REPORT_ITEM = "DROP TABLE report_item";

    public static final String CREATE_TABLE_REPORT = "CREATE TABLE report (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "location_id INTEGER NOT NULL, " +
            "code_txt TEXT, " +
            "created_ts INTEGER, " +
            "doc_txt TEXT, " +
            "FOREIGN KEY (location_id) REFERENCES location(_id));";

    public static final String CREATE_TABLE_RADAR_SITE = "CREATE TABLE radar_site (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "code_txt TEXT NOT NULL, " +
            "city_txt TEXT, " +
            "state_txt TEXT, " +
            "northwest_latitude_txt TEXT NOT NULL, " +
            "northwest_longitude_txt TEXT NOT NULL, " +
            "southeast_latitude_txt TEXT NOT NULL, " +
            "southeast_longitude_txt TEXT NOT NULL, " +
            "type_txt TEXT NOT NULL);";

}
