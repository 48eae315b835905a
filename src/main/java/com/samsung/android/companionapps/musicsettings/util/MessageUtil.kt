/*
 * Turns blocking Wearable Data Layer lookups into suspend functions that give up after a timeout:
 * the first connected node's id, the local node's id, and the reachable nodes for one capability.
 * Each function opens a cancellable suspension and waits on a Play Services task with Tasks.await.
 * It logs the result when DEV, forceLog or a low enough log level allows, then resumes once from a
 * finally block. All three functions share one lazily created logger. Callers get null when the
 * timeout runs out first, and an empty string or null when a caught lookup fails.
 */
package com.samsung.android.companionapps.musicsettings.util

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import java.util.concurrent.ExecutionException
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object MessageUtil {

    /**
     * Built on first use by getSharedLogger; LazyThreadSafetyMode.NONE adds no locking around that
     * first initialization.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getSharedLogger() }

    /** The logger's initializer (InstanceSupplier). */
    @JvmStatic
    fun getSharedLogger(): Logger = Logger().apply { tag = "util" }

    /**
     * Returns the id of the first node in the connected list, for example "A" when the nodes are A
     * and B, after logging every node. Returns "" when the lookup throws or no node is connected,
     * and null when the timeout elapses before resuming.
     */
    suspend fun getConnectedNodeId(context: Context, timeout: Long = 10_000L): String? =
        withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        MessageLog.logWarning(logger.preLog, ("getConnectedNodeId coroutine canceled").toPrivacy(), logger.tagInfo)
                    }
                }
                // Starts as "" so that the finally block still has a value to resume with when the
                // await or the indexing below throws.
                var nodeId = ""
                try {
                    val nodes: List<Node> = Tasks.await(Wearable.getNodeClient(context).connectedNodes)
                    for (node in nodes) {
                        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                            Log.i(
                                logger.tagInfo,
                                logger.preLog + ("getConnectedNodeId() id : ${node.id} / ${node.displayName} / ${node.isNearby}").toPrivacy()
                            )
                        }
                    }
                    // With an empty node list this indexing throws IndexOutOfBoundsException. The
                    // catch below swallows it and leaves nodeId as "".
                    nodeId = nodes[0].id
                } catch (e: Exception) {
                    if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                        Log.i(logger.tagInfo, logger.preLog + ("getConnectedNodeId() Task_failed: $e").toPrivacy())
                    }
                } finally {
                    // Resumes only while the continuation has not been cancelled, and exactly once
                    // whichever path the try took.
                    if (continuation.isActive) {
                        continuation.resume(nodeId)
                    }
                }
            }
        }

    /**
     * Resolves this device's own node id with the same pattern: "" if the task throws any
     * Exception, null if the timeout elapses first.
     */
    suspend fun getMyNodeId(context: Context, timeout: Long = 10_000L): String? =
        withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        MessageLog.logWarning(logger.preLog, ("getMyNodeId coroutine canceled").toPrivacy(), logger.tagInfo)
                    }
                }
                var nodeId = ""
                try {
                    // The awaited localNode result is cast to Node before its id is read.
                    nodeId = (Tasks.await(Wearable.getNodeClient(context).localNode) as Node).id
                    if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                        Log.d(logger.tagInfo, logger.preLog + ("getMyNodeId() id : $nodeId").toPrivacy())
                    }
                } catch (e: Exception) {
                    if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                        Log.i(logger.tagInfo, logger.preLog + ("getMyNodeId() Task_failed: $e").toPrivacy())
                    }
                } finally {
                    if (continuation.isActive) {
                        continuation.resume(nodeId)
                    }
                }
            }
        }

    /**
     * Queries the "w_apps_music_setting_watch" capability with filter value 1, the client's
     * reachable-nodes filter. Only ExecutionException and InterruptedException are caught here;
     * other exception types are not handled in this method.
     */
    suspend fun getCapabilityInfo(context: Context, timeout: Long = 10_000L): CapabilityInfo? =
        withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        MessageLog.logWarning(logger.preLog, ("getCapabilityInfo coroutine canceled").toPrivacy(), logger.tagInfo)
                    }
                }
                // Remains null when one of the caught exceptions occurs. The caller then receives
                // null, the same value a timeout gives.
                var capabilityInfo: CapabilityInfo? = null
                try {
                    capabilityInfo = Tasks.await(Wearable.getCapabilityClient(context)
                        .getCapability(
                            "w_apps_music_setting_watch", 1
                        ))

                    if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                        Log.i(logger.tagInfo, logger.preLog + ("connected ${capabilityInfo.name} nodes=${capabilityInfo.nodes}").toPrivacy())
                    }
                } catch (e: ExecutionException) {
                    if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        Log.w(logger.tagInfo, logger.preLog + ("connected ExecutionException : $e").toPrivacy())
                    }
                } catch (e: InterruptedException) {
                    if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        Log.w(logger.tagInfo, logger.preLog + ("connected InterruptedException : $e").toPrivacy())
                    }
                } finally {
                    // Resumes with whatever capabilityInfo holds: the result on success, or null
                    // after a caught failure.
                    if (continuation.isActive) {
                        continuation.resume(capabilityInfo)
                    }
                }
            }
        }


}
