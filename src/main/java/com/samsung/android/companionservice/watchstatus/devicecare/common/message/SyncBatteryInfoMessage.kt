/*
 * Message with id 201 carrying one string, extraValue, which starts empty.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose

class SyncBatteryInfoMessage() : Message() {
    @Expose
    override var msgId: Int = 201

    @Expose
    var extraValue: String = ""
}
