package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The colour lens screen of the accessibility settings. */
class ColorLensFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = ColorLensFragment::class.java.name

    override fun getScreenId(): String = PageId.VISIBILITY_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.settings_color_lens)

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: ColorLensFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
