/*
 * Fetches watch face resources for a paired watch during initial setup or after a firmware update,
 * picking among a cloud download, Wi‑Fi Direct and one-at-a-time Bluetooth requests. initialize
 * sends a cloud version request and an OOBE resource request to the watch, and retry timers repeat
 * both until a reply arrives. The watch's reply reaches postProcessForResourceResponse, which
 * chooses the transport, while onReceiveAllResources and onDownloadListener take each transfer's
 * result and choose a fallback. The flags below and the shared WatchFaceTransportingCache state
 * tie these callbacks together, and reset must run before a new session reuses the instance.
 */
package com.samsung.android.companionservice.watchface.resource.oobe

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.message.receiver.OOBEResourceResponseReceiver
import com.samsung.android.companionservice.watchface.message.sender.customize.CloudResourceVersionRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.OOBEResourceRequestSender
import com.samsung.android.companionservice.watchface.model.EventId
import com.samsung.android.companionservice.watchface.model.WatchFaceEventRequest
import com.samsung.android.companionservice.watchface.queue.EventRequestQueueHandler
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceListCacheForFOTA
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.resource.job.OOBEResourceReceivingJob
import com.samsung.android.companionservice.watchface.resource.job.WifiDirectDataJobLauncher
import com.samsung.android.companionservice.watchface.resource.oobe.cloud.CloudResourceManager
import com.samsung.android.companionservice.watchface.setupstep.SetupStepStatus
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.ResourceSharedPrefHelper
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.companionservice.watchface.util.copyCustomizeXmlFile
import com.samsung.android.companionservice.watchface.util.isWIFIType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Works as both the listener for watch replies and the sender of resource requests, so most
 * callbacks end up calling back into this class. The handler carries delayed sync-finish events,
 * and jobLauncher runs the Wi‑Fi Direct receiving job.
 */
