/*
 * Queries and watches the device table of a content provider and broadcasts a start request to a
 * manager package. The provider authority and the package name are fixed once, during class
 * initialization. Queries run on a shared worker handler. Each cursor row becomes a Bundle of six
 * columns, the list is attached to the callback with setExtraObject, and response gets null on
 * success or the exception text on failure. If isRizeDevice can't reach the context during
 * initialization, its exception is caught and the package name has no suffix.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.budscontroller.BudsControllerService;
import com.samsung.android.companionservice.log.Log;

import java.util.ArrayList;
import java.util.List;

public class UhmDatabaseUtil {
    private static final String TAG = "BudsController_" + UhmDatabaseUtil.class.getSimpleName();

    private static final String AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
    private static final String AUTHORITY_UNITE = "com.samsung.accessory.hearablemgr.framework.appregistry.BaseContentProvider.provider";

    /**
     * The authority is picked once by Util.isOneUI8x, so both URIs keep that value for the life of
     * the process.
     */
    public static final Uri URI_DEVICE = Uri.parse("content://" + (Util.isOneUI8x() ? AUTHORITY_UNITE : AUTHORITY) + "/Device");
    private static final Uri URI_APP = Uri.parse("content://" + (Util.isOneUI8x() ? AUTHORITY_UNITE : AUTHORITY) + "/Apps");

    public static final int VALUE_FALSE = 0;
    public static final int VALUE_TRUE = 1;

    public static final int VALUE_UNPAIRED = 0;
    public static final int VALUE_DISCONNECTED = 1;
    public static final int VALUE_CONNECTED = 2;

    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_FIXED_NAME = "device_fixed_name";
    public static final String DEVICE_BT_ID = "bt_id";
    public static final String PACKAGE_NAME = "package_name";
    public static final String LAST_LAUNCH = "last_launch";
    public static final String CONNECTED = "connected";

    private static final String ACTION_START_APPLICATION = "com.samsung.android.app.watchmanager.ACTION_START_APPLICATION";

    private static final String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final String EXTRA_REQUEST_APP = "request_app_package_name";

    /**
     * Adds the suffix "2" when the device reports the lite system feature.
     */
    public static final String UHM_PACKAGE_NAME =  "com.samsung.android.app.watchmanager" + (isRizeDevice() ? "2" : "");

    /**
     * Queries are posted to this shared worker rather than run on the caller's thread.
     */
    private static final WorkerHandler sWorker = WorkerHandler.createWorkerHandler("uhm_database_util_worker");

    private static ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    private static Context getContext() {
        return BudsControllerService.getContext();
    }

    public static boolean isRizeDevice() {
        // Any failure, including an unavailable context, leaves the result false; the result is
        // logged on every call.
        boolean isRizeDevice = false;
        try {
            isRizeDevice = getContext().getPackageManager()
                    .hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MessageLog.logInfoFlag("isRizeDevice() : ", TAG, isRizeDevice);

        return isRizeDevice;
    }

    public static void insertTempDevice() {
        Log.i(TAG, "insertTempDevice()");

        // Builds one fixed sample row; the extra column gets the four-character string "null", not
        // a database NULL.
        ContentValues values = new ContentValues();
        values.put(DEVICE_NAME, "Galaxy Buds Pro (8014)");
        values.put(DEVICE_FIXED_NAME, "Galaxy Buds Pro");
        values.put(DEVICE_BT_ID, "02:00:00:00:80:14");
        values.put(PACKAGE_NAME, "com.samsung.accessory.atticmgr");
        values.put(LAST_LAUNCH, 0);
        values.put(CONNECTED, 1);
        values.put("necklet_auto_connection", "null");

        try {
            final Uri uri = getContentResolver().insert(URI_DEVICE, values);
            Log.i(TAG, "insertTempDevice() : " + uri);

        } catch (RuntimeException e) {
            // Only RuntimeException is caught, so insert failures are logged and not reported to
            // the caller.
            Log.e(TAG, "insertTempDevice() : Exception : " + e);
        }
    }

    private static void queryDeviceUriAndRespond(String bluetoothAddr, Uri uri, ResponseCallback callback) {
        try {
            Log.i(TAG, "queryDeviceUri() : run() : address=" + bluetoothAddr);

            // With a null address there is no selection, and every row in the table is returned.
            String selection = null;
            String[] selectionArgs = null;
            if (bluetoothAddr != null) {
                selection = UhmDatabaseUtil.DEVICE_BT_ID + " = ?";
                selectionArgs = new String[] {bluetoothAddr};
            }

            List<Bundle> result = new ArrayList<>();
            // Try-with-resources closes the cursor; a null cursor still counts as success, with an
            // empty list.
            try (Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Bundle bundle = new Bundle();

                        bundle.putString(UhmDatabaseUtil.DEVICE_NAME, cursor.getString( cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_NAME)));
                        bundle.putString(UhmDatabaseUtil.DEVICE_FIXED_NAME,  cursor.getString( cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_FIXED_NAME)));
                        bundle.putString(UhmDatabaseUtil.DEVICE_BT_ID,  cursor.getString( cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_BT_ID)));
                        bundle.putString(UhmDatabaseUtil.PACKAGE_NAME,  cursor.getString( cursor.getColumnIndex(UhmDatabaseUtil.PACKAGE_NAME)));
                        bundle.putInt(UhmDatabaseUtil.LAST_LAUNCH,  cursor.getInt( cursor.getColumnIndex(UhmDatabaseUtil.LAST_LAUNCH)));
                        bundle.putInt(UhmDatabaseUtil.CONNECTED,  cursor.getInt( cursor.getColumnIndex(UhmDatabaseUtil.CONNECTED)));

                        result.add(bundle);
                    }
                }
            }
            // The list is attached before response so onResponse can read it even when it is
            // posted to a handler.
            callback.setExtraObject(result);
            callback.response(null);

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "queryDeviceUri() : Exception : " + e);
            // On failure no list is attached by this call, so getExtraObject keeps whatever value
            // it had before.
            callback.response(e.toString());
        }
    }

    private static void queryDeviceAndRespond(String bluetoothAddr, ResponseCallback callback) {
        // Same as queryDeviceUriAndRespond, but always queries URI_DEVICE.
        try {
            Log.i(TAG, "queryDevice() : run() : address=" + bluetoothAddr);

            String selection = null;
            String[] selectionArgs = null;
            if (bluetoothAddr != null) {
                selection = UhmDatabaseUtil.DEVICE_BT_ID + " = ?";
                selectionArgs = new String[] {bluetoothAddr};
            }

            List<Bundle> result = new ArrayList<>();
            try (Cursor cursor = getContentResolver().query(URI_DEVICE, null, selection, selectionArgs, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Bundle bundle = new Bundle();

                        bundle.putString(UhmDatabaseUtil.DEVICE_NAME, cursor.getString(cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_NAME)));
                        bundle.putString(UhmDatabaseUtil.DEVICE_FIXED_NAME, cursor.getString(cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_FIXED_NAME)));
                        bundle.putString(UhmDatabaseUtil.DEVICE_BT_ID, cursor.getString(cursor.getColumnIndex(UhmDatabaseUtil.DEVICE_BT_ID)));
                        bundle.putString(UhmDatabaseUtil.PACKAGE_NAME, cursor.getString(cursor.getColumnIndex(UhmDatabaseUtil.PACKAGE_NAME)));
                        bundle.putInt(UhmDatabaseUtil.LAST_LAUNCH, cursor.getInt(cursor.getColumnIndex(UhmDatabaseUtil.LAST_LAUNCH)));
                        bundle.putInt(UhmDatabaseUtil.CONNECTED, cursor.getInt(cursor.getColumnIndex(UhmDatabaseUtil.CONNECTED)));

                        result.add(bundle);
                    }
                }
            }
            callback.setExtraObject(result);
            callback.response(null);

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "queryDevice() : Exception : " + e);
            callback.response(e.toString());
        }
    }

    public static void queryDeviceUri(Uri uri, String bluetoothAddr, ResponseCallback callback) {
        MessageLog.logInfo("queryDeviceUri() : address=", bluetoothAddr, TAG);
        // Returns at once; the callback fires later from the worker or from its own handler.
        sWorker.post(() -> queryDeviceUriAndRespond(bluetoothAddr, uri, callback));
    }

    /** The device query that ResponseCallbackTask runs on the worker thread. */
    static void runQueryDevice(ResponseCallback callback, String bluetoothAddr) {
        // Runs the query synchronously on whichever thread calls it.
        queryDeviceAndRespond(bluetoothAddr, callback);
    }

    public static void queryDevice(String bluetoothAddr, ResponseCallback callback) {
        MessageLog.logInfo("queryDevice() : address=", bluetoothAddr, TAG);

        // Returns at once; the task is posted to the same worker as the URI queries.
        sWorker.post(new ResponseCallbackTask(bluetoothAddr, callback));
    }

    public static boolean registerContentObserver(ContentObserver observer) {
        try {
            Log.i(TAG, "registerContentObserver()");
            // notifyForDescendants is true, so changes to URIs under /Device also reach the
            // observer.
            getContentResolver().registerContentObserver(URI_DEVICE, true, observer);
            return true;

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "registerContentObserver() : Exception : " + e);
            return false;
        }
    }

    public static boolean unregisterContentObserver(ContentObserver observer) {
        try {
            // A failure is logged and turned into false rather than thrown.
            getContentResolver().unregisterContentObserver(observer);
            return true;

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "unregisterContentObserver()");
            return false;
        }
    }

    public static void sendStartGearManager(String bluetoothAddr) {
        MessageLog.logInfo("sendStartGearManager() : ", bluetoothAddr, TAG);
        try {
            Intent sendingIntent = new Intent(ACTION_START_APPLICATION);
            // Setting the package limits delivery to the manager package chosen at class
            // initialization; send failures are only logged.
            sendingIntent.setPackage(UHM_PACKAGE_NAME);
            sendingIntent.putExtra(EXTRA_DEVICE_ADDRESS, bluetoothAddr);
            sendingIntent.putExtra(EXTRA_REQUEST_APP, getContext().getPackageName());
            getContext().sendBroadcast(sendingIntent);

        } catch (Throwable e) {
            Log.i(TAG, "sendStartGearManager() : Exception : " + e);
        }
    }
}
