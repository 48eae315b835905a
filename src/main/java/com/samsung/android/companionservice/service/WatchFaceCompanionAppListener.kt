/*
 * Handles watch face app events from WatchFaceAppManager for a WatchFaceCompanion, reading and
 * writing that owner's state. An install refreshes the live stream's face list at once. For
 * customizable faces, it then requests the settings/result XML and the face resources in the
 * background and marks a FOTA category refresh. Uninstall and updatable-list events are relayed to
 * the UI listener through owner.notifyUiEventSafely.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceAppManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.datamanager.messages.SettingsAndResultXmlRequest
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground

class WatchFaceCompanionAppListener(private val owner: WatchFaceCompanion) :
    WatchFaceAppManager.WatchFaceAppListener {

    override fun onCompletedWatchFaceInstallation(watchFace: ExWatchFace) {
        // Runs on the calling thread before the background work is queued; the safe call does
        // nothing when no live stream transaction exists.
        owner.mLiveStreamTransaction?.watchFaceListChanged()

        owner.inBackground {
            // The device ID is read when the background block runs; if it is null then, nothing is
            // requested and postFotaCategoryRefresh is left unchanged.
            val deviceId: String? = owner.mDeviceID
            if (deviceId != null) {
                // Only these two types qualify: a "preload_customize" face triggers both requests
                // and the flag, while any other type skips all three. The constant sits on the
                // left, so a null type simply compares false.
                if ("preload_customize" == watchFace.type || "download_customize" == watchFace.type) {
                    WatchFaceDataManager.sendRequest(
                        SettingsAndResultXmlRequest(
                            watchFace,
                            deviceId
                        )
                    )
                    owner.resourceMessenger.requestWatchFaceResource(
                        watchFace.packageName,
                        watchFace.className,
                        deviceId
                    )
                    // Set only after both requests are issued, and only on the customize path with
                    // a known device.
                    owner.postFotaCategoryRefresh = true
                }
            }
            // The block ends in Unit, so its value is Unit whichever branch ran.
            Unit
        }
    }


    override fun onUninstallComplete(packageName: String, isCompleted: Boolean) {
        WFLog.d(owner.TAG, "onUninstallComplete() packageName : $packageName")
        owner.mLiveStreamTransaction?.watchFaceListChanged()
        // Inside the lambda, this is the UI listener, which is handed to the companion helper
        // below.
        owner.notifyUiEventSafely { notifyUninstallComplete(packageName, isCompleted, this) }
    }

    override fun onUpdatableWatchFaceListUpdated() {
        WFLog.d(owner.TAG, "onUpdatableWatchfaceListUpdated")
        owner.notifyUiEventSafely { WatchFaceCompanion.notifyUpdatableWatchFaceListUpdated(this) }
    }

    companion object {
        /** The uninstall outcome told to a UI listener (also bixby CapturedFlagFunction's last kind). */
        @JvmStatic
        fun notifyUninstallComplete(packageName: String, isCompleted: Boolean, listener: IWatchFaceEventListener): Unit? {
            listener.onUninstallComplete(packageName, isCompleted)
            return Unit
        }
    }
}
