package com.quabelio.weatherplusfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quabelio.weatherplusfree.db.model.Attribute;

/**
 * Data access functionality for attributes saved in the database.
 */
public class AttributeDAO {
	private DatabaseHelper dbHelper;
	
	public AttributeDAO(Context cxt) {
		super();
		dbHelper = new DatabaseHelper(cxt);
	}
	
	/**
	 * Returns an attribute with the given name.
	 * @param name Name of the attribute to be retrieved.
	 * @return Attribute with the given name.
	 */
	public Attribute findByName(String name) {
		Attribute a = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cur = db.query(
				"attribute", 
				null, 
				Column.NAME+" = ?", 
				new String[]{name}, 
				null, 
				null, 
				null);
		// The name column is UNIQUE, so at most one row can match; null is returned when none
		// does.
		if(cur.moveToFirst()) {
			a = new Attribute();
			// Column index 0 is the name and index 1 the value, following the table's creation
			// order.
			a.setName(cur.getString(0));
			a.setValue(cur.getString(1));
		}
		cur.close();
		db.close();
		return a;
	}
	
	/**
	 * Initializes values during database creation.
	 * @param db Instance of the writable database.
	 * @param name Attribute name.
	 * @param value Initial value of the attribute.
	 */
	public static void init(SQLiteDatabase db, String name, String value) {
		ContentValues values = new ContentValues();
		values.put(Column.NAME, name);
		values.put(Column.VALUE, value);
		db.insert("attribute", null, values);
	}
	
	/**
	 * Updates values during database upgrades.
	 * @param db Instance of the writable database.
	 * @param name Attribute name.
	 * @param value The new value of the attribute.
	 */
	public static void update(SQLiteDatabase db, String name, String value) {
		Attribute a = null;
		Cursor cur = db.query(
				"attribute", 
				null, 
				Column.NAME+" = ?", 
				new String[]{name}, 
				null, 
				null, 
				null);
		if(cur.moveToFirst()) {
			a = new Attribute();
			a.setName(cur.getString(0));
			a.setValue(cur.getString(1));
		}
		cur.close();
		ContentValues values = new ContentValues();
		if(a == null) {
			values.put(Column.NAME, name);
			values.put(Column.VALUE, value);
			db.insert("attribute", null, values);
		}
		else {
			values.put(Column.NAME, a.getName());
			values.put(Column.VALUE, value);
			db.update("attribute", values, Column.NAME+" = ?", 
					new String[]{a.getName()});
		}
	}
	
	/**
	 * Changes nothing when no row has this name; use insertOrUpdate to create it.
	 */
	public void update(Attribute a) {
		ContentValues values = new ContentValues();
		values.put(Column.NAME, a.getName());
		values.put(Column.VALUE, a.getValue());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.update("attribute", values, 
				Column.NAME+" = ?", new String[]{a.getName()});
		db.close();
	}
	
	/**
	 * Saves or updates an attribute.
	 * @param a Attribute to be saved.
	 */
	public void insertOrUpdate(Attribute a) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Attribute attr = null;
		Cursor cur = db.query(
				"attribute", 
				null, 
				Column.NAME+" = ?", 
				new String[]{a.getName()}, 
				null, 
				null, 
				null);
		if(cur.moveToFirst()) {
			attr = new Attribute();
			attr.setName(cur.getString(0));
			attr.setValue(cur.getString(1));
		}
		cur.close();
		ContentValues values = new ContentValues();
		if(attr == null) {
			values.put(Column.NAME, a.getName());
			values.put(Column.VALUE, a.getValue());
			db.insert("attribute", null, values);
		}
		else {
			values.put(Column.NAME, a.getName());
			values.put(Column.VALUE, a.getValue());
			db.update("attribute", values, 
					Column.NAME+" = ?", new String[]{attr.getName()});
		}
		db.close();
	}
}
