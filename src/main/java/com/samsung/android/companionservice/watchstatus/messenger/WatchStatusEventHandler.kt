/*
 * Routes incoming Android Messages to listener callbacks according to msg.what. Each event's
 * payload in msg.obj is unpacked from the matching small data class. Wearing-state and
 * power-saving-mode events go only to a WatchStatusEventHandlerListener, and diagnostic events go
 * only to a WatchStatusReportDiagnosticEventHandler. A message is skipped when no listener is set
 * or the listener lacks the needed interface. The base class's handleMessage runs after every
 * message either way.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import android.os.Message
import com.samsung.android.wreventhandler.base.BaseEventHandler
import com.samsung.android.wreventhandler.base.EventHandlerListener

class WatchStatusEventHandler : BaseEventHandler() {
    companion object {
        /**
         * Senders must pair each code with its data class in msg.obj. A mismatched object makes
         * the unchecked cast below throw ClassCastException.
         */
        val EVENT_WEARING_STATE_CHANGED = 1
        val EVENT_PSM_STATE_CHANGED = 2
        val EVENT_REPORT_DIAGNOSTIC_CHANGED = 3

        val WATCH_STATUS_EVENT_HANDLER_ID = 1234
    }

    init {
        // The id is set at construction, so every instance reports 1234.
        setId(WATCH_STATUS_EVENT_HANDLER_ID)
    }

    override fun handleMessage(msg: Message) {
        listener?.let {
            // A listener that implements only one of the two interfaces silently ignores the other
            // interface's events.
            if (msg.what == EVENT_WEARING_STATE_CHANGED) {
                (listener as? WatchStatusEventHandlerListener)?.let { listener ->
                    val wearingStateChangedData = msg.obj as WatchWearingStateData
                    listener.onWatchWearingStateChanged(
                        nodeId = wearingStateChangedData.nodeId,
                        isWeared = wearingStateChangedData.isWeared
                    )
                }
            } else if (msg.what == EVENT_PSM_STATE_CHANGED) {
                (listener as? WatchStatusEventHandlerListener)?.let { listener ->
                    val watchPSMStateData = msg.obj as WatchPSMStateData
                    listener.onWatchPSMStateChanged(
                        nodeId = watchPSMStateData.nodeId,
                        isPowerSavingModeOn = watchPSMStateData.isPowerSavingModeOn
                    )
                }
            } else if (msg.what == EVENT_REPORT_DIAGNOSTIC_CHANGED) {
                (listener as? WatchStatusReportDiagnosticEventHandler)?.let { handler ->
                    val watchReportDiagnostic = msg.obj as WatchReportDiagnosticData
                    handler.onReportDiagnosticDataChanged(
                        reportDiag = watchReportDiagnostic.reportDiagnostic
                    )
                }
            }
        }
        // Runs for every message, including unknown codes and messages that arrive while no
        // listener is set.
        super.handleMessage(msg)
    }

    interface WatchStatusEventHandlerListener : EventHandlerListener {
        fun onWatchWearingStateChanged(nodeId: String, isWeared: Boolean)
        fun onWatchPSMStateChanged(nodeId: String, isPowerSavingModeOn: Boolean)
    }

    interface WatchStatusReportDiagnosticEventHandler : EventHandlerListener {
        fun onReportDiagnosticDataChanged(reportDiag: Boolean)
    }

    /**
     * Defaults give an empty node id and false, so a sender that fills in only some fields still
     * produces a valid payload.
     */
    class WatchWearingStateData {
        var nodeId = ""
        var isWeared = false
    }

    class WatchPSMStateData {
        var nodeId = ""
        var isPowerSavingModeOn = false
    }

    class WatchReportDiagnosticData {
        var reportDiagnostic = false
    }
}
