/*
 * Keeps each paired watch's capability data and runs the message exchange that fills it, then
 * serves that stored data through many small getters. An exchange is sent on an IO coroutine. Data
 * from the watch arrives through mDataRecevieListener, is parsed into the per-address
 * CapabilityExchangeParser and ends with a CAPABILITY_EXCHANGE_DONE event to the handlers
 * registered through CapabilityCompanionLinker. The OOBE path also arms mTimeoutHandler, which
 * resends and finally reports DONE on its own if nothing comes back. init must run before any data
 * is handled, because it registers the receiver listener and the linker callbacks.
 */
package com.samsung.android.companionservice.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Telephony
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.basicdata.capability.CapabilityDataSetter
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.capability.CapabilityExchageConst
import com.samsung.android.companionservice.capability.CapabilityExchangeMessage
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver
import com.samsung.android.companionservice.capability.CapabilityExchangeParser
import com.samsung.android.companionservice.capability.CapabilityExchangeSender
import com.samsung.android.companionservice.capability.ChinaDeltaMessage
import com.samsung.android.companionservice.capability.ChinaDeltaSender
import com.samsung.android.companionservice.capability.ICapabilityExchangeListener
import com.samsung.android.companionservice.common.LogHelper as CommonLog
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.wreventhandler.EventHandlerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.StringFormatter
import java.util.HashMap

class CapabilityCompanion : BaseCompanion() {

    /**
     * Counts timeouts since the last OOBE request. It is reset to 0 only in
     * requestCapabilityExchangeForOOBE, so after the handler gives up it stays above
     * CAPABILITY_RETRY_COUNT until the next OOBE request.
     */
    private var mRetryCount = 0
    // key : BTADDR, value : CapabilityExchangeParser
    private val mWatchMap = HashMap<String, CapabilityExchangeParser>()
    /**
     * Overwritten on every connected callback, and set to an empty string when the watch or its
     * MAC address is missing. Only onConnectionStateChanged reads it.
     */
    private var mLastestConnectedBtAddr: String = ""

    /**
     * Handlers reach it only through the linker's register and unregister callbacks. Both the
     * timeout handler and the receiver listener dispatch CAPABILITY_EXCHANGE_DONE through it.
     */
    private val mEventHandlerManager: EventHandlerManager = EventHandlerManager()
    /**
     * Address of the single OOBE exchange the timeout handler retries. Each OOBE request
     * overwrites it, and the receiver cancels the timeout only for data carrying this address.
     */
    private var mBtAddress = ""

    companion object {
        internal val TAG: String = CapabilityCompanion::class.java.simpleName
        private const val CAPABILITY_RESPONSE_WAITING_TIMEOUT = 15000L // 15 seconds
        /**
         * Timeline with no reply: send at 0 s, then the timeouts at 15, 30 and 45 s raise the
         * count to 1, 2 and 3 and resend each time. The timeout at 60 s raises it to 4 and
         * dispatches DONE instead, so the watch gets 4 sends in all.
         */
        private const val CAPABILITY_RETRY_COUNT = 3
    }

