/*
 * Reads every row of the bonddevice table from the content provider at AUTHORITY. Each row is
 * returned as a ContentValues holding the eleven listed columns as strings. BtInfoSyncManager uses
 * the column names and the returned list to choose which rows to sync.
 */
package com.samsung.android.companionapps.btinfosyncsettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

public class BTSettingsProvider {

	private static final String TAG = BTSettingsProvider.class.getSimpleName();

	public static final String AUTHORITY = "com.samsung.bt.btservice.btsettingsprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	/**
	 * TABLE_NAME is a compile-time constant, so referring to it before its declaration still gives
	 * "bonddevice" here.
	 */
	public static final Uri TABLE_URI = Uri.parse("content://" + AUTHORITY + "/" + BTSettingsProvider.TABLE_NAME);

	public static final String TABLE_NAME = "bonddevice";

	/**
	 * These names are both the provider columns that are read and the keys stored in each returned
	 * ContentValues.
	 */
	public static final String COL_TIMESTAMP = "timestamp";
	public static final String COL_ADDRESS = "address";
	public static final String COL_NAME = "name";
	public static final String COL_COD = "cod";
	public static final String COL_APPEARANCE = "appearance";
	public static final String COL_MANUFCTURERDATA = "manufacturerdata";
	public static final String COL_BOND_STATE = "bond_state";
	public static final String COL_DATE = "date";
	public static final String COL_LINKTYPE = "linktype";
	public static final String COL_FLAG = "flag";
	public static final String COL_UUIDS = "uuids";

	/**
	 * The result is never null. It is empty when permission is refused, when the provider returns
	 * no cursor, or when the table has no rows.
	 */
	public static ArrayList<ContentValues> queryAllData(Context cxt) {
		ArrayList<ContentValues> resultList = new ArrayList<ContentValues>();

		Log.d(TAG, "queryAllData() packageName: ");

		Cursor cursor = null;
		try {
			// A null projection, selection and sort order ask for every column of every row, in
			// the provider's order.
			cursor = cxt.getContentResolver().query(TABLE_URI, null, null, null, null);
		} catch (SecurityException e) {
			cursor = null;
			Log.w(TAG, "Bluetooth permission is needed.");
		}

		// moveToFirst returns false on an empty cursor, so the loop body never runs with no
		// current row.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ContentValues cv = new ContentValues();

				// Every column is read with getString, so each stored value is a string or null.
				cv.put(COL_TIMESTAMP, cursor.getString(cursor.getColumnIndex(COL_TIMESTAMP)));
				cv.put(COL_ADDRESS, cursor.getString(cursor.getColumnIndex(COL_ADDRESS)));
				cv.put(COL_NAME, cursor.getString(cursor.getColumnIndex(COL_NAME)));
				cv.put(COL_COD, cursor.getString(cursor.getColumnIndex(COL_COD)));
				cv.put(COL_APPEARANCE, cursor.getString(cursor.getColumnIndex(COL_APPEARANCE)));
				cv.put(COL_MANUFCTURERDATA, cursor.getString(cursor.getColumnIndex(COL_MANUFCTURERDATA)));
				cv.put(COL_BOND_STATE, cursor.getString(cursor.getColumnIndex(COL_BOND_STATE)));
				cv.put(COL_DATE, cursor.getString(cursor.getColumnIndex(COL_DATE)));
				cv.put(COL_LINKTYPE, cursor.getString(cursor.getColumnIndex(COL_LINKTYPE)));
				cv.put(COL_FLAG, cursor.getString(cursor.getColumnIndex(COL_FLAG)));
				cv.put(COL_UUIDS, cursor.getString(cursor.getColumnIndex(COL_UUIDS)));

				resultList.add(cv);
			} while (cursor.moveToNext());
		}

		// The cursor is closed only after all rows have been copied out.
		if (cursor != null) cursor.close();

		Log.d(TAG, "queryAllData, size = " + resultList.size());

		return resultList;
	}
}
