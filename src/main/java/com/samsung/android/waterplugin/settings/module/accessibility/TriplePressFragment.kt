package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The triple press (accessibility shortcut) screen of the accessibility settings. */
class TriplePressFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = TriplePressFragment::class.java.name

    override fun getScreenId(): String = PageId.ACCESSIBILITY_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_triple_press)

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: TriplePressFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
