package com.samsung.android.companionservice.budscontroller;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.budscontroller.util.HearableMgrUtil;
import com.samsung.android.companionservice.budscontroller.util.IsSupportedPackageApi;
import com.samsung.android.companionservice.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which device id counts as last activated by comparing each new device list with the
 * previous one. Device bundles are read by the keys "bt_id", "package_name", "connected" and
 * "last_launch".
 */
class LastActivatedManager {
    public static final String TAG = "BudsController_LastActivatedManager";
    private final IsSupportedPackageApi mIsSupportedPackageApi;
    private List<Bundle> mLastDeviceList = new ArrayList<>();
    private String mLastActivated = "";

    public LastActivatedManager(IsSupportedPackageApi isSupportedPackageApi) {
        mIsSupportedPackageApi = isSupportedPackageApi;
    }

    /**
     * If the active device is still listed but no longer connected, move to the first connected
     * supported device. A device of the same package is taken only when background switching is
     * supported for it; otherwise the search goes on. An active id missing from the list changes
     * nothing.
     */
    private boolean checkActivatedDeviceDisconnected(List<Bundle> list) {
        try {
            Bundle device = getDevice(mLastActivated, list);
            if (isNotNull(device) && !isConnected(device)) {
                for (Bundle device2 : list) {
                    if (isSupportedPackage(getPackageName(device2)) && isConnected(device2)) {
                        Log.e(TAG, "DISCONNECTED : " + getDeviceId(device) + " -> " + getDeviceId(device2));
                        if (!HearableMgrUtil.equalsIgnoreCase(getPackageName(device2), getPackageName(device)) || isBgSwitchingSupport(getPackageName(device2))) {
                            mLastActivated = getDeviceId(device2);
                            return true;
                        }
                        Log.w(TAG, "DISCONNECTED : Exception : isBgSwitchingSupport(" + getPackageName(device2) + ") : false");
                    }
                }
            }
        } catch (Throwable e) {
            MessageLog.logThrowable("checkActivatedDeviceDisconnected() : Exception : ", TAG, e);
        }
        return false;
    }

    /**
     * Fires only for a device whose last_launch flag turned on since the previous list; a device
     * not in the previous list is skipped. The first match wins.
     */
    private boolean checkLastLaunchChanged(List<Bundle> list) {
        try {
            for (Bundle device : list) {
                if (isLastLaunch(device) && isSupportedPackage(getPackageName(device))) {
                    Bundle device2 = getDevice(getDeviceId(device), mLastDeviceList);
                    if (isNotNull(device2) && !isLastLaunch(device2)) {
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
     * A newly connected device becomes active unless another connected supported device shares its
     * package and that package lacks background switching. Devices missing from the previous list
     * are skipped.
     */
    private boolean checkNewConnectedDevice(List<Bundle> list) {
        try {
            for (Bundle device : list) {
                if (isSupportedPackage(getPackageName(device)) && isConnected(device)) {
                    Bundle device2 = getDevice(getDeviceId(device), mLastDeviceList);
                    if (isNotNull(device2) && !isConnected(device2)) {
                        Log.e(TAG, "CONNECTED : " + getDeviceId(device));
                        Bundle otherConnectedBudsDevice = getOtherConnectedBudsDevice(getDeviceId(device), list);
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

    private static Bundle getDevice(String str, List<Bundle> list) {
        for (Bundle bundle : list) {
            if (HearableMgrUtil.equalsIgnoreCase(str, getDeviceId(bundle))) {
                return bundle;
            }
        }
        return null;
    }

    private static String getDeviceId(Bundle bundle) {
        return bundle.getString("bt_id");
    }

    private Bundle getOtherConnectedBudsDevice(String str, List<Bundle> list) {
        if (list != null) {
            for (Bundle bundle : list) {
                if (!HearableMgrUtil.equalsIgnoreCase(str, getDeviceId(bundle)) && isSupportedPackage(getPackageName(bundle)) && isConnected(bundle)) {
                    return bundle;
                }
            }
        }
        return null;
    }

    private static String getPackageName(Bundle bundle) {
        return bundle.getString("package_name");
    }

    private boolean isBgSwitchingSupport(String str) {
        return this.mIsSupportedPackageApi.isBgSwitchingSupport(str);
    }

    /**
     * Only 2 counts as connected; a missing key reads as 0 and so as not connected.
     */
    private static boolean isConnected(Bundle bundle) {
        return bundle.getInt("connected") == 2;
    }

    private static boolean isLastLaunch(Bundle bundle) {
        return bundle.getInt("last_launch") == 1;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private boolean isSupportedPackage(String str) {
        return this.mIsSupportedPackageApi.isSupportedPackage(str);
    }

    /**
     * No early exit, so with several flagged devices the last one in the list wins.
     */
    private void setCurrentLastLaunch(List<Bundle> list) {
        try {
            for (Bundle device : list) {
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

    public void setLastActivated(String str) {
        MessageLog.logWithValue("setLastActivated() : ", str, TAG);
        mLastActivated = str;
    }

    /**
     * The checks run in priority order and stop at the first that switches. The previous list must
     * be replaced only after them, since each compares against it.
     */
    public void updateDeviceList(List<Bundle> list) {
        // A null list leaves both the active id and the previous list unchanged.
        if (list == null) {
            Log.e(TAG, "updateDeviceList() : deviceList == null");
            return;
        }
        try {
            if (!checkLastLaunchChanged(list) && !checkNewConnectedDevice(list)) {
                checkActivatedDeviceDisconnected(list);
            }
            mLastDeviceList = list;
            // Fallback when nothing is active yet: take the flagged last-launched device.
            if (TextUtils.isEmpty(mLastActivated)) {
                setCurrentLastLaunch(list);
            }
        } catch (Throwable th) {
            mLastDeviceList = list;
            if (TextUtils.isEmpty(mLastActivated)) {
                setCurrentLastLaunch(list);
            }
            throw th;
        }
    }
}
