/*
 * Message with id 206 whose payload is two lists, pkNames and pkUids, both empty until set.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class PutAppToSleepMessage() : Message() {

    @Expose
    override var msgId: Int = 206

    @Expose
    var pkNames: List<String> = ArrayList()

    @Expose
    var pkUids: List<Int> = ArrayList()
}
