/*
 * Maps seventeen branches to static callbacks that take only the invoke argument, so nothing is
 * captured. Id 0 handles an Integer result code, ids 1 to 3 and 7 fill a DataItem request, and ids
 * 4 to 6 clear stored values through a SharedPreferences.Editor. Ids 8 and above notify an
 * IWatchFaceEventListener. The caller must pass the argument type that its id's branch casts to.
 */
package com.samsung.android.companionservice.service;

import android.content.SharedPreferences;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

// Single-argument callback whose target is chosen by the class id given at construction.
public final class ServiceInvoker implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;

    public ServiceInvoker(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any id from 16 upward, or a negative one, takes the default branch and triggers the
        // order update action.
        switch (this.$r8$classId) {
            case 0:
                // A null argument reaches the handler as null, because casting to Integer does not
                // unbox it.
                return PackageManageCompanion.handleResultCode((Integer) obj);
            case 1:
                return SettingsCompanion.fillSettingsRequest((DataItem) obj);
            case 2:
                return SettingsCompanion.fillSyncRequest((DataItem) obj);
            case 3:
                return SettingsCompanion.fillQueryRequest((DataItem) obj);
            case 4:
                return SettingsCompanion.clearStoredSettings((SharedPreferences.Editor) obj);
            case 5:
                return SettingsCompanion.clearStoredFlags((SharedPreferences.Editor) obj);
            case 6:
                return SettingsCompanion.clearStoredItems((SharedPreferences.Editor) obj);
            case 7:
                return SettingsCompanion.fillResetRequest((DataItem) obj);
            case 8:
                // From here on, each branch notifies the listener with no extra data.
                return WatchFaceCompanion.notifyWatchFaceListUpdated((IWatchFaceEventListener) obj);
            case 9:
                return WatchFaceCompanion.notifyWatchFaceDisconnected((IWatchFaceEventListener) obj);
            case 10:
                return WatchFaceCompanion.notifyLiveStreamStarted((IWatchFaceEventListener) obj);
            case 11:
                return WatchFaceCompanion.notifyLiveStreamStopped((IWatchFaceEventListener) obj);
            case 12:
                return WatchFaceCompanion.notifyLiveStreamFailed((IWatchFaceEventListener) obj);
            case 13:
                return WatchFaceCompanion.notifyUpdatableWatchFaceListUpdated((IWatchFaceEventListener) obj);
            case 14:
                return WatchFaceCompanion.notifyFrequentlyUsedComplicationsUpdated((IWatchFaceEventListener) obj);
            case 15:
                return WatchFaceCompanion.notifyWatchfaceDotInformationUpdated((IWatchFaceEventListener) obj);
            default:
                return WatchFaceCompanion.orderUpdatedAction((IWatchFaceEventListener) obj);
        }
    }
}
