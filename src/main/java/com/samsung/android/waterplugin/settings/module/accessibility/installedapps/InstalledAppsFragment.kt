/*
 * Lists the watch's accessibility services as rows that show each one's on/off state. showServices
 * replaces the shared services list and rebuilds the rows, but only while a view exists. initView
 * turns that list into the rows. A tap on a row goes through FeatureCallbackDispatcher, and
 * onServiceItemClick records the tapped service in selectedService. onAppBarOffsetChanged tracks
 * whether the app bar is fully collapsed.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.installedapps

import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.accessibility.AccessibilitySettingsFragment
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.data.AccessibilityServiceItem
import kotlin.math.abs

/**
 * The accessibility services installed on the watch, one row each with its on/off state. A tap on
 * a row selects its service (FeatureCallbackDispatcher index 28).
 */
class InstalledAppsFragment : AccessibilitySettingsFragment() {

    /**
     * The only source of the rows; showServices fills it and initView reads it, so items given
     * before the view exists are kept here.
     */
    val services = ArrayList<AccessibilityServiceItem>()
    var selectedService: AccessibilityServiceItem? = null
        private set
    var isAppBarCollapsed = false
        private set

    override fun getClassName(): String = InstalledAppsFragment::class.java.name

    override fun getScreenId(): String = PageId.INSTALLED_APPS.id

    override fun getTitle(): String = getString(R.string.installed_apps)

    /** Shows [items], the services as the watch lists them. */
    fun showServices(items: List<AccessibilityServiceItem>) {
        services.clear()
        services.addAll(items)
        // Without a view, the items are only stored and no rows are built now.
        if (view != null) initView()
    }

    override fun initView() {
        // With no container, it returns before clearing, so any existing rows stay as they are.
        val container = rootBinding?.settingsContainer ?: return
        // Clearing first keeps repeated calls from stacking duplicate rows.
        container.removeAllViews()
        services.forEach { item ->
            val row = SettingDoubleTextWithSwitchItem(requireContext())
            row.setText(item.label)
            row.isChecked = item.isEnabled
            // The switch only shows state; a tap lands on the row's listener instead.
            row.setSwitchClickable(false)
            row.setOnClickListener { FeatureCallbackDispatcher(this, 28).invoke(item) }
            container.addView(row)
        }
    }

    companion object {
        private const val TAG = "InstalledAppsFragment"

        @JvmStatic
        fun onServiceItemClick(fragment: InstalledAppsFragment, item: AccessibilityServiceItem) {
            WSLog.d(TAG, "onServiceItemClick ${item.componentName}")
            // Only records the service; nothing here changes its state.
            fragment.selectedService = item
        }

        /** The app bar counts as collapsed once it has scrolled its whole range. */
        @JvmStatic
        fun onAppBarOffsetChanged(fragment: InstalledAppsFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {
            // With totalScrollRange 300, an offset of -300 gives 300 ≥ 300, so collapsed; -150
            // gives not collapsed. A range of 0 counts as collapsed at any offset.
            fragment.isAppBarCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
        }
    }
}
