/*
 * Sends a list of update-checkable apps for one watch device to
 * WatchAppsCompanionLinker.checkUpdateFromServer and handles the answer in an anonymous listener.
 * The listener logs every returned item. For the one package name it looks for, it stores the
 * update-available flag through SelfDiagnosticsUtil. Nothing is returned to the caller, so the
 * stored status is only as current as the last check that finished.
 */
package com.samsung.android.companionservice.selfdiagnostics.appUpdate

import android.content.Context
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener

/**
 * It provides app update related information for Self Diagnostics App
 *
 * @param context context
 * @param deviceId id of the watch device
 */
class SDAppUpdateProvider(
    private val context: Context,
    private val deviceId: String
) {
    companion object {
        const val TAG = "[SDAppUpdateProvider]"
    }

    /**
     * Check sd app update via watchapps linker
     * @param appList list of sd app
     */
    fun checkForSDAppUpdate(appList: List<WatchAppUpdateCheckableInterface>) {
        SDLog.i(TAG, "checkForSDAppUpdate", "AppList info : $appList")
        WatchAppsCompanionLinker.checkUpdateFromServer(context, deviceId, appList,
            object : WatchAppsStoreUpdateCheckListener {
                override fun onFinishUpdateCheck(
                    itemList: MutableList<WatchAppUpdateStatusModel>?,
                    isErrorOccurred: Boolean
                ) {
                    // On error nothing is saved, so any status stored by an earlier check stays as
                    // it was.
                    if (isErrorOccurred) {
                        SDLog.i(TAG, "onFinishUpdateCheck", "Error occurred during update check")
                    } else {
                        // A null list with no error is skipped without a log line.
                        itemList?.let {
                            for (item in it) {
                                SDLog.i(TAG,"onFinishUpdateCheck", "PackageName: ${item.packageName}, isUpdateAvailable: ${item.isUpdateAvailable}")
                                // Other packages are only logged; if the list holds this package
                                // more than once, the last entry's flag is the one left saved.
                                if (item.packageName == "com.samsung.android.watch.selfdiagnostics") {
                                    SelfDiagnosticsUtil.saveWatchSDAppUpdateStatus(item.isUpdateAvailable)
                                }
                            }
                        }
                    }
                }
            })
    }
}
