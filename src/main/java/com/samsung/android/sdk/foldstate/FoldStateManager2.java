/*
 * Reports whether a foldable Samsung device is folded. The constructor probes the window manager
 * once, only on Samsung devices at API level 29 or higher, and caches the fold-support flag and
 * the service version. isDeviceFolded then gates its query on those cached values through
 * isFoldSdkAvailable.
 */
package com.samsung.android.sdk.foldstate;

import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.IWindowManager;

import com.samsung.android.sdk.SamsungDeviceCheck;
import com.samsung.android.view.SemWindowManager;

import java.util.ArrayList;

public final class FoldStateManager2 {
    public boolean foldSdkSupported;
    public int serviceVersion;

    public final IWindowManager windowManager;

    public FoldStateManager2() {
        new ArrayList<>();
        this.foldSdkSupported = false;
        // Starts equal to the threshold that isDeviceFolded checks, so if the version query fails
        // after support was reported, the folded query is still allowed.
        this.serviceVersion = 16777216;
        this.windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService("window"));
        if (SamsungDeviceCheck.isSamsungDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                this.foldSdkSupported = queryFoldSupport();
                // Runs after the support query; if that query throws, this line is skipped and
                // both fields keep their defaults.
                this.serviceVersion = queryServiceVersion();
            } catch (Exception e) {
                Log.w("SFoldManager", "Failed to call IWindowManager API");
            }
        }
    }

    public final boolean queryFoldSupport() throws RemoteException {
        try {
            // Vendor members of the window manager, reached by reflection; a platform without them
            // fails as a failed call.
            return (Boolean) com.bumptech.glide.d.j(this.windowManager, "isSupportFoldSDK");
        } catch (IllegalStateException e) {
            // Converted so that callers see the declared RemoteException; the constructor catches
            // it and logs a warning.
            throw new RemoteException("Failed to call isSupportFold()");
        }
    }

    public final int queryServiceVersion() throws RemoteException {
        try {
            return (Integer) com.bumptech.glide.d.j(this.windowManager, "getServiceVersion");
        } catch (IllegalStateException e) {
            throw new RemoteException("Failed to call isSupportFold()");
        }
    }

    public final boolean isDeviceFolded() {
        if (!isFoldSdkAvailable()) {
            Log.w("SFoldManager", "This device does not support FoldSDK.");
            return false;
        } else if (this.serviceVersion >= 16777216) {
            return SemWindowManager.getInstance().isFolded();
        } else {
            Log.w("SFoldManager", "This device does not support this API.");
            return false;
        }
    }

    /**
     * All three conditions must hold. The cached flag alone is not enough, because the device and
     * API checks are repeated here.
     */
    public final boolean isFoldSdkAvailable() {
        if (!SamsungDeviceCheck.isSamsungDevice()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        if (!this.foldSdkSupported) {
            return false;
        }
        return true;
    }
}
