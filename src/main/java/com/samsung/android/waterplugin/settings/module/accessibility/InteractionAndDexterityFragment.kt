package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The interaction and dexterity screen of the accessibility settings. */
class InteractionAndDexterityFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = InteractionAndDexterityFragment::class.java.name

    override fun getScreenId(): String = PageId.INTERACTION_AND_DEXTERITY.id

    override fun getTitle(): String = getString(R.string.interaction_and_dexterity)
}
