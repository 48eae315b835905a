/*
 * Keeps per-device settings, such as the OOBE-finished flag, in a separate preference file for
 * each device id. The constructor derives the file name from the id, so instances for different
 * ids never share values. Two instances for the same id read and write the same file.
 */
package com.samsung.android.companionapps.messagebnr.common.pref;

import android.content.Context;

import com.samsung.android.companionapps.alarm.model.LogHelper;

public class WatchDevicePreference {
    private static final String PREF_NAME_PREFIX = "WatchDevicePreference";
    private static final String DELIMITER = "_";
    private static final String TAG = "MBR/WatchDevicePreference";
    private static final String TAG_PREF = "MBR/PREF";

    private final String mDeviceId;
    private final PreferenceProxy mPrefProxy;

    public WatchDevicePreference(Context context, String deviceId) {
        // The file name is the prefix, "_" and the id, e.g. id "node1" opens
        // "WatchDevicePreference_node1".
        mPrefProxy = new PreferenceProxy(context, getPreferenceFileName(deviceId));
        mDeviceId = deviceId;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static WatchDevicePreference getPref(Context context, String deviceId) {
        return new WatchDevicePreference(context, deviceId);
    }

    private String getPreferenceFileName(String deviceId) {
        return PREF_NAME_PREFIX + DELIMITER + deviceId;
    }

    public boolean isOobeFinished() {
        // Defaults to false for a device whose flag was never written.
        boolean value = mPrefProxy.getBoolean(PREF_KEY.PREF_OOBE_FINISHED, false);
        StringBuilder builder = new StringBuilder("isOobeFinished deviceId = ");
        // Logs the device id together with the value read before returning it.
        LogHelper.appendAndLogInfo(mDeviceId, ", value = ", TAG, builder, value);
        return value;
    }

    public void setOobeFinished(boolean value) {
        mPrefProxy.setBoolean(PREF_KEY.PREF_OOBE_FINISHED, value);
    }

    public static final class PREF_KEY {
        public static final String PREF_OOBE_FINISHED = "pref_oobe_finished";

        /**
         * The private constructor keeps this class a holder of key constants only.
         */
        private PREF_KEY() {}
    }
}
