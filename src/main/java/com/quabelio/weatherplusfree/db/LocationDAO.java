package com.quabelio.weatherplusfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quabelio.weatherplusfree.db.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access functionality for locations saved in the database.
 */
public class LocationDAO {
	private DatabaseHelper dbHelper;
	/**
	 * The database and cursor are kept open after findAllCursor so the caller can go on reading
	 * them; closeCursor must be called afterwards to release both.
	 */
	private SQLiteDatabase dbase;
	private Cursor cur;
	
	/**
	 * Default constructor.
	 * @param context Activity or service that instantiates the LocationDAO.
	 */
	public LocationDAO(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Can be called more than once; the fields are set to null after closing.
	 */
	public void closeCursor() {
		if(cur != null) {
			cur.close();
			cur = null;
		}
		if(dbase != null) {
			dbase.close();
			dbase = null;
		}
	}
	
	public Cursor findAllCursor() {
		this.dbase = this.dbHelper.getReadableDatabase();
		this.cur = this.dbase.query(
				"location", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		
		return this.cur;
	}

	/**
	 * Returns all locations from the database.
	 * @return List of all locations saved in the database.
	 */
	public List<Location> findAll() {
		// Column indexes 0 to 4 follow the table order: id, name, latitude, longitude, address.
		List<Location> locations = new ArrayList<Location>(0);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"location", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		while(cur.moveToNext()) {
			Location l = new Location();
			l.setId(cur.getInt(0));
			l.setName(cur.getString(1));
			l.setLatitude(cur.getString(2));
			l.setLongitude(cur.getString(3));
			l.setAddress(cur.getString(4));
			locations.add(l);
		}
		cur.close();
		db.close();
		return locations;
	}

	/**
	 * Returns array of all location names from the database.
	 * @return Array of all location names from the database.
	 */
	public String[] findAllNames() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cur = db.query(
				"location", 
				new String[] {Column.NAME}, 
				null, 
				null, 
				null, 
				null, 
				null);
		// The array is sized by the row count and filled by cursor position, so for 3 rows the
		// names go into indexes 0, 1 and 2.
		String[] names = new String[cur.getCount()];
		while(cur.moveToNext()) {
			names[cur.getPosition()] = cur.getString(0);
		}
		cur.close();
		db.close();
		
		return names;
	}
	
	/**
	 * Returns an entity with the given id.
	 * @param id Id of the entity to be returned.
	 * @return Entity with the given id.
	 */
	public Location findById(int id) {
		Location l = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"location", 
				null, 
				Column.ID+" = ?", 
				new String[]{String.valueOf(id)}, 
				null, 
				null, 
				null);
		if(cur.moveToFirst()) {
			l = new Location();
			l.setId(cur.getInt(0));
			l.setName(cur.getString(1));
			l.setLatitude(cur.getString(2));
			l.setLongitude(cur.getString(3));
			l.setAddress(cur.getString(4));
		}
		cur.close();
		db.close();
		return l;
	}
	
	/**
	 * Returns a location with the given name from the database.
	 * @param name Name of the location to be retrieved.
	 * @return Location retrieved from the database.
	 */
	public Location findByName(String name) {
		Location l = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"location", 
				null, 
				Column.NAME+" = ?", 
				new String[]{name}, 
				null, 
				null, 
				null);
		if(cur.moveToFirst()) {
			l = new Location();
			l.setId(cur.getInt(0));
			l.setName(cur.getString(1));
			l.setLatitude(cur.getString(2));
			l.setLongitude(cur.getString(3));
			l.setAddress(cur.getString(4));
		}
		cur.close();
		db.close();
		return l;
	}

	/**
	 * Sets the id field of the location and saves it in the database.
	 * @param l Location to be saved.
	 * @return The saved location, or null if the insertion failed.
	 */
	public Location save(Location l) {
		ContentValues values = new ContentValues();
		values.put(Column.NAME, l.getName());
		values.put(Column.LATITUDE, l.getLatitude());
		values.put(Column.LONGITUDE, l.getLongitude());
		values.put(Column.ADDRESS, l.getAddress());
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long result = db.insert("location", null, values);
		db.close();

		// insert returns -1 on failure, for example when the name is already taken.
		if(result < 0) { // Insertion failed.
			return null;
		}
		else {
			// The row id comes back as a long and is cut down to int here.
			l.setId((int) result);
			 return l;
		}
	}

	/**
	 * Updates the location in the database.
	 * @param l Location to be updated.
	 */
	public void update(Location l) {
		ContentValues values = new ContentValues();
		values.put(Column.NAME, l.getName());
		values.put(Column.LATITUDE, l.getLatitude());
		values.put(Column.LONGITUDE, l.getLongitude());
		values.put(Column.ADDRESS, l.getAddress());
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.update("location", values, 
				Column.ID+" = ?", new String[]{String.valueOf(l.getId())});
		db.close();
	}

	/**
	 * Deletes the location from the database.
	 * @param l Location to be deleted.
	 */
	public void delete(Location l) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("location", Column.ID+" = ?", 
				new String[]{String.valueOf(l.getId())});
		db.close();
	}

	/**
	 * Deletes every location from the database
	 */
	public void deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("location", null, null);
		db.close();
	}
}
