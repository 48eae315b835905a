/*
 * Asks the companion service's CMC enabler interface about a watch, identified by its id: whether
 * its carrier, country and model are supported, and which network code it reports. Each method
 * fetches the interface from the shared CompanionServiceClient connector on every call instead of
 * keeping it, so a rebind is picked up on the next call. When the interface is absent or the
 * remote call throws RemoteException, the error is logged and a fallback value is returned rather
 * than thrown.
 */
package com.samsung.android.waterplugin.cmc.enabler;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.cmc.log.Logger;

public class CmcEnabler {
    private static final String TAG = "CmcEnabler";

    /**
     * Returns the empty string when the interface is not available or the call fails, so a caller
     * cannot tell an empty answer from an unreachable service.
     */
    public String getWatchPlmn(@NonNull final String watchId) {
        try {
            ICmcEnabler iCmcEnabler = CompanionServiceClient.connector.getCmcEnabler();
            if (iCmcEnabler != null) {
                return iCmcEnabler.getWatchPlmn(watchId);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "exception=" + e.getMessage());
        }
        return "";
    }

    /**
     * Uses the same null check and fallback as getWatchPlmn, so false means either unsupported or
     * unreachable.
     */
    public boolean isSupportedCarrier(@NonNull final String watchId) {
        try {
            ICmcEnabler iCmcEnabler = CompanionServiceClient.connector.getCmcEnabler();
            if (iCmcEnabler != null) {
                return iCmcEnabler.isSupportedCarrier(watchId);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "exception=" + e.getMessage());
        }
        return false;
    }

    public boolean isSupportedCountry(@NonNull final String watchId) {
        try {
            ICmcEnabler iCmcEnabler = CompanionServiceClient.connector.getCmcEnabler();
            if (iCmcEnabler != null) {
                return iCmcEnabler.isSupportedCountry(watchId);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "exception=" + e.getMessage());
        }
        return false;
    }

    public boolean isSupportedCountryOnWatch(@NonNull final String watchId) {
        try {
            ICmcEnabler iCmcEnabler = CompanionServiceClient.connector.getCmcEnabler();
            if (iCmcEnabler != null) {
                return iCmcEnabler.isSupportedCountryOnWatch(watchId);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "exception=" + e.getMessage());
        }
        return false;
    }

    public boolean isWatchSupported(@NonNull final String watchId) {
        try {
            ICmcEnabler iCmcEnabler = CompanionServiceClient.connector.getCmcEnabler();
            if (iCmcEnabler != null) {
                return iCmcEnabler.isWatchSupported(watchId);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "exception=" + e.getMessage());
        }
        return false;
    }
}
