/*
 * Receives watch status, report-diagnostic and about-watch callbacks, passes the data to
 * WatchStatusMessageParser, and forwards the results to registered event handlers and to
 * broadcasts limited to this app's package. Active info and status exchange data both go through
 * the parser and then the wearing-state notification. Status exchange data also broadcasts its
 * exchanged fields. Outgoing messages go through WatchStatusMessageSender.
 * startWatchStatusExchange resends the exchange request until a status exchange reply sets
 * isStatusExchangeReceived or the retries run out. Handlers get dispatched events only after
 * registStatusChangedListener, and destroy tears down the shared EventHandlerManager.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import com.samsung.android.wreventhandler.EventHandlerManager
import com.samsung.android.wreventhandler.base.EventHandlerListener
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Creating an instance registers it as the listener on all three receivers, so callbacks can
 * arrive as soon as the constructor finishes.
 */
class WatchStatusManager(val context: Context):
    IWatchStatusListener, AboutWatchMessageListener {
    private val TAG: String = "WatchStatusManager"

    private val ACTION_WEARABLE_WEARING_STATE_CHANGED =
        "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"

    /**
     * Cleared by startWatchStatusExchange and set by onWatchStatusExchangeDataReceived. The retry
     * loop checks it after each wait, so a reply stops any further sends.
     */
    private var isStatusExchangeReceived = false
    companion object {
        val WEARING_INFO_DATA_PATH = "wcs_extension/internal/status"
        val WEARING_INFO_DATA_KEY = "wearingState"
        val WEARING_INFO_CAPABILITY_KEY = "isActiveInfoDataItemSupported"

        val ACTION_WEARABLE_STATUS_EXCHANGED =
            "com.samsung.android.wearable.watchstatus.action.WEARABLE_STATUS_EXCHANGED"
    }

    val messageSender = WatchStatusMessageSender(context)
    val messageParser = WatchStatusMessageParser(context)
    private val mEventHandlerManager: EventHandlerManager =
        EventHandlerManager()

    /**
     * With mRetryCount starting at 1 and the loop running while it is at most 5, at most five
     * requests go out, 15 s apart. The loop therefore ends about 75 s after the first send if no
     * reply comes.
     */
    private val STATUS_EXCHANGE_RESPONSE_WAITING_TIMEOUT = 15000L
    private val STATUS_EXCHANGE_RETRY_COUNT = 5
    var mRetryCount = 1

    init {
        WatchStatusMessageReceiver.setWatchStatusReceiverListener(this)
        ReportDiagnosticMessageReceiver.setWatchStatusReceiverListener(this)
        AboutWatchMessageReceiver.setAboutWatchMessageReceiverListener(this)
    }

    /**
     * Resolves the peer id to a watch through the Companion SDK and returns its MAC address. If
     * the watch, the address holder or its value is missing, or the lookup throws, it returns the
     * initial fallback value instead.
     */
    private fun getWatchMacAddress(nodeId: String): String {
        var address: String = ""
        try {
            val watch =
                CompanionSdk.getApiProvider().watchApi.getWatchByPeerId(nodeId)
            if (watch == null) {
                return address
            } else {
                val macAddress = watch.macAddress
                if (macAddress == null) {
                    return address
                } else {
                    return macAddress.get() ?: address
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return address
        }
    }


    /**
     * Lets the diagnostic choice made during setup override the watch's first report. If the setup
     * flag for this watch's address is set and the stored choice differs, the stored value is sent
     * back to the watch and returned. Example: watch reports true, setup stored false, so
     * setReportDiagnosticData(peerId, false) is sent and false is returned. Without an address or
     * the flag, the reported value is returned unchanged.
     */
    private fun handleInitialReportDiagnosticData(
        peerId: String,
        reportDiagnosticData: Boolean
    ): Boolean {
        val cbtId =
            CompanionSdk.getApiProvider().watchApi.getWatchByPeerId(peerId)?.macAddress?.orNull()
        var report = reportDiagnosticData
        if (cbtId != null) {
            val pref = context.getSharedPreferences(
                "setupwizard_pref_name",
                Context.MODE_PRIVATE
            )
            var isOOBEInitialed = pref?.getBoolean(
                "setupwizard_pref_tnc_optional_initialized_" + cbtId,
                false
            ) ?: false

            LogHelper.logBoolean(
                "onWatchReportDataReceived() initialed from OOBE ? : ",
                isOOBEInitialed,
                HMLog,
                androidx.browser.trusted.c.f("OOB:", TAG)
            )
            if (isOOBEInitialed) {
                var diagnosticData = pref?.getBoolean(
                    TncModel.ItemId.SAMSUNG_SENDING_DIAGNOSTIC_DATA.toString() + "_" + cbtId,
                    false
                ) ?: false
                HMLog.i(
                    androidx.browser.trusted.c.f("OOB:", TAG),
                    com.samsung.android.companionapps.alarm.model.LogHelper.concatMixedBooleans(
                        "onWatchReportDataReceived() reported ? : ",
                        ", initialed value : ",
                        reportDiagnosticData,
                        diagnosticData
                    )
                )
                if (diagnosticData != reportDiagnosticData) {
                    setReportDiagnosticData(
                        peerId,
                        diagnosticData
                    )
                    report = diagnosticData
                }
                // Clearing the flag with a synchronous commit makes the override happen only once,
                // so later reports from the watch are taken as they are.
                pref?.edit()?.putBoolean(
                    "setupwizard_pref_tnc_optional_initialized_" + cbtId,
                    false
                )?.commit()
            }
        }
        return report
    }

    /**
     * Missing fields fall back to defaults: isFotaDone becomes 2 and the string fields become
     * empty. Any exception is logged and the broadcast is skipped.
     */
    private fun nofityStatusExchange(nodeId: String, data: JSONObject) {
        val intent = Intent();
        try {
            intent.action = ACTION_WEARABLE_STATUS_EXCHANGED
            intent.putExtra("device_address", this.getWatchMacAddress(nodeId))
            intent.putExtra("key_fota_done", data.optInt("isFotaDone", 2))
            intent.putExtra("key_country_code", data.optString("countryCode", ""))
            intent.putExtra("key_watch_phone_number", data.optString("phoneNumber", ""))
            intent.putExtra("key_watch_mcc", data.optString("mcc", ""))
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
            WSTSLog.LI(TAG, "nofityStatusExchange()", "broadcast sent ${intent}")
        } catch (e: Exception) {
            WSTSLog.LI(TAG, "nofityStatusExchange()", e.localizedMessage)
            e.printStackTrace()
        }
    }

    /**
     * A missing wearingState key counts as not worn. Handlers are dispatched only when any are
     * registered, but the package-limited broadcast is always sent.
     */
    private fun nofityWearStateData(nodeId: String, data: JSONObject) {
        val wearingStateData = WatchStatusEventHandler.WatchWearingStateData()
        wearingStateData.nodeId = nodeId
        wearingStateData.isWeared = data.optBoolean(WEARING_INFO_DATA_KEY, false)

        if (mEventHandlerManager.handlers.size > 0) {
            mEventHandlerManager.dispatchEvent(
                WatchStatusEventHandler.WATCH_STATUS_EVENT_HANDLER_ID,
                WatchStatusEventHandler.EVENT_WEARING_STATE_CHANGED, wearingStateData
            )
        }
        // Notify interested client with the wear info value.
        val intent = Intent()
        intent.action = ACTION_WEARABLE_WEARING_STATE_CHANGED
        intent.putExtra("nodeId", wearingStateData.nodeId)
        intent.putExtra("wearingState", wearingStateData.isWeared)
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
        WSTSLog.LI(
            TAG, "nofityWearStateData()",
            com.samsung.android.companionapps.alarm.model.LogHelper.concatWithBoolean(
                "broadcast sent ... ",
                nodeId,
                " : ",
                wearingStateData.isWeared
            ),
            nodeId
        )
    }

    /**
     * Unlike the wearing state, the diagnostic value goes only to registered handlers and is never
     * broadcast.
     */
    private fun notifyReportDiagnosticData(reportDiagnostic: Boolean) {
        WSTSLog.LI(
            TAG,
            "notifyReportDiagnosticData()",
            "report ${reportDiagnostic}"
        )
        val diagnosticData = WatchStatusEventHandler.WatchReportDiagnosticData()
        diagnosticData.reportDiagnostic = reportDiagnostic
        if (mEventHandlerManager.handlers.size > 0) {
            mEventHandlerManager.dispatchEvent(
                WatchStatusEventHandler.WATCH_STATUS_EVENT_HANDLER_ID,
                WatchStatusEventHandler.EVENT_REPORT_DIAGNOSTIC_CHANGED, diagnosticData
            )
        }
    }

    fun destroy() {
        mEventHandlerManager.destroy()
    }

    /**
     * The wearing state is read from the same JSON as the active info, so data without the
     * wearingState key is reported as not worn.
     */
    override fun onWatchActiveInfoDataReceived(nodeId: String, data: JSONObject) {
        WSTSLog.LI(
            TAG, "onWatchActiveInfoDataReceived()",
            "NodeId = $nodeId, Data = ${WatchStatusUtility.getMaskedJsonString(TAG, data)}",
            nodeId
        );
        messageParser.parseActiveInfoData(data)
        nofityWearStateData(nodeId, data)
    }

    override fun onWatchFCCIDSupportValueReceived(peerId: String, supportValue: Boolean) {
        messageParser.saveFCCIDSupportedValue(peerId, supportValue);
    }

    /**
     * Synchronized so that the check and clear of the setup flag, the save and the dispatch for
     * one report finish before another report on this manager starts.
     */
    @Synchronized
    override fun onWatchReportDataReceived(
        peerId: String,
        report: Boolean
    ) {
        var reported = handleInitialReportDiagnosticData(peerId, report)
        WSTSLog.LI(TAG, "onWatchReportDataReceived()", "changedValue : ${reported}")
        messageParser.saveReportDiagnosticData(peerId, reported)
        notifyReportDiagnosticData(reported)
    }

    /**
     * The flag is set before parsing so the retry loop stops at its next check even if parsing or
     * notifying fails.
     */
    override fun onWatchStatusExchangeDataReceived(nodeId: String, data: JSONObject) {
        isStatusExchangeReceived = true
        WSTSLog.LI(
            TAG, "onWatchStatusExchangeDataReceived()",
            "NodeId = $nodeId, Data = ${WatchStatusUtility.getMaskedJsonString(TAG, data)}",
            nodeId
        );
        messageParser.parseStatusExchangeData(data)
        nofityWearStateData(nodeId, data)
        nofityStatusExchange(nodeId, data)
    }

    fun registStatusChangedListener(
        handler: WatchStatusEventHandler,
        listener: EventHandlerListener
    ) {
        mEventHandlerManager.register(handler, listener)
    }

    /**
     * Waits 1 s on a new one-shot Timer, then sends on the main dispatcher. The timer cancels
     * itself inside run, so its thread ends after firing once. Send failures are only logged.
     */
    fun sendActiveInfoMessage(nodeId: String, msgEvent: Int) {
        WSTSLog.LI(TAG, "sendActiveInfoMessage()", "")
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                WSTSLog.LI(
                    TAG,
                    "sendActiveInfoMessage()",
                    "delay end"
                );
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        messageSender.sendActiveInfoMessage(nodeId, msgEvent)
                    } catch (e: Exception) {
                        WSTSLog.LI(TAG, "sendActiveInfoMessage()", "Error: $e");
                    }

                }
            }

        }, 1000L)
    }

    fun sendWatchName(peerId: String, watchName: String) {
        messageSender.sendWatchName(peerId, watchName)
    }

    fun setReportDiagnosticData(peerId: String, value: Boolean) {
        messageSender.setReportDiagnosticData(peerId, value)
    }

    /**
     * Example: if the reply arrives after the second send, requests go out at 0 s and 15 s. The
     * check after waking at 30 s sees the flag and stops, leaving mRetryCount at 3.
     */
    fun startWatchStatusExchange() {
        WSTSLog.LI(TAG, "startWatchStatusExchange()", "");
        isStatusExchangeReceived = false
        mRetryCount = 1
        CoroutineScope(Dispatchers.Main).launch {
            try {
                while (!isStatusExchangeReceived &&
                    mRetryCount <= STATUS_EXCHANGE_RETRY_COUNT
                ) {
                    WSTSLog.LI(TAG, "startWatchStatusExchange()", "Try: $mRetryCount");
                    // The wait comes after each send, so the first request goes out at once and
                    // each later one only after a full timeout with no reply.
                    messageSender.sendMessage()
                    mRetryCount++
                    delay(STATUS_EXCHANGE_RESPONSE_WAITING_TIMEOUT)
                }
            } catch (e: Exception) {
                WSTSLog.LI(TAG, "startWatchStatusExchange()", "Error: $e");
            }
        }
    }

    /**
     * After this, the handler gets no further dispatches from this manager.
     */
    fun unregistStatusChangedListener(handler: WatchStatusEventHandler) {
        mEventHandlerManager.unregister(handler)
    }

}
