/*
 * Maps screen codes to the fully qualified class name of the fragment or view that acts as each
 * screen's parent, with the literal "Home" used where the parent is not a class.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.PermissionMainFragment
import com.samsung.android.waterplugin.dashboard.settings.DashboardSettingsView
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardFragment
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment
import java.util.concurrent.ConcurrentHashMap

class AboutWatchConst {

    companion object {
        /**
         * Filled once inside apply when the companion initializes, so every reader sees all twelve
         * entries. The map stays mutable, and ConcurrentHashMap lets callers read or add entries
         * from any thread without extra locking. A code that is not listed returns null from get.
         */
        val FRAGMENT_PARENT_MAP: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>().apply {
            put("TM001", "Home")
            put("TM002", TipsAndUserManualMainFragment::class.java.name)
            put("TM003", TipsAndUserManualMainFragment::class.java.name)
            put("WAST070", SettingsListView::class.java.name)
            put("WAST074", AboutWatchMainFragment::class.java.name)
            put("WAST036", AdvancedMainFragment::class.java.name)
            put("WAST037", QuickLaunchFragment::class.java.name)
            put("BAT020", DashBoardFragment::class.java.name)
            put("DRAW010", "Home")
            put("DRAW002", DashboardSettingsView::class.java.name)
            put("DRAW003", PermissionMainFragment::class.java.name)
            put("DRAW011", DashboardSettingsView::class.java.name)
        }
    }
}
