package com.samsung.android.waterplugin.settings.module.general

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.GeneralViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Base for the general settings fragments. Navigation is rooted at GeneralMainFragment.
 */
abstract class GeneralSettings : SettingsFragment() {

    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return GeneralMainFragment::class.java
    }

    /**
     * Returns null until setViewModel has run with an attached activity, instead of touching the
     * uninitialised lateinit property.
     */
    override fun getViewModel(): SettingsViewModel? {
        return if (::generalSettingsViewModel.isInitialized) {
            generalSettingsViewModel
        } else null
    }

    /**
     * Logs the up-button event under id "1000" before navigating up.
     */
    override fun setUpButtonListener(screenId: String) {
        setNavigationListener { onUpButtonClicked(screenId, this, it) }
    }

    companion object {
        /** The up button: logged under the screen's id, then up. */
        @JvmStatic
        fun onUpButtonClicked(screenId: String, fragment: GeneralSettings, view: View?) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            fragment.navigateUp()
        }
    }

    /**
     * Shared [GeneralViewModel], set in [setViewModel] once the fragment is attached to an activity.
     */
    internal lateinit var generalSettingsViewModel: GeneralViewModel

    /**
     * Scoped to the activity so every general fragment receives the same instance. Without an
     * activity, the property stays uninitialised.
     */
    override fun setViewModel() {
        // Different with other SettingsViewModel, GeneralViewModel will be shared among every fragments
        activity?.let { act ->
            generalSettingsViewModel = ViewModelProvider(act).get(GeneralViewModel::class.java)
        }
    }
}
