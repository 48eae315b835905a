/*
 * Keeps two number sync flags for each device, register and state, as the strings "true" or
 * "false" in a preference file named after that device. It also broadcasts those flags to
 * receivers that hold the host manager permission. Callers share one instance through getInstance,
 * and a save and a later get must use the same deviceID to reach the same file. checkAddress is a
 * separate static helper that masks Bluetooth addresses in log text.
 */
package com.samsung.android.companionservice.numbersync;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.utils.PrefUtils;

import java.util.regex.Pattern;

public class NumbersyncUtil {
    private static final String TAG = "NumbersyncUtil";
    /**
     * Matches four hex byte pairs, each followed by a colon, underscore or hyphen, so the last two
     * bytes stay visible: "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}");

    // Masks Bluetooth addresses in the text, except on eng builds
    public static String checkAddress(String msg) {
        if (isEngBuild() || TextUtils.isEmpty(msg)) {
            return msg;
        }
        return btAddressPattern.matcher(msg).replaceAll("##:##:##:##:");
    }

    public boolean getNumbersyncRegister(Context context, String deviceID) {
        String preference = PrefUtils.getPreferenceWithFilename(context, deviceID, getSharedPreferenceFileName(deviceID, "numbesrync_config"), "numbersync_register");
        CsEsimLog.d(TAG, "getNumbersyncRegister() - value : " + preference);
        // Only the exact, case-sensitive string "true" gives true; a missing value, "false" or
        // "TRUE" all give false, which matches what the save methods write.
        if (TextUtils.isEmpty(preference) || !TextUtils.equals(preference, "true")) {
            return false;
        }
        return true;
    }

    public boolean getNumbersyncState(Context context, String deviceID) {
        String preference = PrefUtils.getPreferenceWithFilename(context, deviceID, getSharedPreferenceFileName(deviceID, "numbesrync_config"), "numbersync_state");
        CsEsimLog.d(TAG, "getNumbersyncState() - value : " + preference);
        // Parses the same way as getNumbersyncRegister, but reads the numbersync_state key of the
        // same per-device file.
        if (TextUtils.isEmpty(preference) || !TextUtils.equals(preference, "true")) {
            return false;
        }
        return true;
    }

    public static NumbersyncUtil getInstance() {
        // The holder class is loaded, and its instance built, on the first call; JVM class
        // initialization makes that creation happen once even under concurrent calls.
        return InstanceHolder.get();
    }

    private static boolean isEngBuild() {
        return Build.TYPE.equals("eng");
    }

    public void saveNumbersyncRegister(Context context, String deviceID, boolean registered) {
        // String.valueOf writes "true" or "false", the exact strings the getters compare against.
        PrefUtils.setPreferenceWithFilename(context, deviceID, getSharedPreferenceFileName(deviceID, "numbesrync_config"), "numbersync_register", String.valueOf(registered));
    }

    public void saveNumbersyncState(Context context, String deviceID, boolean state) {
        PrefUtils.setPreferenceWithFilename(context, deviceID, getSharedPreferenceFileName(deviceID, "numbesrync_config"), "numbersync_state", String.valueOf(state));
    }

    public void sendNumbersyncAll(Context context, String deviceID, boolean registered, boolean state) {
        Intent intent = new Intent("com.samsung.android.companionservice.numbersync");
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("numbersync_register", registered);
        intent.putExtra("numbersync_state", state);
        // Only receivers that hold this permission get the intent; this variant carries both flags
        // in one broadcast.
        context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    public void sendNumbersyncRegister(Context context, String deviceID, boolean registered) {
        Intent intent = new Intent("com.samsung.android.companionservice.numbersync");
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("numbersync_register", registered);
        context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    public void sendNumbersyncState(Context context, String deviceID, boolean state) {
        Intent intent = new Intent("com.samsung.android.companionservice.numbersync");
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("numbersync_state", state);
        context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    private String getSharedPreferenceFileName(String deviceID, String fileName) {
        // For deviceID "abc" and "numbesrync_config" this returns "abc_numbesrync_config", so each
        // device gets its own file.
        return deviceID + "_" + fileName;
    }

    public static class InstanceHolder {
        private static final NumbersyncUtil INSTANCE = new NumbersyncUtil();

        private InstanceHolder() {
        }

        public static NumbersyncUtil get() {
            return INSTANCE;
        }
    }
}
