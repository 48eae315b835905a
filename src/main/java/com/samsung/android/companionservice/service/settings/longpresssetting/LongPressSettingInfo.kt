/*
 * Captures the two device settings that decide which assistant a long press of the function key
 * opens, so they can be read once and compared together.
 */
package com.samsung.android.companionservice.service.settings.longpresssetting

import android.content.Context
import com.samsung.android.companionservice.service.settings.longpresssetting.util.SystemFunctionKeyLongPress
import com.samsung.wearable.watchfaceplugin.module.singleton.working.AssistantRoleHelper

data class LongPressSettingInfo(
    val functionKeyLongPressType: Int?,
    val assistantRolePackageName: String?,
) {

    companion object {

        /**
         * Reads both values at call time. The long-press type is null when the global setting is
         * missing or cannot be read.
         */
        fun from(context: Context): LongPressSettingInfo {
            return LongPressSettingInfo(
                functionKeyLongPressType = SystemFunctionKeyLongPress.get(context),
                assistantRolePackageName = AssistantRoleHelper.getAssistantRoleHolder(context),
            )
        }
    }
}
