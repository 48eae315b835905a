/*
 * Callbacks for a click on a SimpleAppData item and for reporting a blocked app by package name.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import android.content.Context

import com.samsung.android.waterplugin.notifications.data.SimpleAppData

interface NotiAppDetailOnAppItemClickListener {
    fun onAppItemContainerClicked(data: SimpleAppData)
    /**
     * The defaults of -1 for the list position and 0 for the user id let callers omit them.
     */
    fun onBlockedApp(
        context: Context, packageName: String?, itemPositionAtList: Int = -1, userId: Int = 0
    )
}
