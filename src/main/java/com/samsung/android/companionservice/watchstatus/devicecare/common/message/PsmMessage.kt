/*
 * Request message with id 203 and type 1, whose single int payload defaults to 0. MessageFactory
 * parses payloads with id 203 into this class.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class PsmMessage() : Message() {

    @Expose
    override var msgId: Int = 203

    @Expose
    override var msgType: Int = 1

    @Expose
    var extraData: Int = 0

}
