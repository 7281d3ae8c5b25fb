/*
 * Keeps contact changes in one SQLite table, "changes", and counts those not yet seen. New rows
 * start with seen 0 through the column default. getUnseenCount counts rows still at 0 and then
 * closes the helper, so the next call opens the database again.
 */
package com.google.android.C85Cys.Pt.server;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The contact changes store: one row per change to the contacts, marked seen once the user has
 * looked at it.
 */
public class ContactChangesStore extends SQLiteOpenHelper {

    public ContactChangesStore(Context context) {
        // Version 1: onCreate builds the schema once, when the file is first created.
        super(context, "contact_changes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE changes (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, type INTEGER, seen INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The number of changes not yet seen; the database is closed again after counting. */
    public int getUnseenCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM changes WHERE seen = ?", new String[]{"0"})) {
            // COUNT(*) always returns exactly one row, so the 0 fallback only covers a cursor that
            // cannot move to it.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // try-with-resources closes the cursor before this finally block runs, so the database
            // is never closed under an open cursor.
            close();
        }
    }
}
