package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper

/** The visibility enhancements screen of the accessibility settings. */
class VisibilityEnhancementsFragment : AccessibilitySettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var highContrastEnabled: Boolean? = null
    var invertColorsEnabled: Boolean? = null
    var boldTextEnabled: Boolean? = null
    var largeTextEnabled: Boolean? = null
    var magnifierEnabled: Boolean? = null
    var colorFilterEnabled: Boolean? = null
    var reduceMotionEnabled: Boolean? = null
    var textScale: Int? = null
    var talkBackEnabled: Boolean? = null
    var fontSize: Int? = null
    var contrastLevel: Int? = null
    var colorOptions: ArrayList<*>? = null
    var filterOptions: ArrayList<*>? = null
    var soundEnabled: Boolean? = null

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = VisibilityEnhancementsFragment::class.java.name

    override fun getScreenId(): String = PageId.VISIBILITY_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.visibility_enhancements_title)

    /** The color adjustment row (its preview) and the help row. */
    override fun initView() {
        addLinkRows(
            R.string.settings_color_correction to ColorCorrectionFragment::class.java,
            R.string.settings_list_tips_and_help to VisibilityEnhancementsFragment::class.java,
        ).forEachIndexed { kind, row -> row.setOnClickListener(VisibilityEnhancementsClickListener(this, kind)) }
    }

    companion object {
        /** The preview: the color correction screen opens, where the color filters are previewed. */
        @JvmStatic
        fun onPreviewClick(fragment: VisibilityEnhancementsFragment, view: View) {
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, ColorCorrectionFragment::class.java)
        }

        /** Help: the tips of the settings open. */
        @JvmStatic
        fun onHelpClick(fragment: VisibilityEnhancementsFragment, view: View) {
            if (!fragment.isViewClickable) return
            TipsAndUserManualActionHelper.showTipsPage(view.context, fragment.deviceId, false, TipsCategory.SETTINGS_AND_PERSONILIZATION, 0)
        }

        @JvmStatic
        fun updateHighContrastEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.highContrastEnabled = value
        }

        @JvmStatic
        fun updateInvertColorsEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.invertColorsEnabled = value
        }

        @JvmStatic
        fun updateBoldTextEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.boldTextEnabled = value
        }

        @JvmStatic
        fun updateLargeTextEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.largeTextEnabled = value
        }

        @JvmStatic
        fun updateMagnifierEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.magnifierEnabled = value
        }

        @JvmStatic
        fun updateColorFilterEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.colorFilterEnabled = value
        }

        @JvmStatic
        fun updateReduceMotionEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.reduceMotionEnabled = value
        }

        @JvmStatic
        fun updateTextScale(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.textScale = value
        }

        @JvmStatic
        fun updateTalkBackEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.talkBackEnabled = value
        }

        @JvmStatic
        fun updateFontSize(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.fontSize = value
        }

        @JvmStatic
        fun updateContrastLevel(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.contrastLevel = value
        }

        @JvmStatic
        fun updateColorOptions(fragment: VisibilityEnhancementsFragment, value: ArrayList<*>?) {
            fragment.colorOptions = value
        }

        @JvmStatic
        fun updateFilterOptions(fragment: VisibilityEnhancementsFragment, value: ArrayList<*>?) {
            fragment.filterOptions = value
        }

        @JvmStatic
        fun updateSoundEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.soundEnabled = value
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: VisibilityEnhancementsFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: VisibilityEnhancementsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
