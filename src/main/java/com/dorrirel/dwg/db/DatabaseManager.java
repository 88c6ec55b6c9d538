/*
 * Process-wide holder of one SQLiteDatabase shared by all DAOs: open hands out the handle and
 * raises a count, release lowers it and closes the handle when the count reaches zero.
 */
package com.dorrirel.dwg.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrirel.dwg.App;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    public static DatabaseManager sInstance;
    public static SQLiteOpenHelper sHelper;
    public final AtomicInteger refCount = new AtomicInteger(0);
    public SQLiteDatabase database;

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseManager();
            sHelper = new DatabaseHelper(App.getInstance());
        }

        return sInstance;
    }

    public synchronized void release() {
        // Example: two tasks open (count 1, then 2); the first release leaves 1 and the handle
        // open, and the second reaches 0 and closes it.
        if (refCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
                database = null;
            }
        }
    }

    public synchronized SQLiteDatabase open() {
        try {
            if (database == null) {
                database = sHelper.getWritableDatabase();
                refCount.set(0);
            } else if (refCount.get() == 0) {
                database = sHelper.getWritableDatabase();
            }
            refCount.incrementAndGet();
            return database;
        } catch (Throwable ignore) {
            // A failure while opening returns null instead of throwing; the query and save paths
            // in DocDao check for this null.
            return null;
        }
    }
}
