/*
 * Creates the app's SQLite file at schema version 1 with a single doc table; DatabaseManager
 * obtains its writable handles through this helper.
 */
package com.dorrirel.dwg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "dwg.db";
    public static final int DB_VERSION = 1;
    public final String createTableSql;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        // id autoincrements, name is required, time defaults to 0 and owner may be null; IF NOT
        // EXISTS makes a repeated run harmless.
        createTableSql = "CREATE TABLE IF NOT EXISTS doc (id integer primary key autoincrement,name text not null, time integer default 0, owner text)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
