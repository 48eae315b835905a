/*
 * Base of the device care messages, holding an id and a type that subclasses override with their
 * own defaults. The base fields are transient, so Gson skips them and only an overriding subclass
 * field is written or read. The build methods set the type in place and return the same object.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose
import com.samsung.android.companionservice.watchstatus.devicecare.common.DeviceCareConstant

open class Message constructor(
        @Transient @Expose
        @DeviceCareConstant.DeviceCareMessageID
        open var msgId: Int = 0,
        @Transient @Expose
        @DeviceCareConstant.DeviceCareMessageType
        open var msgType: Int = 0,
) {
    /**
     * Type 1 marks a request. When msgType is overridden, this write lands in the subclass field.
     */
    fun buildRequestMessage(): Message {
        msgType = 1
        return this
    }

    fun buildResponseMessage(): Message {
        msgType = 2
        return this
    }
}
