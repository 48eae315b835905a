/*
 * Handles a frequently-used-complications message by reading a JSON string from the DataMap and
 * saving it as a UTF-8 file in the watch face folder for the sending device. When the string is
 * present, the write outcome goes to the optional callback along with this handler's msgID. When
 * the string is absent, nothing is written and the callback is not invoked. An exception thrown
 * before the callback runs is logged and swallowed, so the callback does not fire in that case.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.messages

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerContext
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponseWithPostProcess
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class FrequentlyUsedComplications : WatchFaceDataManagerResponseWithPostProcess {

    override fun handleResponse(
        context: WatchFaceDataManagerContext, dataMap: DataMap, deviceID: String, onResponseProcessed: ((String, Boolean, Any?) -> Unit)? ) {
            WFLog.d(getTAG(this), "handleResponse() : dataMap=$dataMap")
            try {
             // getString yields null when the key is missing, which skips both the write and the
             // callback.
             getFrequentlyUsedComps(dataMap)?.let { jsonString ->
                 val path = WatchFaceSharedUtil.getWatchFaceFolderPath(context.context, deviceID)
                 val writeResult = WatchFaceFileUtil.writeFile(
                     filePath = path, fileName = "frequentlyUsedComplications.json", data = jsonString.toByteArray(Charsets.UTF_8))
                 WFLog.d(getTAG(dataMap), "handleResponse() : writeFile $writeResult")
                 // The third argument is always null here, so callers learn only the msgID and
                 // whether the write succeeded.
                 onResponseProcessed?.invoke(msgID, writeResult, null)
             }

                WFLog.d(getTAG(dataMap), "handleResponse() : done")
            } catch (e: Exception) {
                WFLog.e(
                    getTAG(this),
                    "handleResponse() : Exception : $e"
                )
            }
    }

    private fun getFrequentlyUsedComps(dataMap: DataMap): String? {
        return dataMap.getString(FREQUENTLY_USED_COMPS)
    }

    override val msgID = "frequently_used_complications"

    private val FREQUENTLY_USED_COMPS = "frequentlyUsedComplications"
}
