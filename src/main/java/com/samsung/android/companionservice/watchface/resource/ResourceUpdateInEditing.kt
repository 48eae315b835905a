/*
 * Four editing events that ResourceUpdateNotifier collects from its flow; each carries the
 * package, class or flag that its handler stores or checks.
 */
package com.samsung.android.companionservice.watchface.resource

sealed class ResourceUpdateInEditing {
    data class OnResourceRequest(val packageName: String) : ResourceUpdateInEditing()
    data class OnStartEdit(val packageName: String, val versionChanged: Boolean) : ResourceUpdateInEditing()
    data class OnResourceReceive(val packageName: String, val className: String) : ResourceUpdateInEditing()
    data class OnStopEdit(val isTerminate: Boolean) : ResourceUpdateInEditing()
}
