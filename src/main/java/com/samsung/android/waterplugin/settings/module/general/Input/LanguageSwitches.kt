package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * Shows the watch's keyboard [languages] that [supports] as the screen's switch rows, each checked
 * where [isOn]; a tap flips it and hands the language and its new state to [onChanged].
 */
internal fun GeneralSettings.showLanguageSwitches(
    languages: List<*>?,
    supports: (LanguageInfo) -> Boolean,
    isOn: (LanguageInfo) -> Boolean,
    onChanged: (LanguageInfo, Boolean) -> Unit,
) {
    val container = getRootBinding()?.settingsContainer ?: return
    container.removeAllViews()
    languages.orEmpty().filterIsInstance<LanguageInfo>().filter(supports).forEach { language ->
        addSwitchRow(language.localName) { on -> onChanged(language, on) }?.isChecked = isOn(language)
    }
}
