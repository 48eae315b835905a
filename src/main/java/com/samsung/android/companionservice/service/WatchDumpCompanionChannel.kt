/*
 * Asks the watch, through the Wearable message client and the node id from WatchDumpHelper, to
 * send a bug report over a channel. Call errors reported by the sender go through reportCallError
 * to the same failCase that thrown errors reach.
 */
package com.samsung.android.companionservice.service

import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageSender
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpHelper
import com.samsung.android.companionservice.aboutgalaxywearable.utils.WatchDumpLog
import kotlin.coroutines.cancellation.CancellationException

suspend fun sendBugReportThroughChannelRequestMessage(
    companion: WatchDumpCompanion,
    failCase: ((String) -> Unit)?
) {
    // Exceptions thrown while building or sending the message are logged and then forwarded to
    // failCase. Cancellation is rethrown.
    try {
        WatchDumpMessageSender(Wearable.getMessageClient(companion.context), WatchDumpHelper.getNodeId()).apply {
            sendBugReportThroughChannelRequestMessage { reason -> reportCallError(reason, failCase) }
        }
    } catch (exception: CancellationException) {
        // CancellationException is itself an Exception, so without this rethrow the next catch
        // would swallow the cancellation and report it as a failure.
        throw exception
    } catch (exception: Exception) {
        WatchDumpLog.LI(
            WatchDumpCompanion.TAG,
            "sendBugReportThroughChannelRequestMessage()",
            "Error : ${exception.message}"
        )
        WatchDumpLog.LI(
            WatchDumpCompanion.TAG,
            "sendBugReportThroughChannelRequestMessage()",
            "stackTrace : $exception"
        )
        // Falls back to toString when the message is null, so failCase always gets a non-null
        // reason.
        failCase?.invoke(exception.message ?: exception.toString())
    }
}

private fun reportCallError(
    reason: String,
    errorCase: ((String) -> Unit)?
) {
    WatchDumpLog.LI(
        WatchDumpCompanion.TAG,
        "sendBugReportThroughChannelRequestMessage()",
        "Call error : $reason"
    )
    errorCase?.invoke(reason)
}
