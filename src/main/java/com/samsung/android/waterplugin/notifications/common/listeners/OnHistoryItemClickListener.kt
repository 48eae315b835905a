/*
 * A single callback that reports which history list position was clicked.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

interface OnHistoryItemClickListener {
    fun onClick(position: Int)
}
