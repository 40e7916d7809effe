/*
 * Stores GPS fixes as text rows in a SQLite table named after the current login ID, inside one
 * shared database file, and reads them back by id, as a count or as a list of all ids. The table
 * name is rebuilt from ApplicaitonClass.loginID on every call, so changing the login moves every
 * method to a different table. onCreate builds only the table for the login that is current when
 * the file is first created. getAllRecords creates a missing table on demand. Coordinates,
 * accuracy, network mode and time are all stored as text.
 */
package com.dornetec.kristabApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GPSStoringSqliteClass extends SQLiteOpenHelper {

	public static final String DATABASENAME = "gpsTrackingDB.db";
	/** The current login's table, read at each use. */
	private static String tableName() {
		// Example: loginID "42" gives table gpsTrackingDB_42; the name is concatenated unquoted
		// into the SQL of every method.
		return "gpsTrackingDB_" + ApplicaitonClass.loginID;
	}
	public static final String IDINTEGER = "id";
	public static final String NETWORK = "network";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String ACCURACY = "accuracy";
	public static final String LOCATIONTIME = "locationtime";

	public Cursor cursorObject;

	/**
	 * Formatted once when the helper is constructed, so it holds the day of construction, not the
	 * current day.
	 */
	String date = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

	public GPSStoringSqliteClass(Context context) {
		// Database version 1; onUpgrade runs only when this number is raised.
		super(context, DATABASENAME, null, 1);
	}
	// CREATE TABLE
	@Override
	public void onCreate(SQLiteDatabase db) {
			// "if not exists" lets getAllRecords reuse this method to add a later login's table to
			// an existing database file.
			db.execSQL("create table if not exists "+tableName()+"(id integer primary key, latitude text,longitude text,accuracy text,network text,locationtime text)");

	}
	// UPDATE TABLE
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops only the current login's table; tables for other logins remain in the file.
		db.execSQL("DROP TABLE IF EXISTS " + tableName());
		onCreate(db);
	}

	public void dropTable(){
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "+tableName());
	}

	// INSERT
	public boolean insertLocation(String LatitudeString ,String longtituteString , String accuracyString ,String networkmodeString ,String locationTime) {
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();
		contentValues.put(LATITUDE, LatitudeString);
		contentValues.put(LONGITUDE, longtituteString);
		contentValues.put(ACCURACY, accuracyString);
		contentValues.put(NETWORK, networkmodeString);

		// SQLite matches column names case-insensitively, so this key fills the locationtime
		// column.
		contentValues.put("locationTime", locationTime);

		// The id column is an integer primary key, so SQLite assigns it; the returned row id is
		// discarded and true is returned in every case.
		sqLiteDatabase.insert(tableName(), null, contentValues);
		return true;
	}

	// DELETE

	public Integer deleteLocation(Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the number of rows removed: 0 when no row has that id, otherwise 1, since id is
		// the primary key.
		return db.delete(tableName(), "id = ? ", new String[] { Integer.toString(id) });
	}

	public Cursor getData(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The caller receives an open cursor and is responsible for closing it.
		return db.rawQuery("select * from " + tableName() + " WHERE id =" + id, null);
	}

	public int getCount(){
		SQLiteDatabase db = this.getReadableDatabase();		
		return (int) DatabaseUtils.queryNumEntries(db, tableName());
	}

	// GET ALL RECORD IDS

	public ArrayList<String> getAllRecords() {
		Crashlytics.log("OrderBookingSqliteClass > getAllRecords" );
		ArrayList<String> array_list = new ArrayList<String>();
		ApplicaitonClass.crashlyticsLog("OrderBookingSqliteClass", "getAllRecords", "");
		try {
			if(this.getReadableDatabase() != null)
			{
				SQLiteDatabase db = this.getReadableDatabase();
				boolean checkTableExist = false;
				try
				{
					// A missing table is created and the list returned empty; otherwise every id
					// is collected as a string in query order.
					checkTableExist = isTableExists(db,tableName());
					if(checkTableExist == false)
					{
						onCreate(db);
					}
					else
					{
						// A second cursor over the same rows is kept in the public field for other
						// readers and is not closed here.
						cursorObject = db.rawQuery("select * from " + tableName(), null);
						cursorObject.moveToFirst();

						Cursor res = db.rawQuery("select * from " + tableName(), null);
						res.moveToFirst();
						System.out.print(res);
						// On an empty table moveToFirst leaves the cursor after the last row, so
						// the loop never runs and the list stays empty.
						while (res.isAfterLast() == false) {
							array_list.add(res.getString(res.getColumnIndex(IDINTEGER)));
							res.moveToNext();
						}
						res.close();
					}
					System.out.print(checkTableExist);

				}
				catch (Exception e) {
					Crashlytics.logException(e);
				}
			}
		}
		catch(Exception ex)
		{
			Crashlytics.logException(ex);
		}
		// Exceptions are logged, and the ids collected before the failure are still returned.
		return array_list;
	}

	boolean isTableExists(SQLiteDatabase db, String tableName) {
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		// The table exists when sqlite_master has at least one row whose tbl_name equals the given
		// name.
		Cursor cursor = db.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { tableName });
		if (!cursor.moveToFirst()) {
			cursor.close();
			return false;
		}
		cursor.getInt(0);
		cursor.close();
		return true;

	}

}
