/*
 * Turns post-process callbacks from response handlers into listener events. process has the
 * signature that handlers take as onResponseProcessed. Only "frequently_used_complications" with a
 * true result calls onFrequentlyUsedComplicationsUpdated; every other id, and any false result, is
 * only logged.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManagerListener
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG

class WatchFaceDataManagerResponsePostProcessor(private val eventListener: WatchFaceDataManagerListener) {

    val process: ((String, Boolean, Any?) -> Unit) =
        { msgId, result, extra ->
            WFLog.d(getTAG(), "process ${msgId}, result  ${result}, extra ${extra}")

            when(msgId) {
                "frequently_used_complications"->{
                    if(result) eventListener.onFrequentlyUsedComplicationsUpdated()
                }
            }
        }

    companion object {
        /** A processed response, handed on to process. */
        @JvmStatic
        fun invokeProcess(processor: WatchFaceDataManagerResponsePostProcessor, msgId: String, result: Boolean, extra: Any?): Any {
            // Calls process and always returns Unit, whatever the message.
            processor.process(msgId, result, extra)
            return Unit
        }
    }
}
