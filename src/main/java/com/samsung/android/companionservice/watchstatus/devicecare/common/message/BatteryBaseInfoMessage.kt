/*
 * Data holder for message id 209 carrying one string, extraValue, which starts empty.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose

class BatteryBaseInfoMessage() : Message() {
    @Expose
    override var msgId: Int = 209

    @Expose
    var extraValue: String = ""
}
