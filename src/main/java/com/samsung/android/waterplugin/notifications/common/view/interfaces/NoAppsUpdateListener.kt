/*
 * Callback that receives a single isEmpty flag after an app list update.
 */
package com.samsung.android.waterplugin.notifications.common.view.interfaces

interface NoAppsUpdateListener {
    fun onNoAppsUpdated(isEmpty : Boolean)
}
