/*
 * Receives watch-app events over an AIDL listener stub and passes permission data to observers
 * through LiveData. Only the PERMISSION_INFO_RECEIVED event type is acted on; any other type is
 * only logged. For that event, a non-null CustomPermissionModel is posted whole, and its
 * permission count is used only for the log line.
 */
package com.samsung.android.waterplugin.watchapps.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionItem;
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel;
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants;

public final class PermissionInfoEventListener extends IWatchAppsEventListenerInterface.Stub {

    /**
     * Must be assigned before the first permission event arrives, because it is used without a
     * null check.
     */
    public MutableLiveData permissionLiveData;

    @Override // com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
    public final void onWatchAppsEventReceived(int i, WatchAppEventInfo watchAppEventInfo) {
        Integer permissionCount;
        LogHelper.logValue("[onWatchAppsEventReceived] eventType: [", i, "]", WALog.INSTANCE, "AppPermissionInfoViewModel");
        if (i == WatchAppsConstants.IWatchAppsEventType.PERMISSION_INFO_RECEIVED.getValue()) {
            WALog.INSTANCE.i("AppPermissionInfoViewModel", "[onWatchAppsEventReceived] PERMISSION_INFO_RECEIVED");
            // A null event info or a null permission model posts nothing, so observers keep their
            // previous value.
            if (watchAppEventInfo != null) {
                CustomPermissionModel customPermissionModel = watchAppEventInfo.getCustomPermissionModel();
                if (customPermissionModel != null) {
                    CustomPermissionItem[] permissionList = customPermissionModel.getPermissionList();
                    if (permissionList != null) {
                        permissionCount = Integer.valueOf(permissionList.length);
                    } else {
                        permissionCount = null;
                    }
                    WALog.INSTANCE.i("AppPermissionInfoViewModel", "[onWatchAppsEventReceived] permissionList size: " + permissionCount);
                    // postValue works from any thread and delivers on the main thread. Several
                    // posts made before delivery reach observers only as the last one.
                    this.permissionLiveData.postValue(customPermissionModel);
                }
            }
        }
    }
}
