/*
 * Maps each tutorial kind to the settings message that asks the watch to open the matching
 * tutorial page.
 */
package com.samsung.android.waterplugin.settings.module.advanced.util

import com.samsung.android.companionservice.settings.message.SettingsMessage

enum class Tutorial(val msg: SettingsMessage) {
    DOUBLE_PINCH(SettingsMessage.REQUEST_QUICK_ACTION_TUTORIAL_PAGE),
    DISMISS_ALERT(SettingsMessage.REQUEST_DISMISS_ALERT_AND_REJECT_CALLS_TUTORIAL_PAGE),
    ANSWER_CALLS(SettingsMessage.REQUEST_ANSWER_CALLS_TUTORIAL_PAGE)
}
