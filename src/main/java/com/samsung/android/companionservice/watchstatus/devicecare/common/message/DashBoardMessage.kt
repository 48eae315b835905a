/*
 * Dashboard message with id 101 and type 0, whose payload is a DashBoardData object serialized
 * along with it.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.DashBoardData

@Keep
class DashBoardMessage : Message() {
    @Expose
    override var msgType: Int = 0

    @Expose
    override var msgId: Int = 101

    /**
     * Starts as a fresh DashBoardData, so it is set right after construction. When MessageFactory
     * parses a payload with id 101, Gson can fill it from the JSON.
     */
    @Expose
    var extraData: DashBoardData = DashBoardData()
}
