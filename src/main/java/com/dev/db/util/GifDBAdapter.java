/*
 * Keeps one SQLite table row per gif, holding its integer _id, a fav flag stored as the text "1"
 * or "0", and a title. The constructor opens a writable handle through the inner DataBase helper,
 * and every query method runs on that one shared handle until close() shuts the helper. Favorite
 * lists come from scanning the whole table for fav equal to "1", while single-row lookups and
 * updates match on an _id passed as a bound string argument.
 */
package com.dev.db.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GifDBAdapter {

    DataBase database;
    SQLiteDatabase db;

    public GifDBAdapter(Context context) {
        database = new DataBase(context);
        // Opens the database once per adapter instance; the handle stays open until close().
        db = database.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    // INSERT DATA QUERY
    public long insertQuery(int uId, String fav, String title) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // when uId already exists as the primary key.
        ContentValues cv = new ContentValues();
        cv.put(DataBase.UID, uId);
        cv.put(DataBase.FAV, fav);
        cv.put(DataBase.TITLE, title);

        return db.insert(DataBase.TABLE_NAME, null, cv);
    }


   // UPDATE DATA QUERY
    public void updateFavoriteQuery(String uId, String fav, String title) {

        // Only fav and title change; when no row has this _id nothing is written, and the
        // affected-row count is dropped.
        ContentValues values = new ContentValues();
        values.put(DataBase.FAV, fav);
        values.put(DataBase.TITLE, title);

        String[] whereArgs = {uId};
        db.update(DataBase.TABLE_NAME, values, DataBase.UID + " =? ", whereArgs);
    }

    //RETRIVEING DATA FROM DATABASE FOR FAV LIST
    public ArrayList<String> getFavPosListQuery() {
        // Scans every row with no ordering and keeps the _id, as text, of each row whose fav is
        // exactly "1"; rows (0,"0"), (2,"1"), (7,"1") give ["2","7"], and an empty table gives an
        // empty list.
        String[] columns = {DataBase.FAV, DataBase.UID};
        Cursor cc = db.query(DataBase.TABLE_NAME, columns, null, null, null, null, null);
        ArrayList<String> list = new ArrayList<String>();

        while (cc.moveToNext()) {

            if ((cc.getString(cc.getColumnIndex(DataBase.FAV))).equals("1")) {
                String uid = cc.getString(cc.getColumnIndex(DataBase.UID));

                list.add(uid);
            }
        }
        cc.close();
        return list;
    }


   // GET FAV TITLES FROM DATABASE
    public ArrayList<String> getFavTitleList() {
        // Uses the same filter as getFavPosListQuery, so for unchanged table contents both lists
        // have the same length.
        String[] columns = {DataBase.FAV, DataBase.TITLE};
        Cursor cc = db.query(DataBase.TABLE_NAME, columns, null, null, null, null, null);
        ArrayList<String> list = new ArrayList<String>();

        while (cc.moveToNext()) {

            if ((cc.getString(cc.getColumnIndex(DataBase.FAV))).equals("1")) {
                String title = cc.getString(cc.getColumnIndex(DataBase.TITLE));

                list.add(title);
            }
        }
        cc.close();
        return list;
    }

     // CHECK FAV OR NOT AT IMAGE LOCATION
    public String isFavOrNotAtPos(String position) {

        String[] columns = {DataBase.FAV};
        String[] selectionArgs = {position};
        Cursor cc = db.query(DataBase.TABLE_NAME, columns, DataBase.UID + "=?", selectionArgs, null, null, null);

        // Stays "" when no row has this _id; _id is the primary key, so at most one row can match.
        String fav = "";
        if (cc.moveToNext()) {
            fav = cc.getString(cc.getColumnIndex(DataBase.FAV));
        }
        cc.close();
        return fav;

    }


    class DataBase extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "MYDATABASE";
        private static final String TABLE_NAME = "MYTABLE";
        private static final String UID = "_id";
        private static final String FAV = "fav";
        private static final String TITLE = "title";

        private static final int DATABASE_VERSION = 1;

        /**
         * SQLite treats an INTEGER PRIMARY KEY column as the row id, so each _id is unique.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY ," + FAV + " VARCHAR(255)," + TITLE + " VARCHAR(255)" + ");";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

        public DataBase(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_TABLE);
            } catch (SQLException e) {
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Dropping before recreating discards every row, so all favorite flags are lost
                // when the version number rises.
                db.execSQL(DROP_TABLE);
                onCreate(db);
            } catch (SQLException e) {
            }
        }
    }
}
