package com.samsung.android.waterplugin.settings.module.advanced

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.backuprestore.bnrdialog.DialogKeyDispatcher

import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.AdvancedViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel

/**
 * Base of the advanced settings screens (status indicator, bedtime mode...): they share one
 * AdvancedViewModel, scoped to the activity.
 */
abstract class AdvancedFragment : SettingsFragment() {

    lateinit var advancedViewModel: AdvancedViewModel

    override fun setViewModel() {
        activity?.let { act ->
            advancedViewModel = ViewModelProvider(act).get(AdvancedViewModel::class.java)
        }
    }

    /** Null until setViewModel has run with an attached activity. */
    override fun getViewModel(): SettingsViewModel? =
        if (::advancedViewModel.isInitialized) advancedViewModel else null

    /** The screen's open dialog; null when none shows. */
    var dialog: DialogInterface? = null

    /** The watch gestures that a gesture row or its dialog stands for. */
    enum class GestureType {
        WAKE_UP,
        PALM_MOTION,
    }

    companion object {
        /** A gesture's row (GestureClickListener 0): the gesture screen opens. */
        @JvmStatic
        fun onPrimaryGestureClick(gestureType: GestureType, fragment: AdvancedFragment, view: View) {
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, GestureDetailPageFragment::class.java)
        }

        /**
         * A gesture's second view (GestureClickListener 1): the gesture's dialog shows, one at a
         * time; back closes it and a closed one is forgotten.
         */
        @JvmStatic
        fun onSecondaryGestureClick(gestureType: GestureType, fragment: AdvancedFragment, view: View) {
            if (fragment.dialog != null) return
            fragment.dialog = AlertDialog.Builder(view.context)
                .setTitle(R.string.settings_gesture_details)
                .setPositiveButton(R.string.ok_text, null)
                .setOnKeyListener(DialogKeyDispatcher(gestureType, fragment, 6))
                .setOnDismissListener(DismissDispatcher(fragment, 14))
                .show()
        }

        /**
         * A key on a gesture's dialog: back closes the screen's dialog (or the one the key came
         * from) and lets the key go on; other keys are not consumed.
         */
        @JvmStatic
        fun onDialogKeyPressed(
            gestureType: GestureType,
            fragment: AdvancedFragment,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (fragment.dialog ?: dialog)?.dismiss()
                fragment.dialog = null
            }
            return false
        }

        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: AdvancedFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
