/*
 * Callback with no arguments, fired when an item is clicked.
 */
package com.samsung.android.waterplugin.notifications.common.view.interfaces

interface ItemClickListener {
    fun onClicked()
}
