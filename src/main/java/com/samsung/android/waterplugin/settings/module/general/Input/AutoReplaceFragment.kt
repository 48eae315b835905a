package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/** The keyboard's auto replace screen; [AutoReplaceObserver] reports its three lists into it. */
class AutoReplaceFragment : GeneralSettings() {

    /** The lists in the order the observer numbers them; null until reported. */
    val listValues = arrayOfNulls<List<*>>(3)

    override fun getClassName(): String = AutoReplaceFragment::class.java.name

    override fun getScreenId(): String = PageId.AUTO_REPLACE.id

    override fun getTitle(): String = getString(R.string.settings_auto_replace_wp_face)

    companion object {
        @JvmStatic
        fun onFirstListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[0] = value
        }

        @JvmStatic
        fun onSecondListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[1] = value
        }

        @JvmStatic
        fun onThirdListChanged(fragment: AutoReplaceFragment, value: List<*>?) {
            fragment.listValues[2] = value
        }
    }
}
