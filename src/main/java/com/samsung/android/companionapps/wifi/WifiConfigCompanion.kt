package com.samsung.android.companionapps.wifi

import android.content.Context
import android.util.Log

/**
 * The Wi-Fi configuration companion that CompanionAppsApplication creates with the other
 * companions and destroys with them. The tree holds no Wi-Fi configuration receivers or senders
 * for it to register, so it only keeps the application context for its lifetime.
 */
class WifiConfigCompanion(context: Context) {
    private var mContext: Context? = context.applicationContext

    init {
        Log.d(TAG, "created")
    }

    fun destroy() {
        mContext = null
        Log.d(TAG, "destroyed")
    }

    companion object {
        private const val TAG = "WifiConfigCompanion"
    }
}
