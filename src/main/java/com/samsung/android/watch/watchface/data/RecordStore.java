package com.samsung.android.watch.watchface.data;

import android.database.Cursor;

/**
 * Reads a Record from a cursor row and keeps the Records handed to it.
 */
public interface RecordStore {
    Record read(Cursor cursor);

    void store(Record record);
}
