/*
 * Connects watch connection events and number-sync requests to the JSON sender and receiver
 * helpers through one shared instance. init hands the stored Context to the receiver service and
 * the sender, so setContext should run first. On each connection change it turns the state into a
 * boolean broadcast extra, records per device whether the link is cloud-only, and broadcasts the
 * intent. If no context was set, it falls back to the application context. The two send methods
 * pass their arguments unchanged to the sender singleton.
 */
package com.samsung.android.companionservice.numbersync;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumberSyncStorageUtil;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumbersyncJSONReceiverService;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumbersyncJSONSender;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.service.BaseCompanion;
import com.samsung.android.numbersync.common.NSLog;

public class FirstNetNumberSyncCompanion extends BaseCompanion {
    private static final String TAG = FirstNetNumberSyncCompanion.class.getSimpleName();
    /**
     * Set by setContext, or filled with the application context inside onConnectionStateChanged
     * when still null. Both init and onConnectionStateChanged read it.
     */
    private Context mContext;

    public FirstNetNumberSyncCompanion() {
    }

    /**
     * Returns the holder's instance, so callers share one mContext. Objects built with the public
     * constructor keep a separate one.
     */
    public static FirstNetNumberSyncCompanion getInstance() {
        NSLog.i(TAG, "getInstance", ">> Enter");
        return FirstNetNumberSyncCompanion.SingleTonHolder.getInstance();
    }

    @Override
    public void destroy() {
        NSLog.i(TAG, "destroy", ">> Enter");
    }

    /**
     * Passes whatever mContext holds at this moment, which may be null if setContext has not run
     * and no connection change has happened yet.
     */
    @Override
    public void init(LifecycleOwner lifeCycle) {
        super.init(lifeCycle);
        NSLog.i(TAG, "init", ">> Enter");
        FirstNetNumbersyncJSONReceiverService.setContext(this.mContext);
        FirstNetNumbersyncJSONSender.getInstance().setContext(this.mContext);
    }

    /**
     * Mapping, traced through the switch: BLUETOOTH sends extra true and saves false; CLOUD sends
     * extra false and saves true; DISCONNECTED sends extra false and saves false; any other state
     * adds no extra and saves false. The broadcast goes out in every case, even when the watch is
     * null.
     */
    @Override
    public void onConnectionStateChanged(Watch connectedWatch, ConnectionState connectionState) {
        // Stored remote connection status is true only for a cloud connection
        boolean isRemoteConnected = true;
        NSLog.i(TAG, "onConnectionStateChanged", ">> Enter");
        Intent numberSyncBTIntent = new Intent("com.samsung.android.waterplugin.numbersync.ACTION_NUMBERSYNC_BT_CONNECTION_STATE");
        String deviceId;
        switch(connectionState) {
            case CLOUD:
                NSLog.i(TAG, "onConnectionStateChanged", "Connected with cloud, broadcasting connection state");
                numberSyncBTIntent.putExtra("fnNumberSyncBTConnectionState", false);
                break;
            case BLUETOOTH:
                NSLog.i(TAG, "onConnectionStateChanged", "Connected with bluetooth, broadcasting connection state");
                numberSyncBTIntent.putExtra("fnNumberSyncBTConnectionState", true);
                isRemoteConnected = false;
                break;
            case DISCONNECTED:
                NSLog.i(TAG, "onConnectionStateChanged", "device disConnected, broadcasting connection state");
                numberSyncBTIntent.putExtra("fnNumberSyncBTConnectionState", false);
                isRemoteConnected = false;
                break;
            default:
                isRemoteConnected = false;
                break;
        }
        // Must run before the save and sendBroadcast below, since both use mContext.
        assignAppContextIfContextIsNull();
        if (connectedWatch != null) {
            // The watch's MAC address is the key the stored status is kept under.
            deviceId = (String)connectedWatch.getMacAddress().get();
            FirstNetNumberSyncStorageUtil.saveRemoteConnectionStatus(this.mContext, deviceId, isRemoteConnected);
        } else {
            NSLog.i(TAG, "onConnectionStateChanged", "watch is null, saveRemoteConnectionStatus not called");
        }
        this.mContext.sendBroadcast(numberSyncBTIntent);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    public void sendNumberSyncSetupReq(int msgType, String nodeId, int result, int reason, boolean isSetup) {
        NSLog.i(TAG, "sendNumberSyncSetupReq", ">> Enter");
        FirstNetNumbersyncJSONSender.getInstance().sendFirstNetNumberSyncTacRequest(msgType, nodeId, result, reason, isSetup);
    }

    public void sendWearableNumberRequestFromApp(int msgType, String nodeId, int result, int reason) {
        NSLog.i(TAG, "sendWearableNumberRequestFromApp", ">> Enter");
        FirstNetNumbersyncJSONSender.getInstance().sendFirstNetNumberSyncWearableNumberRequest(msgType, nodeId, result, reason);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        NSLog.i(TAG, "setContext", ">> Enter");
        this.mContext = context;
    }

    private void assignAppContextIfContextIsNull() {
        NSLog.i(TAG, "assignAppContextIfContextIsNull", ">> Enter");
        if (this.mContext == null) {
            NSLog.i(TAG, "assignAppContextIfContextIsNull", "mContext was null, assigning HMApplication.INSTANCE.getAppContext() as context");
            this.mContext = HMApplication.INSTANCE.getAppContext();
        }

        NSLog.i(TAG, "assignAppContextIfContextIsNull", ">> Complete <<");
    }

    /**
     * INSTANCE is created when this holder class is first initialised, on the first getInstance
     * call. The JVM initialises a class once, so concurrent first calls still get one object.
     */
    public static class SingleTonHolder {
        private static final FirstNetNumberSyncCompanion INSTANCE = new FirstNetNumberSyncCompanion();

        private SingleTonHolder() {
        }

        public static FirstNetNumberSyncCompanion getInstance() {
            return INSTANCE;
        }
    }
}
