/*
 * Memory clean message with id 303 that holds app names in a mutable list. MessageFactory parses
 * payloads with this id into this class.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class MemoryCleanMessage() : Message() {
    @Expose
    override var msgId: Int = 303

    @Expose
    var appName: MutableList<String> = ArrayList()

}
