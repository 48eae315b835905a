/*
 * Passes the device item list straight to the fragment's initial restore view handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.waterplugin.backuprestore.utils.DeviceItem

fun RestoreFragment.requestedToHandleRestoreInitialView(deviceItemsList: List<DeviceItem>) {
    handleRestoreInitialView(deviceItemsList)
}
