/*
 * A single callback that reports an apps adapter's current item count.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

interface AppsViewAdapterInterface {
    fun onUpdateItems(itemCount: Int)
}
