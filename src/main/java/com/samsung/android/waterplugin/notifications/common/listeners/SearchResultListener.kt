/*
 * Delivers searched NotiApp results, flagged by whether they came from the blocked apps list.
 */
package com.samsung.android.waterplugin.notifications.common.listeners

import com.samsung.android.waterplugin.notifications.data.NotiApp

import java.util.ArrayList

interface SearchResultListener {
    fun onSearchResultUpdate(isFromBlockedApps: Boolean, searchedData: ArrayList<NotiApp>)
}
