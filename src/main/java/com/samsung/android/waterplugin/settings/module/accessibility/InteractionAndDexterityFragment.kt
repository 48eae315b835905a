package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/** The interaction and dexterity screen of the accessibility settings. */
class InteractionAndDexterityFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = InteractionAndDexterityFragment::class.java.name

    override fun getScreenId(): String = PageId.INTERACTION_AND_DEXTERITY.id

    override fun getTitle(): String = getString(R.string.interaction_and_dexterity)

    companion object {
        /** The screen's switch was turned: the watch's "ignore repeated touches" follows it. */
        @JvmStatic
        fun onSwitchChanged(fragment: InteractionAndDexterityFragment, isChecked: Boolean) {
            fragment.accessibilityViewModel?.ignoreRepeatedTouches?.value = isChecked
            SettingsDataManager.putDataItem(fragment.deviceId, Accessibility.IGNORE_REPEATED_TOUCHES, isChecked)
        }
    }
}
