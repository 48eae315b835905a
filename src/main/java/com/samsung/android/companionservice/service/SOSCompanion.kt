/*
 * Builds the SOS feature's manager for the companion service and forwards lifecycle and
 * watch-connection events to it. init calls getNewSosManagerObject, which assembles watch lookup,
 * preferences, message and SMS senders, an IO coroutine scope and vibration and music alert
 * managers into an SOSService wrapped by an SOSManager. SMS send results come back through
 * smsSenderCallBack to that same manager. Until init succeeds with a non-null context, sosManager
 * is null and the safe calls drop every forwarded event.
 */
package com.samsung.android.companionservice.service

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.common.CommonMessageSenderImpl
import com.samsung.android.companionservice.sos.callbackmanager.SOSCallBackManager
import com.samsung.android.companionservice.sos.fdalert.FDAlertMusicManager
import com.samsung.android.companionservice.sos.fdalert.FDAlertVibrationManager
import com.samsung.android.companionservice.sos.inputs.SOSWatchInfoProvider
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.managers.SOSManager
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager
import com.samsung.android.companionservice.sos.service.FDAlertManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.entity.SosSmsObject
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSMessageSender
import com.samsung.android.companionservice.sos.smscontroller.worker.SosSmsSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SOSCompanion : BaseCompanion() {
    private val mTag = "SOSCompanion"

    /**
     * Assigned by init, and null before that or when the context was null.
     */
    var sosManager : SOSManager? = null

    /**
     * sosManager is read each time a result arrives, so results reach whichever manager init built
     * most recently.
     */
    private val smsSenderCallBack = object : SosSmsSender.CallBack{
        override fun onResultReceived(sms: SosSmsObject, isSent: Boolean) {
            sosManager?.handleSmsStatusReceived(sms, isSent)
        }

    }
    /**
     * Trim levels are ignored and nothing is released here.
     */
    override fun onTrimMemory(level: Int) {}
    /**
     * Only delegates to handleCustomDestroy; sosManager keeps its reference afterwards.
     */
    override fun destroy() {
        SOSLogManager.i(mTag, "destroy: called")
        sosManager?.handleCustomDestroy()
    }
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        sosManager?.handleConnectionStateChanged(watch, status)
    }
    /**
     * super.init runs before the manager is built. A repeated init replaces the manager with a
     * newly built graph and starts it through handleCustomInit.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        SOSLogManager.i(mTag, "init: called")
        sosManager = getNewSosManagerObject(mContext)
        sosManager?.handleCustomInit()
    }

    /**
     * With a null context no graph is built and null is returned.
     */
    private fun getNewSosManagerObject(context: Context?): SOSManager? {
        if (context == null) return null
        // Supplies the currently paired watches on demand
        val watchInfoProvider = SOSWatchInfoProvider { lookupPairedWatch(this) }
        val sosCallBackManager = SOSCallBackManager()
        val preferenceManager = SOSPreferenceManager(context)
        val commonMessageSender = CommonMessageSenderImpl(context)
        // This is either the local Bluetooth address or an empty string if it could not be read,
        // and it is given to SOSMessageSender.
        val myDeviceAddress = getMyDeviceAddress()
        val sosMessageSender =
            SOSMessageSender(
                btAddress = myDeviceAddress,
                commonMessageSender = commonMessageSender
            )
        val sosSmsSender = SosSmsSender(context = context, callBack = smsSenderCallBack)

        // Each build creates its own scope on the IO dispatcher for SOSService's work.
        val ioScope = CoroutineScope(Dispatchers.IO)

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val fdAlertVibrationManager = FDAlertVibrationManager(vibrator)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Each build creates a new MediaPlayer and hands it to the music manager.
        val mediaPlayer = MediaPlayer()
        val fdAlertMusicManager = FDAlertMusicManager(audioManager = audioManager, mediaPlayer = mediaPlayer)
        val fdAlertManager = FDAlertManager(vibrationManager = fdAlertVibrationManager, musicManager = fdAlertMusicManager)
        val service = SOSService(
            context = context,
            watchInfoApi = watchInfoProvider,
            callbacks = sosCallBackManager,
            preferences = preferenceManager,
            messageSender = sosMessageSender,
            smsSender = sosSmsSender,
            coroutineScope = ioScope,
            fdAlertManager = fdAlertManager
        )
        return SOSManager(sosService = service)
    }
    /**
     * Any exception is logged and turns into an empty string. This includes a null default
     * adapter, whose address dereference throws.
     */
    fun getMyDeviceAddress() : String {
        return try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter.address

        } catch (e: Exception) {
            SOSLogManager.e(mTag, "getMyDeviceAddress: problem occurs")
            e.printStackTrace()
            ""
        }
    }

    companion object {
        /** The watches paired now, for the SOS watch info provider (CompanionSupplier's default id). */
        @JvmStatic
        fun lookupPairedWatch(companion: SOSCompanion): HashMap<String, Watch> = companion.getPairedWatch()
    }
}
