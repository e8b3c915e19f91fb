package com.quabelio.weatherplusfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access functionality for reports stored in the local database.
 */
public class ReportDAO {
	private Context context;
	private DatabaseHelper dbHelper;
	
	public ReportDAO(Context context) {
		this.context = context;
		this.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Returns all reports from the database.
	 * @return List of all reports from the database.
	 */
	public List<Report> findAll() {
		List<Report> reports = new ArrayList<Report>(0);
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"report", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		while(cur.moveToNext()) {
			Report r = new Report();
			r.setId(cur.getInt(0));
			// The location holds only its id; name and coordinates are not loaded.
			Location l = new Location();
			l.setId(cur.getInt(1));
			r.setLocation(l);
			r.setCode(cur.getString(2));
			r.setCreated(cur.getLong(3));
			r.setDocument(cur.getString(4));
			reports.add(r);
		}
		cur.close();
		db.close();
		return reports;
	}

	/**
	 * Returns the most recent report with the given code within the specified 
	 * location from the database.
	 * @param loc Location of the report to be retrieved.
	 * @param code Code of the report to be retrieved.
	 * @return Most recent report with given code and location retrieved from 
	 * the database.
	 */
	public Report findByLocationAndCode(Location loc, String code) {
		Report r = null;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"report", 
				null, 
				Column.LOCATION_ID + " = ? AND " 
					+ Column.CODE + " = ?", 
				new String[] {
						String.valueOf(loc.getId()), code
				}, 
				null, 
				null, 
				Column.CREATED + " desc");
		if(cur.moveToFirst()) {
			r = new Report();
			r.setId(cur.getInt(0));
			Location l = new Location();
			l.setId(cur.getInt(1));
			r.setLocation(l);
			r.setCode(cur.getString(2));
			r.setCreated(cur.getLong(3));
			r.setDocument(cur.getString(4));
		}
		cur.close();
		db.close();
		return r;
	}
	
	/**
	 * Returns all history reports by location and code from the database.
	 * @param loc Location, which the reports to be retrieved belong to.
	 * @param code Code of the reports to be retrieved.
	 * @return Reports with given code and location retrieved from the 
	 * database, most recent first.
	 */
	public List<Report> findAllByLocationAndCode(Location loc, String code) {
		List<Report> reports = new ArrayList<Report>(0);
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"report", 
				null, 
				Column.LOCATION_ID + " = ? AND " 
					+ Column.CODE + " = ?", 
				new String[] {
						String.valueOf(loc.getId()), code
				}, 
				null, 
				null, 
				Column.CREATED + " desc");
		while(cur.moveToNext()) {
			Report r = new Report();
			r.setId(cur.getInt(0));
			Location l = new Location();
			l.setId(cur.getInt(1));
			r.setLocation(l);
			r.setCode(cur.getString(2));
			r.setCreated(cur.getLong(3));
			r.setDocument(cur.getString(4));
			reports.add(r);
		}
		cur.close();
		db.close();
		return reports;
	}
	
	/**
	 * Returns all history reports by location from the database.
	 * @param loc Location, which the reports to be retrieved belong to.
	 * @return Reports of the given location retrieved from the database, 
	 * most recent first.
	 */
	public List<Report> findAllByLocation(Location loc) {
		List<Report> reports = new ArrayList<Report>(0);
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"report", 
				null, 
				Column.LOCATION_ID + " = ?", 
				new String[] {String.valueOf(loc.getId())}, 
				null, 
				null, 
				Column.CREATED + " desc");
		while(cur.moveToNext()) {
			Report r = new Report();
			r.setId(cur.getInt(0));
			Location l = new Location();
			l.setId(cur.getInt(1));
			r.setLocation(l);
			r.setCode(cur.getString(2));
			r.setCreated(cur.getLong(3));
			r.setDocument(cur.getString(4));
			reports.add(r);
		}
		cur.close();
		db.close();
		return reports;
	}
	
	/**
	 * Sets the id field of the report and saves it in the database.
	 * @param r Report to be saved.
	 * @return The saved report, or null if the insertion failed.
	 */
	public Report save(Report r) {
		ContentValues values = new ContentValues();
		// Location must be set and saved already; its id is stored as the foreign key.
		values.put(Column.LOCATION_ID, r.getLocation().getId());
		values.put(Column.CODE, r.getCode());
		values.put(Column.CREATED, r.getCreated());
		values.put(Column.DOCUMENT, r.getDocument());

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		long result = db.insert("report", null, values);
		db.close();

		// insert returns -1 on failure, so the report then has no id.
		if(result < 0) { // Insertion failed.
			return null;
		}
		else {
			r.setId((int) result);
			return r;
		}
	}

	/**
	 * Updates the report in the database.
	 * @param r Report to be updated.
	 */
	public void update(Report r) {
		ContentValues values = new ContentValues();
		values.put(Column.LOCATION_ID, r.getLocation().getId());
		values.put(Column.CODE, r.getCode());
		values.put(Column.CREATED, r.getCreated());
		values.put(Column.DOCUMENT, r.getDocument());

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.update("report", values, 
				Column.ID + " = ?", new String[] {String.valueOf(r.getId())});
		db.close();
	}
	
	/**
	 * Deletes the report and its report items from the database.
	 * @param r Report to be deleted.
	 */
	public void delete(Report r) {
		// Items are removed before the report so that no report_item row is left pointing at a
		// deleted report.
		ReportItemDAO idao = new ReportItemDAO(this.context);
		idao.deleteAllForReport(r);
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.delete("report", Column.ID + " = ?", 
				new String[] {String.valueOf(r.getId())});
		db.close();
	}

	/**
	 * Deletes all reports and their report items from the database by location.
	 * @param l Location of the reports to be deleted.
	 */
	public void deleteAllForLocation(Location l) {
		List<Report> reports = this.findAllByLocation(l);
		for(Report report : reports) {
			this.delete(report);
		}
	}
}
