/*
 * Battery message with id 205 and type 2 that carries no payload beyond those two fields.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class BatteryIssueMessage : Message() {
    @Expose
    override var msgId: Int = 205

    @Expose
    override var msgType: Int = 2
}
