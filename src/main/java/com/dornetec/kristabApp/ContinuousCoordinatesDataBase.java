/*
 * Keeps location samples in a local SQLite table, with one row of text columns per sample plus an
 * integer id. insertDetails copies static location and login fields held in ApplicaitonClass into
 * a new row. getAllRecords lists the ids, getData fetches one row by id, and the delete methods
 * remove rows by id or all at once. The schema is version 1, and an upgrade drops the table,
 * losing the stored rows.
 */
package com.dornetec.kristabApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContinuousCoordinatesDataBase extends SQLiteOpenHelper {

    public static final String DATABASENAME = "CoordinatesDB.db";
    public static final String TABLENAME = "CoordinatesTable";
    public static final String MOBILECOUNTRYCODE = "mobileCountryCode";
    public static final String NETWORKCODE = "networkCode";
    public static final String CELLTOWERID = "cellTowerID";
    public static final String LOCATIONADDRESSCODE = "locationAddressCode";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String INSERTEDDATE = "insertedDate";
    public static final String EMPLOYEECODE = "employeeCode";
    public static final String ACCURACY = "accuracy";
    public static final String PROVIDER = "provider";
    public static final String LOCATIONENABLE = "locationenable";
    public static final String IDINTEGER = "id";

    /**
     * Formatted once when the helper is built, so every row inserted through one instance carries
     * that same timestamp.
     */
    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    /**
     * A cursor over the whole table that getAllRecords leaves open for callers; each getAllRecords
     * call closes the previous one first.
     */
    public Cursor cursorObject;

    public ContinuousCoordinatesDataBase(Context context) {
        super(context, DATABASENAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // insertDetails never sets the id, so SQLite assigns it as the integer primary key.
        db.execSQL("create table if not exists " + TABLENAME + "(" + IDINTEGER + " integer primary key, " + INSERTEDDATE + " text," + NETWORKCODE + " text," + MOBILECOUNTRYCODE + " text," + LOCATIONADDRESSCODE + " text," + CELLTOWERID + " text," + LATITUDE + " text," + LONGITUDE + " text," + EMPLOYEECODE + " text," + ACCURACY + " text," + PROVIDER + " text," + LOCATIONENABLE + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
        onCreate(db);
    }

    /**
     * Drops the table without recreating it; getAllRecords recreates it when it is missing.
     */
    public void dropTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
    }

    public boolean insertDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Values are read from the ApplicaitonClass statics at call time, so those fields must be
        // set before calling.
        contentValues.put(CELLTOWERID, ApplicaitonClass.cellTowerID);
        contentValues.put(LOCATIONADDRESSCODE, ApplicaitonClass.locationAddressCode);
        contentValues.put(MOBILECOUNTRYCODE, ApplicaitonClass.mobileCountryCode);
        contentValues.put(NETWORKCODE, ApplicaitonClass.mobileNetworkCode);
        contentValues.put(INSERTEDDATE, date);
        contentValues.put(LATITUDE, ApplicaitonClass.newLatitude);
        contentValues.put(LONGITUDE, ApplicaitonClass.newLongitude);
        contentValues.put(EMPLOYEECODE, ApplicaitonClass.loginID);
        contentValues.put(ACCURACY, ApplicaitonClass.locationAccuracy);
        contentValues.put(PROVIDER, ApplicaitonClass.locationProvider);
        contentValues.put(LOCATIONENABLE, ApplicaitonClass.isLocationEnable);
        db.insert(TABLENAME, null, contentValues);
        // Returns true whatever db.insert reports.
        return true;
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    public Integer deleteDetails(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLENAME,
                "id = ? ",
                new String[]{Integer.toString(id)});
    }

    /**
     * A null where clause removes every row, and the count removed is returned.
     */
    public Integer deleteAllFromTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLENAME, null, null);
    }

    /**
     * Returns at most one row because id is the primary key; the caller owns the cursor and must
     * close it.
     */
    public Cursor getData(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLENAME + " WHERE " +
                IDINTEGER + "=?", new String[]{id});
    }

    /**
     * Returns the ids of all rows as strings in cursor order. If the table is missing, it is
     * created and the list comes back empty.
     */
    public ArrayList<String> getAllRecords() {
        ArrayList<String> array_list = new ArrayList<String>();
        // Any exception is swallowed, leaving the list empty or holding only the ids read so far.
        try {
            if (this.getReadableDatabase() != null) {
                SQLiteDatabase db = this.getReadableDatabase();
                boolean tableExistStatus = isTableExists(db, TABLENAME);
                if (!tableExistStatus) {
                    onCreate(db);
                } else {
                    if (cursorObject != null && !cursorObject.isClosed()) {
                        cursorObject.close();
                    }
                    cursorObject = db.rawQuery("select * from CoordinatesTable", null);
                    cursorObject.moveToFirst();
                    // A second cursor does the walk so that cursorObject stays on its first row
                    // for callers.
                    Cursor res = db.rawQuery("select * from CoordinatesTable", null);
                    res.moveToFirst();
                    System.out.print(res);
                    while (res.isAfterLast() == false) {
                        array_list.add(res.getString(res.getColumnIndex(IDINTEGER)));
                        res.moveToNext();
                    }
                    res.close();
                }
                System.out.print(tableExistStatus);
            }
        } catch (Exception e) {

        }
        return array_list;
    }

    /**
     * Returns false when the name or database is null or the database is closed. Otherwise it is
     * true only if sqlite_master lists a table with that name.
     */
    boolean isTableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        cursor.getInt(0);
        cursor.close();
        return true;
    }

}
