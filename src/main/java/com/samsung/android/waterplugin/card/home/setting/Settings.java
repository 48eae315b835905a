/*
 * Lists the items of the watch settings home screen, each with four flags saying whether it is
 * enabled in a given connection state. getEnabled picks one flag from the ConnectionStatus and the
 * UPS mode value the caller passes. The constructor takes the flags in the order connected,
 * remotely connected, UPS mode, disconnected, which differs from the field declaration order.
 */
package com.samsung.android.waterplugin.card.home.setting;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

public enum Settings {
    MODES(true, true, true, false),
    NOTIFICATIONS(true, true, true, false),
    SOUND_AND_VIBRATION(true, true, true, false),
    DISPLAY(true, true, true, false),
    SAMSUNG_HEALTH(true, true, true, false),
    WALLET(true, true, true, false),
    ADVANCED(true, true, true, false),
    HOME_AND_GESTURES(true, true, true, false),
    BATTERY(true, true, true, false),
    DEVICECARE(true, true, true, false),
    APPS(true, true, true, false),
    ADD_CONTENT(true, false, true, false),
    MOBILE_PLANS(true, false, true, false),
    /**
     * One of three items enabled with no connection, alongside ACCOUNT_AND_BACKUP and ABOUT_WATCH.
     */
    MOBILE_PLANS_BT_DISCONNECTD_STATE(true, true, true, true),
    GENERAL(true, true, true, false),
    ACCESSIBILITY(true, true, true, false),
    ACCOUNT_AND_BACKUP(true, true, true, true),
    GOOGLE(true, true, true, false),
    WATCH_SOFTWARE_UPDATE(true, false, true, false),
    LABS(true, true, true, false),
    ABOUT_WATCH(true, true, true, true);
    
    private boolean mShouldDisplayConnected;
    private boolean mShouldDisplayInUPSMode;
    private boolean mShouldDisplayWhenDisconnected;
    private boolean mShouldDisplayWhenRemotelyConnected;

    Settings(boolean shouldDisplayConnected, boolean shouldDisplayWhenRemotelyConnected, boolean shouldDisplayInUPSMode, boolean shouldDisplayWhenDisconnected) {
        this.mShouldDisplayConnected = shouldDisplayConnected;
        this.mShouldDisplayWhenRemotelyConnected = shouldDisplayWhenRemotelyConnected;
        this.mShouldDisplayInUPSMode = shouldDisplayInUPSMode;
        this.mShouldDisplayWhenDisconnected = shouldDisplayWhenDisconnected;
    }

    /**
     * Bluetooth with UPS mode 1 reads the UPS flag, Bluetooth otherwise the connected flag, cloud
     * the remote flag, and any other type or no connection the disconnected flag. For example
     * ADD_CONTENT over a cloud link returns false, and over Bluetooth with UPS mode 0 returns
     * true.
     */
    public boolean getEnabled(ConnectionStatus connectionStatus, int companionDeviceUPSMode) {
        if (connectionStatus.isConnected()) {
            if (connectionStatus.getConnectionType() == ConnectionType.BLUETOOTH) {
                if (companionDeviceUPSMode == 1) {
                    return this.mShouldDisplayInUPSMode;
                }
                return this.mShouldDisplayConnected;
            } else if (connectionStatus.getConnectionType() == ConnectionType.CLOUD) {
                return this.mShouldDisplayWhenRemotelyConnected;
            } else {
                return this.mShouldDisplayWhenDisconnected;
            }
        }
        return this.mShouldDisplayWhenDisconnected;
    }

    /**
     * There is no getter for the connected flag; only getEnabled reads it.
     */
    public boolean shouldDisplayInUPSMode() {
        return this.mShouldDisplayInUPSMode;
    }

    public boolean shouldDisplayWhenDisconnected() {
        return this.mShouldDisplayWhenDisconnected;
    }

    public boolean shouldDisplayWhenRemotelyConnected() {
        return this.mShouldDisplayWhenRemotelyConnected;
    }
}
