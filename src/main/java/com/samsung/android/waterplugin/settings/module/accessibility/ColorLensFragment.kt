/*
 * Shows the colour lens switch, the watch's lens choices and an opacity slider, all bound to the
 * shared accessibility view model. initView wires each control's user change to putSetting, which
 * sets the matching view model value and sends it to the watch. initViewModel observes those
 * values and moves the controls to them. The slider reports only user moves, so setting its
 * progress from the view model does not send the value back.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import android.widget.SeekBar
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addSliderRow
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The colour lens screen of the accessibility settings: its switch, the watch's lenses (the
 * chosen one checked) and the lens's opacity; a change is sent to the watch.
 */
class ColorLensFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null
    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var lenses: WatchChoices? = null
    private var opacity: SeekBar? = null

    override fun getClassName(): String = ColorLensFragment::class.java.name

    override fun getScreenId(): String = PageId.VISIBILITY_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.settings_color_lens)

    override fun initView() {
        // The view model is read once, so all three callbacks use the instance present when the
        // views were built.
        val vm = accessibilityViewModel
        switchRow = addSwitchRow(R.string.settings_color_lens) { on -> putSetting(vm?.colorLensEnabled, Accessibility.COLOR_LENS_ENABLED, on) }
        lenses = addWatchChoices { index -> putSetting(vm?.selectedColorLens, Accessibility.SELECTED_COLOR_LENS_TYPE, index) }
        // The slider runs from 0 to MAX_OPACITY_LEVEL, so the level sent to the watch is an
        // integer in 0..16.
        opacity = addSliderRow(R.string.settings_color_lens_opacity, MAX_OPACITY_LEVEL) { level ->
            putSetting(vm?.colorLensOpacity, Accessibility.COLOR_LENS_OPACITY, level)
        }
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        observe(vm.colorLensEnabled) { on -> switchRow?.isChecked = on == true }
        observe(vm.colorLensList) { list -> lenses?.options = list }
        observe(vm.selectedColorLens) { index -> lenses?.selected = index }
        // A missing level shows as 0, the slider's left end; null switch values show as off.
        observe(vm.colorLensOpacity) { level -> opacity?.progress = level ?: 0 }
    }

    /**
     * References are dropped so that later view model updates, through the ?. calls above, leave
     * the detached views alone.
     */
    override fun onDestroyView() {
        switchRow = null
        lenses = null
        opacity = null
        super.onDestroyView()
    }

    companion object {
        /** The highest opacity level (calcColorFilterOpacityFrom: 20% plus 5% a level, so 100%). */
        const val MAX_OPACITY_LEVEL = 16

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: ColorLensFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: ColorLensFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Consumes Back only on release, closing the dialog; any other key or action returns
            // false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
