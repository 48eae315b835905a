package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.aidl.settings.general.AutoSpacing
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's auto spacing screen: a switch for each of the watch's languages that can use it
 * ([AutoSpacingObserver] reports the languages and their states); a tap sends the change.
 */
class AutoSpacingFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(2)

    override fun getClassName(): String = AutoSpacingFragment::class.java.name

    override fun getScreenId(): String = PageId.AUTO_SPACING.id

    override fun initViewModel() {
        observe(generalSettingsViewModel.languageInfoList, AutoSpacingObserver(this, 0))
        observe(generalSettingsViewModel.autoSpacing, AutoSpacingObserver(this, 1))
    }

    /** The watch's languages (the first list) that can use it, each on where the watch's list (the second) says so. */
    private fun show() {
        showLanguageSwitches(listValues[0], { language -> language.supportsAutoSpace }, ::isOn) { language, on -> send(language, on) }
    }

    private fun isOn(language: LanguageInfo): Boolean =
        (listValues[1]?.filterIsInstance<AutoSpacing>()?.firstOrNull { it.languageId == language.languageId }?.autoSpaceUsed ?: language.autoSpacingIsUsed) == 1

    /** The watch's list with the language changed, in the form the watch sends it ({"languageId":3,"useAutoSpace":1} each). */
    private fun send(changed: LanguageInfo, on: Boolean) {
        val states = listValues[0].orEmpty().filterIsInstance<LanguageInfo>().map { language ->
            val used = if (language.languageId == changed.languageId) on else isOn(language)
            AutoSpacing(language.languageId, if (used) 1 else 0)
        }
        generalSettingsViewModel.autoSpacing.value = states
        val list = ArrayList(states.map { "{\"languageId\":${it.languageId},\"useAutoSpace\":${it.autoSpaceUsed}}" })
        SettingsDataManager.putDataItem(deviceId, GeneralSettingsItem.AUTO_SPACE_LANGUAGE_LIST, list)
    }

    override fun getTitle(): String = getString(R.string.settings_auto_spacing_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: AutoSpacingFragment, value: List<*>?) {
            fragment.listValues[0] = value
            fragment.show()
        }

        @JvmStatic
        fun onSecondListChanged(fragment: AutoSpacingFragment, value: List<*>?) {
            fragment.listValues[1] = value
            fragment.show()
        }
    }
}
