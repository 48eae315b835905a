package com.samsung.android.waterplugin.settings.module.display

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.DisplaySettingsViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel

/**
 * Base of the display settings screens: they share one DisplaySettingsViewModel, scoped to the
 * activity.
 */
abstract class DisplaySettingsFragment : SettingsFragment() {

    private lateinit var displaySettingsViewModel: DisplaySettingsViewModel

    fun getDisplaySettingsViewModel(): DisplaySettingsViewModel = displaySettingsViewModel

    override fun setViewModel() {
        activity?.let { act ->
            displaySettingsViewModel = ViewModelProvider(act).get(DisplaySettingsViewModel::class.java)
        }
    }

    /** Null until setViewModel has run with an attached activity. */
    override fun getViewModel(): SettingsViewModel? =
        if (::displaySettingsViewModel.isInitialized) displaySettingsViewModel else null
}
