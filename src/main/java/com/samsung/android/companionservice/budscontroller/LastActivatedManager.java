/*
 * Tracks the "bt_id" of the buds device that was most recently made active by comparing each new
 * list of device Bundles with the list from the previous call. updateDeviceList applies three
 * checks in priority order. The first is a supported device whose last_launch flag has just turned
 * on. The second is a supported device that has just become connected. The third, run only if
 * neither of those fires, asks whether the active device dropped and another connected supported
 * device should take over. After the checks the new list becomes the snapshot, and if no id is set
 * yet the currently flagged last-launch device fills it. Package support and background switching
 * are decided by IsSupportedPackageApi.
 */
package com.samsung.android.companionservice.budscontroller;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.budscontroller.util.HearableMgrUtil;
import com.samsung.android.companionservice.budscontroller.util.IsSupportedPackageApi;
import com.samsung.android.companionservice.log.Log;

import java.util.ArrayList;
import java.util.List;

class LastActivatedManager {
    public static final String TAG = "BudsController_LastActivatedManager";
    private final IsSupportedPackageApi mIsSupportedPackageApi;
    /**
     * Snapshot from the previous updateDeviceList call, held by reference. It starts empty, so on
     * the first update the last-launch and new-connection checks cannot fire: both need the device
     * to already be in the snapshot.
     */
    private List<Bundle> mLastDeviceList = new ArrayList<>();
    /**
     * An empty string means no active device is chosen yet; updateDeviceList then falls back to
     * the flagged last-launch device.
     */
    private String mLastActivated = "";

    public LastActivatedManager(IsSupportedPackageApi isSupportedPackageApi) {
        mIsSupportedPackageApi = isSupportedPackageApi;
    }

    /**
     * Runs only when the current active id is found in the list and that device is not connected.
     * It then walks the list for the first supported, connected candidate that may take over, and
     * returns true after switching to it.
     */
    private boolean checkActivatedDeviceDisconnected(List<Bundle> deviceList) {
        try {
            Bundle device = getDevice(mLastActivated, deviceList);
            if (isNotNull(device) && !isConnected(device)) {
                for (Bundle candidate : deviceList) {
                    if (isSupportedPackage(getPackageName(candidate)) && isConnected(candidate)) {
                        Log.e(TAG, "DISCONNECTED : " + getDeviceId(device) + " -> " + getDeviceId(candidate));
                        // A switch is allowed across different packages, or within one package
                        // only if that package supports background switching. A same-package
                        // candidate that fails this is skipped with a warning, and the loop tries
                        // the next candidate.
                        if (!HearableMgrUtil.equalsIgnoreCase(getPackageName(candidate), getPackageName(device)) || isBgSwitchingSupport(getPackageName(candidate))) {
                            mLastActivated = getDeviceId(candidate);
                            return true;
                        }
                        Log.w(TAG, "DISCONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(candidate) + ") : false");
                    }
                }
            }
        } catch (Throwable e) {
            MessageLog.logThrowable("checkActivatedDeviceDisconnected() : Exception : ", TAG, e);
        }
        return false;
    }

