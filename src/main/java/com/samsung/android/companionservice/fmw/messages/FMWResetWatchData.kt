/*
 * Nested payload of a reset request; toString prints only the type, as in [type = 0].
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

class FMWResetWatchData {

    @SerializedName("type")
    var resetType: Int = 0

    override fun toString(): String {
        return "[type = $resetType]"
    }
}
