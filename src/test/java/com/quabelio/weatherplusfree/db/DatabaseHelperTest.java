/*
 * Opens the database through the DAOs. It checks that a new database is seeded with the init and
 * upgrade attributes at "0" and with radar sites. It also checks that a version 2 file holding
 * only the four original tables is upgraded, so that both flags read "1" and the radar site table
 * has rows.
 */
package com.quabelio.weatherplusfree.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 18: the database is created with its attributes and radar sites, or upgraded. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void freshDatabaseHoldsAttributesAndRadarSites() {
		AttributeDAO adao = new AttributeDAO(context);
		assertEquals("0", adao.findByName("init").getValue());
		assertEquals("0", adao.findByName("upgrade").getValue());

		RadarSiteDAO rsdao = new RadarSiteDAO(context);
		// With the same coordinates and a limit of 2, the first SHORT site and the first LONG site
		// differ, which shows that the range type filters the rows.
		assertEquals("BGM", rsdao.findLimited("40.712775", "-74.005973", "SHORT", "2").get(0).getCode());
		assertEquals("AKQ", rsdao.findLimited("40.712775", "-74.005973", "LONG", "2").get(0).getCode());
	}

	@Test
	public void versionTwoDatabaseIsUpgradedAndFlagged() {
		// The file is built by hand at the path DatabaseHelper opens, so the first DAO call finds
		// version 2 and upgrades it.
		File path = context.getDatabasePath(DatabaseHelper.DATABASE_NAME);
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL(Statement.CREATE_TABLE_ATTRIBUTE);
		old.execSQL(Statement.CREATE_TABLE_LOCATION);
		old.execSQL(Statement.CREATE_TABLE_REPORT);
		old.execSQL(Statement.CREATE_TABLE_REPORT_ITEM);
		AttributeDAO.init(old, "init", "1");
		AttributeDAO.init(old, "upgrade", "0");
		old.setVersion(2);
		old.close();

		assertEquals("1", new AttributeDAO(context).findByName("upgrade").getValue());
		assertEquals("1", new AttributeDAO(context).findByName("init").getValue());
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		assertTrue(DatabaseUtils.queryNumEntries(db, Table.RADAR_SITE) > 0);
		db.close();
	}
}
