/*
 * Asks the watch for the recently used app, then refreshes the screen's apps and layout when a
 * screen exists.
 */
package com.samsung.android.waterplugin.watchapps.handler

fun updateOnAppsEvent(handler: AppsScreenUiEventHandler) {
    handler.getRecentlyUsedAppModelFromWatch()
    handler.screen?.refreshApps()
    handler.screen?.refreshLayout()
}
