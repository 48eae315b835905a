/*
 * Reads watch settings and app state from a companion service over a bound AIDL interface, keyed
 * by a node id or a Bluetooth address. init starts the binding, and the connection callback stores
 * or clears the binder that every query reads. Until the connection arrives, or after it drops,
 * each query skips the remote call and returns the caller's default, or false where no default is
 * taken. Remote failures are logged and swallowed, so callers get a boolean back rather than an
 * exception.
 */
package com.samsung.android.companionapps.message.common.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.notifications.Device;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;

public class NotificationSettingWrapper {
    private static final String TAG = "WMP/NotificationSettingWrapper";

    private static final String INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager";
    private static final String WATCH_SAMSUNG_MESSAGE = "com.samsung.android.messaging";
    private static NotificationSettingWrapper sInstance = null;

    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected, so every
     * query checks it first.
     */
    private ICompanionServiceInterface mServiceBinder = null;


    /**
     * Synchronized so that concurrent first calls create only one instance, which makes no remote
     * call until init has bound the service.
     */
    public static synchronized NotificationSettingWrapper getInstance() {
        if(sInstance == null) {
            sInstance = new NotificationSettingWrapper();
        }
        return sInstance;
    }

    /**
     * Returns the first entry in the watch's app list whose package name matches the watch
     * messaging package. Returns null when unbound, when nothing matches, or when the remote call
     * throws, and a null list also throws in the for-each loop.
     */
    @Nullable
    private WatchAppModel getWatchMessageApp(String btAddress) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWatchMessageApp mServiceBinder is null");
            return null;
        }
        try {
            for (WatchAppModel appModel : mServiceBinder.getAllAppsList(btAddress)) {
                if (WATCH_SAMSUNG_MESSAGE.equals(appModel.getPackageName())) {
                    Log.i(TAG, "find watch message app");
                    return appModel;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }

        Log.i(TAG, "fail to find watch message app");
        return null;
    }

    /**
     * Gives the remote enabled state of the phone's messaging package, or the passed-in default
     * when unbound or when the call throws.
     */
    public boolean getMessageAppEnable(String nodeId, boolean enabled) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getMessageAppEnable() mServiceBinder is null");
            return enabled;
        }
        try {
            enabled = mServiceBinder.isAppEnabled(nodeId, 0, PackageInfo.getSamsungMessagePackageName());
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "getMessageAppEnable() : " + enabled);

        return enabled;
    }

    /**
     * Two remote steps: the node id is mapped to a Bluetooth address, then the wearing state is
     * read for that address. A failure in either step leaves the caller's default as the result.
     */
    public boolean getWatchWearingState(String nodeId, boolean wearingState) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWatchWearingState() mServiceBinder is null");
            return wearingState;
        }
        try {
            String btAddress = mServiceBinder.getBTAddressFromNodeId(nodeId);
            wearingState = mServiceBinder.getWatchWearingState(btAddress);

        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "getWatchWearingState() : " + wearingState);

        return wearingState;
    }

    public boolean getWatchWristDetectionStatus(String nodeId, boolean msgOnlyOnWatch) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWatchWristDetectionStatus mServiceBinder is null");
            return msgOnlyOnWatch;
        }
        try {
            String btAddress = mServiceBinder.getBTAddressFromNodeId(nodeId);
            msgOnlyOnWatch = mServiceBinder.getWatchWristDetectionStatus(btAddress);
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "getWatchWristDetectionStatus : " + msgOnlyOnWatch);
        return msgOnlyOnWatch;
    }

    public boolean getWhenPhoneNotInUse(String nodeId, boolean showAlerts) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWhenPhoneNotInUse() - mServiceBinder is null");
            return showAlerts;
        }
        try {

            Device mDevice = new Device(nodeId, false);

            // The setting is reached through a chain of getters, so a null at any step throws and
            // is caught, leaving showAlerts at the caller's default.
            showAlerts = mServiceBinder.getNotificationSettings(mDevice).getShowPhoneNotificationsOnWatch()
                    .getWhenPhoneNotInUse();
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "getWhenPhoneNotInUse() - showAlertWhenPhoneNotInUse : " + showAlerts);

        return showAlerts;
    }

    /**
     * Binding is asynchronous: the binder is only set later in onServiceConnected, so queries made
     * right after init still return their defaults. BIND_AUTO_CREATE starts the service in this
     * app's own package if it is not running.
     */
    public void init() {

        Intent intent = new Intent(INTERFACE_IUWRHOSTMANAGER);
        intent.setPackage(MessageCompanion.getContext().getPackageName());
        MessageCompanion.getContext().bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public boolean isCloudSyncOn(String nodeId, boolean cloudSyncOffOn) {
        if (mServiceBinder == null) {
            Log.i(TAG, "getCloudSyncOffOn mServiceBinder is null");
            return cloudSyncOffOn;
        }
        try {
            String btAddress = mServiceBinder.getBTAddressFromNodeId(nodeId);
            cloudSyncOffOn = mServiceBinder.getCloudSyncOffOn(btAddress);
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "getCloudSyncOffOn() : " + cloudSyncOffOn);

        return cloudSyncOffOn;
    }

    /**
     * Unlike the setting queries that take a default, this reports false whenever the service is
     * unbound or a lookup fails.
     */
    public boolean isKidsMode(String nodeId) {
        if (mServiceBinder == null) {
            Log.i(TAG, "isKidsMode() mServiceBinder is null");
            return false;
        }

        boolean result = false;
        try {
            String btAddress = mServiceBinder.getBTAddressFromNodeId(nodeId);
            result = mServiceBinder.isSetupWizardKidsMode(btAddress);
        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "isKidsMode() result : " + result);

        return result;
    }

    /**
     * Decides from the version of the installed watch messaging app, and gives false when that app
     * is missing.
     */
    public boolean isNeedSendDefaultSmsInd(String nodeId) {
        if (mServiceBinder == null) {
            Log.i(TAG, "isNeedSendDefaultSmsInd() mServiceBinder is null");
            return false;
        }

        boolean result = false;
        try {
            String btAddress = mServiceBinder.getBTAddressFromNodeId(nodeId);
            WatchAppModel appModel = getWatchMessageApp(btAddress);
            if (appModel == null) {
                result = false;
            } else {
                // The version code string must fit in an int, so a non-numeric value or one past
                // the int range throws NumberFormatException, which leaves the result false.
                int appVer = Integer.parseInt(appModel.getLongVersionCode());
                Log.i(TAG, "isNeedSendDefaultSmsInd() app version : " + appVer);
                // The threshold is inclusive: a version of 102003025 yields true, while 102003024
                // yields false.
                result = (appVer >= 102003025);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error e : " + e);
        }
        Log.d(TAG, "isNeedSendDefaultSmsInd() result : " + result);
        return result;
    }

    /**
     * Takes a Bluetooth address directly, not a node id, and gives false when unbound because
     * getWatchMessageApp then returns null.
     */
    public boolean isWatchMessageInstalled(String btAddress) {
        WatchAppModel appModel = getWatchMessageApp(btAddress);
        Log.i(TAG, "appModel is " + appModel);
        return (appModel != null);
    }

    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected()");
            mServiceBinder = ICompanionServiceInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "onServiceDisconnected()");
            // Clearing the reference makes every query fall back to its default until the service
            // connects again.
            mServiceBinder = null;
        }
    };
}
