package com.samsung.android.waterplugin.settings.module.accessibility

import android.content.DialogInterface
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The triple press (accessibility shortcut) screen of the accessibility settings: a switch for
 * each feature a triple press of the key can turn on, following the watch ([TriplePressObserver],
 * its kinds in the view model's order); a tap sends the change.
 */
class TriplePressFragment : AccessibilitySettingsFragment() {

    private val rows = arrayOfNulls<SettingDoubleTextWithSwitchItem>(6)

    private var dialog: DialogInterface? = null

    override fun getClassName(): String = TriplePressFragment::class.java.name

    override fun getScreenId(): String = PageId.ACCESSIBILITY_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_triple_press)

    private fun values() = accessibilityViewModel?.run {
        listOf(
            triplePressAccessibility, triplePressTalkBack, triplePressGrayscale,
            triplePressColorInversion, triplePressColorLens, triplePressMuteAllSound,
        )
    }

    override fun initView() {
        val items = arrayOf(
            Accessibility.TRIPLE_PRESS_ACCESSIBILITY_ENABLED, Accessibility.TRIPLE_PRESS_TALKBACK_ENABLED,
            Accessibility.TRIPLE_PRESS_GRAYSCALE_ENABLED, Accessibility.TRIPLE_PRESS_COLOR_INVERSION_ENABLED,
            Accessibility.TRIPLE_PRESS_COLOR_LENS_ENABLED, Accessibility.TRIPLE_PRESS_MUTE_ALL_SOUNDS_ENABLED,
        )
        SHORTCUT_TITLES.forEachIndexed { index, title ->
            rows[index] = addSwitchRow(title) { on -> putSetting(values()?.get(index), items[index], on) }
        }
    }

    override fun initViewModel() {
        values()?.forEachIndexed { kind, value -> observe(value, TriplePressObserver(this, kind)) }
    }

    override fun onDestroyView() {
        rows.fill(null)
        super.onDestroyView()
    }

    companion object {
        /** The features a triple press (or a two finger triple tap) can turn on, in the view model's order. */
        @JvmField
        val SHORTCUT_TITLES = intArrayOf(
            R.string.accessibility_shortcuts, R.string.talkback_title, R.string.grayscale,
            R.string.color_inversion, R.string.color_lens, R.string.mute_all_sounds_title,
        )

        @JvmStatic
        fun onTriplePressEnabledChanged(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[0]?.isChecked = value == true
        }

        @JvmStatic
        fun onTriplePressShortcutChanged(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[1]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTriplePressSwitch(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[2]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTriplePressSummary(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[3]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTriplePressVisibility(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[4]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTriplePressAction(fragment: TriplePressFragment, value: Boolean?) {
            fragment.rows[5]?.isChecked = value == true
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: TriplePressFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
