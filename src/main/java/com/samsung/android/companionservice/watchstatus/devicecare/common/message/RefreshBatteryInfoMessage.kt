/*
 * Message with id 202 carrying one string, extraValue, which is empty by default.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose

class RefreshBatteryInfoMessage : Message() {
    @Expose
    override var msgId: Int = 202

    @Expose
    var extraValue: String = ""
}
