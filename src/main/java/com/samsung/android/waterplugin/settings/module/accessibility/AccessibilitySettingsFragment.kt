package com.samsung.android.waterplugin.settings.module.accessibility

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.AccessibilityViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel

/**
 * Base of the accessibility screens: they share one AccessibilityViewModel, scoped to the
 * activity, and go up to the accessibility main screen.
 */
abstract class AccessibilitySettingsFragment : SettingsFragment() {

    var accessibilityViewModel: AccessibilityViewModel? = null
        private set

    override fun setViewModel() {
        activity?.let { accessibilityViewModel = ViewModelProvider(it).get(AccessibilityViewModel::class.java) }
    }

    override fun getViewModel(): SettingsViewModel? = accessibilityViewModel

    override fun getNavigationFragmentClass(): Class<out Fragment> = AccessibilityMainFragment::class.java
}
