/*
 * Constructor-style factories for PutDataMapRequest, plus put, which fills the request's dataMap
 * through a receiver block and returns the same request for chaining.
 */
package com.samsung.android.companionservice.service.settings.wearable

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataMapRequest

fun PutDataMapRequest(
    dataMapItem: DataMapItem
): PutDataMapRequest = PutDataMapRequest.createFromDataMapItem(dataMapItem)

fun PutDataMapRequest(
    path: String
): PutDataMapRequest = PutDataMapRequest.create(path)


fun PutDataMapRequest.put(
    callback : DataMap.() -> Unit
): PutDataMapRequest = apply {
    callback.invoke(this.dataMap)
}
