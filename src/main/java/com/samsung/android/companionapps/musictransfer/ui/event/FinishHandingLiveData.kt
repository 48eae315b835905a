/*
 * Process-wide LiveData flag that tells observers to finish their activity: finishActivity sets it
 * to true, and onInactive sets it back to false once no observer is active.
 */
package com.samsung.android.companionapps.musictransfer.ui.event

import android.util.Log

import androidx.lifecycle.LiveData

import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

class FinishHandingLiveData private constructor() : LiveData<Boolean>() {

    fun finishActivity() {
        // Logs only when DEV is set or appLogLevel is at most 3.
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag(TAG), "finishActivity is called".toPrivacy().prependIndent(0))
        }
        value = true
    }

    /**
     * LiveData replays the latest value to new observers, so this reset keeps a later screen from
     * receiving a stale true and finishing at once.
     */
    public override fun onInactive() {
        value = false
    }

    companion object {
        private const val TAG = "FinishHandingLiveData"

        @Volatile
        private var INSTANCE: FinishHandingLiveData? = null

        fun get(): FinishHandingLiveData {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: FinishHandingLiveData()
                INSTANCE = instance
                instance
            }
        }
    }
}
