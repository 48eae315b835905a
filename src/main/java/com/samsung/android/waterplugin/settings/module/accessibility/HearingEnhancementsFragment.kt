/*
 * Shows mono audio and mute all sounds switches with a left/right balance slider between them,
 * each bound to its value in the shared accessibility view model. User changes go through
 * putSetting, which updates the view model and sends the value to the watch. Observers set in
 * initViewModel move the controls to the stored values. The companion holds the dialog callbacks.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import android.view.KeyEvent
import com.samsung.android.companionservice.settings.analytics.PageId
import android.widget.SeekBar
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSliderRow
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The hearing enhancements screen of the accessibility settings: mono audio, the left/right
 * sound balance (0 to 200, 100 in the middle) and mute all sounds, as the watch has them; a
 * change is sent to the watch.
 */
class HearingEnhancementsFragment : AccessibilitySettingsFragment() {

    private var dialog: DialogInterface? = null
    private var monoAudio: SettingDoubleTextWithSwitchItem? = null
    private var balance: SeekBar? = null
    private var muteAll: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = HearingEnhancementsFragment::class.java.name

    override fun getScreenId(): String = PageId.HEARING_ENHANCEMENTS.id

    override fun getTitle(): String = getString(R.string.hearing_enhancements_title)

    override fun initView() {
        val vm = accessibilityViewModel
        monoAudio = addSwitchRow(R.string.mono_audio_title) { on -> putSetting(vm?.monoAudio, Accessibility.MONO_AUDIO, on) }
        // The slider spans 0 to 200, so 100 is the midpoint; for example, dragging to 130 sends
        // 130 as the balance.
        balance = addSliderRow(R.string.settings_lr_sound_balance, 200) { value ->
            putSetting(vm?.lrSoundBalance, Accessibility.LR_SOUND_BALANCE, value)
        }
        muteAll = addSwitchRow(R.string.mute_all_sounds_title) { on -> putSetting(vm?.muteAllSounds, Accessibility.MUTE_ALL_SOUND, on) }
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        observe(vm.monoAudio) { on -> monoAudio?.isChecked = on == true }
        // With no stored balance the slider sits at 100, the centre, and null switch values show
        // as off. Since the slider reports only user moves, these values are not sent back.
        observe(vm.lrSoundBalance) { value -> balance?.progress = value ?: 100 }
        observe(vm.muteAllSounds) { on -> muteAll?.isChecked = on == true }
    }

    /**
     * Clearing the references before the base teardown lets the ?. calls ignore values that arrive
     * after the views are gone.
     */
    override fun onDestroyView() {
        monoAudio = null
        balance = null
        muteAll = null
        super.onDestroyView()
    }

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: HearingEnhancementsFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }

        /** Back closes the screen's dialog. */
        @JvmStatic
        fun onDialogKey(fragment: HearingEnhancementsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Back is consumed only when released; other keys return false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }
    }
}
