package com.samsung.android.waterplugin.settings.module.advanced

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider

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

    companion object {
        /** The screen's dialog was closed: it is forgotten, so the next one is built afresh. */
        @JvmStatic
        fun onDialogDismissed(fragment: AdvancedFragment, dialog: DialogInterface?) {
            fragment.dialog = null
        }
    }
}
