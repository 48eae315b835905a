/*
 * Asks the companion service to run checkGooglePayAvailable() when the main activity initializes,
 * and reads no result here. onResume() keeps mDeviceId on the active watch.
 */
package com.samsung.android.waterplugin.maininfo.companion

import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity

class MainInfoGoogle(var mActivity: MainInfoActivity, var mDeviceId: String?) : IMainInfoCompanion {

    override fun initialize() {
        checkGooglePayAvailable()
    }

    override fun onResume() {
        mDeviceId = WatchConnectionManager.activeWatchDeviceId
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // NOP
    }

    private fun checkGooglePayAvailable() {
        Log.i("UiUtils", "checkGooglePayAvailable()")
        try {
            // A null service skips the call. Any exception from the remote call is printed and
            // swallowed, so initialization continues.
            CompanionServiceClient.instance.companionService?.checkGooglePayAvailable()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
