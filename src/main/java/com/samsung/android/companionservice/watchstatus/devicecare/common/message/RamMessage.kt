/*
 * Request message with id 302 and type 1, whose payload is a RamInfo object. MessageFactory parses
 * payloads with id 302 into this class, so Gson can fill extraData from the JSON.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo

@Keep
class RamMessage : Message() {
    @Expose
    override var msgId: Int = 302

    @Expose
    override var msgType: Int = 1

    @Expose
    var extraData: RamInfo = RamInfo()
}