    /**
     * Switches to the first supported device flagged last_launch that was present in the snapshot
     * without the flag. A device flagged in both lists, or absent from the snapshot, does not
     * count.
     */
    private boolean checkLastLaunchChanged(List<Bundle> deviceList) {
        try {
            for (Bundle device : deviceList) {
                if (isLastLaunch(device) && isSupportedPackage(getPackageName(device))) {
                    Bundle previousDevice = getDevice(getDeviceId(device), mLastDeviceList);
                    if (isNotNull(previousDevice) && !isLastLaunch(previousDevice)) {
                        Log.e(TAG, "LAST_LAUNCHED : " + getDeviceId(device));
                        mLastActivated = getDeviceId(device);
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            MessageLog.logThrowable("checkLastLaunchChanged() : Exception : ", TAG, e);
        }
        return false;
    }

    /**
     * Switches to a supported device that is connected now but was present and not connected in
     * the snapshot.
     */
    private boolean checkNewConnectedDevice(List<Bundle> deviceList) {
        try {
            for (Bundle device : deviceList) {
                if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                    Bundle previousDevice = getDevice(getDeviceId(device), mLastDeviceList);
                    if (isNotNull(previousDevice) && !isConnected(previousDevice)) {
                        Log.e(TAG, "CONNECTED : " + getDeviceId(device));
                        Bundle otherConnectedBudsDevice = getOtherConnectedBudsDevice(getDeviceId(device), deviceList);
                        // Example: A (package X) is connected and B (package X) newly connects. If
                        // X lacks background switching, B is not taken; the warning is logged and
                        // the loop moves on. If no other device is connected, or the other one
                        // uses another package, B wins.
                        if (!isNotNull(otherConnectedBudsDevice) || !HearableMgrUtil.equalsIgnoreCase(getPackageName(device), getPackageName(otherConnectedBudsDevice)) || isBgSwitchingSupport(getPackageName(device))) {
                            mLastActivated = getDeviceId(device);
                            return true;
                        }
                        Log.w(TAG, "CONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(device) + ") : false");
                    }
                }
            }
        } catch (Throwable e) {
            MessageLog.logThrowable("checkNewConnectedDevice() : Exception : ", TAG, e);
        }
        return false;
    }

    /**
     * Returns the first Bundle whose "bt_id" matches, or null when none does.
     */
    private static Bundle getDevice(String deviceId, List<Bundle> deviceList) {
        for (Bundle bundle : deviceList) {
            if (HearableMgrUtil.equalsIgnoreCase(deviceId, getDeviceId(bundle))) {
                return bundle;
            }
        }
        return null;
    }

    private static String getDeviceId(Bundle bundle) {
        return bundle.getString("bt_id");
    }

    /**
     * Finds a connected, supported device whose id differs from deviceId; a null list yields null.
     */
    private Bundle getOtherConnectedBudsDevice(String deviceId, List<Bundle> deviceList) {
        if (deviceList != null) {
            for (Bundle bundle : deviceList) {
                if (!HearableMgrUtil.equalsIgnoreCase(deviceId, getDeviceId(bundle)) && isSupportedPackage(getPackageName(bundle)) && isConnected(bundle)) {
                    return bundle;
                }
            }
        }
        return null;
    }

    private static String getPackageName(Bundle bundle) {
        return bundle.getString("package_name");
    }

    private boolean isBgSwitchingSupport(String packageName) {
        return this.mIsSupportedPackageApi.isBgSwitchingSupport(packageName);
    }

    /**
     * Only the value 2 counts; any other value, or a missing key (getInt returns 0), does not.
     */
    private static boolean isConnected(Bundle bundle) {
        return bundle.getInt("connected") == 2;
    }

    /**
     * Only the value 1 counts as flagged.
     */
    private static boolean isLastLaunch(Bundle bundle) {
        return bundle.getInt("last_launch") == 1;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private boolean isSupportedPackage(String packageName) {
        return this.mIsSupportedPackageApi.isSupportedPackage(packageName);
    }

    /**
     * There is no break, so when several supported devices are flagged, the last one in the list
     * wins.
     */
    private void setCurrentLastLaunch(List<Bundle> deviceList) {
        try {
            for (Bundle device : deviceList) {
                if (isLastLaunch(device) && isSupportedPackage(getPackageName(device))) {
                    mLastActivated = getDeviceId(device);
                }
            }
        } catch (Throwable e) {
            MessageLog.logThrowable("checkLastLaunchChanged() : Exception : ", TAG, e);
        }
    }

    public String getLastActivated() {
        Log.d(TAG, "getLastActivated() : " + mLastActivated);
        return mLastActivated;
    }

    public void setLastActivated(String lastActivated) {
        MessageLog.logWithValue("setLastActivated() : ", lastActivated, TAG);
        mLastActivated = lastActivated;
    }

    /**
     * A null list is ignored and leaves both the snapshot and the active id untouched.
     */
    public void updateDeviceList(List<Bundle> deviceList) {
        if (deviceList == null) {
            Log.e(TAG, "updateDeviceList() : deviceList == null");
            return;
        }
        try {
            // Short-circuit evaluation keeps the priority: a later check runs only if every
            // earlier one returned false.
            if (!checkLastLaunchChanged(deviceList) && !checkNewConnectedDevice(deviceList)) {
                checkActivatedDeviceDisconnected(deviceList);
            }
            // The snapshot is replaced only after the checks, because they compare the new list
            // against the old one.
            mLastDeviceList = deviceList;
            if (TextUtils.isEmpty(mLastActivated)) {
                setCurrentLastLaunch(deviceList);
            }
        } catch (Throwable th) {
            mLastDeviceList = deviceList;
            if (TextUtils.isEmpty(mLastActivated)) {
                setCurrentLastLaunch(deviceList);
            }
            throw th;
        }
    }
}
