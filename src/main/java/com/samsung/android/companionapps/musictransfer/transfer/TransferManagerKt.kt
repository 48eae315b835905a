/*
 * Gives a Wearable MessageEvent a text form listing its path, request id and source node id, with
 * its data on an indented line.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.google.android.gms.wearable.MessageEvent

fun MessageEvent.toString(): String = "path:$path, requestId:$requestId, sourceNodeId:$sourceNodeId\n\tdata:$data"
