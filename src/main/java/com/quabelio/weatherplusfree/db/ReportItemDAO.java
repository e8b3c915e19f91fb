/*
 * Reads and writes report_item rows and maps each row to a ReportItem whose Location and Report
 * hold only an id. Every method other than the constructor takes a database from the helper built
 * in the constructor, runs its statement, and closes that database before returning, so nothing
 * stays open between calls. The filtered reads sort on period_start_nbr, which is a TEXT column,
 * so rows are ordered by string comparison. The list save groups all of its inserts in one
 * transaction.
 */
package com.quabelio.weatherplusfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import com.quabelio.weatherplusfree.db.model.Location;
import com.quabelio.weatherplusfree.db.model.Report;
import com.quabelio.weatherplusfree.db.model.ReportItem;

import java.util.ArrayList;
import java.util.List;

public class ReportItemDAO {

    /**
     * Built once per DAO. Each method asks it for a database and closes that database itself.
     */
    private DatabaseHelper dbHelper;

    public ReportItemDAO(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Returns every row, unsorted. An empty table gives an empty list, never null. Cursor indexes
     * 0 to 8 follow the column order declared in Statement.CREATE_TABLE_REPORT_ITEM, because a
     * query with null columns returns all columns in declaration order.
     */
    public List<ReportItem> findAll() {
        List<ReportItem> items = new ArrayList<ReportItem>(0);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(Table.REPORT_ITEM, null, null, null, null, null, null);
        ReportItem item;
        while (cursor.moveToNext()) {
            item = new ReportItem();
            item.setId(cursor.getInt(0));
            Location l = new Location();
            l.setId(cursor.getInt(1));
            item.setLocation(l);
            Report r = new Report();
            r.setId(cursor.getInt(2));
            item.setReport(r);
            item.setCode(cursor.getString(3));
            item.setPeriodName(cursor.getString(4));
            item.setPeriodStart(cursor.getString(5));
            item.setPeriodEnd(cursor.getString(6));
            item.setValue(cursor.getString(7));
            item.setUnits(cursor.getString(8));
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * selection and args go straight into the WHERE clause, so args must match the ? placeholders
     * in selection. Only the first row after sorting on period_start_nbr is mapped, which is the
     * earliest start by string order. The method returns null when no row matches.
     */
    public ReportItem findSingle(String selection, String[] args) {
        ReportItem item = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(Table.REPORT_ITEM, null, selection, args, null, null, "period_start_nbr asc");
        if (cursor.moveToFirst()) {
            item = new ReportItem();
            item.setId(cursor.getInt(0));
            Location l = new Location();
            l.setId(cursor.getInt(1));
            item.setLocation(l);
            Report r = new Report();
            r.setId(cursor.getInt(2));
            item.setReport(r);
            item.setCode(cursor.getString(3));
            item.setPeriodName(cursor.getString(4));
            item.setPeriodStart(cursor.getString(5));
            item.setPeriodEnd(cursor.getString(6));
            item.setValue(cursor.getString(7));
            item.setUnits(cursor.getString(8));
        }
        cursor.close();
        db.close();
        return item;
    }

    /**
     * Returns value_txt of the row with the smallest period_start_nbr for this location and code.
     * simpleQueryForString reads only the first column of the first row.
     */
    public String findSingleValue(int locationId, String code) {
        String value = null;
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try {
            db = dbHelper.getReadableDatabase();
            stmt = db.compileStatement("SELECT value_txt FROM report_item WHERE location_id=? AND code_txt=? ORDER BY period_start_nbr ASC");
            stmt.bindLong(1, locationId);
            stmt.bindString(2, code);

            // simpleQueryForString throws SQLiteDoneException when the query yields no row, and
            // the catch turns that into a null result. Because value_txt is NOT NULL, a null
            // result means no row matched.
            value = stmt.simpleQueryForString();
        }
        catch (SQLiteDoneException e) {
            // No such value found...
            value = null;
        }
        finally {
            stmt.close();
            db.close();
        }
        return value;
    }

    /**
     * Uses the same mapping as findAll, but filters by selection and args and sorts by
     * period_start_nbr ascending. No match gives an empty list.
     */
    public List<ReportItem> findList(String selection, String[] args) {
        List<ReportItem> items = new ArrayList<ReportItem>(0);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(Table.REPORT_ITEM, null, selection, args, null, null, "period_start_nbr asc");
        ReportItem item;
        while (cursor.moveToNext()) {
            item = new ReportItem();
            item.setId(cursor.getInt(0));
            Location l = new Location();
            l.setId(cursor.getInt(1));
            item.setLocation(l);
            Report r = new Report();
            r.setId(cursor.getInt(2));
            item.setReport(r);
            item.setCode(cursor.getString(3));
            item.setPeriodName(cursor.getString(4));
            item.setPeriodStart(cursor.getString(5));
            item.setPeriodEnd(cursor.getString(6));
            item.setValue(cursor.getString(7));
            item.setUnits(cursor.getString(8));
            items.add(item);
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Inserts one row from the item's fields. The item's own id is ignored because AUTOINCREMENT
     * assigns _id. Location and Report must be non-null, since their ids are read directly.
     */
    public ReportItem save(ReportItem item) {
        ContentValues values = new ContentValues();
        values.put("location_id", item.getLocation().getId());
        values.put("report_id", item.getReport().getId());
        values.put("code_txt", item.getCode());
        values.put("period_name_txt", item.getPeriodName());
        values.put("period_start_nbr", item.getPeriodStart());
        values.put("period_end_nbr", item.getPeriodEnd());
        values.put("value_txt", item.getValue());
        values.put("units_txt", item.getUnits());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long result = db.insert(Table.REPORT_ITEM, null, values);
        db.close();
        // insert returns -1 when the row is not written, for example when code_txt,
        // period_start_nbr or value_txt is null despite NOT NULL. In that case the caller gets
        // null instead of the item.
        if (result < 0) {
            item = null;
        }
        else {
            // On success the new row id is copied into the same item, which is then returned. The
            // long id is narrowed to int.
            item.setId((int)result);
        }
        return item;
    }

    /**
     * Stores every item under loc and rpt, using their ids rather than each item's own location
     * and report. The generated row ids are not written back to the items.
     */
    public void save(List<ReportItem> items, Location loc, Report rpt) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values;
        // All inserts share one transaction, so they are committed together or not at all.
        db.beginTransaction();
        try {
            for (ReportItem item : items) {
                values = new ContentValues();
                values.put("location_id", loc.getId());
                values.put("report_id", rpt.getId());
                values.put("code_txt", item.getCode());
                values.put("period_name_txt", item.getPeriodName());
                values.put("period_start_nbr", item.getPeriodStart());
                values.put("period_end_nbr", item.getPeriodEnd());
                values.put("value_txt", item.getValue());
                values.put("units_txt", item.getUnits());
                db.insert(Table.REPORT_ITEM, null, values);
            }
            // Success is marked only after the loop, so endTransaction commits only when every
            // iteration finished without an exception. Otherwise every row of this call is rolled
            // back.
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            // Failed inserts roll back with the transaction
        }
        finally {
            // Runs in finally so the transaction is ended on every path. It must come before
            // close.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Overwrites every column of the row whose _id equals item.getId() with the item's current
     * values. When no row has that id, nothing changes and no error is raised.
     */
    public void update(ReportItem item) {
        ContentValues values = new ContentValues();
        values.put("location_id", item.getLocation().getId());
        values.put("report_id", item.getReport().getId());
        values.put("code_txt", item.getCode());
        values.put("period_name_txt", item.getPeriodName());
        values.put("period_start_nbr", item.getPeriodStart());
        values.put("period_end_nbr", item.getPeriodEnd());
        values.put("value_txt", item.getValue());
        values.put("units_txt", item.getUnits());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update(Table.REPORT_ITEM, values, "_id = ?", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Removes at most one row, matched on item.getId(). The item's other fields are not consulted.
     */
    public void delete(ReportItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(Table.REPORT_ITEM, "_id = ?", new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Removes every report item of this location, whatever report it belongs to.
     */
    public void deleteAllForLocation(Location l) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(Table.REPORT_ITEM, "location_id = ?", new String[]{String.valueOf(l.getId())});
        db.close();
    }

    /**
     * Removes every item of this report, across all locations stored in its rows.
     */
    public void deleteAllForReport(Report r) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(Table.REPORT_ITEM, "report_id = ?", new String[]{String.valueOf(r.getId())});
        db.close();
    }

    /**
     * A null where clause deletes all rows of report_item. The table itself remains.
     */
    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(Table.REPORT_ITEM, null, null);
        db.close();
    }

}
