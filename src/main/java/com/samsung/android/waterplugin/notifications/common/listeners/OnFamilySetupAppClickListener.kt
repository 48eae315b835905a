/*
 * A single callback that reports an AppDetail item's position and its new switch status.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail

interface OnFamilySetupAppClickListener {
    fun onAppItem(app: AppDetail, position: Int, switchStatus: Boolean)
}
