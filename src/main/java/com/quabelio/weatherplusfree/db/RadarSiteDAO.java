package com.quabelio.weatherplusfree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quabelio.weatherplusfree.db.model.RadarSite;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access functionality for radar sites stored in the local database.
 */
public class RadarSiteDAO {
	private DatabaseHelper dbHelper;
	
	/**
	 * Default constructor.
	 * @param cxt Context, that instantiates this object.
	 */
	public RadarSiteDAO(Context cxt) {
		super();
		this.dbHelper = new DatabaseHelper(cxt);
	}
	
	/**
	 * Returns the first radar site in the given latitude, longitude and type.
	 * @param latitude Latitude coordinate of the radar site.
	 * @param longitude Longitude coordinate of the radar site.
	 * @param type Type of the radar site.
	 * @return First radar site in the given latitude, longitude and type, or
	 * null if none is stored in the database.
	 */
	public RadarSite find(String latitude, String longitude, String type) {
		RadarSite rs = null;
		// The columns are TEXT, so these comparisons are made on text rather than on numbers; for
		// example "9" > "10". Values must share a format for the box test to hold.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"radar_site", 
				null, 
				Column.NORTHWEST_LATITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LATITUDE + " < ? AND " 
					+ Column.NORTHWEST_LONGITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LONGITUDE + " < ? AND "
					+ Column.TYPE + " = ?",
				new String[] {latitude, latitude, longitude, longitude, type}, 
				null, 
				null, 
				null);
		// No ORDER BY is given, so which site counts as "first" when boxes overlap is not fixed.
		if(cur.moveToFirst()) {
			rs = new RadarSite();
			rs.setId(cur.getInt(0));
			rs.setCode(cur.getString(1));
			rs.setCity(cur.getString(2));
			rs.setState(cur.getString(3));
			rs.setNorthwestLatitude(cur.getString(4));
			rs.setNorthwestLongitude(cur.getString(5));
			rs.setSoutheastLatitude(cur.getString(6));
			rs.setSoutheastLongitude(cur.getString(7));
			rs.setType(cur.getString(8));
		}
		cur.close();
		db.close();
		return rs;
	}

	/**
	 * Returns a list of radar sites in the given latitude, longitude and type. 
	 * NOTE: If there would be multiple sites covering the given area, multiple 
	 * sites would be returned.
	 * @param latitude Latitude coordinate of the radar site.
	 * @param longitude Longitude coordinate of the radar site.
	 * @param type Type of the radar site.
	 * @return List of radar sites in the given latitude, longitude and type. 
	 * NOTE: If there would be multiple sites covering the given area, multiple 
	 * sites would be returned.
	 */
	public List<RadarSite> findAll(String latitude, String longitude, 
			String type) {
		List<RadarSite> sites = new ArrayList<RadarSite>(0);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"radar_site", 
				null, 
				Column.NORTHWEST_LATITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LATITUDE + " < ? AND " 
					+ Column.NORTHWEST_LONGITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LONGITUDE + " < ? AND "
					+ Column.TYPE + " = ?",
				new String[] {latitude, latitude, longitude, longitude, type}, 
				null, 
				null, 
				null);
		while(cur.moveToNext()) {
			RadarSite rs = new RadarSite();
			rs.setId(cur.getInt(0));
			rs.setCode(cur.getString(1));
			rs.setCity(cur.getString(2));
			rs.setState(cur.getString(3));
			rs.setNorthwestLatitude(cur.getString(4));
			rs.setNorthwestLongitude(cur.getString(5));
			rs.setSoutheastLatitude(cur.getString(6));
			rs.setSoutheastLongitude(cur.getString(7));
			rs.setType(cur.getString(8));
			sites.add(rs);
		}
		cur.close();
		db.close();
		return sites;
	}

	/**
	 * Returns a list of radar sites in the given latitude, longitude and type. 
	 * NOTE: If there would be multiple sites covering the given area, multiple 
	 * sites would be returned.
	 * @param latitude Latitude coordinate of the radar site.
	 * @param longitude Longitude coordinate of the radar site.
	 * @param type Type of the radar site.
	 * @param maxRows Maximum number of rows to be returned.
	 * @return List of radar sites in the given latitude, longitude and type. 
	 * NOTE: If there would be multiple sites covering the given area, multiple 
	 * sites would be returned.
	 */
	public List<RadarSite> findLimited(String latitude, String longitude, 
			String type, String maxRows) {
		List<RadarSite> sites = new ArrayList<RadarSite>(0);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"radar_site", 
				null, 
				Column.NORTHWEST_LATITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LATITUDE + " < ? AND " 
					+ Column.NORTHWEST_LONGITUDE + " > ? AND " 
					+ Column.SOUTHEAST_LONGITUDE + " < ? AND "
					+ Column.TYPE + " = ?",
				new String[] {latitude, latitude, longitude, longitude, type}, 
				null, 
				null, 
				null, 
				maxRows);
		while(cur.moveToNext()) {
			RadarSite rs = new RadarSite();
			rs.setId(cur.getInt(0));
			rs.setCode(cur.getString(1));
			rs.setCity(cur.getString(2));
			rs.setState(cur.getString(3));
			rs.setNorthwestLatitude(cur.getString(4));
			rs.setNorthwestLongitude(cur.getString(5));
			rs.setSoutheastLatitude(cur.getString(6));
			rs.setSoutheastLongitude(cur.getString(7));
			rs.setType(cur.getString(8));
			sites.add(rs);
		}
		cur.close();
		db.close();
		return sites;
	}

}
