/*
 * Stores in card preference flag 8 whether the companion service's checkFmmSupported() reports
 * support for the watch at mBTAddress. initialize() turns the address into a prefixed target id
 * and starts the check. The answer arrives later through an ISTFCallback, which writes the flag.
 */
package com.samsung.android.waterplugin.maininfo.companion

import com.samsung.android.companionservice.aidl.settings.ISTFCallback
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class MainInfoFmm(var mActivity: MainInfoActivity, var mBTAddress: String?) : IMainInfoCompanion {

    val TAG = MainInfoFmm::class.java.simpleName

    override fun initialize() {
        setFmmSupported()
    }

    override fun onResume() {
        mBTAddress = WatchConnectionManager.activeWatchDeviceId
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // NOP
    }

    private fun setFmmSupported() {
        try {
            var deviceID:String? = null
            // A null address leaves deviceID null, which sends control to the run block below and
            // stores false.
            mBTAddress?.also {
                deviceID = CardUtils.getTargetIdWithAddressTypePrefix(it)
            }
            deviceID?.also {
                // If the companion service is null, this call is skipped and flag 8 keeps its old
                // value. also() still returns the non-null id, so run() is not reached.
                CompanionServiceClient.instance.companionService?.checkFmmSupported(it, mBTAddress!!, object: ISTFCallback.Stub() {
                    override fun onResponse(isFmmSupported: Boolean) {
                        HomeLog.i(TAG, "ISTFCallback onResponse : $isFmmSupported")
                        CardPreferenceUtils.setFlag(mActivity, isFmmSupported, 8)
                    }
                })
            } ?: run {
                CardPreferenceUtils.setFlag(mActivity, false, 8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
