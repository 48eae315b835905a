/*
 * Request message with id 208 and type 1, whose payload is a list of strings held in extraData and
 * empty by default.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class RemoveAppsRestrictUsageMessage() : Message() {
    @Expose
    override var msgId: Int = 208

    @Expose
    override var msgType: Int = 1

    @Expose
    var extraData: ArrayList<String> = ArrayList()
}
