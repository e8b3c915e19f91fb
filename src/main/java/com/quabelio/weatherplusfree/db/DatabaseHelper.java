/*
 * Creates and migrates the app's SQLite schema through SQLiteOpenHelper. A fresh install builds
 * the attribute, location, report, report_item and radar_site tables and then seeds them. An older
 * database is brought forward by running each missing version step in turn. The attribute rows
 * named init and upgrade serve as flags: creation sets both to 0, and every upgrade sets upgrade
 * to 1.
 */
package com.quabelio.weatherplusfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database creation and upgrade logic.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "weatherplus";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
	 * oldVersion, so each new version needs its own case in onUpgrade and the same change in
	 * onCreate.
	 */
	public static final int DATABASE_VERSION = 3;

	public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE attribute (" 
				+ Column.NAME +" TEXT NOT NULL UNIQUE, " 
				+ Column.VALUE +" TEXT" 
				+ ");");
		db.execSQL("CREATE TABLE location (" 
				+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Column.NAME + " TEXT NOT NULL UNIQUE, "
				+ Column.LATITUDE + " TEXT, " 
				+ Column.LONGITUDE + " TEXT, " 
				+ Column.ADDRESS + " TEXT" 
				+ ");"); 
		db.execSQL("CREATE TABLE report (" 
				+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Column.LOCATION_ID + " INTEGER NOT NULL, "
				+ Column.CODE + " TEXT, "
				+ Column.CREATED + " INTEGER, " 
				+ Column.DOCUMENT + " TEXT, "
				+ "FOREIGN KEY (" + Column.LOCATION_ID + ") REFERENCES " 
					+ "location(" + Column.ID + ")"
				+ ");");
		// This definition must stay identical to the version 2 table rebuilt in onUpgrade, or
		// upgraded and fresh installs end up with different schemas.
		db.execSQL("CREATE TABLE report_item (" 
				+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Column.LOCATION_ID + " INTEGER NOT NULL, "
				+ Column.REPORT_ID + " INTEGER NOT NULL, "
				+ Column.CODE + " TEXT NOT NULL, "
				+ Column.PERIOD_NAME + " TEXT, " 
				+ Column.PERIOD_START + " TEXT NOT NULL, " 
				+ Column.PERIOD_END + " TEXT, " 
				+ Column.VALUE + " TEXT NOT NULL, " 
				+ Column.UNITS + " TEXT, " 
				+ "FOREIGN KEY(" + Column.REPORT_ID + ") REFERENCES "
					+ "report(" + Column.ID + ")"
				+ ");");
		db.execSQL("CREATE TABLE radar_site (" 
				+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Column.CODE + " TEXT NOT NULL, "
				+ Column.CITY + " TEXT, "
				+ Column.STATE + " TEXT, "
				+ Column.NORTHWEST_LATITUDE + " TEXT NOT NULL, "
				+ Column.NORTHWEST_LONGITUDE + " TEXT NOT NULL, "
				+ Column.SOUTHEAST_LATITUDE + " TEXT NOT NULL, "
				+ Column.SOUTHEAST_LONGITUDE + " TEXT NOT NULL, "
				+ Column.TYPE + " TEXT NOT NULL"
				+ ");");
		onCreateData(db);
	}
	
	/**
	 * Creates initial entities in the database during database creation.
	 * @param db Instance of the writable database.
	 */
	private void onCreateData(SQLiteDatabase db) {
		AttributeDAO.init(db, "init", "0");
		AttributeDAO.init(db, "upgrade", "0");
		RadarSiteData.initializeDatabase(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The cases have no break, so execution falls through from the first missing version to
		// the latest: oldVersion 1 enters at case 2, rebuilds report_item, then creates and fills
		// radar_site, while oldVersion 2 enters at case 3 and only adds radar_site.
		switch (oldVersion + 1) {
		case 2: // Upgrade to version 2:
			// Dropping the table discards every stored report item; nothing is copied into the new
			// table.
			db.execSQL("DROP TABLE report_item");
			db.execSQL("CREATE TABLE report_item (" 
					+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
					+ Column.LOCATION_ID + " INTEGER NOT NULL, "
					+ Column.REPORT_ID + " INTEGER NOT NULL, "
					+ Column.CODE + " TEXT NOT NULL, "
					+ Column.PERIOD_NAME + " TEXT, " 
					+ Column.PERIOD_START + " TEXT NOT NULL, " 
					+ Column.PERIOD_END + " TEXT, " 
					+ Column.VALUE + " TEXT NOT NULL, " 
					+ Column.UNITS + " TEXT, " 
					+ "FOREIGN KEY(" + Column.REPORT_ID + ") REFERENCES "
						+ "report(" + Column.ID + ")"
					+ ");");
		case 3: // Upgrade to version 3:
			db.execSQL("CREATE TABLE radar_site (" 
					+ Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
					+ Column.CODE + " TEXT NOT NULL, "
					+ Column.CITY + " TEXT, "
					+ Column.STATE + " TEXT, "
					+ Column.NORTHWEST_LATITUDE + " TEXT NOT NULL, "
					+ Column.NORTHWEST_LONGITUDE + " TEXT NOT NULL, "
					+ Column.SOUTHEAST_LATITUDE + " TEXT NOT NULL, "
					+ Column.SOUTHEAST_LONGITUDE + " TEXT NOT NULL, "
					+ Column.TYPE + " TEXT NOT NULL"
					+ ");");
			RadarSiteData.initializeDatabase(db);
		}
		
		// This runs after the switch on every upgrade path; the static update inserts the upgrade
		// row when it is missing and otherwise overwrites its value.
		AttributeDAO.update(db, "upgrade", "1");
	}
}
