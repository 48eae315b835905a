package com.samsung.android.companionservice.connection.bluetooth.work;

import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.waterplugin.CompanionServiceClient;

/**
 * A step run once the host manager is connected (EsimUtil.runWithHostManagerConnected), chosen by
 * kind. Kind 3: the watch's eSIM profile download goes on in the background (the RECONNECT
 * notice).
 */
public final class ActionRunnable implements Runnable {
    private static final String TAG = "ActionRunnable";

    public final String deviceId;
    public final int kind;

    public ActionRunnable(String deviceId, int kind) {
        this.deviceId = deviceId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            Log.w(TAG, "run() - no step for kind " + kind);
            return;
        }
        ICompanionServiceInterface companionService = CompanionServiceClient.connector.getMICompanionService();
        if (companionService == null) {
            Log.e(TAG, "startBGDownload : mICompanionService == null");
            return;
        }
        try {
            companionService.startBGdownload(deviceId);
        } catch (RemoteException e) {
            Log.e(TAG, "startBGDownload : " + e);
        }
    }
}
