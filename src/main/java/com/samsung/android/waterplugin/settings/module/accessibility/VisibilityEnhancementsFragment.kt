package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.addSummaryRow
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.accessibility.util.calcColorFilterOpacityFrom
import com.samsung.android.waterplugin.settings.module.showSummary
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper

/**
 * The visibility enhancements screen of the accessibility settings: a switch for each of the
 * watch's visibility settings, and the colour correction and colour lens rows, which show the
 * watch's choice and open their screens. [VisibilityEnhancementsObserver] reports the watch's
 * values into the rows (its kinds paired with the view model's streams by type and name).
 */
class VisibilityEnhancementsFragment : AccessibilitySettingsFragment() {

    /** The switch rows, by the observer's Boolean kinds 0 to 4, 6 and 13 (in that order). */
    private val switches = arrayOfNulls<SettingDoubleTextWithSwitchItem>(7)
    private var colorCorrectionRow: SettingDoubleTextItem? = null
    private var colorLensRow: SettingDoubleTextItem? = null

    /** What the colour rows' summaries are made of, as the watch last reported it. */
    private var colorCorrectionOn: Boolean? = null
    private var colorCorrectionType: Int? = null
    private var colorCorrectionTypes: ArrayList<*>? = null
    private var colorLensOn: Boolean? = null
    private var colorLensType: Int? = null
    private var colorLensTypes: ArrayList<*>? = null
    private var colorLensOpacity: Int? = null

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = VisibilityEnhancementsFragment::class.java.name

    override fun getScreenId(): String = PageId.VISIBILITY_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.visibility_enhancements_title)

    /** The switches, then the colour correction row (its preview), the colour lens row and the help row. */
    override fun initView() {
        val vm = accessibilityViewModel
        val titles = intArrayOf(
            R.string.high_contrast_fonts, R.string.color_inversion, R.string.settings_bold_font, R.string.grayscale,
            R.string.magnification, R.string.remove_animation, R.string.reduce_transparency_and_blur,
        )
        val items = arrayOf(
            Accessibility.HIGH_CONTRAST_FONTS, Accessibility.COLOR_INVERSION, Accessibility.BOLD_FONT, Accessibility.GRAYSCALE,
            Accessibility.MAGNIFICATION, Accessibility.REMOVE_ANIMATIONS, Accessibility.REDUCE_TRANSPARENCY_AND_BLUR,
        )
        val values = listOf(
            vm?.highContrastFonts, vm?.colorInversion, vm?.isBoldFont, vm?.grayscale,
            vm?.magnification, vm?.removeAnimation, vm?.reduceTransparencyAndBlur,
        )
        titles.forEachIndexed { index, title ->
            switches[index] = addSwitchRow(title) { on -> putSetting(values[index], items[index], on) }
        }
        colorCorrectionRow = addSummaryRow(R.string.settings_color_correction)
        colorCorrectionRow?.setOnClickListener(VisibilityEnhancementsClickListener(this, 0))
        colorLensRow = addSummaryRow(R.string.settings_color_lens, ColorLensFragment::class.java)
        addLinkRows(R.string.settings_list_tips_and_help to VisibilityEnhancementsFragment::class.java)
            .forEach { row -> row.setOnClickListener(VisibilityEnhancementsClickListener(this, 1)) }
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        listOf(
            vm.highContrastFonts, vm.colorInversion, vm.isBoldFont, vm.grayscale, vm.magnification,
            vm.colorCorrectionEnabled, vm.removeAnimation, vm.colorLensOpacity, vm.colorLensEnabled,
            vm.selectedColorLens, vm.selectedColorCorrection, vm.colorLensList, vm.colorCorrectionList,
            vm.reduceTransparencyAndBlur,
        ).forEachIndexed { kind, value -> observe(value, VisibilityEnhancementsObserver(this, kind)) }
    }

    override fun onDestroyView() {
        switches.fill(null)
        colorCorrectionRow = null
        colorLensRow = null
        super.onDestroyView()
    }

    /** The colour correction row: off, or the watch's chosen type. */
    private fun showColorCorrection() {
        colorCorrectionRow?.showSummary(
            if (colorCorrectionOn == true) colorCorrectionTypes?.getOrNull(colorCorrectionType ?: -1)?.toString()
            else getString(R.string.settings_state_off)
        )
    }

    /** The colour lens row: off, or the watch's chosen lens and its opacity. */
    private fun showColorLens() {
        val lens = colorLensTypes?.getOrNull(colorLensType ?: -1)?.toString()
        colorLensRow?.showSummary(
            if (colorLensOn != true) getString(R.string.settings_state_off)
            else listOfNotNull(lens, colorLensOpacity?.let { "${calcColorFilterOpacityFrom(it)}%" }).joinToString(", ")
        )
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

        /** High contrast fonts. */
        @JvmStatic
        fun updateHighContrastEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[0]?.isChecked = value == true
        }

        /** Colour inversion. */
        @JvmStatic
        fun updateInvertColorsEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[1]?.isChecked = value == true
        }

        /** Bold font. */
        @JvmStatic
        fun updateBoldTextEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[2]?.isChecked = value == true
        }

        /** Grayscale. */
        @JvmStatic
        fun updateLargeTextEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[3]?.isChecked = value == true
        }

        /** Magnification. */
        @JvmStatic
        fun updateMagnifierEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[4]?.isChecked = value == true
        }

        /** Colour correction on or off. */
        @JvmStatic
        fun updateColorFilterEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.colorCorrectionOn = value
            fragment.showColorCorrection()
        }

        /** Remove animation. */
        @JvmStatic
        fun updateReduceMotionEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[5]?.isChecked = value == true
        }

        /** The colour lens's opacity. */
        @JvmStatic
        fun updateTextScale(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.colorLensOpacity = value
            fragment.showColorLens()
        }

        /** Colour lens on or off. */
        @JvmStatic
        fun updateTalkBackEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.colorLensOn = value
            fragment.showColorLens()
        }

        /** The chosen colour lens. */
        @JvmStatic
        fun updateFontSize(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.colorLensType = value
            fragment.showColorLens()
        }

        /** The chosen colour correction type. */
        @JvmStatic
        fun updateContrastLevel(fragment: VisibilityEnhancementsFragment, value: Int?) {
            fragment.colorCorrectionType = value
            fragment.showColorCorrection()
        }

        /** The colour lenses the watch offers. */
        @JvmStatic
        fun updateColorOptions(fragment: VisibilityEnhancementsFragment, value: ArrayList<*>?) {
            fragment.colorLensTypes = value
            fragment.showColorLens()
        }

        /** The colour correction types the watch offers. */
        @JvmStatic
        fun updateFilterOptions(fragment: VisibilityEnhancementsFragment, value: ArrayList<*>?) {
            fragment.colorCorrectionTypes = value
            fragment.showColorCorrection()
        }

        /** Reduce transparency and blur. */
        @JvmStatic
        fun updateSoundEnabled(fragment: VisibilityEnhancementsFragment, value: Boolean?) {
            fragment.switches[6]?.isChecked = value == true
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
