package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The colour correction screen of the accessibility settings. */
class ColorCorrectionFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = ColorCorrectionFragment::class.java.name

    override fun getScreenId(): String = PageId.COLOR_CORRECTION.id

    override fun getTitle(): String = getString(R.string.settings_color_correction)

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: ColorCorrectionFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: ColorCorrectionFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
