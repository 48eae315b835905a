/*
 * Persists sell-out bookkeeping in Android SharedPreferences. A per-device file holds the sell-out
 * flag and two dates. One common file holds the heart-beat JSON, the alarm interval, the next
 * alarm time and the plugin version. Each accessor opens its file by name on every call, so
 * nothing is kept here beyond the Context. Objects and dates are stored as Gson JSON strings, and
 * a parse failure on read becomes null. Per-device file names are derived from the Bluetooth
 * address by getSharedPrefName, so reads and writes for one device must pass the same address
 * string.
 */
package com.samsung.android.companionservice.dirrequest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.samsung.android.companionapps.alarm.model.LogHelper;

import java.util.Date;

public class SelloutInfoProvider implements ISelloutInfoProvider {
    private static final String TAG = "SelloutInfoProvider";
    /**
     * Key in the per-device file, as are the two date keys; the heart-beat, interval, alarm-time
     * and plugin-version keys live in the common file.
     */
    private static final String SELLOUT_STATUS_KEY = "SelloutStatus";
    private static final String DEVICE_HEART_BEAT_KEY = "deviceHeartBeat";
    private static final String PLUGIN_VERSION = "pluginVersion";
    private static final String HEARTBEAT_ALARM_INTERVAL_IN_MS = "heartBeatAlarmIntervalInMs";
    private static final String NEXT_HEARTBEAT_ALARM_TIME_IN_MS = "nextHeartBeatAlarmtimeInMs";
    private static final String ACCESSORRY_CONNECTION_DATE_TIME = "accessorryConnectionDateTime";
    private static final String ACCESSORRY_TIME_STAMP = "accessorryTimeStamp";

    /**
     * Only the Context is kept, and every call reopens its preference file by name, so this object
     * holds no cached values.
     */
    private Context mContext;
    private static final String SHARED_PREFERENCE_SELLOUT_INFO_COMMON = "sellout_info_common";
    /**
     * Prefix of each per-device file name; getSharedPrefName appends the address suffix.
     */
    private static final String SHARED_PREFERENCE_SELLOUT_INFO = "sellout_info";


    public SelloutInfoProvider(Context context) {
        mContext = context;
    }

    @Override
    public Date getAccessorryConnectionDateTime(String btAddress) {
        // Returns null when nothing was stored for this address or when the stored text does not
        // parse.
        return this.getDate(btAddress, ACCESSORRY_CONNECTION_DATE_TIME);
    }

    @Override
    public Date getAccessorryTimeStamp(String btAddress) {
        return this.getDate(btAddress, ACCESSORRY_TIME_STAMP);
    }

    @Override
    public DeviceHeartBeat getDeviceHeartBeat() {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // A missing key yields an empty string, which Gson turns into null, so an unset heart beat
        // comes back as null rather than an exception.
        String json = sp.getString(DEVICE_HEART_BEAT_KEY, "");

        DeviceHeartBeat deviceHeartBeat = null;
        try {
            deviceHeartBeat = gson.fromJson(json, DeviceHeartBeat.class);
        }
        catch (Exception e) {
            // Parse errors are logged and swallowed, so callers must treat null as meaning no
            // heart beat is available.
            DirLog.LI(TAG, "getDeviceHeartBeat()", "Could not parse/convert json DeviceHeartBeat string into DeviceHeartBeat object.");
        }

        return deviceHeartBeat;
    }

    @Override
    public long getHeartBeatAlarmInterval() {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        // Returns 0 when no interval was ever stored.
        return sp.getLong(HEARTBEAT_ALARM_INTERVAL_IN_MS, 0);
    }

    @Override
    public long getNextHeartBeatAlarmTime() {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        return sp.getLong(NEXT_HEARTBEAT_ALARM_TIME_IN_MS, 0);
    }

    public long getPluginVersion() {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        // Defaults to -1, so a version that was never stored differs from any stored non-negative
        // version.
        return sp.getLong(PLUGIN_VERSION, -1);
    }

