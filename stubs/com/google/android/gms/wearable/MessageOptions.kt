// Stand-in: the message options (delivery priority) of a newer Wearable Data Layer than the
// served play-services-wearable 19.0.0, which has no MessageOptions. The priority is kept as a
// hint only; sending with options hands on to the served three-argument MessageClient.sendMessage.
package com.google.android.gms.wearable

import com.google.android.gms.tasks.Task

class MessageOptions(val priority: Int)

fun MessageClient.sendMessage(nodeId: String, path: String, data: ByteArray?, options: MessageOptions): Task<Int> =
    sendMessage(nodeId, path, data)
