/*
 * Reads and writes the PSM additional limits status through the companion service held by the
 * shared host manager connector. Both methods are static, so callers need no ViewModel instance,
 * and both do nothing when the service is not connected.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel;

import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;

public final class PsmLimitsViewModel extends ViewModel {

    public static boolean isPsmAdditionalLimitsEnabled() {
        HostManagerConnector connector = CompanionServiceClient.hostManagerConnector;
        boolean enabled = false;
        // Status stays 0 when the service is null or the call throws, so both cases read as
        // disabled.
        int status = 0;
        try {
            ICompanionServiceInterface iCompanionServiceInterface = connector.companionService;
            if (iCompanionServiceInterface != null) {
                status = iCompanionServiceInterface.getPSMAdditionalLimitsStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a status of exactly 1 counts as enabled; any other value returns false.
        if (status == 1) {
            enabled = true;
        }
        return enabled;
    }

    public static void setPsmAdditionalLimits(int status) {
        HostManagerConnector connector = CompanionServiceClient.hostManagerConnector;
        String tag = CompanionServiceClient.TAG;
        try {
            ICompanionServiceInterface iCompanionServiceInterface = connector.companionService;
            // The status is passed through unchanged; when the service is null the call is skipped
            // and only logged.
            if (iCompanionServiceInterface != null) {
                iCompanionServiceInterface.setPSMAdditionalLimits(status);
            } else {
                Log.d(tag, "setPSMAdditionalLimits: mICompanionService is null");
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught here; other exceptions from the call reach the
            // caller.
            LogUtils.logRemoteException("setPSMAdditionalLimits: Caught exception : ", e.getLocalizedMessage(), tag, e);
        }
    }
}
