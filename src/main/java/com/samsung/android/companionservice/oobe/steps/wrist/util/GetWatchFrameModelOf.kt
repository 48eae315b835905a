/*
 * Finds the watch frame model of a device by matching pieces of its SKU code, logging and
 * returning null on any failure.
 */
package com.samsung.android.companionservice.oobe.steps.wrist.util

import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.waterplugin.maininfo.data.model.WatchFrameModel
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

fun getWatchFrameModelOf(deviceId: String?): WatchFrameModel? {
    return runCatching {
        val watchSkuCode = WRCompanionServiceInterface.getWatchSkuCode(deviceId!!)!!
        // Characters 0–5 give the type and 8–9 the color; a null id, a null code or a code under
        // 10 characters throws, yielding null.
        val type = watchSkuCode.substring(0, 6)
        val color = watchSkuCode.substring(8, 10)

        // The first entry whose type and color both contain these pieces wins.
        return@runCatching WatchFrameModel.entries.firstOrNull {
            it.type.contains(type) && it.color.contains(color)
        }.also {
            WSLog.d("getWatchFrameModelOf() : $it ($deviceId, $type, $color)")
        }
    }.onFailure {
        WSLog.e("getWatchFrameModelOf() : Exception : $it ($deviceId)")
    }.getOrNull()
}
