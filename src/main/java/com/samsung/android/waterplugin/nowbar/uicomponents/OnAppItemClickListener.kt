/*
 * Receives taps on now-bar rows with the app, position and list flag.
 */
package com.samsung.android.waterplugin.nowbar.uicomponents

import com.samsung.android.waterplugin.nowbar.data.AppItem

interface OnAppItemClickListener {
    fun onItemClick(app: AppItem, position: Int, isSamsungApp:Boolean = true)
}
