/*
 * Click callbacks for a NotiApp list: a per-app switch, an allow-all switch, and opening an app's
 * detail page.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import com.samsung.android.waterplugin.notifications.data.NotiApp

interface OnAppClickListener {
    fun onMainSwitch(app: NotiApp, position: Int, switchStatus: Boolean)
    fun onAllowAll(switchStatus: Boolean)
    fun openDetailPage(app: NotiApp, position: Int)
}
