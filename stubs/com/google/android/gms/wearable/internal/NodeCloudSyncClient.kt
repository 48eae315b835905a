// Stand-in for Play services' Wearable call (not in the served library's public API) that turns
// syncing through the cloud on or off for one watch node. Play services is the host program: the
// setting is kept here per node, and the call's task ends once it is kept.
package com.google.android.gms.wearable.internal

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class NodeCloudSyncClient(@Suppress("UNUSED_PARAMETER") context: Context) {

    fun setCloudSyncSetting(nodeId: String, enabled: Boolean): Task<Void?> {
        settings[nodeId] = enabled
        return Tasks.forResult(null)
    }

    private companion object {
        val settings = ConcurrentHashMap<String, Boolean>()
    }
}
