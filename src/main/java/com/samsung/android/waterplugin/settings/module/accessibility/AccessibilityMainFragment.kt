package com.samsung.android.waterplugin.settings.module.accessibility

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.settings.viewmodel.AccessibilityViewModel
import com.samsung.android.waterplugin.settings.viewmodel.SettingsViewModel

/**
 * The accessibility settings screen. Its AccessibilityViewModel is scoped to the activity, so
 * the accessibility sub-screens share it.
 */
class AccessibilityMainFragment : SettingsFragment() {

    private var accessibilityViewModel: AccessibilityViewModel? = null

    override fun getClassName(): String = AccessibilityMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getScreenId(): String = PageId.ACCESSIBILITY_MAIN.id

    override fun getTitle(): String = getString(R.string.settings_list_accessibility)

    override fun setViewModel() {
        activity?.let { accessibilityViewModel = ViewModelProvider(it).get(AccessibilityViewModel::class.java) }
    }

    override fun getViewModel(): SettingsViewModel? = accessibilityViewModel
}
