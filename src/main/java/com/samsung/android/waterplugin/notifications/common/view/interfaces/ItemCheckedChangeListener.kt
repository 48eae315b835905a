/*
 * Callback that carries a single boolean when an item's checked state changes.
 */
package com.samsung.android.waterplugin.notifications.common.view.interfaces

interface ItemCheckedChangeListener {
    fun onCheckedChanged(checked : Boolean)
}
