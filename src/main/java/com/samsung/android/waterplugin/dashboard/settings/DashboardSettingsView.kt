/*
 * Builds the drawer's settings list in code rather than from a layout: onCreateView stacks three
 * tappable text rows in a vertical list inside a scroll view, and addRow gives each row its title
 * and click action. Every row's action first sends its analytics event, then opens its destination
 * with the context of the tapped view.
 */
package com.samsung.android.waterplugin.dashboard.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableStartFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.autoswitch.AutoSwitchSettingFragment
import com.samsung.android.waterplugin.dashboard.util.GalaxyWearableSettingsSALog

/**
 * The drawer's settings of the app itself: auto switch, the app's notifications (the phone's
 * notification settings of this app) and about the app. Each tap is logged as the page's event.
 */
class DashboardSettingsView : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        addRow(list, R.string.settings_auto_switch_wp_face) {
            GalaxyWearableSettingsSALog.sendSALogForAutoSwitch()
            Navigator.startSecondLvlFragment(it, AutoSwitchSettingFragment::class.java)
        }
        addRow(list, R.string.settings_list_notifications) {
            GalaxyWearableSettingsSALog.sendSALogForNotification()
            // The system screen for one app's notification settings needs the package name extra;
            // the tapping context's own package is passed, so the screen shown is this app's.
            it.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
            )
        }
        addRow(list, R.string.settings_about_galaxy_wearable_wp_face) {
            GalaxyWearableSettingsSALog.sendSALogForAboutGalaxyWearableSettings()
            Navigator.startSecondLvlFragment(it, AboutGalaxyWearableStartFragment::class.java)
        }
        // The list is wrapped in a scroll view so rows that do not fit stay reachable; container
        // is not used here, since a fragment's returned view is attached by the framework.
        return ScrollView(context).apply { addView(list) }
    }

    /**
     * title is a string resource id; rows appear in the order they are added. The handler gets the
     * context of the tapped view, taken at click time.
     */
    private fun addRow(list: LinearLayout, title: Int, onClick: (android.content.Context) -> Unit) {
        val row = SettingSingleTextItem(list.context)
        row.setText(title)
        row.setOnClickListener { onClick(it.context) }
        list.addView(row)
    }
}
