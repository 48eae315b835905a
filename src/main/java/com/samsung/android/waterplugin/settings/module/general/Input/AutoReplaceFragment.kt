package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.aidl.settings.general.AutoReplace
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * The keyboard's auto replace screen: a switch for each of the watch's languages that can use it
 * ([AutoReplaceObserver] reports the languages and their states); a tap sends the change.
 */
class AutoReplaceFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(3)

    override fun getClassName(): String = AutoReplaceFragment::class.java.name

    override fun getScreenId(): String = PageId.AUTO_REPLACE.id

    override fun initViewModel() {
        observe(generalSettingsViewModel.languageInfoList, AutoReplaceObserver(this, 0))
        observe(generalSettingsViewModel.autoReplace, AutoReplaceObserver(this, 1))
    }

    /** The watch's languages (the first list) that can use it, each on where the watch's list (the second) says so. */
    private fun show() {
        showLanguageSwitches(listValues[0], { language -> language.isSupportAutoReplace }, ::isOn) { language, on -> send(language, on) }
    }

    private fun isOn(language: LanguageInfo): Boolean =
        (listValues[1]?.filterIsInstance<AutoReplace>()?.firstOrNull { it.languageId == language.languageId }?.autoReplaceUsed ?: language.autoReplaceIsUsed) == 1

    /** The watch's list with the language changed, in the form the watch sends it ({"languageId":3,"useAutoReplace":1} each). */
    private fun send(changed: LanguageInfo, on: Boolean) {
        val states = listValues[0].orEmpty().filterIsInstance<LanguageInfo>().map { language ->
            val used = if (language.languageId == changed.languageId) on else isOn(language)
            AutoReplace(language.languageId, if (used) 1 else 0)
        }
        generalSettingsViewModel.autoReplace.value = states
        val list = ArrayList(states.map { "{\"languageId\":${it.languageId},\"useAutoReplace\":${it.autoReplaceUsed}}" })
        SettingsDataManager.putDataItem(deviceId, GeneralSettingsItem.AUTO_REPLACE_LANGUAGE_LIST, list)
    }

    override fun getTitle(): String = getString(R.string.settings_auto_replace_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[0] = value
            fragment.show()
        }

        @JvmStatic
        fun onSecondListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[1] = value
            fragment.show()
        }

        @JvmStatic
        fun onThirdListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[2] = value
        }
    }
}
