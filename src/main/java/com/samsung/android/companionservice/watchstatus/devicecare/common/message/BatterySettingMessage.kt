/*
 * Battery setting request with id 211 and type 1, whose payload is an int array.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import com.google.gson.annotations.Expose

class BatterySettingMessage : Message() {
    @Expose
    override var msgId: Int = 211

    @Expose
    override var msgType: Int = 1

    /**
     * Defaults to three entries of -1 until a sender fills them in.
     */
    @Expose
    var extraData: IntArray = intArrayOf(-1, -1, -1)
}
