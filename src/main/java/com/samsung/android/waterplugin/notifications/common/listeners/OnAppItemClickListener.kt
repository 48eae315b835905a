/*
 * Click and switch callbacks for AppDetail items at a list position. They cover opening a second
 * page or an item container, and reporting a blocked app by package name.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail

interface OnAppItemClickListener {
    fun onAppItem(app: AppDetail, position: Int, switchStatus: Boolean)
    fun onSwitchStatusChanged(app: AppDetail, position: Int, switchStatus: Boolean)
    fun onSecondPageOpened(appDetail: AppDetail, position: Int)
    fun onAppItemContainerClicked(appDetail: AppDetail, position: Int, isFromAppDetail: Boolean)
    /**
     * The list position defaults to -1 and the user id to 0 when a caller omits them.
     */
    fun onBlockedApp(
        context: Context, packageName: String?, itemPositionAtList: Int = -1, userId: Int = 0
    )
}
