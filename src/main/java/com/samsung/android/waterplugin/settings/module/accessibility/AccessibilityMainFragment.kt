/*
 * Builds the accessibility main screen as a list of link rows, one per section, each opening that
 * section's screen through addLinkRows. It shares the accessibility view model and screen setup of
 * AccessibilitySettingsFragment.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows

/**
 * The accessibility settings screen: links to its sections (visibility, hearing, interaction and
 * dexterity, advanced settings, universal gestures).
 */
class AccessibilityMainFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = AccessibilityMainFragment::class.java.name

    /**
     * Overrides the base's up target, which is this very screen, so going up from here leads to
     * the settings list instead.
     */
    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.ACCESSIBILITY_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_list_accessibility)

    override fun initView() {
        // Rows appear in this order. Before the root binding exists no rows are added, and the
        // returned list, which is empty then, is not used.
        addLinkRows(
            R.string.visibility_enhancements_title to VisibilityEnhancementsFragment::class.java,
            R.string.hearing_enhancements_title to HearingEnhancementsFragment::class.java,
            R.string.interaction_and_dexterity to InteractionAndDexterityFragment::class.java,
            R.string.settings_accessibility_advanced to AdvancedSettingsFragment::class.java,
            R.string.universal_gestures to UniversalGesturesFragment::class.java,
        )
    }
}
