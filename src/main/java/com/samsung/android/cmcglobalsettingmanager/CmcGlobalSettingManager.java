/*
 * Keeps a cached copy of seven string settings and tells one listener about values that change.
 * The values come either from the internal database content URI or from seven separate
 * Settings.Global keys, depending on internalDbEnabled. updateCmcSettings applies a whole row of
 * values at once, while CmcSettingObserver instances write single fields or switch the source.
 * registerObservers and unregisterObservers both choose their observer set from internalDbEnabled.
 * Both need a non-null context.
 */
package com.samsung.android.cmcglobalsettingmanager;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.internaldbinfo.InternalDbInfo;

/**
 * Each cached string field starts as null, so the first comparison against any incoming value,
 * even an empty one, counts as a change.
 */
public final class CmcGlobalSettingManager {
    public String accessToken;
    public CmcSettingObserver accessTokenObserver;
    public Context context;
    public String deviceId;
    public CmcSettingObserver deviceIdObserver;
    public String devices;
    public CmcSettingObserver dataReplaceObserver;
    /** Whether dataReplaceObserver is registered, so tearing down unregisters it only then. */
    public boolean dataReplaceObserverRegistered;
    public CmcSettingObserver devicesObserver;
    public boolean initialized;

    public CmcSettingObserver internalDbObserver;
    /**
     * True selects the single internalDbObserver and false selects the seven per-key observers;
     * observer type 1 switches it from false to true.
     */
    public boolean internalDbEnabled;

    /**
     * May be null; values are then still cached but no callbacks are made.
     */
    public CmcGlobalSettingListener listener;
    public String lines;
    public CmcSettingObserver linesObserver;
    public String oobeHistory;
    public CmcSettingObserver oobeHistoryObserver;
    public String samsungUserId;
    public CmcSettingObserver samsungUserIdObserver;
    public String watchDeviceId;
    public CmcSettingObserver watchDeviceIdObserver;

    /**
     * Turns each null argument into an empty string, then compares it with the cached field. Only
     * on a difference does it store the value and call the matching listener method, in the fixed
     * order shown.
     */
    public static void updateCmcSettings(CmcGlobalSettingManager manager, String deviceId, String watchDeviceId, String lines, String devices, String samsungUserId, String accessToken, String oobeHistory) {
        String watchDeviceIdValue;
        String deviceIdValue = deviceId != null ? deviceId : "";
        if (watchDeviceId != null) {
            watchDeviceIdValue = watchDeviceId;
        } else {
            watchDeviceIdValue = "";
        }
        if (lines == null) {
            lines = "";
        }
        if (devices == null) {
            devices = "";
        }
        if (samsungUserId == null) {
            samsungUserId = "";
        }
        if (accessToken == null) {
            accessToken = "";
        }
        if (oobeHistory == null) {
            oobeHistory = "";
        }
        // Without a listener every value is stored unconditionally, so a listener attached later
        // hears only values that differ from these.
        if (manager.listener == null) {
            Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
            manager.deviceId = deviceIdValue;
            manager.watchDeviceId = watchDeviceIdValue;
            manager.lines = lines;
            manager.devices = devices;
            manager.samsungUserId = samsungUserId;
            manager.accessToken = accessToken;
            manager.oobeHistory = oobeHistory;
            return;
        }
        // For example, if the cached deviceId is "A" and the argument is null, the value becomes
        // "", which differs, so the field is set to "" and onChangedCmcDeviceId("") is called.
        if (!deviceIdValue.equals(manager.deviceId)) {
            manager.deviceId = deviceIdValue;
            manager.listener.onChangedCmcDeviceId(deviceIdValue);
        }
        if (!watchDeviceIdValue.equals(manager.watchDeviceId)) {
            manager.watchDeviceId = watchDeviceIdValue;
            manager.listener.onChangedCmcWatchDeviceId(watchDeviceIdValue);
        }
        if (!lines.equals(manager.lines)) {
            manager.lines = lines;
            manager.listener.onChangedCmcLines(lines);
        }
        if (!devices.equals(manager.devices)) {
            manager.devices = devices;
            manager.listener.onChangedCmcDevices(devices);
        }
        if (!samsungUserId.equals(manager.samsungUserId)) {
            manager.samsungUserId = samsungUserId;
            manager.listener.onChangedCmcSamsungUserId(samsungUserId);
        }
        if (!accessToken.equals(manager.accessToken)) {
            manager.accessToken = accessToken;
            manager.listener.onChangedCmcAccessToken(accessToken);
        }
        if (!oobeHistory.equals(manager.oobeHistory)) {
            manager.oobeHistory = oobeHistory;
            manager.listener.onChangedCmcOobeHistory(oobeHistory);
        }
    }

    /**
     * Returns the cached value rather than reading the setting again; it is null if nothing has
     * assigned the field yet.
     */
    public final String getCmcDevices() {
        Log.d("CmcGlobalSettingManager", "getCmcDevices");
        // A missing context yields an empty string instead of the cached value.
        if (this.context == null) {
            Log.e("CmcGlobalSettingManager", "context is null");
            return "";
        }
        return this.devices;
    }

    public final void registerObservers() {
        // Registers only one observer for the internal database; notifyForDescendants is true, so
        // changes to child URIs also arrive.
        if (this.internalDbEnabled) {
            this.context.getContentResolver().registerContentObserver(InternalDbInfo.CONTENT_URI, true, this.internalDbObserver);
            return;
        }
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_device_id"), true, this.deviceIdObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_watch_device_id"), true, this.watchDeviceIdObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_lines"), true, this.linesObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_devices"), true, this.devicesObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_samsung_user_id"), true, this.samsungUserIdObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_access_token"), true, this.accessTokenObserver);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_oobe_history"), true, this.oobeHistoryObserver);
    }

    public final void unregisterObservers() {
        // Must see the same internalDbEnabled value as the matching register call, otherwise the
        // other set is removed and the registered observers keep firing.
        if (this.internalDbEnabled) {
            this.context.getContentResolver().unregisterContentObserver(this.internalDbObserver);
            return;
        }
        this.context.getContentResolver().unregisterContentObserver(this.deviceIdObserver);
        this.context.getContentResolver().unregisterContentObserver(this.watchDeviceIdObserver);
        this.context.getContentResolver().unregisterContentObserver(this.linesObserver);
        this.context.getContentResolver().unregisterContentObserver(this.devicesObserver);
        this.context.getContentResolver().unregisterContentObserver(this.samsungUserIdObserver);
        this.context.getContentResolver().unregisterContentObserver(this.accessTokenObserver);
        this.context.getContentResolver().unregisterContentObserver(this.oobeHistoryObserver);
    }
}
