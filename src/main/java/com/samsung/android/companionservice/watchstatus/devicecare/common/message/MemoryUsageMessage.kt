/*
 * Memory usage request with id 301 and type 1 that has no payload. MessageFactory maps id 301 to
 * this class.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class MemoryUsageMessage : Message() {
    @Expose
    override var msgId: Int = 301

    @Expose
    override var msgType: Int = 1
}
