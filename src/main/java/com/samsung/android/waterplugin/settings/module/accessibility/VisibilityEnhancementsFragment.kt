package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The visibility enhancements screen of the accessibility settings. */
class VisibilityEnhancementsFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = VisibilityEnhancementsFragment::class.java.name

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
