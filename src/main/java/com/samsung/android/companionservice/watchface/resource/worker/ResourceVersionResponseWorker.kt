/*
 * Reads a resource version with its package and class names from the incoming DataMap and stores
 * it through WatchFaceDataMap.setVersionInfoForResource.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog

class ResourceVersionResponseWorker(msgId: String, context: Context, dataMap: DataMap) : AbstractResourceWorker(msgId, context, dataMap) {
    private val TAG: String = "ResourceVersionResponseWorker"
    public override fun run(deviceId: String) {
        // A missing version is read as 0 instead of failing.
        val version: Int = dataMap.getInt("resourceVersion", 0)
        val packageName: String? = dataMap.getString("packageName")
        val className: String? = dataMap.getString("className")
        WFLog.w(TAG, " packageName : $packageName")
        WFLog.w(TAG, " className : $className")
        WFLog.w(TAG, " resourceVersion : $version")
        // A missing packageName makes !! throw, but className is passed on even when null.
        WatchFaceDataMap.setVersionInfoForResource(packageName!!, className, version)
        return
    }
}
