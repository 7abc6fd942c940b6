package com.exlusoft.otoreport.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The signed-in member's details, kept in one row of the SQLite table "user".
 */
public class SessionManager extends SQLiteOpenHelper {
    private static SessionManager instance;
    private final Context context;

    private SessionManager(Context context) {
        super(context, "session.db", null, 1);
        this.context = context;
    }

    /**
     * One helper for the application's context; a new application context gets a new helper.
     */
    public static synchronized SessionManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity. Holding the application context means no activity is kept alive by
        // the helper.
        if (instance == null || instance.context != app) {
            instance = new SessionManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, so getUserDetails returns strings or null, even for saldo and
        // poin.
        db.execSQL("CREATE TABLE user (idmem TEXT, kunci TEXT, nama TEXT, level TEXT, saldo TEXT, komisi TEXT, poin TEXT, flashnews TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The member's row, column by column; empty when nobody is signed in.
     */
    public HashMap getUserDetails() {
        HashMap user = new HashMap();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM user", null)) {
            // Only the first row is read; the map's keys are the column names, such as idmem and
            // level.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    user.put(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        }
        return user;
    }

    /**
     * Runs UPDATE table SET values WHERE where, with the SQL parts as the caller gives them.
     */
    public void updateTable(String table, String values, String where) {
        // Nothing binds arguments here, so text values need their own quotes, e.g. saldo='5000'.
        getWritableDatabase().execSQL("UPDATE " + table + " SET " + values + " WHERE " + where);
    }

    /**
     * Signs the member out.
     */
    public void logoutUser() {
        // Deletes every row, not just one member's, so getUserDetails then returns an empty map.
        getWritableDatabase().delete("user", null, null);
    }
}
