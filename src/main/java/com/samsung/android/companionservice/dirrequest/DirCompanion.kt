/*
 * Queues DIR requests for paired watches and sends them once a DIR server URL is known. Requests
 * come from four sources: watch connections, the end of the terms-of-service setup step, EULA
 * changes and the DirCompanionLinker listener. sendDirRequest filters each request by api type and
 * device state. enqueueDirRequest then adds it to dirRequestQueue and asks TuhmSubscriber for a
 * stub URL. onStubUrlReceived drains the queue on a main-dispatcher coroutine, setting the URL on
 * each request before handing it to AccessoryManager. init must run before any of these paths,
 * because it creates accessoryManager, tuhmSubscriber and the coroutine scope.
 */
package com.samsung.android.companionservice.dirrequest

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.common.tuhmsubscriber.TuhmStubUrlResponse
import com.samsung.android.companionservice.common.tuhmsubscriber.TuhmSubscriber
import com.samsung.android.companionservice.common.tuhmsubscriber.TuhmSubscriberListener
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.service.BaseCompanion
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Acts both as a companion service and as the listener that TuhmSubscriber calls back with the
 * stub URL.
 */
class DirCompanion : BaseCompanion(), TuhmSubscriberListener {

    /**
     * Holds requests waiting for a server URL; an entry leaves only when sendPendingDirRequests
     * has sent it and removes it.
     */
    private val dirRequestQueue = ConcurrentLinkedQueue<DirRequest>()

    private lateinit var tuhmSubscriber: TuhmSubscriber

    // CoroutineScope for executing suspend function
    private var mCoroutineScope: CoroutineScope? = null

    /**
     * Assigned in init; every path that builds, checks or sends a request uses it, so calling any
     * of them before init throws.
     */
    private lateinit var accessoryManager: AccessoryManager
    private val setupWizardEventHandler = SetupWizardEventHandler()

    init {
        DirLog.li(TAG, "init()")
    }

    /**
     * Each call starts a new stub URL fetch, even when requests are already queued, and sets the
     * listener again so the reply reaches onStubUrlReceived. A failed add is only logged, and the
     * fetch still runs.
     */
    private fun enqueueDirRequest(dirRequest: DirRequest) {
        DirLog.LI(TAG, "enqueueDirRequest()", "adding dirRequest to queue.")
        try {
            dirRequestQueue.add(dirRequest)
        } catch (e: Exception) {
            DirLog.LI(TAG, "enqueueDirRequest()", e.message)
        }

        DirLog.LI(TAG, "enqueueDirRequest()", "sending fetchStubUrl request to tuhm")
        tuhmSubscriber.setListener(this)
        tuhmSubscriber.fetchStubUrl()
    }

    /**
     * Reads this package's versionCode, using the PackageInfoFlags overload on API 33 and later
     * and the int-flag overload below it. Returns -1 when mContext or the package manager is null
     * or the lookup throws.
     */
    private fun getPluginVersion(): Long {
        var currentPluginVersion = -1L
        mContext?.let {
            try {
                var packageInfo: PackageInfo? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageInfo = it.packageManager?.getPackageInfo(it.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    packageInfo = it.packageManager?.getPackageInfo(it.packageName, 0)
                }
                packageInfo?.let {
                    currentPluginVersion = it.longVersionCode
                }
            } catch (e: Exception) {
                DirLog.LI(TAG, "getPluginVersion()", e.message)
            }
        }
        return currentPluginVersion
    }

    private fun getUpdatedPluginVersion(): Long {
        val lastPluginVersion = accessoryManager.getPreservedPluginVersion()
        val currentPluginVersion = getPluginVersion()

        // Example: stored 100 and current 101 returns 101; both 101 returns -1, meaning no change.
        // A failed lookup (-1) returns -1 either way.
        val returnVersion = if (lastPluginVersion != currentPluginVersion) {
            currentPluginVersion
        } else {
            -1L
        }

        DirLog.LI(TAG, "getUpdatedPluginVersion()", "lastPluginVersion:" + lastPluginVersion + " currentPluginVersion:" + currentPluginVersion)

        return returnVersion
    }

