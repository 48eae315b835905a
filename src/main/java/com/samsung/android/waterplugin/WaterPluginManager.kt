package com.samsung.android.waterplugin

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

/**
 * The plug-in's side of a backup exchange with the watch: the id of the request in progress (so
 * that its size, start and cancel messages carry the same id), the watch's node id, and the
 * companion service the messages go through.
 */
object WaterPluginManager {
    val instance: WaterPluginManager = this

    @Volatile
    private var currentRequestId: String = ""

    /** The request in progress; "" when none was started. */
    fun getCurrentRequestId(): String = currentRequestId

    fun setCurrentRequestId(requestId: String) {
        currentRequestId = requestId
    }

    /** The node id of the watch the plug-in works with, as the companion service names it. */
    fun getNode_id(): String? = CompanionServiceClient.getDeviceId().takeIf { it.isNotEmpty() }

    val companionService: ICompanionServiceInterface?
        get() = CompanionServiceClient.companionService

    fun sendJsonDataFromAppWithId(providerId: Int, nodeId: String?, actionMsgId: Int, actionMsgJSON: String?) {
        CompanionServiceClient.sendJsonDataFromAppWithId(providerId, nodeId, actionMsgId, actionMsgJSON)
    }
}
