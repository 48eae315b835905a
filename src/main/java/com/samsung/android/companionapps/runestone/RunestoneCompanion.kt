/*
 * Initializes the companion once per process: init stores the application context, which
 * getContext returns, and starts the sync manager singleton.
 */
package com.samsung.android.companionapps.runestone

import android.content.Context

import com.samsung.android.companionapps.runestone.common.RSLog

class RunestoneCompanion {
    companion object {
        private const val TAG = "RunestoneCompanion"
        private val INIT_LOCK = Any()
        private var sIsCompanionInitialized = false

        @Synchronized
        fun getContext(): Context? {
            return mContext
        }

        private var mContext: Context? = null

        fun init(context: Context?) {
            RSLog.i(TAG, "init")
            synchronized(INIT_LOCK) {
                // Repeat calls only log and return; a null context throws at the !! below before
                // the flag is set, so a later call can still initialize.
                if (sIsCompanionInitialized) {
                    RSLog.e(TAG, "already initialized")
                    return
                }

                mContext = context!!.applicationContext
                RunestoneSyncManager.getInstance(mContext!!).init()

                sIsCompanionInitialized = true
            }
        }
    }
}
