/*
 * Keeps order request bodies in a local SQLite table named for the current login ID, each row
 * tagged with an order code and the date this helper was built. Every method looks up the table
 * name when it runs, so after loginID changes the calls work on a different table and the earlier
 * rows are no longer seen. getAllRecords creates the table when it is missing before reading from
 * it. onUpgrade drops and rebuilds only the current login's table.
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

public class OrderBookingSqliteClass extends SQLiteOpenHelper {

    public static final String DATABASENAME="orderBookingDB.db";
    /** Each login ID gets its own table inside one database file, read at each use. */
    private static String tableName() {
        return "orderBookingDB_" + ApplicaitonClass.loginID;
    }
    public static final String IDINTEGER="id";
    public static final String REQUESTBODY="requestBody";
    public static final String ORDERCODE="orderCode";

    /**
     * Public field set only by getAllRecords, to a cursor over the whole table placed on its first
     * row; that cursor stays open for whoever reads the field.
     */
    public Cursor cursorObject;
    /**
     * The date is taken once, in yyyy-MM-dd form, when the helper is built, so a helper kept past
     * midnight still stamps and counts rows with its first day.
     */
    String date;

    public OrderBookingSqliteClass(Context context) {
        // Version 1 is passed here, and onUpgrade runs only when this number is raised.
        super(context,DATABASENAME,null,1);

        date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database calls this only when the file is first created, so a table for a later
        // login ID comes from getAllRecords calling it; "if not exists" lets it run more than once
        // without error.
        String createString ="create table if not exists "+tableName()+"(id integer primary key, requestBody" +
                " text,orderCode text,orderDate text)";
        db.execSQL(createString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the table for the login ID in effect at upgrade time is rebuilt, and the tables for
        // other logins stay as they were.
        db.execSQL("DROP TABLE IF EXISTS " + tableName());
        onCreate(db);
    }

    /**
     * After this drop, getAllRecords is the method here that creates the table again.
     */
    public void dropTable(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + tableName());
    }

    public boolean insertOrder(String request, String orderCode)
    {
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(REQUESTBODY,request);
        contentValues.put(ORDERCODE,orderCode);
        contentValues.put("orderDate",date);

        // The id column is the integer primary key, so SQLite assigns it when none is given.
        sqLiteDatabase.insert(tableName(),null,contentValues);
        return true;
    }

    public Integer deleteOrder(Integer id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were deleted, which is 0 when no row has that id; a null id throws
        // NullPointerException when it is unboxed.
        return db.delete(tableName(),"id = ? ", new String[] { Integer.toString(id) });
    }

    /**
     * This matches rows of any date, unlike getCount, and the caller must close the cursor it gets
     * back.
     */
    public Cursor getData(String orderCode){

        SQLiteDatabase db=this.getReadableDatabase();
        String actuallySelect="SELECT * FROM "+tableName()+" WHERE "+ORDERCODE +"=?";
        return db.rawQuery(actuallySelect,new String[] { orderCode });
    }

    public int getCount(String orderCode){
        SQLiteDatabase db = this.getReadableDatabase();

        // Only rows stamped with this instance's date are counted, so the count for an order code
        // starts again from zero on each new day.
        return (int) DatabaseUtils.queryNumEntries(db, tableName(), ORDERCODE +"=? AND orderDate=?",
                new String[] { orderCode, date });
    }

    public ArrayList<String> getAllRecords() {
        Crashlytics.log("OrderBookingSqliteClass > getAllRecords");

        ArrayList<String> array_list = new ArrayList<String>();
        String dataClassName="OrderBookingSqliteClass";
        String methodName="getAllRecords";
        String message="";

        ApplicaitonClass.crashlyticsLog(dataClassName, methodName, message);

        try {

            if (this.getReadableDatabase() != null)
            {

                SQLiteDatabase db = this.getReadableDatabase();

                try{
                    // For a login whose table does not exist yet, the table is created and an
                    // empty list is returned.
                    boolean status=isTableExists(db,tableName());

                    if(status==false)
                    {
                        onCreate(db);
                    }
                    else
                    {

                        cursorObject = db.rawQuery("select * from " + tableName(), null);
                        cursorObject.moveToFirst();

                        Cursor res = db.rawQuery("select * from " + tableName(), null);
                        res.moveToFirst();

                        System.out.print(res);

                        // On an empty table moveToFirst leaves the cursor after the last row, so
                        // the loop does not run and the list stays empty.
                        while (res.isAfterLast() == false) {
                            String value = res.getString(res.getColumnIndex(REQUESTBODY));

                            array_list.add(value);

                            res.moveToNext();
                        }
                        res.close();
                    }

                    System.out.print(status);

                }catch(Exception ex){
                    Crashlytics.logException(ex);
                }

            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return array_list;
    }

    boolean isTableExists(SQLiteDatabase db, String tableName) {
        // A null name or a null or closed database counts as "no table", and no query is run.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // Any matching row in sqlite_master means the table exists; the value read from it is not
        // used.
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
