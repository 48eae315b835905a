/*
 * Builds the active_info notification message, whose payload depends on the event code passed in.
 * The data map is computed once, at construction, from the event. Locale events carry five locale
 * fields, roaming events carry the roaming status, and the quick-responses event carries fixed
 * limits. The companion holds the message path and name.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import android.content.Context
import com.samsung.android.companionservice.constant.MessageEvent
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * Constructor properties are marked transient, which keeps them out of Java serialization and out
 * of serializers that skip transient fields.
 */
class ActiveInfoMessage(
    @Transient val context: Context,
    @Transient val msgEvent: Int
) {

    /**
     * Nothing in this class assigns reason or result, so both stay 0.
     */
    var reason: Int = 0
        private set
    var result: Int = 0
        private set
    val msgId: String = "active_info"
    val msgType: Int = MessageType.NOTIFICATION.value
    /**
     * Filled by a property initializer. Constructor parameters are already set at that point, so
     * msgEvent and context can be read. Example: LOCALE_CHANGED yields five locale keys.
     */
    var data: Map<String, Any> = getActiveInfoMessageData()

    // Payload depends on the event that triggered the message
    private fun getActiveInfoMessageData(): Map<String, Any> {
        return when (msgEvent) {
            MessageEvent.LOCALE_CHANGED.value -> mapOf(
                "localeLanguage" to SharedCommonUtils.localeLanguage,
                "localeRegion" to SharedCommonUtils.localeRegion,
                "localeVariant" to SharedCommonUtils.localeVariant,
                "localeUnicodeExtension" to SharedCommonUtils.localeUnicodeExtension,
                "localeScript" to SharedCommonUtils.localeScript
            )
            MessageEvent.ROAMING_CHANGED.value -> mapOf(
                "roamingStatus" to SharedCommonUtils.getRoaming(context)
            )
            MessageEvent.FEATURE_UPDATE_QUICK_RESPONSES.value -> mapOf(
                "isSupportLaunchAddQuickResponses" to true,
                "maximumQuickResponsesItem" to 30
            )
            else -> mapOf("" to "")
        }
    }

    companion object {
        @Transient
        val TAG = "ActiveInfoMessage"

        @Transient
        val EXT_CAPABILITY = "wcs_extension"

        /**
         * Resolves to "/wcs_extension/internal/status".
         */
        @Transient
        val MESSAGE_PATH = "/$EXT_CAPABILITY/internal/status"

        @Transient
        val MESSAGE_NAME = "active_info"
    }
}
