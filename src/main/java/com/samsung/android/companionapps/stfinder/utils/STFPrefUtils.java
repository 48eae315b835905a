/*
 * Keeps per-device watch state in Android SharedPreferences, one private file per device uid named
 * by the prefix plus the uid. A few global values, the connected and last-connected uids, live in
 * the file named by the bare prefix. Accessors open the file on every call and fall back to other
 * contexts when the stored one is null, and getters return fixed defaults for absent keys.
 * Operation-named timestamp keys act as request markers: markRequested stores the current time,
 * unmarkRequested stores 0, and isValidRequest and isValidSendResponse read them back. Some
 * writers use commit, which writes synchronously, while others use apply, which writes
 * asynchronously.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.CompanionAppsApplication;

import java.util.ArrayList;

public class STFPrefUtils {
    private static final String PREF_NAME = "stf_preference_";
    private static final String TAG = "STFPrefUtils";
    /**
     * Captured once when the singleton is built, and it can be null if the companion had no
     * context yet, in which case each lookup falls back.
     */
    private Context mContext;

    /**
     * The holder's static field is initialized when getInstance first touches the class, which
     * gives lazy, once-only construction through JVM class initialization.
     */
    public static class SingletonHelper {
        private static final STFPrefUtils INSTANCE = new STFPrefUtils(0);

        private SingletonHelper() {
        }

        public static STFPrefUtils getInstance() {
            return INSTANCE;
        }
    }

    private STFPrefUtils() {
        this.mContext = STFinderCompanion.getInstance().getContext();
    }

    /**
     * Opens the global file, named by the bare prefix with no uid. A null context is replaced
     * first by the companion's context and then by the application's. The resolved context goes
     * through a_2.r before the file is opened.
     */
    private SharedPreferences getEncryptSharedPreferences(Context context) {
        if (context == null) {
            context = STFinderCompanion.getInstance().getContext();
            STFLog.e(TAG, "getEncryptSharedPreferences Context value: " + context);
            if (context == null) {
                context = CompanionAppsApplication.INSTANCE.getMApplication();
                STFLog.i(TAG, "getEncryptSharedPreferences CompanionAppsApplication Context value: " + context);
            }
        }
        return _COROUTINE.a_2.r(context).getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static STFPrefUtils getInstance() {
        return SingletonHelper.getInstance();
    }

    /**
     * Records the registration moment in epoch milliseconds, and getRegisteredDate returns 0 until
     * this runs.
     */
    public void attachedNewDevice(String uid) {
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putLong("registered_date", System.currentTimeMillis());
        edit.apply();
    }

    /**
     * clear() empties only this device's file and leaves the global file with the connected and
     * last-connected uids untouched. The battery records kept by STFUtils are removed separately.
     */
    public void clearAllSharedPrefResetCase(String uid) {
        STFLog.i(TAG, "Going to clear all the shared preference data as it is a RESET case");
        getEncryptSharedPreferences(this.mContext, uid).edit().clear().apply();
        STFUtils.deleteBatteryInformation(uid);
    }

    /**
     * -1 means no level has ever been stored, since valid levels come from setBatteryLevel.
     */
    public int getBatteryLevel(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getInt("battery_level", -1);
    }

    public long getBatteryUpdatedTime(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getLong("battery_level_saved_time", 0);
    }

    public String getByWhom(String uid) {
        String string = getEncryptSharedPreferences(this.mContext, uid).getString("byWhom", "");
        STFLog.i(TAG, "byWhom value : " + string);
        return string;
    }

    /**
     * Reads the global file and returns an empty string when markConnectingWith has never run.
     */
    public String getConnectingWith() {
        return getEncryptSharedPreferences(this.mContext).getString("connected_uid", "");
    }

    /**
     * An unset type reads as 2, the same default getPrevConnectionType uses.
     */
    public int getConnectionType(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getInt("connection_type", 2);
    }

    public boolean getIsRinging(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("is_ringing", false);
    }

    public boolean getKidsMode(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("is_kids_mode", false);
    }

    public String getLastConnectedDeviceID() {
        return getEncryptSharedPreferences(this.mContext).getString("last_connected_uid", "");
    }

    /**
     * The caller chooses the key, for example "latitude" or "location_time" as written by
     * saveLocationData, and gets "0" when it is missing.
     */
    public String getLocationData(String uid, String key) {
        return getEncryptSharedPreferences(this.mContext, uid).getString(key, "0");
    }

    /**
     * Not read from preferences: the name is derived from the uid by STFUtils, so the "model_name"
     * value written by setModelName is not what this returns.
     */
    public String getModelName(String uid) {
        String modelNameFromUid = STFUtils.getModelNameFromUid(uid);
        STFLog.i(TAG, "getModelName value: " + modelNameFromUid);
        return modelNameFromUid;
    }

    public String getModelNumber(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("model_number", null);
    }

    /**
     * Returns the raw stored stage. A failed read, for example a value stored under another type,
     * yields 0.
     */
    public int getOOBECompletedValue(String uid) {
        SharedPreferences encryptSharedPreferences = getEncryptSharedPreferences(this.mContext, uid);
        int i = 0;
        try {
            i = encryptSharedPreferences.getInt("is_oobe_completed", 0);
        } catch (Exception e) {
            STFLog.e(TAG, "getOOBECompletedValue exception while getting the pref");
        }
        return i;
    }

    public int getPrevConnectionType(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getInt("prev_connection_type", 2);
    }

    public String getProductCode(String uid) {
        String string = getEncryptSharedPreferences(this.mContext, uid).getString("product_code", "");
        STFLog.i(TAG, "product code value : " + string);
        return string;
    }

    public boolean getReactivationLockStatus() {
        return false;
    }

    public long getRegisteredDate(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getLong("registered_date", 0);
    }

    /**
     * Synchronized on the singleton, so it is serialized only with the other synchronized methods.
     */
    public synchronized String getRemoteLockMessage(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("remote_lock_message", "");
    }

    public synchronized String getRemoteLockPasscode(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("remote_lock_passcode", "");
    }

    public String getRemoteLockStatus(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("remote_lock", "unlocked");
    }

    /**
     * The timestamp stored by markRequested, which is 0 when the operation was never marked or was
     * unmarked.
     */
    public long getRequestTime(String uid, String operation) {
        return getEncryptSharedPreferences(this.mContext, uid).getLong(operation, 0);
    }

    public String getSerialNumber(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("serial_number", "unknown");
    }

    public String getSoftwareVersion(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getString("software_version", "unknown");
    }

    /**
     * Defaults to true, so a device with no stored value counts as connecting for the first time.
     */
    public boolean isFirstTimeConnect(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("is_first_time_connect", true);
    }

    // Treated as completed if the stored value is 3 or if reading the preference fails
    public boolean isOOBECompleted(String uid) {
        SharedPreferences encryptSharedPreferences = getEncryptSharedPreferences(this.mContext, uid);
        boolean completed = true;
        try {
            // Only the exact value 3 counts: for example, a stored 2 or a missing key (read as 0)
            // gives false.
            if (3 != encryptSharedPreferences.getInt("is_oobe_completed", 0)) {
                completed = false;
            }
        } catch (Exception e) {
            STFLog.e(TAG, "isOOBECompleted exception while getting the pref");
        }
        return completed;
    }

    /**
     * The support flags default to true, so every feature counts as supported until
     * setOperationListData writes an explicit value.
     */
    public boolean isSupportFmmConfig(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("stf.support.setdeviceinfo", true);
    }

    public boolean isSupportLocation(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("stf.support.gps", true);
    }

    public boolean isSupportRemoteLock(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("stf.support.fmg.remotelock", true);
    }

    public boolean isSupportRing(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("stf.support.speaker", true);
    }

    public boolean isSupportWipeout(String uid) {
        return getEncryptSharedPreferences(this.mContext, uid).getBoolean("stf.support.wipeout", true);
    }

    /**
     * Acts as a throttle that passes only when more than 1000 ms have passed since the mark. With
     * a mark at 10,000, a call at 10,800 gives 800 and returns false, and a call at 11,001 returns
     * true. An unmarked operation (0) always passes.
     */
    public boolean isValidRequest(String uid, String operation) {
        return System.currentTimeMillis() - getEncryptSharedPreferences(this.mContext, uid).getLong(operation, 0) > 1000;
    }

    /**
     * Checks only that a mark exists, not how old it is, so after unmarkRequested stores 0 this
     * returns false.
     */
    public boolean isValidSendResponse(String uid, String operation) {
        long markTime = getEncryptSharedPreferences(this.mContext, uid).getLong(operation, 0);
        STFLog.i(TAG, "isValidSendResponse(): operation = " + operation + ", uid = " + uid + ", markTime = " + markTime);
        return markTime != 0;
    }

    /**
     * Writes to the global file with commit, so the value is on disk before returning, and the
     * boolean result is ignored.
     */
    public void markConnectingWith(String uid) {
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext).edit();
        edit.putString("connected_uid", uid);
        edit.commit();
    }

    /**
     * The operation name is the key inside the device's own file, so the same operation is tracked
     * separately for each uid.
     */
    public synchronized void markRequested(String uid, String operation) {
        STFLog.i(TAG, "markRequested: " + uid + " operation = " + operation);
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putLong(operation, System.currentTimeMillis());
        edit.apply();
    }

    /**
     * Every value is stored as a string, including location_time in epoch milliseconds, and all
     * are read back through getLocationData.
     */
    public void saveLocationData(String uid, String latitude, String longitude, String horizontalAccuracy,
            String verticalAccuracy) {
        StringBuilder sb = new StringBuilder();
        sb.append("Going to save the location data for uid: ");
        sb.append(uid);
        sb.append(" latitude: ");
        sb.append(latitude);
        sb.append(" longitude: ");
        androidx.media3.session.legacy.a_2.D(sb, longitude, " horizontalAccuracy: ", horizontalAccuracy,
                " verticalAccuracy: ");
        sb.append(verticalAccuracy);
        STFLog.i(TAG, sb.toString());
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putString("latitude", latitude);
        edit.putString("longitude", longitude);
        // The accuracy arguments are saved under the "Uncertainty" keys, so readers must use those
        // names.
        edit.putString("horizontalUncertainty", horizontalAccuracy);
        edit.putString("verticalUncertainty", verticalAccuracy);
        edit.putString("location_time", String.valueOf(System.currentTimeMillis()));
        edit.apply();
    }

    /**
     * Read back by getRemoteLockPasscode and getRemoteLockMessage, both of which default to an
     * empty string.
     */
    public void saveRequestLockInfo(String uid, String passcode, String message) {
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putString("remote_lock_message", message);
        edit.putString("remote_lock_passcode", passcode);
        edit.apply();
    }

    /**
     * The level and its timestamp are written in two separate apply edits, and then STFUtils
     * records the level as well.
     */
    public void setBatteryLevel(String uid, int batteryLevel) {
        STFLog.i(TAG, "setBatteryLevel uid: " + uid + " batteryLevel: " + batteryLevel);
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putInt("battery_level", batteryLevel);
        edit.apply();
        setBatteryUpdatedTime(uid);
        STFUtils.insertBatteryInformation(uid, batteryLevel);
    }

    public void setBatteryUpdatedTime(String uid) {
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putLong("battery_level_saved_time", System.currentTimeMillis());
        edit.apply();
    }

    /**
     * Takes the value first and the uid second, unlike most setters here, and setProductCode
     * follows the same order.
     */
    public void setByWhom(String byWhom, String uid) {
        STFLog.i(TAG, "Setting byWhom preference value to : " + byWhom);
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("byWhom", byWhom).apply();
    }

    /**
     * Uses commit so the new type is written before returning.
     */
    public void setConnectionType(String uid, int connectionType) {
        STFLog.i(TAG, "setConnectionType connectionType: " + connectionType);
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putInt("connection_type", connectionType);
        edit.commit();
    }

    public void setDeviceInfoSupport(String uid, boolean value) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("stf.support.setdeviceinfo", value).apply();
    }

    public void setFirstTime(String uid, boolean isFirst) {
        STFLog.i(TAG, "set fmm first time " + isFirst);
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("is_first_time_connect", isFirst).apply();
    }

    public void setIsRinging(String uid, boolean value) {
        STFLog.i(TAG, "Going to set isRinging value as: " + value + " for deviceId: " + uid);
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("is_ringing", value).apply();
    }

    public void setKidsMode(String uid, boolean isKidsMode) {
        STFLog.logWrite(TAG, "Going to set kids mode as: " + isKidsMode + " for device: " + uid);
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("is_kids_mode", isKidsMode).apply();
    }

    /**
     * The uid is the stored value, not a file selector, and the key goes into the global file.
     */
    public void setLastConnectedDeviceId(String uid) {
        zt.q(getEncryptSharedPreferences(this.mContext), "last_connected_uid", uid);
    }

    public void setLocationSupport(String uid, boolean value) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("stf.support.gps", value).apply();
    }

    public void setLockSupport(String uid, boolean value) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("stf.support.fmg.remotelock", value).apply();
    }

    public void setModelName(String uid, String modelName) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("model_name", modelName).apply();
    }

    public void setModelNumber(String uid, String modelNumber) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("model_number", modelNumber).commit();
    }

    /**
     * Uses commit, and any exception is logged and swallowed, so the caller cannot tell whether
     * the write failed.
     */
    public void setOOBECompletedValue(String uid, int value) {
        STFLog.i(TAG, "setOOBECompletedValue " + uid + " value: " + value);
        try {
            getEncryptSharedPreferences(this.mContext, uid).edit().putInt("is_oobe_completed", value).commit();
        } catch (Exception e) {
            STFLog.e(TAG, "setOOBECompletedValue exception while storing the pref");
        }
    }

    /**
     * A null or empty list leaves all five flags as they were. Otherwise each flag is set by exact
     * string match: for example, ["RING","LOCATION"] makes ring and location true and lock,
     * wipeout and set-device-info false.
     */
    public void setOperationListData(String deviceID, ArrayList<String> supportListArray) {
        if (supportListArray != null && supportListArray.size() > 0) {
            STFLog.i(TAG, "inside onOOBERsp() going to fill the support list: " + supportListArray.toString());
            setRingSupport(deviceID, supportListArray.contains("RING"));
            setLockSupport(deviceID, supportListArray.contains("LOCK"));
            setLocationSupport(deviceID, supportListArray.contains("LOCATION"));
            setWipeoutSupport(deviceID, supportListArray.contains("WIPEOUT"));
            setDeviceInfoSupport(deviceID, supportListArray.contains("SET_DEVICE_INFO"));
        }
    }

    public void setPrevConnectionType(String uid, int connectionType) {
        STFLog.i(TAG, "setPrevConnectionType connectionType: " + connectionType);
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putInt("prev_connection_type", connectionType);
        edit.commit();
    }

    public void setProductCode(String productCode, String uid) {
        STFLog.i(TAG, "Setting product code preference value to : " + productCode);
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("product_code", productCode).apply();
    }

    /**
     * getRemoteLockStatus reads this back and falls back to "unlocked" when nothing is stored.
     */
    public void setRemoteLockStatus(String uid, String value) {
        STFLog.i(TAG, "setRemoteLockStatus for uid: " + uid + " with value: " + value);
        zt.q(getEncryptSharedPreferences(this.mContext, uid), "remote_lock", value);
    }

    public void setRingSupport(String uid, boolean value) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("stf.support.speaker", value).apply();
    }

    public void setSerialNumber(String uid, String sNumber) {
        STFLog.i(TAG, "setSerialNumber for uid: " + uid + " sNumber: " + sNumber);
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("serial_number", sNumber).apply();
    }

    public void setSoftwareVersion(String uid, String swVersion) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putString("software_version", swVersion).apply();
    }

    public void setWipeoutSupport(String uid, boolean value) {
        getEncryptSharedPreferences(this.mContext, uid).edit().putBoolean("stf.support.wipeout", value).apply();
    }

    /**
     * Stores 0 instead of removing the key, so afterwards isValidSendResponse returns false and
     * isValidRequest returns true.
     */
    public synchronized void unmarkRequested(String uid, String operation) {
        STFLog.i(TAG, "unmarkRequested: " + uid + " operation = " + operation);
        SharedPreferences.Editor edit = getEncryptSharedPreferences(this.mContext, uid).edit();
        edit.putLong(operation, 0);
        edit.apply();
    }

    /**
     * The constructor the holder uses. It ignores its argument and delegates to the private
     * constructor.
     */
    public STFPrefUtils(int i) {
        this();
    }

    /**
     * Opens the device file by appending the uid to the prefix, so uid "abc" maps to
     * "stf_preference_abc" and a null uid maps to "stf_preference_null". Its context fallback
     * matches the global variant.
     */
    private SharedPreferences getEncryptSharedPreferences(Context context, String uid) {
        if (context == null) {
            context = STFinderCompanion.getInstance().getContext();
            STFLog.i(TAG, "getEncryptSharedPreferences STFinderCompanion Context value: " + context + " for UID: " + uid);
            if (context == null) {
                context = CompanionAppsApplication.INSTANCE.getMApplication();
                STFLog.i(TAG, "getEncryptSharedPreferences CompanionAppsApplication Context value: " + context + " for UID: " + uid);
            }
        }
        return _COROUTINE.a_2.r(context).getSharedPreferences(PREF_NAME + uid, Context.MODE_PRIVATE);
    }
}
