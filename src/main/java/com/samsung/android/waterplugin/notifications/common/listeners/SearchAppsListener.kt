/*
 * A single callback that receives a search query string.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

interface SearchAppsListener {
    fun onQueryInput(query: String)
}
