/*
 * Keeps image data rows in the SQLite database ServiceDataDB.db, with one table per login whose
 * name is built from ApplicaitonClass.loginID on every call. Changing the login therefore points
 * every method at another table. Rows hold a URL, the image data, a stored date and a service name
 * under an integer primary key. onCreate runs only when the database is first created, so
 * getAllRecords creates a missing table on demand for later logins.
 */
package com.dornetec.kristabApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class OfflineImageDataStoringClass extends SQLiteOpenHelper {

    public static final String DATABASENAME = "ServiceDataDB.db";
    /** The current login's table, read at each use. */
    private static String tableName() {
        return "OfflineImageData_" + ApplicaitonClass.loginID;
    }
    public static final String OFFLINESTOREDDATE = "StoredDate";
    public static final String OFFLINEDATA = "ImageData";
    public static final String OFFLINEURL = "URLlink";
    public static final String OFFLINESERVICENAME = "ServiceName";
    public static final String IDINTEGER = "id";
    public Cursor cursorObject;

    public OfflineImageDataStoringClass(Context context) {
        // Schema version 1; a higher version passed here would trigger onUpgrade.
        super(context, DATABASENAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets getAllRecords call this again on an open database without error.
        db.execSQL("create table if not exists "+ tableName()+ "(id integer primary key, URLlink text,ImageData text,StoredDate text,ServiceName text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the current login's table. Tables of other logins stay in the file.
        db.execSQL("DROP TABLE IF EXISTS "+tableName());
        onCreate(db);
    }

    public void dropTable() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS "+tableName());
    }

    public boolean insertImageData(String storedDate, String imageData, String urlLink, String serviceName) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(OFFLINESERVICENAME, serviceName);
        contentValues.put(OFFLINESTOREDDATE, storedDate);
        contentValues.put(OFFLINEDATA, imageData);
        contentValues.put(OFFLINEURL, urlLink);

        // insert returns the new row id, or -1 on failure, but that value is not checked and the
        // method returns true in every case.
        sqLiteDatabase.insert(tableName(), null, contentValues);
        return true;

    }

    /**
     * Returns the number of rows deleted, 0 when no row has that id. A null id throws while
     * unboxing.
     */
    public Integer deleteImageData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(tableName(),
                "id = ? ",
                new String[] { Integer.toString(id) });
    }


    public Cursor getData(String serviceCall) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery( "SELECT * FROM "+ tableName() +" WHERE id=?", new String[] { String.valueOf(serviceCall) } );
    }

    /**
     * Counts rows whose URLlink equals the argument.
     */
    public int getCount(String serviceCall) {
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, tableName(), "URLlink=?", new String[] { String.valueOf(serviceCall) });
    }

    /**
     * Returns the ImageData column of every row. The list is empty when the table has just been
     * created or when any exception is caught.
     */
    public ArrayList<String> getAllRecords() {
        ArrayList<String> array_list = new ArrayList<String>();
        if (this.getReadableDatabase() != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            try {

                boolean checkTableExist = isTableExists(db, tableName());

                // The table name depends on the login, so it may not exist yet
                if (!checkTableExist) {
                    onCreate(db);
                }
                else {
                    cursorObject = db.rawQuery("select * from " + tableName(),null);
                    cursorObject.moveToFirst();
                    Cursor res = db.rawQuery("select * from " + tableName(), null);
                    res.moveToFirst();
                    System.out.print(res);
                    while (!res.isAfterLast()) {
                        array_list.add(res.getString(res.getColumnIndex("ImageData")));
                        res.moveToNext();
                    }
                    res.close();
                }
                System.out.print(checkTableExist);

            }
            catch (Exception e) {
                System.out.print(e);
            }

        }
        return array_list;
    }

    boolean isTableExists(SQLiteDatabase db, String tableName)
    {
        if (tableName == null || db == null || !db.isOpen())
        {
            return false;
        }
        // A single matching row in sqlite_master is enough to report that the table exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { tableName });
        if (!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        cursor.getInt(0);
        cursor.close();
        return true;
    }
}
