/*
 * Handles hotspot state broadcasts for the download confirmation flow. handle reads the wifi_state
 * extra, and only the enabled value 13 and the disabled value 11 trigger the action; every other
 * value is logged and dropped. The action first syncs the download blocker to the watch and then
 * notifies the shared WifiStateChangedListener.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.dynamic;

import android.content.IntentFilter;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.downloadblock.DownloadBlocker;
import com.samsung.android.companionapps.softwareupdate.ui.activity.downloadconfirm.listener.WifiStateChangedListener;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class WifiApStateChangedReceiver extends ReceiverWithIntentFilter {

    @VisibleForTesting
    static final String EXTRA_WIFI_AP_STATE = "wifi_state";
    @VisibleForTesting
    static final int WIFI_AP_STATE_ENABLED = 13;
    @VisibleForTesting
    static final int WIFI_AP_STATE_DISABLED = 11;
    @VisibleForTesting
    static final int WIFI_AP_STATE_UNKNOWN = 4;
    @VisibleForTesting
    static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";


    public WifiApStateChangedReceiver() {
        super(new IntentFilter(WIFI_AP_STATE_CHANGED_ACTION));
    }

    @Override
    public boolean needsToRegister() {
        return true;
    }

    @Override
    public void handle() {
        // Example: an intent without the extra yields WIFI_AP_STATE_UNKNOWN, 4, which falls to the
        // default branch and only logs "ignore state: 4".
        int wifiApState = intent.getIntExtra(EXTRA_WIFI_AP_STATE, WIFI_AP_STATE_UNKNOWN);
        switch (wifiApState) {
            case WIFI_AP_STATE_ENABLED:
            case WIFI_AP_STATE_DISABLED:
                executeWifiApStateChangedAction();
                break;
            default:
                Log.W("ignore state: " + wifiApState);
                break;
        }
    }

    @VisibleForTesting
    public void executeWifiApStateChangedAction() {
        // The blocker is synced to the watch before the listener is told, and both happen on
        // enable and disable alike.
        DownloadBlocker.get(context).syncToWatch();
        WifiStateChangedListener.getInstance().onStateChanged();
    }
}
