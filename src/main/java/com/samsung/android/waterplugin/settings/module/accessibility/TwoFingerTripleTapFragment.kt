package com.samsung.android.waterplugin.settings.module.accessibility

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/**
 * The two finger triple tap screen of the accessibility settings. Its observers
 * ([TwoFingerTripleTapObserver]) report the watch's states; its buttons
 * ([TwoFingerTripleTapClickListener]) open the shortcut's settings or its tutorial.
 */
class TwoFingerTripleTapFragment : AccessibilitySettingsFragment() {

    /** The states last reported by the watch; null until reported. */
    var twoFingerEnabled: Boolean? = null
    var twoFingerShortcut: Boolean? = null
    var twoFingerSummary: Boolean? = null
    var twoFingerVisibility: Boolean? = null
    var twoFingerOptions: Boolean? = null
    var twoFingerAction: Boolean? = null

    private var settingsDialog: DialogInterface? = null
    private var tutorialDialog: DialogInterface? = null

    override fun getClassName(): String = TwoFingerTripleTapFragment::class.java.name

    override fun getScreenId(): String = PageId.TWO_FINGER_TRIPLE_TAP.id

    override fun getTitle(): String = getString(R.string.settings_two_finger_triple_tap_wp_face)

    companion object {
        @JvmStatic
        fun updateTwoFingerEnabled(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerEnabled = value
        }

        @JvmStatic
        fun updateTwoFingerShortcut(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerShortcut = value
        }

        @JvmStatic
        fun updateTwoFingerSummary(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerSummary = value
        }

        @JvmStatic
        fun updateTwoFingerVisibility(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerVisibility = value
            fragment.view?.visibility = if (value == false) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun updateTwoFingerOptions(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerOptions = value
        }

        @JvmStatic
        fun updateTwoFingerAction(fragment: TwoFingerTripleTapFragment, value: Boolean?) {
            fragment.twoFingerAction = value
        }

        /** The preview plays the tutorial. */
        @JvmStatic
        fun onPreviewClick(fragment: TwoFingerTripleTapFragment, view: View?) {
            showTutorial(fragment)
        }

        /** The shortcut's settings, one dialog at a time. */
        @JvmStatic
        fun onSettingsClick(fragment: TwoFingerTripleTapFragment, view: View?) {
            val context = fragment.context ?: return
            if (fragment.settingsDialog != null) return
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
            fragment.settingsDialog = null
        }

        @JvmStatic
        fun onTutorialDialogDismissed(fragment: TwoFingerTripleTapFragment, dialog: DialogInterface?) {
            fragment.tutorialDialog = null
        }

        private fun showTutorial(fragment: TwoFingerTripleTapFragment) {
            val context = fragment.context ?: return
            if (fragment.tutorialDialog != null) return
            fragment.tutorialDialog = AlertDialog.Builder(context)
                .setTitle(fragment.getTitle())
                .setPositiveButton(R.string.ok_text, null)
                .setOnDismissListener(TwoFingerTripleTapDismissListener(fragment, 1))
                .show()
        }
    }
}
