package com.samsung.android.waterplugin.watchapps.fragment

/**
 * Work posted to the main thread for the watch apps list: kind 1 shows the app sizes that just
 * arrived, any other kind reloads the list.
 */
class AppsMainPresenter(private val fragment: WatchAppsFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.refreshStorage()
            else -> fragment.refreshAppList()
        }
    }
}
