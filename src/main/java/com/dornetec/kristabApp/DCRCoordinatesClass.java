/*
 * Stores cell-tower readings against doctor codes in a local SQLite database, with one table per
 * login. The table name is rebuilt from ApplicaitonClass.loginID on every call, so a change of
 * login switches tables. insertCellTowerDetails stamps each row with the current date-time and the
 * cell-tower values held in ApplicaitonClass. getAllRecords returns the stored doctor codes,
 * creating the current login's table first if it does not exist. deleteCellTowerDetails removes a
 * row by id.
 */
package com.dornetec.kristabApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DCRCoordinatesClass extends SQLiteOpenHelper {
    /**
     * Stays open after getAllRecords and is closed on the next call, before it is replaced.
     */
    public Cursor cursorObject;
    public static final String DATABASENAME = "DCRCoordinatesDB.db";
    /** The current login's table, read at each use. */
    private static String tableName() {
        return "DCRCoordinates_" + ApplicaitonClass.loginID;
    }
    public static final String IDINTEGER = "id";
    public static final String DOCTORCODE = "DoctorCode";
    public static final String LOGINID = "LoginID";
    public static final String UPDATEDATE = "UpdateDate";
    public static final String CID = "CellTowerId";
    public static final String LAC = "LocationAddressCode";
    public static final String MNC = "MobileNwCode";
    public static final String MCC = "MobCountryCode";

    public DCRCoordinatesClass(Context context)
    {
        // Schema version 1; raising it makes SQLiteOpenHelper run onUpgrade.
        super(context, DATABASENAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the database file is first created, so it makes
        // only the table of the login active at that time; getAllRecords creates the tables for
        // other logins.
        String query;
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
        query = "create table if not exists "+tableName()+"(id integer primary key, DoctorCode text, LoginID text, UpdateDate text, CellTowerId text, LocationAddressCode text, MobileNwCode text, MobCountryCode text)";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the current login's table is dropped; the tables of other logins remain.
        db.execSQL("DROP TABLE IF EXISTS "+tableName());
        onCreate(db);
    }

    public boolean insertCellTowerDetails (String doctorCode) {

        String dateTime = URLClass.getCurrentDateTimeString();
        // The cell-tower values are read at insert time from the shared fields in
        // ApplicaitonClass.
        String CIDLatest = ApplicaitonClass.cellTowerID;
        String LACLatest = ApplicaitonClass.locationAddressCode;
        String MCCLatest = ApplicaitonClass.mobileCountryCode;
        String MNCLatest = ApplicaitonClass.mobileNetworkCode;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(LOGINID, ApplicaitonClass.loginID);
        contentValues.put(DOCTORCODE, doctorCode);
        contentValues.put(UPDATEDATE, dateTime);
        contentValues.put(CID,CIDLatest);
        contentValues.put(LAC,LACLatest);
        contentValues.put(MNC,MNCLatest);
        contentValues.put(MCC,MCCLatest);
        db.insert(tableName(), null, contentValues);
        return true;
    }

    public Integer deleteCellTowerDetails(Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 or 1 because id is the primary key.
        return db.delete(tableName(),
                "id = ? ",
                new String[] {Integer.toString(id)});
    }

    public ArrayList<String> getAllRecords()
    {
        ApplicaitonClass.crashlyticsLog("DCRCoordinatesClass", "getAllRecords", "");
        ArrayList<String> arraylist = new ArrayList<String>();
        if(this.getReadableDatabase()!=null) {
            SQLiteDatabase db = this.getReadableDatabase();
            try {
                boolean checkTableExist = isTableExists(db,tableName() );
                if(!checkTableExist)
                {
                    // A missing table is created here, and an empty list is returned.
                    onCreate(db);
                }
                else {
                    if (cursorObject != null) {
                        cursorObject.close();
                    }
                    // This cursor is kept in the field; the list itself is read from the separate
                    // cursor below.
                    cursorObject = db.rawQuery("select * from " + tableName(), null);
                    cursorObject.moveToFirst();
                    Cursor res = null;
                    res = db.rawQuery("select * from " + tableName(), null);
                    res.moveToFirst();
                    System.out.print(res);
                    // Collects DoctorCode from each row in query order, keeping duplicates.
                    while (res.isAfterLast() == false) {
                        arraylist.add(res.getString(res.getColumnIndex(DOCTORCODE)));
                        res.moveToNext();
                    }
                    res.close();
                }
                System.out.print(checkTableExist);
            } catch (Exception e) {
                // If an exception occurs, the codes read so far are returned.
                Crashlytics.logException(e);
            }
        }
        return arraylist;
    }

    boolean isTableExists(SQLiteDatabase db,String tableName)
    {
        // Returns false without querying when the name or db is null or the db is closed.
        if(tableName == null || db == null || !db.isOpen())
        {
            return false;
        }
        // A parameterized lookup in sqlite_master; any matching row means the name exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] {tableName});
        if(!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        cursor.getInt(0);
        cursor.close();
        return true;
    }

}
