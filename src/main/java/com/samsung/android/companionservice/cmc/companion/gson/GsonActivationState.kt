/*
 * Carries the activation-state message tagged REQUEST_ACTIVATION_STATE, which Gson maps to the
 * is_activated, sa_guid and sdk JSON keys. The setters are private, so code outside the class
 * fills it through Builder, whose build() copies the staged values onto a new instance.
 */
package com.samsung.android.companionservice.cmc.companion.gson

import com.google.gson.annotations.SerializedName
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class GsonActivationState : GsonMessage(GsonMessage.Action.REQUEST_ACTIVATION_STATE) {

    @SerializedName("is_activated")
    var isActivated: Boolean = false
        private set

    @SerializedName("sa_guid")
    var guid: String? = null
        private set

    @SerializedName("sdk")
    var sdk: Int = 0
        private set

    /**
     * The guid is passed through Logger.hide rather than printed as is, unlike the other fields.
     */
    override fun toString(): String = "${super.toString()}" +
            " isActivated=$isActivated" +
            " saGuid=${Logger.hide(guid)}" +
            " sdk=$sdk"

    class Builder {
        private var isActivated: Boolean = false
        private var guid: String? = null
        private var sdk: Int = 0

        fun activated(activated: Boolean) = apply { isActivated = activated }

        fun guid(guid: String) = apply { this.guid = guid }

        fun sdk(sdk: Int) = apply { this.sdk = sdk }

        fun build() = GsonActivationState().also {
            it.isActivated = isActivated
            it.guid = guid
            it.sdk = sdk
        }
    }
}
