/*
 * Request message with id 207 and type 1 that carries no payload of its own.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose

class RequestAppsRestrictUsageMessage : Message() {
    @Expose
    override var msgId: Int = 207

    @Expose
    override var msgType: Int = 1
}
