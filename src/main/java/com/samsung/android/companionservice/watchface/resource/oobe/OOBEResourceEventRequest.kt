/*
 * Contract for sending a resource request to a device, then processing the resource items it
 * returns.
 */
package com.samsung.android.companionservice.watchface.resource.oobe

interface OOBEResourceEventRequest {
    fun sendResourceRequest(deviceId: String, connectionType: String)
    fun postProcessForResourceResponse(deviceId: String, connectionType: String, resourceItems: Map<String, OOBEResourceItem>)
}
