package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The triple press (accessibility shortcut) screen of the accessibility settings. */
class TriplePressFragment : AccessibilitySettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var triplePressEnabled: Boolean? = null
    var triplePressShortcut: Boolean? = null
    var triplePressSwitch: Boolean? = null
    var triplePressSummary: Boolean? = null
    var triplePressVisibility: Boolean? = null
    var triplePressAction: Boolean? = null

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = TriplePressFragment::class.java.name

    override fun getScreenId(): String = PageId.ACCESSIBILITY_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_triple_press)

    companion object {
        @JvmStatic
        fun onTriplePressEnabledChanged(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressEnabled = value
        }

        @JvmStatic
        fun onTriplePressShortcutChanged(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressShortcut = value
        }

        @JvmStatic
        fun updateTriplePressSwitch(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressSwitch = value
        }

        @JvmStatic
        fun updateTriplePressSummary(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressSummary = value
        }

        @JvmStatic
        fun updateTriplePressVisibility(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressVisibility = value
        }

        @JvmStatic
        fun updateTriplePressAction(fragment: TriplePressFragment, value: Boolean?) {
            fragment.triplePressAction = value
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: TriplePressFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
