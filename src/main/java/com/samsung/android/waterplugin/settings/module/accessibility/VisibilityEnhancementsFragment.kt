package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/** The visibility enhancements screen of the accessibility settings. */
class VisibilityEnhancementsFragment : SettingsFragment() {

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = VisibilityEnhancementsFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = AccessibilityMainFragment::class.java

    override fun getScreenId(): String = PageId.VISIBILITY_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.visibility_enhancements_title)

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: VisibilityEnhancementsFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
