/*
 * Builds six switch rows from TriplePressFragment's titles. Row i is tied to the i-th view model
 * value and the i-th data item, so the three lists must keep the same order and length. Each
 * observer is created with its list index as its kind, and each companion update function sets one
 * row by a fixed index. The screen also has a settings dialog and a tutorial dialog. Each one is
 * kept in its own field while it is open and cleared by its dismiss callback, which allows at most
 * one of each at a time. onDestroyView closes both.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The two finger triple tap screen of the accessibility settings. Its observers
 * ([TwoFingerTripleTapObserver]) report the watch's states; its buttons
 * ([TwoFingerTripleTapClickListener]) open the shortcut's settings or its tutorial.
 */
class TwoFingerTripleTapFragment : AccessibilitySettingsFragment() {

    /** A switch for each feature the tap can turn on, in the view model's order (the observer's kinds). */
    private val rows = arrayOfNulls<SettingDoubleTextWithSwitchItem>(6)

    /**
     * Non-null while the settings dialog is open. onSettingsDialogDismissed sets it back to null.
     */
    private var settingsDialog: DialogInterface? = null
    /**
     * Non-null while the tutorial dialog is open. onTutorialDialogDismissed sets it back to null.
     */
    private var tutorialDialog: DialogInterface? = null

    override fun getClassName(): String = TwoFingerTripleTapFragment::class.java.name

    override fun getScreenId(): String = PageId.TWO_FINGER_TRIPLE_TAP.id

    override fun getTitle(): String = getString(R.string.settings_two_finger_triple_tap_wp_face)

    /**
     * The list is rebuilt from the current view model on every call and is null when there is
     * none. Its order must match the items in initView and SHORTCUT_TITLES.
     */
    private fun values() = accessibilityViewModel?.run {
        listOf(
            twoFingerTripleTapAccessibility, twoFingerTripleTapTalkBack, twoFingerTripleTapGrayscale,
            twoFingerTripleTapColorInversion, twoFingerTripleTapColorLens, twoFingerTripleTapMuteAllSound,
        )
    }

    override fun initView() {
        // Entry i here, values()[i] and SHORTCUT_TITLES[i] must name the same feature. The rows
        // array has room for exactly six.
        val items = arrayOf(
            Accessibility.TWO_FINGER_TRIPLE_TAP_ACCESSIBILITY_ENABLED, Accessibility.TWO_FINGER_TRIPLE_TAP_TALKBACK_ENABLED,
            Accessibility.TWO_FINGER_TRIPLE_TAP_GRAYSCALE_ENABLED, Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_INVERSION_ENABLED,
            Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_LENS_ENABLED, Accessibility.TWO_FINGER_TRIPLE_TAP_MUTE_ALL_SOUNDS_ENABLED,
        )
        // Each tap calls values() again, so the current view model is used. Without one,
        // putSetting receives null for the value.
        TriplePressFragment.SHORTCUT_TITLES.forEachIndexed { index, title ->
            rows[index] = addSwitchRow(title) { on -> putSetting(values()?.get(index), items[index], on) }
        }
    }

    override fun initViewModel() {
        // The kind is the list index: kind 0 is twoFingerTripleTapAccessibility, and kind 5 is
        // twoFingerTripleTapMuteAllSound.
        values()?.forEachIndexed { kind, value -> observe(value, TwoFingerTripleTapObserver(this, kind)) }
    }

    override fun onDestroyView() {
        // Open dialogs are closed together with the view. The fields are then nulled directly, so
        // the next screen starts with neither guard set.
        settingsDialog?.dismiss()
        settingsDialog = null
        tutorialDialog?.dismiss()
        tutorialDialog = null
        // Emptying the rows means that updates arriving after the view is gone find null and
        // change nothing.
        rows.fill(null)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun updateTwoFingerEnabled(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            // Each update function sets one row by a fixed index, and a null value leaves that row
            // unchecked.
            fragment.rows[0]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTwoFingerShortcut(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.rows[1]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTwoFingerSummary(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.rows[2]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTwoFingerVisibility(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.rows[3]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTwoFingerOptions(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.rows[4]?.isChecked = value == true
        }

        @JvmStatic
        fun updateTwoFingerAction(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.rows[5]?.isChecked = value == true
        }

        /** The preview plays the tutorial. */
        @JvmStatic
        fun onPreviewClick(fragment: TwoFingerTripleTapFragment, view: View?) {
            // The preview and help taps both lead to the same single tutorial dialog.
            showTutorial(fragment)
        }

        /** The shortcut's settings, one dialog at a time. */
        @JvmStatic
        fun onSettingsClick(fragment: TwoFingerTripleTapFragment, view: View?) {
            val context = fragment.context ?: return
            // While the settings dialog is open, further taps do nothing.
            if (fragment.settingsDialog != null) return
            // The dismiss listener is built with kind 0 here and kind 1 for the tutorial. The
            // matching field must be cleared on dismiss, or the guard above would block every
            // later tap.
            fragment.settingsDialog = AlertDialog.Builder(context)
                .setTitle(fragment.getTitle())
                .setPositiveButton(R.string.ok_text, null)
                .setOnDismissListener(TwoFingerTripleTapDismissListener(fragment, 0))
                .show()
        }

        @JvmStatic
        fun onHelpClick(fragment: TwoFingerTripleTapFragment, view: View?) {
            showTutorial(fragment)
        }

        @JvmStatic
        fun onSettingsDialogDismissed(fragment: TwoFingerTripleTapFragment, dialog: DialogInterface?) {
            // Clearing the field lets the next settings tap open a new dialog.
            fragment.settingsDialog = null
        }

        @JvmStatic
        fun onTutorialDialogDismissed(fragment: TwoFingerTripleTapFragment, dialog: DialogInterface?) {
            // Clearing the field lets the next preview or help tap open a new tutorial.
            fragment.tutorialDialog = null
        }

        private fun showTutorial(fragment: TwoFingerTripleTapFragment) {
            val context = fragment.context ?: return
            // The same one-at-a-time guard as for the settings dialog, kept in a separate field,
            // so both dialogs can be open at once.
            if (fragment.tutorialDialog != null) return
            fragment.tutorialDialog = AlertDialog.Builder(context)
                .setTitle(fragment.getTitle())
                .setPositiveButton(R.string.ok_text, null)
                .setOnDismissListener(TwoFingerTripleTapDismissListener(fragment, 1))
                .show()
        }
    }
}
