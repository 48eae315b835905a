package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/** The keyboard's auto spacing screen; [AutoSpacingObserver] reports its two lists into it. */
class AutoSpacingFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(2)

    override fun getClassName(): String = AutoSpacingFragment::class.java.name

    override fun getScreenId(): String = PageId.AUTO_SPACING.id

    override fun getTitle(): String = getString(R.string.settings_auto_spacing_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: AutoSpacingFragment, value: List<*>?) {
            fragment.listValues[0] = value
        }

        @JvmStatic
        fun onSecondListChanged(fragment: AutoSpacingFragment, value: List<*>?) {
            fragment.listValues[1] = value
        }
    }
}
