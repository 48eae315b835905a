/*
 * Callbacks the broadcast receiver uses to report watch connection changes and the end of OOBE.
 */
package com.samsung.android.companionapps.samsungaccount.service

import com.samsung.android.companionapps.samsungaccount.data.WatchStatusInfo

interface SaConnectionListener {
    fun onConnectionStateChanged(watchStatusInfo: WatchStatusInfo)

    fun onOobeFinished()
}