class OOBEResourceFetcher(
    private val context: Context,
    private val setupStepStatus: SetupStepStatus,
    private val messenger: WatchFaceResourceMessenger,
    private val jobLauncher: WifiDirectDataJobLauncher,
    private val handler: EventRequestQueueHandler
) : OOBEResourceListener, OOBEResourceEventRequest {

    /**
     * Set once resources are in place, by handleOOBEResourceReceived or finishToFetch; cleared by
     * initialize and reset. fetch reads it to skip extra work and to pick the finish-sync delay.
     */
    private var oobeResourceReceived = false
    /**
     * Becomes true when the watch's resource response has been handled. Until then fetchViaCloud
     * refuses to start, and a successful request send arms a retry instead of fetching.
     */
    private var oobeResponseReceived = false
    /**
     * Every outgoing request returns early while this is false; initialize sets it true and reset
     * sets it to the value passed in.
     */
    private var watchConnected = false
    /**
     * When true, receiving the cloud version does not start a cloud download, and initialize takes
     * the Wi‑Fi Direct path for FOTA.
     */
    private var onTestUsingWifiDirect = false

    private var oobeResourceResponseReceiver: OOBEResourceResponseReceiver? = null

    /**
     * Set by fetch and cleared by reset and by the end of each onFailed call; while true, Wi‑Fi
     * Direct fallbacks are skipped.
     */
    private var phoneSwitching = false

    /**
     * Caps the resends from handleOOBEResourceFailed: with 3, three failures each resend, and the
     * fourth only logs an error until reset restores the count.
     */
    private var retryCountToSendRequest = MAX_RETRY_COUNT_TO_SEND_REQUEST

    /**
     * Keyed timer shared by the version request and the resource request; each key is stopped when
     * its reply arrives, and clear drops all of them.
     */
    private var retryTimer = SendRetryTimer()

    /**
     * Created lazily by initializeCloud and set to null whenever the cloud path ends, so each
     * later use goes through a null-safe call.
     */
    private var cloudResourceManager: CloudResourceManager? = null

    /**
     * Registers this instance as the messenger's OOBE resource listener at construction, before
     * any request can be sent.
     */
    init {
        messenger.setOOBEResourceListener(this)
    }

    private fun createResponseReceiver(context: Context) {
        WFLog.d(TAG, "createResponseReceiver")
        oobeResourceResponseReceiver = OOBEResourceResponseReceiver(this, context)
    }

    /**
     * Reloads the FOTA package list for the device and asks for the first entry over Bluetooth
     * only when the list loaded and holds at most MAX_THROUGH_BT entries. With 6 entries it
     * returns false, and callers then clear fotaUpdate and the list.
     */
    private fun fetchOneResourceViaBT(deviceId: String): Boolean {
        val fetched = WatchFaceListCacheForFOTA.fetch(context, deviceId)
        WFLog.w(TAG, "fetchOneResourceViaBT $deviceId , $fetched")
        if (fetched && WatchFaceListCacheForFOTA.size() <= MAX_THROUGH_BT) {
            requestOneResourceViaBT(deviceId)
            return true
        }
        return false
    }

    /**
     * Returns true only when the watch response has arrived and a cloud manager exists; the flag
     * passed through tells startDownload whether the data-sync step is active.
     */
    private fun fetchViaCloud(isDataSyncSetupStep: Boolean = false): Boolean {
        WFLog.d(TAG, "fetchViaCloud :  $oobeResponseReceived, $isDataSyncSetupStep")
        return if (oobeResponseReceived) {
            cloudResourceManager?.let {
                it.startDownload(isDataSyncSetupStep)
                true
            } ?: false
        } else false
    }

    /**
     * Entry point once setup progress is known. It remembers the phoneSwitching flag for the
     * listener and for postProcessForResourceResponse to read later.
     */
    fun fetch(deviceId: String, phoneSwitching: Boolean = false) {
        WFLog.d(TAG, "fetch $deviceId, $phoneSwitching")
        this.phoneSwitching = phoneSwitching
        // In the data-sync step or later, if the cloud cannot start now, a background coroutine
        // falls back to a Wi‑Fi Direct job. It does so only when nothing has arrived yet, no cloud
        // version has been received, and no one-by-one Bluetooth transfer is running.
        if (setupStepStatus.isOnDataSyncOrNextStep()) {
            if (!fetchViaCloud(true)) {
                if (phoneSwitching) {
                    WFLog.w(TAG, "skip fetch via wifi directly due to phone switching")
                } else {
                    CoroutineScope(Dispatchers.Default).launch {
                        WFLog.d(
                            TAG,
                            "delayed in Coroutine : $oobeResourceReceived, ${cloudResourceManager?.isVersionReceived}"
                        )
                        if (oobeResourceReceived) {
                            WFLog.d(TAG, "fetch - resource already received")
                        } else if (cloudResourceManager?.isVersionReceived != true) {
                            WFLog.d(TAG, "fetch - receiving via channel ? : ${getReceivingResourceOneByOne()}")
                            if (!getReceivingResourceOneByOne() && WatchFaceWifiDirectUtil.checkCanUseWifiD(context)) {
                                sendResourceRequestUsingJob(deviceId)
                            }
                        }
                    }
                }
            }
            // Queues the final sync-finish event right away if resources are already here, or
            // after OOBE_LONG_DELAY (60000 ms) otherwise. The coroutine above runs concurrently,
            // so this check can run before it does.
            finishSyncAfterDataSyncSetupStenEntered(deviceId, if (oobeResourceReceived) 0L else OOBE_LONG_DELAY)
        } else {
            // Before the data-sync step only the cloud is tried, and no finish event is queued.
            fetchViaCloud()
        }
    }

    /**
     * Handles transports other than cloud after the response. Wi‑Fi tries Wi‑Fi Direct, then the
     * FOTA Bluetooth loop. If neither applies and a delayed finish event was pending, that event
     * is re-posted with no delay.
     */
    private fun fetchViaLegacyType(deviceId: String, connectionType: String) {

        WFLog.w(TAG, "fetchViaLegacyType :  $deviceId, $connectionType")

        if (connectionType.isWIFIType()) {
            if (!fetchViaWIFI(deviceId)) {
                if (WatchFaceTransportingCache.fotaUpdate) {
                    if (!fetchOneResourceViaBT(deviceId)) {
                        WatchFaceTransportingCache.fotaUpdate = false
                        WatchFaceListCacheForFOTA.clear()
                    }
                } else if (removeDelayedFinishSyncRequest()) {
                    finishSyncAfterDataSyncSetupStenEntered(deviceId)
                }
            }
        } else if (connectionType == "bt") {
            // Any other type besides "bt" falls through and does nothing.
            if (!fetchOneResourceViaBT(deviceId)) {
                WatchFaceTransportingCache.fotaUpdate = false
                WatchFaceListCacheForFOTA.clear()
            }
        }
    }

    /**
     * Returns true only when Wi‑Fi Direct is usable and the helper accepted the device and version
     * list. A refused setData tears the new receiver down again, so no "oobe_resource" receiver is
     * left behind.
     */
    private fun fetchViaWIFI(deviceId: String): Boolean {
        var usingWifiD = false
        WFLog.i(TAG, "fetchViaWIFI :  $deviceId")
        if (WatchFaceWifiDirectUtil.checkCanUseWifiD(context)) {
            val wifiHelper: WifiDirectDataHelper = messenger.getWifiHelper()
            wifiHelper.createReceiver("oobe_resource")
            if (wifiHelper.setData(deviceId, WatchFaceTransportingCache.resourceVersionList)) {
                wifiHelper.connectWifiDirect()
                usingWifiD = true
            } else wifiHelper.clearReceiver()
        }
        return usingWifiD
    }

    /**
     * Used by the cloud failure paths. It launches the Wi‑Fi Direct receiving job only in the
     * data-sync step or later, and returns whether the job was launched so the caller can keep or
     * drop the cloud manager.
     */
    private fun fetchViaWIFIAfterDataSyncSetupStenEntered(deviceId: String): Boolean {
        var fetched = false
        val stepFlow: SetupStep? = setupStepStatus.step
        WFLog.w(TAG, "fetchViaWifiAfterDataSyncSetupStenEntered $deviceId, $stepFlow")
        if (setupStepStatus.isOnDataSyncOrNextStep()) {
            if (WatchFaceWifiDirectUtil.checkCanUseWifiD(context)) {
                sendResourceRequestUsingJob(deviceId)
                fetched = true
            }
        }
        return fetched
    }

    /**
     * Posts REQUEST_FINISH_SYNC_FOR_FINAL_OOBE_STEP through the handler, optionally delayed;
     * before the data-sync step nothing is posted.
     */
    private fun finishSyncAfterDataSyncSetupStenEntered(deviceId: String, delay: Long = 0L) {
        val stepFlow: SetupStep? = setupStepStatus.step
        WFLog.w(TAG, "finishSyncIfDataSyncSetupStenEntered $deviceId, $delay, $stepFlow")
        if (setupStepStatus.isOnDataSyncOrNextStep()) {
            val nextMsg = WatchFaceEventRequest(
                EventId.REQUEST_FINISH_SYNC_FOR_FINAL_OOBE_STEP, deviceId
            )
            handler.request(nextMsg, delay)
        }
    }

    /**
     * Marks the fetch done without any transfer, stops the cloud manager and cancels every pending
     * retry.
     */
    private fun finishToFetch() {
        WFLog.w(TAG, OOBE_TAG, "finishToFetch")
        oobeResourceReceived = true
        cloudResourceManager?.stop()
        retryTimer.clear()
    }

    private fun getReceivingResourceOneByOne(): Boolean {
        return WatchFaceTransportingCache.fotaUpdate
    }

    /**
     * With a cloud manager able to start, it re-asks for the cloud version and, if the watch has
     * not answered yet, resends the resource request, limited by retryCountToSendRequest.
     * Otherwise only a running FOTA Bluetooth loop is retried.
     */
    private fun handleOOBEResourceFailed(deviceId: String) {
        WFLog.w(TAG, "handleOOBEResourceFailed retryCount : $retryCountToSendRequest, connected : $watchConnected")

        // A null manager counts as not downloading, so the FOTA branch is taken.
        val isCloudResourceDownloading = cloudResourceManager?.isStartAvailable ?: false

        if (isCloudResourceDownloading) {
            if (retryCountToSendRequest > 0) {
                sendCloudResourceVersionRequest(deviceId)
                // The resource request is resent only before a response, because after a response
                // its retry would go straight to fetchViaLegacyType.
                if (!oobeResponseReceived) sendResourceRequest(deviceId, CLOUD)
                retryCountToSendRequest--
            } else WFLog.e(TAG, "handleOOBEResourceFailed no more retry count")
        } else {
            if (WatchFaceTransportingCache.fotaUpdate) {
                if (!fetchOneResourceViaBT(deviceId)) {
                    WatchFaceTransportingCache.fotaUpdate = false
                    WatchFaceListCacheForFOTA.clear()
                }
            }
        }
    }

    /**
     * Records success: it stores the watch's current firmware version as the version resources
     * were synced for, marks the download result, prunes unused resources and posts
     * REQUEST_OOBE_RESOURCE_RECEIVED. requestRequest also queues the sync-finish event.
     */
    private fun handleOOBEResourceReceived(deviceId: String, requestRequest: Boolean = true) {
        WFLog.d(TAG, "handleOOBEResourceReceived")

        oobeResourceReceived = true

        ResourceSharedPrefHelper.setResourceSyncWatchFWVersion(
            context,
            deviceId,
            WatchFacePreference.getWatchFWVersion(
                context,
                deviceId
            )
        )
        WatchFaceResourceFolder.setResourceDownloadResult(context, deviceId, "true")
        // Runs after the result is recorded, so pruning happens against the finished resource set.
        WatchFaceResourceFolder.removeUnusedResources(context)

        handler.request(
            WatchFaceEventRequest(
                EventId.REQUEST_OOBE_RESOURCE_RECEIVED,
                deviceId
            )
        )

        if (requestRequest)
            finishSyncAfterDataSyncSetupStenEntered(deviceId)
    }

    /**
     * Starts a session: it clears the received flag, marks the watch connected, creates a fresh
     * response receiver and begins the cloud version request.
     */
    fun initialize(
        deviceId: String,
        forFOTA: Boolean = false,
        usingWifiDirect: Boolean = false
    ) {
        WFLog.w(TAG, OOBE_TAG, "initialize for FOTA : $forFOTA, usingWifiDirect : $usingWifiDirect")

        onTestUsingWifiDirect = usingWifiDirect
        oobeResourceReceived = false
        setConnected(true)

        createResponseReceiver(context)

        // initializeCloud always returns true, so without usingWifiDirect the CLOUD resource
        // request is sent and nothing else runs. The FOTA check below is reached only when
        // usingWifiDirect is true.
        if (initializeCloud(context, deviceId, forFOTA)) {
            if(!usingWifiDirect){
                sendResourceRequest(deviceId, CLOUD)
                return
            }
        }
        // With Wi‑Fi Direct usable the job replaces the resource request; if not, the code falls
        // through to the CLOUD request.
        if (forFOTA) {
            if (WatchFaceWifiDirectUtil.checkCanUseWifiD(context)) {
                sendResourceRequestUsingJob(deviceId)
                return
            }
        }
        sendResourceRequest(deviceId, CLOUD)
    }

    /**
     * Reuses an existing manager by resetting it with the new delta flag rather than building a
     * second one. It then sends the version request either way.
     */
    private fun initializeCloud(
        context: Context,
        deviceId: String,
        deltaResourceAvailable: Boolean
    ): Boolean {
        if (cloudResourceManager == null)
            cloudResourceManager = CloudResourceManager(
                context,
                deviceId,
                deltaResourceAvailable,
                onDownloadListener
            )
        else cloudResourceManager?.reset(deltaResourceAvailable)

        sendCloudResourceVersionRequest(deviceId)
        return true
    }

    private fun isCloudType(type: String): Boolean {
        return type.equals(CLOUD, ignoreCase = true)
    }

    private fun log(message: String) {
        var text = ""
        if (WatchFaceTransportingCache.fotaUpdate) text+= "[FOTA] "
        else text+= "[OOBE] "
        text += message

        WFLog.w(TAG, OOBE_TAG, "Resource Check Result >>> $text")
    }

    /**
     * Removes queued sync-finish events, matched by the EventId ordinal used as the message code.
     * It returns true only if one was pending.
     */
    private fun removeDelayedFinishSyncRequest(): Boolean {
        val stepFlow: SetupStep? = setupStepStatus.step
        WFLog.w(TAG, "removeDelayedFinishSyncRequest $stepFlow")
        val msgCode = EventId.REQUEST_FINISH_SYNC_FOR_FINAL_OOBE_STEP.ordinal
        if (handler.hasMessages(msgCode)) {
            handler.removeMessages(msgCode)
            return true
        }
        return false
    }

    /**
     * Clears the transfer-complete flag and asks the watch for the package at index 0 of the FOTA
     * list, with the class name taken from WatchFaceDataMap.
     */
    private fun requestOneResourceViaBT(deviceId: String) {
        WFLog.w(TAG, OOBE_TAG, "requestOneResourceViaBT")
        WatchFaceTransportingCache.WATCHFACE_RESOURCE_TRANSFER_COMPLETE = false
        // An empty list gives null here, and then no request is sent.
        val packageName = WatchFaceListCacheForFOTA.get(0)
        packageName?.let {
            val className = WatchFaceDataMap.getClassNameForResource(packageName = packageName)
            messenger.requestWatchFaceResource(it, className, deviceId)
        }
    }

    /**
     * Returns the fetcher to its idle state. Dropping the cloud manager and response receiver
     * means the next initialize builds new ones, and clearing the timer stops pending resends.
     */
    fun reset(connected: Boolean = false) {
        WFLog.w(TAG, "reset - connected : $connected")

        setConnected(connected)
        onTestUsingWifiDirect = false
        retryCountToSendRequest = MAX_RETRY_COUNT_TO_SEND_REQUEST
        phoneSwitching = false
        oobeResponseReceived = false
        oobeResourceReceived = false
        cloudResourceManager = null
        oobeResourceResponseReceiver = null
        retryTimer.clear()
    }

    /**
     * Each successful send arms the retry timer under the version key, with an action that sends
     * again. The loop repeats until onReceiveCloudResourceVersion stops that key or the watch is
     * no longer connected.
     */
    internal fun sendCloudResourceVersionRequest(deviceId: String) {
        WFLog.d(TAG, "sendCloudResourceVersionRequest() : $watchConnected")

        if (!watchConnected) return

        val listener = object : WatchFaceMessageSender.OnSentListener {
            override fun onResult(result: Boolean) {
                WFLog.d(TAG, OOBE_TAG,
                    "CloudResourceVersionRequestSender - onSend : $result, $oobeResponseReceived")
                if (result) {
                    // A failed send arms no retry, so the loop stops there unless
                    // handleOOBEResourceFailed sends again.
                    retryTimer.start("watchface_cloud_resource_version_req") {
                        sendCloudResourceVersionRequest(deviceId)
                    }
                }
            }
        }
        CloudResourceVersionRequestSender(context, listener).send(deviceId)
    }

    /**
     * Hands Wi‑Fi Direct receiving to a queued job so it runs in turn with other Wi‑Fi Direct
     * jobs; the launch result is only logged.
     */
    private fun sendResourceRequestUsingJob(deviceId: String) {
        WFLog.d(TAG, "sendResourceRequestUsingJob $watchConnected")

        if (!watchConnected) return

        val wifiJob = OOBEResourceReceivingJob(this, deviceId)
        WFLog.i(TAG, "sendResourceRequestUsingJob job launch result: ${jobLauncher.launchJob(wifiJob)}")
    }

    /**
     * Resends as "wifi" after RETRY_DELAY_FOR_WIFI (2000 ms) on a background coroutine, without
     * blocking the callback that failed.
     */
    private fun sendResourceRequestWithDelay(deviceId: String) {
        WFLog.w(TAG, "sendResourceRequestWithDelay $deviceId")
        CoroutineScope(Dispatchers.Default).launch {
            delay(RETRY_DELAY_FOR_WIFI)
            sendResourceRequest(deviceId, "wifi")
        }
    }

    /**
     * Final result of a transfer from any path. It first records the result in the transport cache
     * and in preferences, then routes it by transport type and by FOTA state.
     */
    override fun onReceiveAllResources(deviceId: String, type: String, result: Boolean) {
        WFLog.d(TAG, "onReceiveAllResources() >>> $deviceId, $type, $result")

        WatchFaceTransportingCache.WATCHFACE_RESOURCE_TRANSFER_COMPLETE = result
        WatchFacePreference.setResourceTransferStatusPref(context, deviceId, result)

        // On failure over Wi‑Fi, a receiver that may still retry gets a delayed resend. Otherwise
        // the watch's Wi‑Fi flag is turned off and the job is finished before the cloud or
        // Bluetooth fallback runs.
        if (!result) {
            if (type.isWIFIType()) {
                if (messenger.getWifiHelper().isReceiverRetryAvailable("oobe_resource"))
                    sendResourceRequestWithDelay(deviceId)
                else {
                    messenger.requestWifiFlagToWatch(
                        deviceId,
                        false,
                        "oobe",
                        "oobe",
                        false,
                    )
                    jobLauncher.finishThenLaunchNext("OOBEResourceReceivingJob")
                    handleOOBEResourceFailed(deviceId)
                }
            } else {
                handleOOBEResourceFailed(deviceId)
            }
        } else {
            // A successful FOTA transfer clears the one-by-one mode and does not queue the
            // sync-finish event.
            if (WatchFaceTransportingCache.fotaUpdate) {
                WatchFaceTransportingCache.fotaUpdate = false
                handleOOBEResourceReceived(deviceId, false)
            } else {
                if (type.isWIFIType()) {
                    jobLauncher.finishThenLaunchNext("OOBEResourceReceivingJob")
                    handleOOBEResourceReceived(deviceId, true)
                } else if (isCloudType(type)) {
                    handleOOBEResourceReceived(deviceId, true)
                    // When the cloud finishes first, a Wi‑Fi Direct job still in progress is
                    // stopped, and its connection is cleared if it is using the "oobe_resource"
                    // receiver.
                    if (jobLauncher.isCurrentJob("OOBEResourceReceivingJob")) {
                        WFLog.d(TAG, "onReceiveAllResources() CLOUD completed and Stop WIFIJob")
                        if (messenger.getWifiHelper().isUsingWifi("oobe_resource"))
                            messenger.getWifiHelper().clear()
                        jobLauncher.finishThenLaunchNext("OOBEResourceReceivingJob")
                    }
                } else {
                    handleOOBEResourceReceived(deviceId, false)
                }
            }
        }
    }

    /**
     * Stops the version retry, stores the version and flags the manager as having it. A download
     * starts only if the watch response has arrived, because fetchViaCloud checks that.
     */
    override fun onReceiveCloudResourceVersion(deviceId: String, version: Int) {
        WFLog.w(TAG, "onReceiveCloudResourceVersion $deviceId , $version")
        retryTimer.stop("watchface_cloud_resource_version_req")

        ResourceSharedPrefHelper.setCloudResourceVersion(context, deviceId, version)
        cloudResourceManager?.let {
            it.setCloudResourceVersionReceived(true)
        }

        if (!onTestUsingWifiDirect) {
            fetchViaCloud()
        }
    }

    /**
     * One Bluetooth item has arrived. The code keeps asking for the list's first entry until
     * isAllResourceReceived reports true, then records success without queuing the sync-finish
     * event.
     */
    override fun onReceiveOneResource(deviceId: String, packageName: String) {
        if (WatchFaceListCacheForFOTA.isAllResourceReceived(packageName)) {
            WatchFaceTransportingCache.fotaUpdate = false
            handleOOBEResourceReceived(deviceId, false)
        } else requestOneResourceViaBT(deviceId)
    }

    /**
     * Forwards to the receiver created by initialize. After postProcessForResourceResponse, or
     * after reset, the receiver is null and later messages are ignored.
     */
    override fun onReceiveResponseMessage(deviceId: String, dataMap: DataMap) {
        WFLog.d(TAG, "onReceiveResponseMessage $oobeResourceResponseReceiver")
        oobeResourceResponseReceiver?.onReceive(deviceId, dataMap)
    }

    /**
     * Decides how to fetch once the watch reports which resources it has. Only entries whose
     * haveToUpdate is true count as needed, so items A (update) and B (current) give {A}.
     */
    override fun postProcessForResourceResponse(
        deviceId: String,
        connectionType: String,
        resourceItems: Map<String, OOBEResourceItem>
    ) {
        WFLog.w(TAG, "postProcessForResourceResponse $deviceId, $connectionType, $resourceItems")
        // Nulling the receiver makes this run once per session.
        oobeResponseReceived = true
        oobeResourceResponseReceiver = null

        // Stops resending the resource request, since the watch has answered.
        retryTimer.stop("watchface_oobe_resource_request")
        // Only the resources that have to be updated are requested
        val requiredResources: Set<String> =
            resourceItems.filter {
                it.value.haveToUpdate
            }.keys

        WFLog.w(TAG, "postProcessForResourceResponse haveToUpdate :: $requiredResources")

        var connection = connectionType
        // When the cloud path needs nothing, the current versions are recorded and customize files
        // copied for every item. The fetch then ends, and "done" makes isCloudType false so the
        // cloud download is skipped.
        if (connectionType == CLOUD && requiredResources.isEmpty()) {
            log("No need to update any watch face resources, mismatched zero")
            resourceItems.filter {
                !it.value.haveToUpdate
            }.values.forEach {
                WatchFaceDataMap.setWatchFaceVersion(
                    it.packageName,
                    it.className,
                    it.resourceVersion,
                    deviceId
                )
                copyCustomizeXmlFile(
                    context, it.packageName, it.className, it.resourceVersion.toString()
                )
            }
            finishToFetch()
            connection = "done"
        } else {
            if (connectionType == CLOUD) {
                // During FOTA one-by-one mode, up to MAX_THROUGH_BT (5) needed items switch the
                // path to Bluetooth; 6 items stay on the cloud.
                if (getReceivingResourceOneByOne() && requiredResources.size <= MAX_THROUGH_BT) {
                    log(
                        "Need to update for ${requiredResources.size} watch face via BT for FOTA"
                    )
                    connection = "bt"
                } else if (phoneSwitching) {
                    log("Need to update for fully via Cloud for Phone Switching")
                    jobLauncher.finishThenLaunchNext("OOBEResourceReceivingJob")
                } else log("Need to update for fully via $connectionType")
            } else {
                // A Bluetooth reply that still needs updates resets the whole session and requests
                // nothing more.
                if (connectionType == "bt") {
                    log(
                        "Need to update for fully via $connectionType, but will not request more for the new watch"
                    )
                    this.reset()
                    return
                } else log("Need to update for fully via $connectionType")
            }
        }

        // Any transport other than cloud drops the cloud manager before handing off, so later
        // cloud callbacks do nothing.
        if (isCloudType(connection)) {
            cloudResourceManager?.startDownload()
        } else {
            cloudResourceManager = null
            fetchViaLegacyType(deviceId, connection)
        }
    }

    /**
     * Sends the resource request with a listener that turns a failed send into a failed transfer
     * result. After a successful send it either fetches at once, if the response is already known,
     * or arms a retry that resends this same request.
     */
    override fun sendResourceRequest(deviceId: String, connectionType: String) {
        WFLog.d(TAG, "[OOBE]_", "sendResourceRequestToWatch : $deviceId, $connectionType, $watchConnected")

        if (!watchConnected) {
            return
        }

        // A Bluetooth request first ends the current Wi‑Fi Direct job so both transfers are not in
        // flight together.
        if (connectionType == "bt") {
            jobLauncher.finishThenLaunchNext("OOBEResourceReceivingJob")
        }

        val retryAction = fun() {
            sendResourceRequest(deviceId, connectionType)
        }

        val listener = object : WatchFaceMessageSender.OnSentListener {
            override fun onResult(result: Boolean) {
                WFLog.d(TAG, OOBE_TAG, "onSend : $result, $oobeResponseReceived")
                // Routing through onReceiveAllResources lets a failed send share the normal
                // failure handling, including the retry count.
                if (!result) {
                    onReceiveAllResources(deviceId, connectionType, false)
                } else {
                    // The retry is stopped in postProcessForResourceResponse, so resends stop once
                    // the watch answers.
                    if (oobeResponseReceived)
                        fetchViaLegacyType(deviceId, connectionType)
                    else
                        retryTimer.start("watchface_oobe_resource_request", retryAction)
                }
            }
        }

        val sender = OOBEResourceRequestSender(context, listener)
        sender.send(deviceId, connectionType)
    }

    fun setConnected(connected: Boolean) {
        WFLog.w(TAG, "setConnected : $connected")
        watchConnected = connected
    }


    /**
     * Receives the cloud manager's outcome. Every path except reason 6, when the Wi‑Fi Direct job
     * could not be launched, drops the manager.
     */
    private val onDownloadListener = object : CloudResourceManager.OnDownloadListener {

        override fun onFailed(deviceId: String, reason: Int) {

            WFLog.w(TAG, "CloudResourceManager - onFailed $deviceId, $reason, $phoneSwitching")

            // Reasons 6, 8 and 9 fall back to Wi‑Fi Direct unless the phone is switching, and
            // reason 7 switches to the Bluetooth FOTA loop. Reasons 7 and 8 also mark the download
            // result, and any other reason just drops the manager.
            when (reason) {
                6 -> {
                    if (phoneSwitching) {
                        WFLog.w(TAG, "skip fetch via wifi directly due to phone switching")
                        cloudResourceManager = null
                    } else {
                        // If no job could be launched, the manager is kept and its state reset so
                        // the cloud can be tried again.
                        if (!fetchViaWIFIAfterDataSyncSetupStenEntered(deviceId)) {
                            cloudResourceManager?.resetState()
                        } else cloudResourceManager = null
                    }
                }
                7 -> {
                    WatchFaceResourceFolder.setResourceDownloadResult(context, deviceId, "true")
                    cloudResourceManager = null
                    // Setting fotaUpdate before the call makes later results take the FOTA
                    // branches.
                    WatchFaceTransportingCache.fotaUpdate = true
                    fetchOneResourceViaBT(deviceId)
                }
                8 -> {
                    WatchFaceResourceFolder.setResourceDownloadResult(context, deviceId, "true")
                    cloudResourceManager = null
                    if (phoneSwitching) {
                        WFLog.w(TAG, "skip fetch via wifi directly due to phone switching")
                    } else {
                        fetchViaWIFIAfterDataSyncSetupStenEntered(deviceId)
                    }
                }
                9 -> {
                    cloudResourceManager = null
                    if (phoneSwitching) {
                        WFLog.w(TAG, "skip fetch via wifi directly due to phone switching")
                    } else {
                        fetchViaWIFIAfterDataSyncSetupStenEntered(deviceId)
                    }
                }
                else -> cloudResourceManager = null
            }
            // Cleared after any failure, so the phone-switching skip applies to one failure only.
            phoneSwitching = false
        }

        // The manager is dropped first, then success is reported as a cloud transfer, which
        // records it and queues the sync-finish event.
        override fun onSucceed(deviceId: String) {
            cloudResourceManager = null
            WFLog.w(TAG, "CloudResourceManager - onSucceed $deviceId")
            onReceiveAllResources(deviceId, CLOUD, true)
            WatchFaceResourceFolder.setResourceDownloadResult(context, deviceId, "true")
        }
    }

    companion object {
        /**
         * Resends allowed by handleOOBEResourceFailed per session.
         */
        private const val MAX_RETRY_COUNT_TO_SEND_REQUEST = 3
        private const val RETRY_DELAY_FOR_WIFI = 2000L
        /**
         * Delay in milliseconds before the final sync-finish event when resources have not arrived
         * yet.
         */
        private const val OOBE_LONG_DELAY = 60000L

        const val CLOUD = "none"
        const val OOBE_TAG = "[OOBE]_"

        /**
         * Most needed resources that are fetched one at a time over Bluetooth.
         */
        private const val MAX_THROUGH_BT = 5
    }
}
