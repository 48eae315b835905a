/*
 * Turns a captured long-press setting into the string value that is synced to the other side.
 */
package com.samsung.android.companionservice.service.settings.longpresssetting

import com.samsung.android.companionservice.service.settings.longpresssetting.util.SystemFunctionKeyLongPress
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object LongPressSettingSync {

    private const val PACKAGE_NAME_GEMINI = "com.google.android.googlequicksearchbox"

    private const val VALUE_BIXBY = "bixby"

    private const val VALUE_GEMINI = "gemini"

    private const val VALUE_UNKNOWN = "unknown"

    /**
     * True only when the long-press type is the digital-assistant value 2 and the assistant role
     * holder is the named package.
     */
    private fun isGeminiSetting(setting: LongPressSettingInfo): Boolean {
        return setting.functionKeyLongPressType == SystemFunctionKeyLongPress.VALUE_DIGITAL_ASSISTANT
                && setting.assistantRolePackageName == PACKAGE_NAME_GEMINI
    }

    fun createSyncValueFrom(setting: LongPressSettingInfo): String {
        // On non-Samsung devices the result is always "unknown". Otherwise anything that is not
        // the Gemini case maps to "bixby", including a null type or a long-press type of 1.
        return if (SharedCommonUtils.isSamsungDevice()) {
            if (isGeminiSetting(setting)) VALUE_GEMINI else VALUE_BIXBY
        } else {
            VALUE_UNKNOWN
        }
    }
}
