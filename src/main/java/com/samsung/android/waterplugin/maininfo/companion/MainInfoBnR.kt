/*
 * Tracks app restore from the companion service. On each resume, if a restore is ongoing, it
 * registers a RestoreAppsProcessListener under a key made from that listener's hash code. The
 * listener unregisters itself under the same key when the restore finishes.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.os.RemoteException
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.MainInfoActivity

class MainInfoBnR(activity: MainInfoActivity) : IMainInfoCompanion {
    val TAG = "MainInfoBnR"
    var mActivity: MainInfoActivity = activity

    /**
     * A single listener lives as long as this module, so the key built from its hashCode is the
     * same on every resume and in onFinishRestore.
     */
    private val restoreAppsProcessListener = RestoreAppsProcessListener(this)

    override fun initialize() {
        // do nothing
    }

    override fun onResume() {
        // get apps restoring process, and set event listener
        val client = CompanionServiceClient.instance
        val service = client.companionService
        // A missing service or a RemoteException both count as no restore in progress, so nothing
        // is registered.
        val isRestoring = if (service != null) {
            try {
                service.isRestoreOngoing()
            } catch (e: RemoteException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }

        if (isRestoring) {
            // The same key is passed to unregister before registering again, so a resume during a
            // running restore first drops any earlier registration under this key.
            client.unregisterRestoreProcessListener2(restoreAppsProcessListener.hashCode().toString())
            val hashKey = restoreAppsProcessListener.hashCode().toString()
            Log.i(
                CompanionServiceClient.TAG,
                "registerRestoreProcessListener(): restoreProcessListenerHash = " + hashKey + " restoreProcessListener = " + restoreAppsProcessListener
            )
            // The service is read again instead of reusing the earlier reference; if it is now
            // null, the listener is simply not registered.
            val svc = client.companionService
            if (svc != null) {
                try {
                    svc.registerRestoreProcessListener(hashKey, restoreAppsProcessListener)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // do nothing
    }

}
