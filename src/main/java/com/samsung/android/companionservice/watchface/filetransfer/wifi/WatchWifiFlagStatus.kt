/*
 * Holds one Wi-Fi flag state code from WifiDirectDataConstant, starting at WIFID_IDLE, and answers
 * whether it is in the true-received, true-sent or false-sent state.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataConstant.WIFID_FLAG_SET_FALSE_SENT
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataConstant.WIFID_FLAG_SET_TRUE_RECEIVED
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataConstant.WIFID_FLAG_SET_TRUE_SENT
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataConstant.WIFID_IDLE

data class WatchWifiFlagStatus(
    private var status: Int = WIFID_IDLE
) {
    /**
     * Accepts any Int without checking; codes such as the timeout ones make all three checks
     * return false.
     */
    fun set(status: Int) {
        this.status = status
    }

    fun flagTrueReceived(): Boolean = (status == WIFID_FLAG_SET_TRUE_RECEIVED)

    fun isSettingFlagTrue(): Boolean = (status == WIFID_FLAG_SET_TRUE_SENT)

    fun isSettingFlagFalse(): Boolean = (status == WIFID_FLAG_SET_FALSE_SENT)
}