    private fun registerSetupWizardCompanionLinker() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(setupWizardEventHandler, object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
            override fun onStartDataSync(deviceId: String) {
                DirLog.li(TAG, "onRequestReservationNeedToSyncForFinalStep()")
            }

            override fun onSetupStepChanged(step: SetupStep?, deviceId: String) {
                DirLog.li(TAG, "onSetupStepChanged() step: [" + step + "] - deviceId: " + deviceId)
            }

            override fun onSetupStepFinished(step: SetupStep?, deviceId: String) {
                DirLog.li(TAG, "onSetupStepFinished() step: [" + step + "] - deviceId: " + deviceId)

                // Finishing the terms-of-service step clears the device's stored DIR data and
                // sends a new ADD_DEVICE request for it; other steps are only logged.
                if (step is TermsOfServiceSetupStep) {
                    accessoryManager.resetDirData(deviceId)
                    val dirRequest = accessoryManager.getDirRequest(deviceId, AccessoryUtil.DirApi.ADD_DEVICE)
                    sendDirRequest(dirRequest)
                }
            }

            override fun onRequestReservationNeedToSyncForFinalStep() {
                DirLog.li(TAG, "onRequestReservationNeedToSyncForFinalStep()")
            }
        })
    }

    /**
     * Filters requests before queuing. ADD_DEVICE is dropped for a device already added.
     * DEVICE_HEART_BEAT is dropped in kids mode or for a device not yet added. Any other api type
     * is queued unchanged.
     */
    fun sendDirRequest(dirRequest: DirRequest) {
        DirLog.LI(TAG, "sendDirRequest", dirRequest.toString())

        val isDeviceAdded = accessoryManager.isDeviceAdded(dirRequest.deviceId)
        when (dirRequest.apiType) {
            AccessoryUtil.DirApi.ADD_DEVICE -> {
                if (isDeviceAdded) {
                    DirLog.li(TAG, "device ${dirRequest.deviceId} is already registered.")
                    return
                }
            // call for api_add to ensure device is added to dir server
            }
            AccessoryUtil.DirApi.DEVICE_HEART_BEAT -> {
                if (dirRequest.isKidsMode) {
                    // don't send heartbeat request for kids mode and let watch update about kids heartbeat
                    DirLog.li(TAG, "Abort sending heartbeat request. Watch will send kids mode heartbeat.")
                    return
                }
                // don't send heart beat api request if device is not already added.
                if (!isDeviceAdded) {
                    DirLog.li(TAG, "device ${dirRequest.deviceId} is not registered.")
                    return
                }
            }
            else -> {}
        }

        // enqueue dirRequest and fetchStubURL
        enqueueDirRequest(dirRequest)
    }

    /**
     * Acts only when the heartbeat request is in kids mode. It calls enqueueDirRequest directly,
     * so it bypasses the kids-mode abort in sendDirRequest. For a device not yet added, the
     * request is switched to ADD_DEVICE instead of a heartbeat.
     */
    fun sendKidsHeartBeatOnEulaChange(deviceId: String) {
        val dirRequest = accessoryManager.getDirRequest(deviceId, AccessoryUtil.DirApi.DEVICE_HEART_BEAT)
        if (!dirRequest.isKidsMode) {
            return
        }
        if (!accessoryManager.isDeviceAdded(deviceId)) {
            DirLog.LI(TAG, "sendKidsHeartBeatOnEulaChange()", "Can't send kids heartbeat. device ${deviceId} is not added.")
            DirLog.LI(TAG, "sendKidsHeartBeatOnEulaChange()", "Sending the device to add.")
            dirRequest.apiType = AccessoryUtil.DirApi.ADD_DEVICE
        }
        enqueueDirRequest(dirRequest)
    }

    /**
     * Runs the sending on mCoroutineScope. If the scope is null (before init or after destroy),
     * nothing launches and the queue keeps its requests.
     */
    override fun onStubUrlReceived(response: TuhmStubUrlResponse?) {
        DirLog.li(TAG, "onStubUrlReceived()")

        // Unsubscribing here means one reply serves every request queued so far; any later enqueue
        // fetches again.
        tuhmSubscriber.unsubscribe()

        // send the pending requests to the received (or default) dir server url
        mCoroutineScope?.launch {
            // A null response or a null dirServerUrl falls back to the fixed default URL. The
            // exception is when isChinaModel is true: then nothing is sent and the requests stay
            // queued.
            response?.dirServerUrl?.let {
                DirLog.LI(TAG, "onStubUrlReceived()", "dirServerUrl=${AccessoryUtil.maskChinaUrl(it)}")
                sendPendingDirRequests(it)
            } ?: run {
                val isChina = SharedCommonUtils.isChinaModel(mContext)
                DirLog.LI(TAG, "onStubUrlReceived()", "tuhm returned null for dir uri. isChinaModel=$isChina")
                if (!isChina) {
                    sendPendingDirRequests("https://dir-apis.example")
                }
            }
        }
    }

    /**
     * Sends a snapshot of the queue and then removes exactly those entries, so requests added
     * during the loop stay queued for the next URL. If a send throws, the removal is skipped and
     * the whole snapshot stays queued.
     */
    private fun sendPendingDirRequests(dirServerUrl: String) {
        DirLog.LI(TAG, "sendPendingDirRequests()", "dirRequestQueue=${dirRequestQueue}")
        try {
            val pendingRequests = dirRequestQueue.toList()
            for (dirRequest in pendingRequests) {
                // set dirServerUrl for this request before sending
                dirRequest.url = dirServerUrl
                accessoryManager.sendDirRequest(dirRequest)
            }
            dirRequestQueue.removeAll(pendingRequests)
        } catch (e: Exception) {
            DirLog.LI(TAG, "sendPendingDirRequests()", e.message)
        }
    }

    /**
     * Ignores events with a null watch or an absent MAC address. On any state change it records
     * the current time as the accessory's connection date. Only on a connected state does it
     * launch onDeviceConnection.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {

        if (watch == null) {
            DirLog.LI(TAG, "onConnectionStateChanged()", "watch null")
            return
        }
        val macAddress = watch.macAddress
        if (macAddress != null && macAddress.isPresent) {
            val btAddress = macAddress.get()
            // The Date taken from the calendar is a point in time; the GMT zone does not change
            // that value.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            val date = cal.time

            DirLog.LI(TAG, "onConnectionStateChanged()", LogHelper.buildBuilderWithFlag("btAddress: ", btAddress, " isConnected: ", ") Date: ", status.isConnected).append(date).toString())

            // update connection date in watch info
            accessoryManager.updateAccessorryConnectionDateTime(btAddress, date)

            if (status.isConnected) {
                // Call DIR add API
                mCoroutineScope?.launch {
                    // send add_device request
                    onDeviceConnection(btAddress)
                }
            }
            return
        }
        DirLog.LI(TAG, "onConnectionStateChanged()", "btAddr null or empty")
    }

    /**
     * Restores the heartbeat alarm when it is inactive, before the setup check, so this also
     * happens for devices still in setup. Only devices that finished setup wizard get an
     * ADD_DEVICE request, which sendDirRequest then drops if the device is already added.
     */
    fun onDeviceConnection(btAddress: String) {
        val isHeartBeatAlarmActive = accessoryManager.isHeartBeatAlarmActive()
        DirLog.LI(TAG, "onDeviceConnection()", "isHeartBeatAlarmActive=$isHeartBeatAlarmActive")
        if (!isHeartBeatAlarmActive) {
            accessoryManager.resetHearBeatAlarm()
        }
        if (!SetupWizardCompanionLinker.isSetupWizardCompleted(btAddress)) {
            DirLog.li(TAG, "onDeviceConnection() OOBE not done for device ${btAddress}")
            return
        }

        // send add_device request
        val request = accessoryManager.getDirRequest(btAddress, (AccessoryUtil.DirApi.ADD_DEVICE))
        sendDirRequest(request)
    }

    /**
     * Order matters here. accessoryManager, the scope and tuhmSubscriber are created before the
     * setup-wizard and DirCompanionLinker callbacks are registered, because those callbacks use
     * them. mContext!! throws if mContext is null.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        DirLog.li(TAG, "init() with lifeCycle")

        accessoryManager = AccessoryManager(mContext!!)
        mCoroutineScope = CoroutineScope(Dispatchers.Main)

        tuhmSubscriber = TuhmSubscriber(context, this)
        registerSetupWizardCompanionLinker()

        // The linker's listener forwards each call to accessoryManager or sendDirRequest.
        // resetDirData silently ignores a null device id.
        DirCompanionLinker.create(
            object : DirCompanionLinker.IDirCompanionLinkerListener {
                override fun onGetPairedWatchList(): HashMap<String, Watch> {
                    return pairedWatch
                }

                override val deviceHeartBeat: DeviceHeartBeat
                    get() = accessoryManager.getDeviceHeartBeat()

                override fun setDeviceHeartBeatAlarm(dhb: DeviceHeartBeat) {
                    accessoryManager.setDeviceHeartBeatAlarm(dhb)
                }

                override fun updateNextHeartBeatAlarmTime(timeInMs: Long) {
                    accessoryManager.updateNextHeartBeatAlarmTime(timeInMs)
                }

                override fun onSendDirRequest(dirRequest: DirRequest) {
                    sendDirRequest(dirRequest)
                }

                override val isHeartBeatAlarmActive: Boolean
                    get() = accessoryManager.isHeartBeatAlarmActive()

                override fun resetDeviceHeartBeatAlarm(dhb: DeviceHeartBeat) {
                    accessoryManager.resetDeviceHeartBeatAlarm(dhb)
                }

                override fun resetDirData(deviceId: String?) {
                    deviceId?.let {
                        accessoryManager.resetDirData(it)
                    }
                }

                override fun resetHearBeatAlarm() {
                    accessoryManager.resetHearBeatAlarm()
                }
            })
    }

    /**
     * Requires init to have run, since tuhmSubscriber is lateinit. Setting the scope to null after
     * cancel turns the later ?.launch calls into no-ops.
     */
    override fun destroy() {
        DirLog.li(TAG, "destroy()")

        tuhmSubscriber.unsubscribe()

        mCoroutineScope?.cancel()

        mCoroutineScope = null
    }

    override fun onTrimMemory(level: Int) {
        DirLog.LI(TAG, "onTrimMemory()", "level-$level")
    }

    companion object {
        private const val TAG = "DirCompanion"
        private const val TIMER_DELAY_IN_MS = 15000L
    }
}
