package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Minified helper: the open helper of the push SDK's earlier database, ppmt.db, opened once so its
 * data can be migrated before the file is deleted.
 */
public final class i_2 extends SQLiteOpenHelper {
    public i_2(Context context) {
        super(context, "ppmt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
