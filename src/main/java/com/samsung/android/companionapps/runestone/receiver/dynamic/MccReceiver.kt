/*
 * Listens for PROVIDER_CHANGED broadcasts about country events from another app's content
 * authority, delivered on the supplied handler's thread. On each broadcast it works out the
 * current mobile country code and passes it to RunestoneSyncManager.onMccReceived. The code comes
 * from the companion provider's get_mcc call first, and from the SIM operator only when that
 * yields nothing. registerReceiver and unregisterReceiver share mReceiver, which is non-null
 * exactly while a registration is believed active.
 */
package com.samsung.android.companionapps.runestone.receiver.dynamic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.PatternMatcher
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.constants.Constants

class MccReceiver(handler: Handler) {
    private var runestoneHandler: Handler
    private var mReceiver: BroadcastReceiver? = null

    init {
        runestoneHandler = handler
    }

    /**
     * Returns "" when the provider call throws (for example, when the provider is absent), returns
     * a null Bundle, or has no mcc key.
     */
    private fun getRunestoneMcc(context: Context): String {
        var mcc = ""
        try {
            val uri = Constants.CompanionInterface.CONTENT_URI
            val method = "get_mcc"
            val result = context.contentResolver.call(uri, method, null, null)
            if (result != null) {
                mcc = result.getString("mcc", "")
            }
        } catch (e: Exception) {
            RSLog.e(TAG, "can't get mcc from runestone")
        }
        return mcc
    }

    private fun getSimOperatorMcc(context: Context): String {
        var mcc = ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE)
        if (tm != null) {
            val sim = (tm as TelephonyManager).simOperator
            // The SIM operator string is MCC followed by MNC; for example, "45005" gives "450". A
            // string of three characters or fewer yields "".
            if (sim != null && sim.length > 3) {
                mcc = sim.substring(0, 3)
            }
        }
        return mcc
    }

    /**
     * Can return "" when both sources fail, and that empty value is passed on unchanged.
     */
    fun getMcc(context: Context): String {
        var mcc = getRunestoneMcc(context)
        if (TextUtils.isEmpty(mcc)) {
            mcc = getSimOperatorMcc(context)
        }
        return mcc
    }

    fun registerReceiver(context: Context) {
        RSLog.i(TAG, "registerStateObserver")
        try {
            // Repeated calls while already registered do nothing.
            if (mReceiver == null) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        if (context == null || intent == null) {
                            RSLog.e(TAG, "context or intent is null")
                            return
                        }
                        val action = intent.action
                        val data = intent.data
                        RSLog.i(TAG, "action = $action, data = $data")
                        // The code is re-read from its sources on every change; nothing from the
                        // intent itself is used.
                        val mcc = getMcc(context)
                        RunestoneSyncManager.getInstance(context).onMccReceived(mcc)
                    }
                }
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.intent.action.PROVIDER_CHANGED")
                intentFilter.addDataScheme("content")
                intentFilter.addDataAuthority("com.samsung.android.rubin.context.placeevent", null)
                // With a simple glob, ".*" matches any characters, so /country_event,
                // /country_event/3 and /country_event_x all match.
                intentFilter.addDataPath("/country_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
                // From Android 13 an export flag can be passed, and RECEIVER_EXPORTED lets
                // broadcasts sent by another app reach this receiver. On both branches, onReceive
                // runs on runestoneHandler's thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        mReceiver,
                        intentFilter,
                        null,
                        runestoneHandler,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    context.registerReceiver(mReceiver, intentFilter, null, runestoneHandler)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterReceiver(context: Context) {
        RSLog.i(TAG, "unregisterReceiver")
        try {
            if (mReceiver != null) {
                context.unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even if unregistering threw, so the next registerReceiver call builds and
        // registers a fresh receiver.
        mReceiver = null
    }

    companion object {
        private const val TAG = "MccStateReceiver"
    }
}
