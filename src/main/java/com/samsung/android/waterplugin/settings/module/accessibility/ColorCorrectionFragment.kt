/*
 * Shows the colour correction switch and the watch's correction types, and keeps both in step with
 * the shared accessibility view model. initView builds the rows and wires user changes to
 * putSetting, which stores the value in the view model and sends it to the watch. initViewModel
 * then mirrors the view model's values back onto the rows. onDestroyView drops the row references,
 * and the companion holds the dialog callbacks.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The colour correction screen of the accessibility settings: its switch and the watch's
 * correction types, the chosen one checked; a change is sent to the watch.
 */
class ColorCorrectionFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null
    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var types: WatchChoices? = null

    override fun getClassName(): String = ColorCorrectionFragment::class.java.name

    override fun getScreenId(): String = PageId.COLOR_CORRECTION.id

    override fun getTitle(): String = getString(R.string.settings_color_correction)

    override fun initView() {
        switchRow = addSwitchRow(R.string.settings_color_correction) { on ->
            putSetting(accessibilityViewModel?.colorCorrectionEnabled, Accessibility.COLOR_CORRECTION_ENABLED, on)
        }
        // The callback gets the chosen type's index, which is stored and sent as the selected
        // colour correction type.
        types = addWatchChoices { index ->
            putSetting(accessibilityViewModel?.selectedColorCorrection, Accessibility.SELECTED_COLOR_CORRECTION_TYPE, index)
        }
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        // Comparing with true turns a null value into an unchecked switch.
        observe(vm.colorCorrectionEnabled) { on -> switchRow?.isChecked = on == true }
        observe(vm.colorCorrectionList) { list -> types?.options = list }
        observe(vm.selectedColorCorrection) { index -> types?.selected = index }
    }

    /**
     * Rows are cleared before the base tears down, so the observers' ?. calls skip any value that
     * arrives after the views are gone.
     */
    override fun onDestroyView() {
        switchRow = null
        types = null
        super.onDestroyView()
    }

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: ColorCorrectionFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: ColorCorrectionFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the release of Back is consumed. Its press and every other key return false and
            // are left to the dialog's own handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
