package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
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

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: ColorLensFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
