/*
 * Callbacks for resource exchange events: a raw DataMap response, completion of all resources with
 * a result, arrival of one package, and a cloud version number.
 */
package com.samsung.android.companionservice.watchface.resource.oobe

import com.google.android.gms.wearable.DataMap

interface OOBEResourceListener {
    fun onReceiveResponseMessage(deviceId: String, dataMap: DataMap)
    fun onReceiveAllResources(deviceId: String, type: String, result: Boolean)
    fun onReceiveOneResource(deviceId: String, packageName: String)
    fun onReceiveCloudResourceVersion(deviceId: String, version: Int)
}
