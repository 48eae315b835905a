/*
 * Callbacks for a switch tap and an item tap on SimpleAppData; the position defaults to -1 when
 * omitted.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import com.samsung.android.waterplugin.notifications.data.SimpleAppData

interface OnBlockedAppClickListener {
    fun onSwitchClick(app: SimpleAppData)
    fun onItemClick(app: SimpleAppData, position: Int = -1)
}
