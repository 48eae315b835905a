/*
 * Declares the sending side for a connected wearable: messages by path to every connected node, a
 * given node list or one node id, and byte data under a key.
 */
package com.samsung.android.companionapps.weather.wear.service.source.remote

import com.google.android.gms.wearable.Node

interface WearRemoteService {
    fun sendMessage(path : String, message : String, onResult : (String, Boolean) -> Unit)
    fun sendMessage(
        list: List<Node>,
        path: String,
        message: String,
        onResult: (String, Boolean) -> Unit
    )
    fun sendMessage(nodeId : String, path : String, message : String, onResult : (String, Boolean) -> Unit)
    fun sendData(path : String, key : String, data: ByteArray, onResult : (Boolean) -> Unit)
}
