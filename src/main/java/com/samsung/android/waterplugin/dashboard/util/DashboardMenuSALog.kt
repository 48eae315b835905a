/*
 * Top-level helpers that the SA log objects in this package use to send events and status values
 * through SALogUtil.
 */
package com.samsung.android.waterplugin.dashboard.util

import android.content.Context
import com.samsung.android.waterplugin.utils.SALogUtil

internal fun sendLog(pageId: String, info: LoggingInfo, customDimension: HashMap<String, String> = hashMapOf<String,String>()) {
    // An empty map, which is the default, selects the SALogUtil overload without dimensions.
    if (!customDimension.isEmpty()) {
        SALogUtil.insertSALog(pageId, info.id, info.name, customDimension)
    } else {
        SALogUtil.insertSALog(pageId, info.id, info.name)
    }
}

internal fun setStatusLog(context: Context,key: String,value :String) {
   SALogUtil.registerPrefDetailSALog(context, key,value)
}
