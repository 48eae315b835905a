package com.samsung.android.waterplugin.settings.module.accessibility.installedapps.fragment

import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.accessibility.AccessibilitySettingsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.data.AccessibilityServiceItem

/**
 * One accessibility service installed on the watch: its label and the main switch that turns it
 * on or off (SettingsSwitchListener type 3). The service comes in the arguments (component, label
 * and state, as the installed apps list holds them).
 */
class InstalledAppsDetailFragment : AccessibilitySettingsFragment() {

    var service: AccessibilityServiceItem = AccessibilityServiceItem()
        private set

    override fun getClassName(): String = InstalledAppsDetailFragment::class.java.name

    override fun getScreenId(): String = PageId.INSTALLED_APPS.id

    override fun getTitle(): String = service.label

    override fun initView() {
        arguments?.let {
            service = AccessibilityServiceItem(
                it.getString(KEY_COMPONENT_NAME).orEmpty(),
                it.getString(KEY_LABEL).orEmpty(),
                it.getBoolean(KEY_ENABLED)
            )
        }
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(service.label)
        row.isChecked = service.isEnabled
        row.setOnClickListener { row.toggle() }
        row.setSwitchCheckedChangeListener { _, isChecked -> onMainSwitchChanged(this, row.switch, isChecked) }
        container.addView(row)
    }

    companion object {
        private const val TAG = "InstalledAppsDetailFragment"
        const val KEY_COMPONENT_NAME = "component_name"
        const val KEY_LABEL = "label"
        const val KEY_ENABLED = "is_enabled"

        /** The main switch changed: the service's state follows it. */
        @JvmStatic
        fun onMainSwitchChanged(fragment: InstalledAppsDetailFragment, switchBar: SwitchCompat, isChecked: Boolean) {
            if (fragment.service.isEnabled == isChecked) return
            WSLog.d(TAG, "onMainSwitchChanged ${fragment.service.componentName} : $isChecked")
            fragment.service = fragment.service.copy(isEnabled = isChecked)
        }
    }
}
