/*
 * Stores and reads doc records off the caller's path: each public method submits its work through
 * runAsync, opens the shared database, and releases it once if it was obtained, on success or
 * failure. Results go to the optional DBListener as (ok, message, payload) from inside the
 * submitted task, while deleteById reports nothing. A Doc's path is kept in the owner column, so
 * save writes it there and queryByOwner both matches on it and reads it back into path.
 */
package com.dorrirel.dwg.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrirel.dwg.App;
import com.dorrirel.dwg.R;
import com.dorrirel.dwg.bean.Doc;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DocDao extends BaseDao {
    /**
     * Must match the table name created by DatabaseHelper.
     */
    public String tableName = "doc";

    @Override
    public void deleteById(final long id) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = null;
                try {
                    db = openDatabase();
                    // Errors are only printed; the caller gets no signal whether the row existed
                    // or was removed.
                    db.delete(tableName, "id=?", new String[]{String.valueOf(id)});
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Released only when open returned a handle, keeping the manager's count
                    // balanced.
                    if (db != null) {
                        closeDatabase();
                    }
                }
            }
        });
    }

    public void queryByOwner(final String owner, final DBListener callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = null;
                Cursor cursor = null;
                try {
                    db = openDatabase();
                    // Nothing was opened, so returning here needs no release.
                    if (db == null) {
                        if (callback != null) {
                            callback.onResult(false, App.getInstance().getString(R.string.open_db_fail), Collections.emptyList());
                        }
                        return;
                    }

                    // Newest first by the time column, which save refreshes on every save.
                    String sql = "select * from " + tableName + " where owner = ? order by time desc";
                    cursor = db.rawQuery(sql, new String[]{String.valueOf(owner)});
                    if (cursor != null && cursor.getCount() > 0) {
                        List<Doc> docList = new LinkedList<>();
                        while (cursor.moveToNext()) {
                            Doc doc = new Doc();
                            doc.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            // The owner column holds the path written by save; time is not copied
                            // into the Doc.
                            doc.path = cursor.getString(cursor.getColumnIndexOrThrow("owner"));
                            doc.docId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                            docList.add(doc);
                        }

                        if (callback != null) {
                            callback.onResult(true, null, docList);
                        }
                    } else {
                        // No matching rows is still a success, reported with an empty list.
                        if (callback != null) {
                            callback.onResult(true, null, Collections.emptyList());
                        }
                    }
                } catch (Throwable e) {
                    // The finally releases cursor and database even if the callback throws, and
                    // the return skips the release below so the count is lowered only once.
                    try {
                        if (callback != null) {
                            callback.onResult(false, e.toString(), Collections.emptyList());
                        }
                    } finally {
                        closeCursor(cursor);
                        if (db != null) {
                            closeDatabase();
                        }
                    }
                    return;
                }

                closeCursor(cursor);
                if (db != null) {
                    closeDatabase();
                }
            }
        });
    }

    public void save(final Doc doc, final DBListener callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = null;
                Cursor cursor = null;
                try {
                    db = openDatabase();
                    if (db == null) {
                        if (callback != null) {
                            callback.onResult(false, App.getInstance().getString(R.string.open_db_fail), null);
                        }
                        return;
                    }

                    // Looks up by the name and path pair; if several rows match, only the first is
                    // used.
                    cursor = db.rawQuery("select * from " + tableName + " where name = ? and owner = ?",
                            new String[]{String.valueOf(doc.name), String.valueOf(doc.path)});
                    ContentValues values;
                    if (cursor.getCount() > 0) {
                        // -1 means the caller has no id yet, so the first matching row's id is
                        // taken; a caller-supplied id is kept and that row is updated as given.
                        if (doc.docId == -1) {
                            cursor.moveToFirst();
                            doc.docId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        }

                        values = new ContentValues();
                        // An existing row only gets its time refreshed, so saving the same file
                        // twice leaves one row with the later time.
                        values.put("time", System.currentTimeMillis());
                        db.update(tableName, values, "id=?", new String[]{doc.docId + ""});
                    } else {
                        values = new ContentValues();
                        values.put("name", doc.name);
                        values.put("owner", doc.path);
                        values.put("time", System.currentTimeMillis());
                        // docId receives the new row id, or -1 if the insert fails.
                        doc.docId = db.insertWithOnConflict(tableName,
                                null, values, SQLiteDatabase.CONFLICT_NONE);
                    }

                    if (callback != null) {
                        // The same Doc instance is passed back, with docId now filled in.
                        callback.onResult(true, null, doc);
                    }
                } catch (Throwable e) {
                    try {
                        e.printStackTrace();
                        if (callback != null) {
                            // Unlike the query path this reports getMessage(), which may be null.
                            callback.onResult(false, e.getMessage(), null);
                        }
                    } finally {
                        closeCursor(cursor);
                        if (db != null) {
                            closeDatabase();
                        }
                    }
                    return;
                }

                closeCursor(cursor);
                // Same pairing rule: the manager is released only if a handle was obtained.
                if (db == null) {
                    return;
                }
                closeDatabase();

            }
        });
    }
}