    /**
     * Runs on the main looper. Every message posted to it is the same empty message, which means
     * "the capability reply did not arrive in time".
     */
    private val mTimeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Clearing the queue before rescheduling leaves at most one pending timeout
            // afterwards. This holds even when repeated OOBE requests queued several timeouts.
            removeCallbacksAndMessages(null)
            // The count goes up before the comparison, so counts 1 to 3 trigger a resend and count
            // 4 gives up.
            mRetryCount++
            if (mRetryCount <= CAPABILITY_RETRY_COUNT) {
                HMLog.e(TAG, "retry to send capability message")
                // The next timeout is armed before the resend. The send itself only launches a
                // coroutine, so the 15-second wait starts counting from this point.
                sendEmptyMessageDelayed(0, CAPABILITY_RESPONSE_WAITING_TIMEOUT)
                startCapabilityExchange(mBtAddress, false)
            } else {
                HMLog.e(TAG, "didn't receive the capability message from watch ... but keep going OOBE")
                // DONE goes out for mBtAddress even though no data was parsed. Listeners therefore
                // continue as if the exchange had ended, and the getters keep returning whatever
                // was stored before.
                mEventHandlerManager.dispatchEvent(
                    CapabilityExchageConst.CAPABILITY_EXCHANGE_EVENT_HANDLER_ID,
                    CapabilityExchageConst.Event.CAPABILITY_EXCHANGE_DONE.message,
                    mBtAddress
                )
            }
        }
    }

    /**
     * Creates a new WearData on each call and casts the category to CapabilityDataCategory. The
     * cast throws ClassCastException if that category is of another type, and every getter and
     * flag in this class inherits that behaviour.
     */
    private fun getDataCateogry(btAddr: String): CapabilityDataCategory {
        return WearData().getWatchData(btAddr).getDataCategory(
            1
        ) as CapabilityDataCategory
    }

    /**
     * A null address does nothing. Otherwise setValue is written into a ChinaDeltaMessage, and the
     * message is sent as an exchange request to the watch's peer.
     */
    private fun sendChinaDeltaMessage(btAddr: String?, setValue: Boolean) {
        HMLog.i(TAG, LogHelper.concatWithBoolean("sendChinaDeltaMessage() btAddr : ", btAddr, " setValue : ", setValue))
        btAddr?.let {
            ConnectionCompanionLinker.isConnected(it)
            val cuDmMsg = ChinaDeltaMessage(context, btAddr)
            cuDmMsg.cuDmAgree = setValue

            // When pairedWatch has no entry for the address, the sender is built with an empty
            // peer id instead of failing here.
            val peerId = pairedWatch[btAddr]?.getPeerId() ?: ""
            val sender = ChinaDeltaSender(context, peerId)
            val msgType = CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST
            sender.setMessage(cuDmMsg, msgType)

            // Fire-and-forget: the caller gets no result. Any exception from sendMessage is only
            // logged, and the coroutine is not tied to this object's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    sender.sendMessage()
                } catch (e: Exception) {
                    HMLog.e(TAG, "Error: $e")
                }
            }
        }
    }

    /**
     * Builds a capability message for btAddr, adds the phone's default SMS package when there is
     * one, picks the message type and launches the send. It returns before anything is sent. The
     * timeout handler (isAfterFota false) and the receiver listener (isAfterFota true) both call
     * it.
     */
    private fun startCapabilityExchange(btAddr: String, isAfterFota: Boolean) {
        val connectionStatus = ConnectionCompanionLinker.isConnected(btAddr)
        HMLog.i(TAG, LogHelper.buildBuilderWithFlag("startCapabilityExchange btAddr : ", btAddr, ", isAfterFota : ", ", isConnected : ", isAfterFota).append(connectionStatus?.isConnected()).toString())
        val msg = CapabilityExchangeMessage(context, btAddr)

        // Telephony.Sms.getDefaultSmsPackage returns null when no default SMS app is set. This
        // line uses mContext, while the rest of the method uses context.
        val defaultSms = Telephony.Sms.getDefaultSmsPackage(mContext)
        MessageLog.logHealthMonitor(
            "startCapabilityExchange isSamsungDevice, message default app =  ",
            defaultSms,
            HMLog,
            TAG
        )

        // The "defaultAppMessage" key is left out of the message entirely when no default SMS app
        // exists; it is never sent as null.
        if (defaultSms != null) {
            msg.data.put("defaultAppMessage", defaultSms)
        }

        val peerId = pairedWatch[btAddr]?.getPeerId() ?: ""
        val sender = CapabilityExchangeSender(context, peerId)

        // Example: the OOBE path and requestCapabilityExchange pass false and get
        // MSG_TYPE_EXCHANGE_REQUEST. The answer to a watch-sent request passes true and gets
        // MSG_TYPE_RECEIVED_NEW_INFO_AFTER_FOTA.
        val msgType =
            if (isAfterFota) CapabilityExchageConst.MSG_TYPE_RECEIVED_NEW_INFO_AFTER_FOTA else CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST
        sender.setCapabilityMessage(msg, msgType)

        // Only non-FOTA sends reset PREFERENCE_KEY_IS_CAPABILITY_EXCHANGED to false. The reset
        // happens before the send is launched, so the flag is already false while the request is
        // outstanding.
        if (!isAfterFota) ((WearData().getWatchData(btAddr).getDataCategory(1) as CapabilityDataCategory).getSetter(this) as CapabilityDataSetter).setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_IS_CAPABILITY_EXCHANGED, false)
        // The message type and content are fixed before the coroutine starts. Send errors are only
        // logged, and the timeout handler is what covers a send that never arrives.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sender.sendMessage()
            } catch (e: Exception) {
                HMLog.e(TAG, "Error: $e")
            }
        }
    }
    /**
     * Like every getter and flag below, this reads through getDataCateogry. It returns only what
     * is already stored for that address, and it does not start an exchange.
     */
    fun getFirstNetNumberSyncCapability(btAddr: String): String {
        return getDataCateogry(btAddr).getFirstNetNumberSyncCapability(context)
    }

    fun getWatchAndroidSecurityPathLevel(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchAndroidSecurityPathLevel(context)
    }

    fun getWatchAndroidVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getAndroidVersion(context)
    }

    fun getWatchBatteryCapacity(btAddr: String): String {
        return getDataCateogry(btAddr).getBatteryCapacity(context)
    }

    fun getWatchBatteryRatedCapacity(btAddr: String): String {
        return getDataCateogry(btAddr).getBatteryRatedCapacity(context)
    }

    fun getWatchBatteryRatedCurrent(btAddr: String): String {
        return getDataCateogry(btAddr).getBatteryRatedCurrent(context)
    }

    fun getWatchBatteryRatedVoltage(btAddr: String): String {
        return getDataCateogry(btAddr).getBatteryRatedVoltage(context)
    }

    fun getWatchBrandName(btAddr: String): String {
        return getDataCateogry(btAddr).getBrandName(context)
    }

    fun getWatchBuildId(btAddr: String): String {
        return getDataCateogry(btAddr).getBuildId(context)
    }

    fun getWatchDevice(btAddr: String): String {
        return getDataCateogry(btAddr).getDevice(context)
    }

    fun getWatchEid(btAddr: String): String {
        return getDataCateogry(btAddr).getEid(context)
    }

    /**
     * Reads the firmware version twice: once for the health-monitor log and once for the return
     * value.
     */
    fun getWatchFWVersion(btAddr: String): String {
        MessageLog.logHealthMonitor("getWatchFWVersion ", getDataCateogry(btAddr).getFWVersion(context), HMLog, TAG)
        return getDataCateogry(btAddr).getFWVersion(context)
    }

    fun getWatchFccCertification(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchFccCertification(context)
    }

    fun getWatchFingerPrint(btAddr: String): String {
        return getDataCateogry(btAddr).getFingerPrint(context)
    }

    fun getWatchHardware(btAddr: String): String {
        return getDataCateogry(btAddr).getHardware(context)
    }

    fun getWatchImei(btAddr: String): String {
        return getDataCateogry(btAddr).getImei(context)
    }

    fun getWatchKnoxSdkVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getKnoxSdkVersion(context)
    }

    fun getWatchKnoxSetizenVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getKnoxSetizenVersion(context)
    }

    fun getWatchKnoxTimaVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getKnoxTimaVersion(context)
    }
    fun getWatchKnoxVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getKnoxVersion(context)
    }

    fun getWatchManufacturer(btAddr: String): String {
        return getDataCateogry(btAddr).getManufacturer(context)
    }

    fun getWatchModelName(btAddr: String): String {
        return getDataCateogry(btAddr).getModelName(context)
    }

    fun getWatchModelNumber(btAddr: String): String {
        return getDataCateogry(btAddr).getModelNumber(context)
    }

    fun getWatchOneUIVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getOneUIVersion(context)
    }

    fun getWatchSalesCode(btAddr: String): String {
        return getDataCateogry(btAddr).getSalesCode(context)
    }

    /**
     * The two screen getters are the only ones that return Int; all the other getters here return
     * String.
     */
    fun getWatchScreenHeight(btAddr: String): Int {
        return getDataCateogry(btAddr).getScreenHeight(context)
    }

    fun getWatchScreenWdith(btAddr: String): Int {
        return getDataCateogry(btAddr).getScreenWdith(context)
    }

    fun getWatchSdkVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchSdkVersion(context)
    }

    fun getWatchSecuritySoftwareVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchSecuritySoftwareVersion(context)
    }

    fun getWatchSerial(btAddr: String): String {
        return getDataCateogry(btAddr).getSerial(context)
    }

    fun getWatchSkuCode(btAddr: String): String {
        return getDataCateogry(btAddr).getSkuCode(context)
    }

    fun getWatchSoftwareVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getSoftwareVersion(context)
    }

    fun getWatchSystemVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchSystemVersion(context)
    }

    fun getWatchWifiAddr(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchWifiAddr(context)
    }

    fun getWatchfaceFeatureVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getWatchfaceFeatureVersion(context)
    }

    fun getWearOsVersion(btAddr: String): String {
        return getDataCateogry(btAddr).getWearOsVersion(context)
    }

    /**
     * The base init runs first. The receiver listener is then set, so capability data is only
     * handled after init, and destroy clears it again.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        HMLog.i(TAG, "CapabilityCompnaion init")
        super.init(lifeCycle)

        CapabilityExchangeMessageReceiver.setCapabilityExchangeListener(mDataRecevieListener)

        // The linker exposes only a subset of the getters and flags, plus event registration and
        // the two request entry points. Every callback forwards to this instance.
        CapabilityCompanionLinker.create(
            object : CapabilityCompanionLinker.ICapabilityCompanionLinkerListener {
                override fun getWatchAndroidVersion(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchAndroidVersion(btAddr)
                }

                override fun getWatchBrandName(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchBrandName(btAddr)
                }

                override fun getWatchBuildId(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchBuildId(btAddr)
                }

                override fun getWatchDevice(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchDevice(btAddr)
                }

                override fun getWatchFWVersion(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchFWVersion(btAddr)
                }

                override fun getWatchFingerPrint(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchFingerPrint(btAddr)
                }

                override fun getWatchHardware(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchHardware(btAddr)
                }

                override fun getWatchImei(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchImei(btAddr)
                }

                override fun getWatchManufacturer(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchManufacturer(btAddr)
                }

                override fun getWatchModelName(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchModelName(btAddr)
                }

                override fun getWatchModelNumber(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchModelNumber(btAddr)
                }

                override fun getWatchOneUIVersion(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchOneUIVersion(btAddr)
                }

                override fun getWatchSalesCode(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchSalesCode(btAddr)
                }

                // The linker's serial-number callback maps to getWatchSerial.
                override fun getWatchSerialNumber(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchSerial(btAddr)
                }

                override fun getWatchfaceFeatureVersion(btAddr: String): String {
                    return this@CapabilityCompanion.getWatchfaceFeatureVersion(btAddr)
                }

                override fun getWearOsVersion(btAddr: String): String {
                    return this@CapabilityCompanion.getWearOsVersion(btAddr)
                }

                override fun isSelfDiagnostics(btAddr: String): Boolean {
                    return this@CapabilityCompanion.isSelfDiagnostics(btAddr)
                }

                override fun isWatchSupportActionButton(btAddr: String): Boolean {
                    return this@CapabilityCompanion.isWatchSupportActionButton(btAddr)
                }

                override fun isWatchSupportKidsMode(btAddr: String): Boolean {
                    return this@CapabilityCompanion.isWatchSupportKidsMode(btAddr)
                }

                override fun isWatchSupportSpeaker(btAddr: String): Boolean {
                    return this@CapabilityCompanion.isWatchSupportSpeaker(btAddr)
                }

                override fun onRegistCapabilityEventListener(
                    handler: CapabilityEventHandler,
                    listener: CapabilityEventHandler.CapabilityEventHandlerListener
                ) {
                    // Registered handlers receive the CAPABILITY_EXCHANGE_DONE events dispatched
                    // by the timeout handler and the receiver listener.
                    mEventHandlerManager.register(handler, listener)
                }

                override fun onRequestChinaDelta(btAddr: String?, setValue: Boolean) {
                    MessageLog.logHealthMonitor(
                        "onRequestChinaDelta btAddr=",
                        btAddr,
                        HMLog,
                        TAG
                    )
                    // A null address is logged and then ignored.
                    btAddr?.let { sendChinaDeltaMessage(it, setValue) }
                }

                override fun onRequestStartCapabilityExchange(btAddr: String?) {
                    MessageLog.logHealthMonitor(
                        "onRequestStartCapabilityExchange btAddr=",
                        btAddr,
                        HMLog,
                        TAG
                    )
                    // Linker-started exchanges take the OOBE path, so they get the timeout, the
                    // retries and the guaranteed DONE event.
                    this@CapabilityCompanion.requestCapabilityExchangeForOOBE(btAddr)
                }

                override fun onUnregistCapabilityEventListener(handler: CapabilityEventHandler) {
                    mEventHandlerManager.unregister(handler)
                }
            }
        )
    }

    /**
     * Exposed through the linker along with the action button, kids mode and speaker flags; the
     * other flags are only callable on this class.
     */
    fun isSelfDiagnostics(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSelfDiagnostics(context)
    }

    fun isSupportHWBezel(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportHWBezel(context)
    }

    fun isWatchEsimSupport(btAddr: String): Boolean {
        // Reads the eSIM flag twice: once for the log and once for the return value.
        CommonLog.logBoolean("isWatchEsimSupport ", getDataCateogry(btAddr).isEsimSupport(context), HMLog, TAG)
        return getDataCateogry(btAddr).isEsimSupport(context)
    }

    fun isWatchSupportActionButton(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isWatchSupportActionButton(context)
    }

    fun isWatchSupportGPS(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportGPS(context)
    }

    fun isWatchSupportKidsMode(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isWatchSupportKidsMode(context)
    }

    fun isWatchSupportSensorBarometer(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorBarometer(context)
    }

    fun isWatchSupportSensorHeartrate(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorHeartrate(context)
    }

    fun isWatchSupportSensorIrled(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorIrled(context)
    }

    fun isWatchSupportSensorMagnetometer(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorMagnetometer(context)
    }

    fun isWatchSupportSensorPhotometer(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorPhotometer(context)
    }

    fun isWatchSupportSensorUltraviolet(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSensorUltraviolet(context)
    }

    fun isWatchSupportSpeaker(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportSpeaker(context)
    }

    fun isWatchSupportTTS(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportTTS(context)
    }

    fun isWatchSupportVoiceCall(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportVoiceCall(context)
    }

    fun isWatchSupportWPS(btAddr: String): Boolean {
        return getDataCateogry(btAddr).isSupportWPS(context)
    }

    /**
     * The receiver listener is cleared and any queued timeout is removed.
     */
    override fun destroy() {
        HMLog.i(TAG, "destroy")

        CapabilityExchangeMessageReceiver.setCapabilityExchangeListener(null)
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only connected states do anything. Disconnection leaves mWatchMap and
     * mLastestConnectedBtAddr untouched, and nothing in this class removes map entries.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        HMLog.i(TAG, "onConnectionStateChanged status = $status isConnected = ${status.isConnected()}")

        if (status.isConnected()) {
            // Falls back to an empty string when the watch or its MAC address is absent.
            mLastestConnectedBtAddr = watch?.getMacAddress()?.get() ?: ""
            // The flag is read before the empty-address check, so an empty address is still looked
            // up through getDataCateogry. mContext!! throws if the context is not set yet.
            var isDoneCapabilityExchanged = getDataCateogry(mLastestConnectedBtAddr).getIsDoneCapabilityExchanged(mContext!!)
            // Creates at most one parser per address, so reconnecting keeps the parser built
            // earlier.
            if (mLastestConnectedBtAddr.isNotEmpty() && mWatchMap[mLastestConnectedBtAddr] == null) {
                HMLog.i(TAG, "onConnectionStateChanged put hashmap. btAddr = $mLastestConnectedBtAddr")
                mWatchMap[mLastestConnectedBtAddr] = CapabilityExchangeParser(context, mLastestConnectedBtAddr)
            }
            // The detailed log is written only once a previous exchange has been recorded as done
            // for this address; no exchange is started from here.
            if (isDoneCapabilityExchanged) {
                HMLog.i(TAG, "onConnectionStateChanged() : CapabilityExchanged is done - $mLastestConnectedBtAddr ")
                HMLog.d2(TAG, StringFormatter.newBuilder("onConnectionStateChanged() : additional info - ", getWatchFWVersion(mLastestConnectedBtAddr), " | ", getWatchModelNumber(mLastestConnectedBtAddr), " | ").append(isWatchEsimSupport(mLastestConnectedBtAddr)).append(" | ").append(getWatchSerial(mLastestConnectedBtAddr)).append(" |").append(getWatchImei(mLastestConnectedBtAddr)).toString())
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        // empty
    }

    /**
     * Sends a single exchange request with no timeout or retry. It does not touch mBtAddress or
     * mRetryCount, so a pending OOBE exchange is unaffected.
     */
    fun requestCapabilityExchange(btAddr: String?) {
        MessageLog.logHealthMonitor(
            "requestCapabilityExchange btAddr=",
            btAddr,
            HMLog,
            TAG
        )
        btAddr?.let { startCapabilityExchange(btAddr, false) }
    }

    /**
     * Starts the tracked exchange. The count is reset and the target address stored before the
     * timeout is armed, because the handler reads both when the timeout fires.
     */
    fun requestCapabilityExchangeForOOBE(btAddr: String?) {
        MessageLog.logHealthMonitor(
            "requestCapabilityExchange btAddr=",
            btAddr,
            HMLog,
            TAG
        )
        btAddr?.let {
            mRetryCount = 0
            mBtAddress = it
            // A second call while a timeout is pending queues another one. The earlier timeout
            // fires first, clears both, and rearms a single timeout for the latest mBtAddress.
            mTimeoutHandler.sendEmptyMessageDelayed(0, CAPABILITY_RESPONSE_WAITING_TIMEOUT)
            startCapabilityExchange(it, false)
        }
    }

    /**
     * Set as the receiver's listener in init. It parses the incoming data for its address and
     * notifies handlers, and it answers a request from the watch with this phone's own data.
     */
    var mDataRecevieListener: ICapabilityExchangeListener = object : ICapabilityExchangeListener {
        override fun onCapabilityExchangeDataReceived(data: JSONObject, msgType: Int) {
            val btAddress = data.getString("watchBtAddr")
            MessageLog.logHealthMonitor("onCapabilityExchangeDataReceived btAddress : ", btAddress, HMLog, TAG)
            // Capability data from the watch tracked by the OOBE exchange cancels the pending
            // timeout. data.getString throws when "watchBtAddr" is absent, and that happens before
            // this line, so the retry loop then keeps running.
            if (btAddress == mBtAddress) mTimeoutHandler.removeCallbacksAndMessages(null)

            // An empty address gets no parser, so parsing is skipped below. The DONE event and a
            // possible reply still go out for that empty address.
            if (!TextUtils.isEmpty(btAddress) && mWatchMap[btAddress] == null) {
                HMLog.i(TAG, "onCapabilityExchangeDataReceived put hashmap. btAddr = $btAddress")
                mWatchMap[btAddress] = CapabilityExchangeParser(context, btAddress!!)
            }

            btAddress?.let {
                // Parsing happens before DONE is dispatched, so handlers that call the getters on
                // DONE already see the new values.
                mWatchMap[it]?.parseCapabilityExchangeData(data)
                HMLog.i(TAG, "onCapabilityExchangeDataReceived parsing done, watch version = ${getWatchSoftwareVersion(it)}")
                HMLog.i(TAG, "onCapabilityExchangeDataReceived msgType : $msgType")
                // DONE is dispatched for every received message, whether or not it matches
                // mBtAddress or the timeout has already given up.
                mEventHandlerManager.dispatchEvent(CapabilityExchageConst.CAPABILITY_EXCHANGE_EVENT_HANDLER_ID, CapabilityExchageConst.Event.CAPABILITY_EXCHANGE_DONE.message, btAddress)

                // A request from the watch is answered with isAfterFota true. The reply uses the
                // other message type and leaves the stored exchanged flag as it is.
                if (msgType == CapabilityExchageConst.MSG_TYPE_EXCHANGE_REQUEST) {
                    startCapabilityExchange(it, true)
                }
            }
        }
    }
}
