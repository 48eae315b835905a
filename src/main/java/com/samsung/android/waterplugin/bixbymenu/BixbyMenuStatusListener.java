/*
 * Keeps a process-wide record of which watch address is tracked and whether it is connected over
 * Bluetooth, published through connectionStatusLiveData for observers. init re-registers the
 * static receiver for device connection change broadcasts, then refreshes state via
 * updateBtAddress, which resolves the address and writes true or false into the live data. All
 * state lives in static fields shared by every caller, and the live data reads TRUE until the
 * first update.
 */
package com.samsung.android.waterplugin.bixbymenu;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.waterplugin.CompanionServiceClient;

public final class BixbyMenuStatusListener {
    /**
     * Last resolved address; empty until updateBtAddress runs, and again empty when no activated
     * device id is found.
     */
    public static String connectedBtAddress = "";
    public static final ConnectionStateChangeReceiver connectionStateReceiver = new ConnectionStateChangeReceiver();
    public static final BixbyMenuStatusListener INSTANCE = new BixbyMenuStatusListener();
    public static final MutableLiveData<Boolean> connectionStatusLiveData = new MutableLiveData<>(Boolean.TRUE);

    public final synchronized void init(String connectedBTAddress) {
        Log.i("BixbyMenuStatusListener", "init(), connectedBTAddress : " + connectedBTAddress);
        // Unregistering first keeps repeated init calls from registering the same receiver twice;
        // on the first call it was never registered, so Android throws IllegalArgumentException,
        // which is only printed.
        try {
            AppResourcesHolder.getAppContext().unregisterReceiver(connectionStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED");
        // API 33 and above take it directly, while older
        // versions go through ContextCompat. Only senders holding the host manager permission
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppResourcesHolder.getAppContext().registerReceiver(connectionStateReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            ContextCompat.registerReceiver(AppResourcesHolder.getAppContext(), connectionStateReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, ContextCompat.RECEIVER_EXPORTED);
        }
        updateBtAddress(connectedBTAddress);
    }

    // Falls back to the activated device id when no address is given, then publishes the Bluetooth connection state.
    public static void updateBtAddress(String btAddress) {
        androidx.media3.session.legacy.a_2.x("updateBTAddress(), connectedBTAddress: ", btAddress, "BixbyMenuStatusListener");
        if (btAddress == null || btAddress.equals("")) {
            String fetchActivatedDeviceId = CompanionServiceClient.fetchActivatedDeviceId();
            if (fetchActivatedDeviceId == null) {
                fetchActivatedDeviceId = "";
            }
            connectedBtAddress = fetchActivatedDeviceId;
        } else {
            connectedBtAddress = btAddress;
        }
        ConnectionStatus connectionStatus = CompanionServiceClient.INSTANCE.getConnectionStatus(connectedBtAddress);
        MutableLiveData<Boolean> mutableLiveData = connectionStatusLiveData;
        boolean z = false;
        // True only when the status is connected and the link type is BLUETOOTH; a cloud
        // connection publishes false.
        if (connectionStatus.isConnected() && connectionStatus.getConnectionType() == ConnectionType.BLUETOOTH) {
            z = true;
        }
        // LiveData.setValue must run on the main thread, so init and updateBtAddress need to be
        // called from it.
        mutableLiveData.setValue(Boolean.valueOf(z));
    }
}
