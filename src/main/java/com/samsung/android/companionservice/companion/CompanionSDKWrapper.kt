/*
 * Holds one process-wide WatchApi reference in a companion object; getWatchApi returns null until
 * setWatchApi has stored one.
 */
package com.samsung.android.companionservice.companion

import com.google.android.libraries.wear.companion.watch.WatchApi

class CompanionSDKWrapper {
    companion object {
        private var mWatchApi: WatchApi? = null

        fun getWatchApi() : WatchApi? {
            return mWatchApi
        }

        fun setWatchApi(watchApi: WatchApi) {
            mWatchApi = watchApi
        }
    }
}