    @Override
    public boolean getSelloutStatus(String btAddress) {
        SharedPreferences sp = mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE);
        // Returns false when the device's file has no status yet.
        return sp.getBoolean(SELLOUT_STATUS_KEY, false);
    }

    @Override
    public boolean resetSellOutData(String btAddress) {
        DirLog.LD(TAG, "resetSellOutData()", "Reset old sell out info for device " + btAddress);
        boolean ret = false;

        // An empty address returns false without touching either file.
        if (!btAddress.isEmpty()) {
            SharedPreferences deviceSpecificSP = mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE);
            this.resetData(deviceSpecificSP);

            SharedPreferences commonSP = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
            // The common file is cleared too, so the heart beat, alarm interval, next alarm time
            // and plugin version are dropped along with this device's data.
            this.resetData(commonSP);

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean updateAccessorryConnectionDateTime(String btAddress, Date accessorryConnectionDateTime) {
        return this.updateDate(btAddress, ACCESSORRY_CONNECTION_DATE_TIME, accessorryConnectionDateTime);
    }

    @Override
    public boolean updateAccessorryTimeStamp(String btAddress, Date accessorryTimeStamp) {
        return this.updateDate(btAddress, ACCESSORRY_TIME_STAMP, accessorryTimeStamp);
    }

    @Override
    public boolean updateDeviceHeartBeat(DeviceHeartBeat deviceHeartBeat) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(DEVICE_HEART_BEAT_KEY, gson.toJson(deviceHeartBeat));
        // apply() writes asynchronously, so true is returned before the write reaches disk, while
        // later reads through this class see the new value at once.
        editor.apply();
        return true;
    }

    @Override
    public boolean updateHeartBeatAlarmInterval(long heartBeatAlarmIntervalInMs) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        // Writing is delegated to LogHelper.putLongPreference, and true is returned whatever that
        // call does.
        LogHelper.putLongPreference(sp, HEARTBEAT_ALARM_INTERVAL_IN_MS, heartBeatAlarmIntervalInMs);
        return true;
    }

    @Override
    public boolean updateNextHeartBeatAlarmTime(long nextHeartBeatAlarmTimeInMs) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        LogHelper.putLongPreference(sp, NEXT_HEARTBEAT_ALARM_TIME_IN_MS, nextHeartBeatAlarmTimeInMs);
        return true;
    }

    public boolean updatePluginVersion(long pluginVersion) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        LogHelper.putLongPreference(sp, PLUGIN_VERSION, pluginVersion);
        return true;
    }

    @Override
    public boolean updateSelloutStatus(String btAddress, boolean selloutStatus) {
        SharedPreferences sp = mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SELLOUT_STATUS_KEY, selloutStatus);
        editor.apply();
        return true;
    }

    /**
     * Shared read path for the two per-device dates: it reads the JSON string under key and
     * converts it with Gson, returning null for a missing key or unparseable text.
     */
    private Date getDate(String btAddress, String key) {
        SharedPreferences sp = getSharedPreference(btAddress);

        Gson gson = new Gson();
        String json = sp.getString(key, "");

        Date date = null;
        try {
            date = gson.fromJson(json, Date.class);
        }
        catch (Exception e) {
            DirLog.LI(TAG, "getDate()", "could not parse/convert json date string into Date object.");
        }

        return date;
    }

    private String getSharedPrefName(String btAddress) {
        // For example, address AA:BB:CC:DD:EE:FF maps to the file sellout_info_AA_BB_CC_DD_EE_FF.
        return SHARED_PREFERENCE_SELLOUT_INFO + toPreferenceSuffix(btAddress);
    }

    private SharedPreferences getSharedPreference(String btAddress) {
        return mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE);
    }

    private boolean resetData(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        // clear() removes every key in the file, not only the keys named by this class.
        editor.clear();
        editor.apply();
        return true;
    }

    private String toPreferenceSuffix(String btAddress) {
        return "_" + btAddress.replace(":", "_");
    }

    /**
     * Counterpart of getDate: it stores the Date as Gson JSON under key in the device's file, so
     * both sides must use the same Gson defaults for the value to round-trip.
     */
    private boolean updateDate(String btAddress, String key, Date date) {
        SharedPreferences sp = getSharedPreference(btAddress);

        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(date));
        editor.apply();
        return true;
    }
}
