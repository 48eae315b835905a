/*
 * Request message with id 210 and type 1, carrying a single int payload that defaults to 0.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class PsmAdditionalLimitsMessage() : Message() {

    @Expose
    override var msgId: Int = 210

    @Expose
    override var msgType: Int = 1

    @Expose
    var extraData: Int = 0

}
