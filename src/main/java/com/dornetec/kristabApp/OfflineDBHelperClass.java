package com.dornetec.kristabApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Requests saved while offline (link, body, doctor code, calling page), resent by ApplicaitonClass
 * through ThroughOfflineData and deleted after an HTTP 200.
 */
public class OfflineDBHelperClass extends SQLiteOpenHelper {

    public static final String DATABASENAME = "OfflineRequestsDB.db";
    public static final String TABLENAME = "OfflineRequests";
    public static final String OFFLINEURL = "URLlink";
    public static final String REQUESTBODY = "requestBody";
    public static final String DOCTORCODE = "DoctorCode";
    public static final String PAGECALL = "PageCall";

    public OfflineDBHelperClass(Context context) {
        super(context, DATABASENAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLENAME + "(id integer primary key, URLlink text, requestBody text, DoctorCode text, PageCall text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
        onCreate(db);
    }

    public boolean insertRequest(String urlLink, String requestBody, String doctorCode, String pageCall) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OFFLINEURL, urlLink);
        contentValues.put(REQUESTBODY, requestBody);
        contentValues.put(DOCTORCODE, doctorCode);
        contentValues.put(PAGECALL, pageCall);
        return db.insert(TABLENAME, null, contentValues) != -1;
    }

    /**
     * Row ids of the saved requests, oldest first.
     */
    public ArrayList<Integer> getAllRequestIds() {
        ArrayList<Integer> idList = new ArrayList<>();
        Cursor res = this.getReadableDatabase().rawQuery("select id from " + TABLENAME + " order by id", null);
        while (res.moveToNext()) {
            idList.add(res.getInt(0));
        }
        res.close();
        return idList;
    }

    /**
     * The caller must close the returned cursor.
     */
    public Cursor getData(int id) {
        return this.getReadableDatabase().rawQuery("select * from " + TABLENAME + " where id = ?", new String[] { Integer.toString(id) });
    }

    public Integer deleteRequest(int id) {
        return this.getWritableDatabase().delete(TABLENAME, "id = ? ", new String[] { Integer.toString(id) });
    }
}
