/*
 * Stores and reads per-watch FirstNet number-sync flags as string preferences, in files whose
 * names CsEsimUtil derives from the device id plus a fixed suffix. Booleans are written with
 * String.valueOf, so they are stored as "true" or "false", and the reader compares against that
 * text. The connection-type flag has a file of its own. The two twinning flags share one file
 * under separate keys. When the reader is given no device id, it borrows
 * FirstNetNumberSyncUtil.getDeviceId to pick one.
 */
package com.samsung.android.companionservice.FirstNetNumberSync;

import android.content.Context;

import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.utils.PrefUtils;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.common.NumberSyncUtil;

public class FirstNetNumberSyncStorageUtil {
    private static final String TAG = FirstNetNumberSyncStorageUtil.class.getSimpleName();

    /**
     * The file name, "FnIsConnectionTypeCloud" key and string form written here must match those
     * getRemoteConnectionStatus reads, or the saved flag is never found.
     */
    public static void saveRemoteConnectionStatus(Context context, String deviceId, boolean isCloudConnected) {
        NSLog.i(TAG, "saveWatchConnectionType", ">> Enter");
        NSLog.i(TAG, "saveWatchConnectionType", "deviceId: " + NumberSyncUtil.maskDeviceId(deviceId) +
                "state: " + isCloudConnected);
        PrefUtils.setPreferenceWithFilename(
                context,
                deviceId,
                CsEsimUtil.getSharedPreferenceFileName(deviceId, "FnWatchConnectionType"),
                "FnIsConnectionTypeCloud",
                String.valueOf(isCloudConnected));
        NSLog.i(TAG, "saveWatchConnectionType", ">> Complete <<");
    }

    public static boolean getRemoteConnectionStatus(Context context, String deviceId) {
        NSLog.i(TAG, "getRemoteConnectionStatus", ">> Enter");
        NSLog.i(TAG, "getRemoteConnectionStatus", "deviceId: " + NumberSyncUtil.maskDeviceId(deviceId));
        // A null id is replaced by whichever watch getDeviceId resolves, so the lookup targets
        // that watch's preference file rather than failing outright.
        if(deviceId == null) {
            NSLog.i(TAG, "getRemoteConnectionStatus", "deviceId is null, getting deviceId from FirstNetNumberSyncUtil.getDeviceId");
            deviceId = FirstNetNumberSyncUtil.getDeviceId(context);
            NSLog.i(TAG, "getRemoteConnectionStatus", "deviceId from FirstNetNumberSyncUtil.getDeviceId: " + NumberSyncUtil.maskDeviceId(deviceId));
        }

        String isCloudConnected = PrefUtils.getPreferenceWithFilename(
                context,
                deviceId,
                CsEsimUtil.getSharedPreferenceFileName(deviceId, "FnWatchConnectionType"),
                "FnIsConnectionTypeCloud");
        // A missing value, for example when nothing was ever saved for this watch, is treated as
        // not cloud-connected.
        if(isCloudConnected == null) {
            NSLog.i(TAG, "getRemoteConnectionStatus", "value is null");
            return false;
        }
        // The match is exact and case-sensitive: "true" gives true, while "false", "TRUE" or any
        // other text gives false.
        return isCloudConnected.equals(String.valueOf(true));
    }

    /**
     * Shares its file with saveFNNumbersyncTwinningStatusState but writes the
     * "numbersync_register" key, so the two flags do not overwrite each other.
     */
    public static void saveFNNumbersyncTwinningActivationState(Context context, String deviceId, boolean state) {
        NSLog.i(TAG, "saveFNNumbersyncTwinningActivationState", ">> Enter");
        PrefUtils.setPreferenceWithFilename(
                context,
                deviceId,
                CsEsimUtil.getSharedPreferenceFileName(deviceId, "numbesrync_config"),
                "numbersync_register",
                String.valueOf(state));
        NSLog.i(TAG, "saveFNNumbersyncTwinningActivationState", ">> Complete <<");
    }

    /**
     * This is the counterpart that writes the "numbersync_state" key in the same file, again
     * stored as the text "true" or "false".
     */
    public static void saveFNNumbersyncTwinningStatusState(Context context, String deviceId, boolean state) {
        NSLog.i(TAG, "saveFNNumbersyncTwinningStatusState", ">> Enter");
        PrefUtils.setPreferenceWithFilename(
                context,
                deviceId,
                CsEsimUtil.getSharedPreferenceFileName(deviceId, "numbesrync_config"),
                "numbersync_state",
                String.valueOf(state));
        NSLog.i(TAG, "saveFNNumbersyncTwinningStatusState", ">> Complete <<");

    }
}
