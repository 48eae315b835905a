/*
 * Contract for reacting to a node's data-layer input, as either a DataMap data item or a JSON
 * message string.
 */
package com.samsung.android.companionapps.bixby.external.handler

import com.google.android.gms.wearable.DataMap
import kotlinx.coroutines.CoroutineScope

interface DataLayerHandler {

    fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope)

    fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope)
}
