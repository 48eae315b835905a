/*
 * Handles the platform Wi-Fi on/off broadcast with the same reaction as
 * WifiApStateChangedReceiver: only WIFI_STATE_ENABLED and WIFI_STATE_DISABLED sync the download
 * blocker to the watch and notify WifiStateChangedListener, while the enabling, disabling and
 * unknown states are logged and ignored. Unlike the hotspot receiver, needsToRegister depends on a
 * device check rather than returning true.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.dynamic;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.downloadblock.DownloadBlocker;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.WifiStateChangedListener;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Registered only on non-Samsung devices, see {@link DeviceUtils#isNonSamsungDeviceAndAboveROS()}.
 */
public class WifiStateChangedReceiver extends ReceiverWithIntentFilter {

    public WifiStateChangedReceiver() {
        super(new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    public boolean needsToRegister() {
        return DeviceUtils.isNonSamsungDeviceAndAboveROS();
    }

    @Override
    public void handle() {
        // A missing extra defaults to WIFI_STATE_UNKNOWN, which reaches the default branch and is
        // only logged.
        int wifiApState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        switch (wifiApState) {
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_ENABLED:
                executeWifiStateChangedAction();
                break;
            default:
                Log.W("ignore state: " + wifiApState);
                break;
        }
    }

    @VisibleForTesting
    public void executeWifiStateChangedAction() {
        DownloadBlocker.get(context).syncToWatch();
        WifiStateChangedListener.getInstance().onStateChanged();
    }
}
