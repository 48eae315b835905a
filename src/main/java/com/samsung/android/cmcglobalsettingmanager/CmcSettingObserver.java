/*
 * Reacts to content changes by re-reading settings and pushing them into a shared
 * CmcGlobalSettingManager, with observerType choosing the behaviour. Type 0 reloads all seven
 * values from the first row of the internal database URI through updateCmcSettings. Type 1 watches
 * cmc_data_replace_complete and, when it is 1, moves the manager from per-key observers to the
 * internal database observer. Each other type re-reads one Settings.Global key. Every branch logs
 * and stops when the manager's context is null.
 */
package com.samsung.android.cmcglobalsettingmanager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.internaldbinfo.InternalDbInfo;

public final class CmcSettingObserver extends ContentObserver {
    /**
     * Fixed at construction. Values 0 and 1 are special, 2 to 7 each map to one key, and any other
     * value falls to the oobe history branch.
     */
    public final int observerType;
    /**
     * Shared with other observers; its cached fields and flags are read and written on each
     * change.
     */
    public final CmcGlobalSettingManager manager;

    /**
     * The Handler goes to ContentObserver, which uses it to decide where onChange is delivered.
     */
    public CmcSettingObserver(CmcGlobalSettingManager manager, Handler handler, int observerType) {
        super(handler);
        this.observerType = observerType;
        this.manager = manager;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        // selfChange is only logged; every branch re-reads the current value instead of relying on
        // the notification itself.
        switch (observerType) {
            case 0:
                zt.B("mInternalDbChangeObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                Context context = manager.context;
                if (context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                Cursor cursor = null;
                try {
                    // The null projection and selection return all columns and rows; only the
                    // first row is used below.
                    cursor = context.getContentResolver().query(InternalDbInfo.CONTENT_URI, null, null, null, null);
                    // A null cursor means the query gave nothing to read, so no cached value
                    // changes.
                    if (cursor == null) {
                        Log.e("CmcGlobalSettingManager", "internalDbCursor is null");
                        return;
                    }
                    // An empty result leaves every cached value untouched and notifies nobody.
                    if (cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column, which the catch below logs, so one absent column skips the whole
                        // update. Null column values become empty strings inside
                        // updateCmcSettings.
                        CmcGlobalSettingManager.updateCmcSettings(manager, cursor.getString(cursor.getColumnIndexOrThrow("CMC_DEVICE_ID")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_WATCH_DEVICE_ID")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_LINES")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_DEVICES")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_SAMSUNG_USER_ID")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_ACCESS_TOKEN")), cursor.getString(cursor.getColumnIndexOrThrow("CMC_OOBE_HISTORY")));
                    }
                } catch (Exception e) {
                    Log.e("CmcGlobalSettingManager", "exception is occurred");
                    e.printStackTrace();
                }
                // Reached both after success and after a caught exception, so the cursor opened
                // above is closed on those paths.
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            case 1:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcDataReplaceCompleteChangedObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                // getInt returns the default -1 for a missing or non-numeric value, so only a
                // stored 1 passes; 0, -1 or an absent key all return early.
                int i = Settings.Global.getInt(manager.context.getContentResolver(), "cmc_data_replace_complete", -1);
                // Checking internalDbEnabled makes the switch happen once; later notifications do
                // nothing.
                if (manager.internalDbEnabled || i != 1) {
                    return;
                }
                // The unregister has to run while the flag is still false so it removes the seven
                // per-key observers. Registering after the flip adds only the internal database
                // observer.
                manager.unregisterObservers();
                manager.internalDbEnabled = true;
                manager.registerObservers();
                return;
            case 2:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcDeviceIdChangedObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                // A deleted or never-set key reads as null, which becomes an empty string so it
                // can be compared and cached.
                String deviceId = Settings.Global.getString(manager.context.getContentResolver(), "cmc_device_id");
                if (deviceId == null) {
                    deviceId = "";
                }
                // Repeat notifications, or writes of an unchanged value, stop here, so the
                // listener hears each distinct value once.
                if (deviceId.equals(manager.deviceId)) {
                    return;
                }
                // The cache is updated before the listener check, so with no listener the new
                // value is still recorded and a listener attached later is not told about it.
                manager.deviceId = deviceId;
                CmcGlobalSettingListener deviceIdListener = manager.listener;
                if (deviceIdListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    deviceIdListener.onChangedCmcDeviceId(deviceId);
                    return;
                }
            // Same read, compare, store and notify sequence as type 2, for cmc_watch_device_id.
            case 3:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcWatchDeviceIdChangedObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String watchDeviceId = Settings.Global.getString(manager.context.getContentResolver(), "cmc_watch_device_id");
                if (watchDeviceId == null) {
                    watchDeviceId = "";
                }
                if (watchDeviceId.equals(manager.watchDeviceId)) {
                    return;
                }
                manager.watchDeviceId = watchDeviceId;
                CmcGlobalSettingListener watchDeviceIdListener = manager.listener;
                if (watchDeviceIdListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    watchDeviceIdListener.onChangedCmcWatchDeviceId(watchDeviceId);
                    return;
                }
            // Same sequence for cmc_lines.
            case 4:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcLinesChangedObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String lines = Settings.Global.getString(manager.context.getContentResolver(), "cmc_lines");
                if (lines == null) {
                    lines = "";
                }
                if (lines.equals(manager.lines)) {
                    return;
                }
                manager.lines = lines;
                CmcGlobalSettingListener linesListener = manager.listener;
                if (linesListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    linesListener.onChangedCmcLines(lines);
                    return;
                }
            // Same sequence for cmc_devices, which getCmcDevices then returns from the cache.
            case 5:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcDevicesChangedObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String devices = Settings.Global.getString(manager.context.getContentResolver(), "cmc_devices");
                if (devices == null) {
                    devices = "";
                }
                if (devices.equals(manager.devices)) {
                    return;
                }
                manager.devices = devices;
                CmcGlobalSettingListener devicesListener = manager.listener;
                if (devicesListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    devicesListener.onChangedCmcDevices(devices);
                    return;
                }
            // Same sequence for cmc_samsung_user_id.
            case 6:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcSamsungUserIdObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String samsungUserId = Settings.Global.getString(manager.context.getContentResolver(), "cmc_samsung_user_id");
                if (samsungUserId == null) {
                    samsungUserId = "";
                }
                if (samsungUserId.equals(manager.samsungUserId)) {
                    return;
                }
                manager.samsungUserId = samsungUserId;
                CmcGlobalSettingListener samsungUserIdListener = manager.listener;
                if (samsungUserIdListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    samsungUserIdListener.onChangedCmcSamsungUserId(samsungUserId);
                    return;
                }
            // Same sequence for cmc_access_token.
            case 7:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcAccessTokenObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String accessToken = Settings.Global.getString(manager.context.getContentResolver(), "cmc_access_token");
                if (accessToken == null) {
                    accessToken = "";
                }
                if (accessToken.equals(manager.accessToken)) {
                    return;
                }
                manager.accessToken = accessToken;
                CmcGlobalSettingListener accessTokenListener = manager.listener;
                if (accessTokenListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    accessTokenListener.onChangedCmcAccessToken(accessToken);
                    return;
                }
            // Any observerType outside 0 to 7, negative values included, ends up here and tracks
            // cmc_oobe_history.
            default:
                if (manager.context == null) {
                    Log.e("CmcGlobalSettingManager", "context is null");
                    return;
                }
                zt.B("mCmcOobeHistoryObserver : selfChange = ", "CmcGlobalSettingManager", selfChange);
                String oobeHistory = Settings.Global.getString(manager.context.getContentResolver(), "cmc_oobe_history");
                if (oobeHistory == null) {
                    oobeHistory = "";
                }
                if (oobeHistory.equals(manager.oobeHistory)) {
                    return;
                }
                manager.oobeHistory = oobeHistory;
                CmcGlobalSettingListener oobeHistoryListener = manager.listener;
                if (oobeHistoryListener == null) {
                    Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
                    return;
                } else {
                    oobeHistoryListener.onChangedCmcOobeHistory(oobeHistory);
                    return;
                }
        }
    }
}
