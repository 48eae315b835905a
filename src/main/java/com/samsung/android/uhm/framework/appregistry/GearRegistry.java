/*
 * Updates the eSIM-related columns of one paired device's row in a content provider's gears table,
 * keyed by Bluetooth id. updateEsimStatus first reads every row into a list and stops if the table
 * is empty. It then writes ONE_NUMBER and HAS_ES to the rows whose BT_ID matches the given id.
 * Each outcome is logged through LogUtils.
 */
package com.samsung.android.uhm.framework.appregistry;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public abstract class GearRegistry {
    public static final String LOG_TAG = com.google.android.material.sidesheet.a_2.class.getSimpleName() + "." + GearRegistry.class.getSimpleName();
    public static final Uri gearsUri = Uri.parse("content://com.samsung.android.mdecservice.entitlement.gmcontentprovider/gears");

    /**
     * With a null context it only logs and returns. The two ints are stored as Integer values,
     * even though the read step fetches those columns as strings.
     */
    public static void updateEsimStatus(Context context, String btId, int oneNumber, int hasEt) {
        LogUtils.logDebug(LOG_TAG, "[MDC]updateESIMStatus(), starts... btId : " + btId + " oneNumber : " + oneNumber + " hasET : " + hasEt);
        int result;
        if (context != null) {
            ContentValues updateValues = new ContentValues();
            ArrayList<ContentValues> deviceList = new ArrayList<>();
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = gearsUri;
            // A null projection and a null selection return all columns of every row.
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            // On an empty cursor moveToFirst is false, so the loop is skipped and the list stays
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues rowValues = new ContentValues();
                    rowValues.put("DEVICE_NAME", cursor.getString(cursor.getColumnIndex("DEVICE_NAME")));
                    rowValues.put("ACTIVATE", cursor.getString(cursor.getColumnIndex("ACTIVATE")));
                    rowValues.put("BT_ID", cursor.getString(cursor.getColumnIndex("BT_ID")));
                    rowValues.put("WIFI_MAC", cursor.getString(cursor.getColumnIndex("WIFI_MAC")));
                    rowValues.put("ENABLE", cursor.getString(cursor.getColumnIndex("ENABLE")));
                    rowValues.put("SERVICE_TYPE", cursor.getString(cursor.getColumnIndex("SERVICE_TYPE")));
                    rowValues.put("ONE_NUMBER", cursor.getString(cursor.getColumnIndex("ONE_NUMBER")));
                    rowValues.put("HAS_ES", cursor.getString(cursor.getColumnIndex("HAS_ES")));
                    deviceList.add(rowValues);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            LogUtils.logDebug(LOG_TAG, "queryAllData, size = " + deviceList.size());
            // When the provider returns no rows, the method logs an error and returns before
            // attempting any update.
            if (deviceList.size() == 0) {
                LogUtils.logError(LOG_TAG, "updateESIMStatus() : deviceList has 0 value");
                return;
            }
            updateValues.put("ONE_NUMBER", Integer.valueOf(oneNumber));
            updateValues.put("HAS_ES", Integer.valueOf(hasEt));
            try {
                // btId is bound as the selection argument. The result is the number of rows
                // updated, which is 0 when no device has that id.
                result = context.getContentResolver().update(uri, updateValues, "BT_ID = ?", new String[]{btId});
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                result = -1;
            }
            LogUtils.logDebug(LOG_TAG, "[MDC]updateESIMStatus(), result = " + result);
            return;
        }
        LogUtils.logDebug(LOG_TAG, "[MDC]updateESIMStatus(), context is null");
    }
}
