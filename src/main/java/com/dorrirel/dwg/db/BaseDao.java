/*
 * Shared plumbing for DAOs: openDatabase and closeDatabase delegate to the reference-counted
 * DatabaseManager, so each successful open needs exactly one close, and runAsync wraps work in a
 * SilentTask named after the concrete class (for example "DocDao") and submits it to the
 * TaskEngine singleton.
 */
package com.dorrirel.dwg.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnotix.base.aclr.common.SilentTask;
import com.telnotix.base.aclr.common.TaskEngine;

public abstract class BaseDao {

    public void closeCursor(Cursor cursor) {
        // Null and already closed cursors are skipped and close errors are printed and swallowed,
        // so cleanup paths can call this unconditionally.
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void closeDatabase() {
        DatabaseManager.getInstance().release();
    }

    public synchronized SQLiteDatabase openDatabase() {
        return DatabaseManager.getInstance().open();
    }

    public abstract void deleteById(long docId);

    public void runAsync(Runnable runnable) {
        final SilentTask silentTask = new SilentTask(getClass().getSimpleName()) {
            @Override
            public void execute() {
                runnable.run();
            }
        };

        TaskEngine.getInstance().submit(silentTask);
    }
}
