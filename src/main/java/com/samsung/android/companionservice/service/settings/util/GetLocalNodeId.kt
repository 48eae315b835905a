package com.samsung.android.companionservice.service.settings.util

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

private const val TIME_OUT_SEC = 30

/**
 * 로컬 디바이스의 노드 정보를 반환한다.
 * @return 노드 Id, 정보를 가져올 수 없다면 null 반환
 */
fun getLocalNodeId(context: Context): String? {
    // Blocks the calling thread for up to 30 seconds, so avoid calling it from the main thread.
    return runBlocking(Dispatchers.IO) {
        try {
            val nodeClient = Wearable.getNodeClient(context)
            Tasks.await(nodeClient.localNode, TIME_OUT_SEC.toLong(), TimeUnit.SECONDS).id
        } catch (t: Throwable) {
            // A timeout, a failure or an interruption all return null.
            t.printStackTrace()
            null
        }
    }
}
