/*
 * Declares building a PutDataRequest from a DataMapItem and giving the write path; either result
 * may be null.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataRequest

interface WatchAppsWriteDataItemRequestInterface {
    fun getPutDataRequest(fromDataMapItem: DataMapItem): PutDataRequest?

    fun getWriteDataItemPath(): String?
}
