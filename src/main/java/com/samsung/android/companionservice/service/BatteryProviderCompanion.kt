/*
 * Relays battery status between this phone and a connected watch. Messages from the watch arrive
 * through the receiver's listener and start or stop the battery provider's change callbacks. Those
 * callbacks, together with headset and ring connection events relayed into the provider, are sent
 * back to the watch's peer through the sender. init must run before any message arrives, since it
 * sets the context, sender and provider the handlers read. Each send runs on its own IO coroutine
 * and logs failures instead of rethrowing them, and destroy detaches the listener and tears down
 * the provider and both managers.
 */
package com.samsung.android.companionservice.service

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.inferfaces.IBatteryProviderMessageListener
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.inferfaces.IHeadsetConnectionListener
import com.samsung.android.companionservice.batteryprovider.inferfaces.IRingDeviceConnectionListener
import com.samsung.android.companionservice.batteryprovider.managers.HeadsetConnectionManager
import com.samsung.android.companionservice.batteryprovider.managers.RingConnectionManager
import com.samsung.android.companionservice.batteryprovider.messenger.BatteryProviderInformationReceiver
import com.samsung.android.companionservice.batteryprovider.messenger.BatteryProviderInformationSender
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.batteryprovider.providers.BaseBatteryProvider
import com.samsung.android.companionservice.batteryprovider.providers.BatteryProviderFactory
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryProviderCompanion : BaseCompanion(),
    IBatteryProviderMessageListener, IDeviceBatteryInfoListener, IHeadsetConnectionListener, IRingDeviceConnectionListener {

    companion object {
        val MSG_PATH = "/indicator_battery"
        val MSG_GET_BATTERY_DATA = "get_battery_status_data"
        val MSG_STOP_BATTERY_DATA = "stop_battery_status_data"

    }
    private lateinit var mcontext:Context
    private val TAG = "BatteryProviderCompanion"
    /**
     * Maps peer id to MAC address, while mNodeIdMap holds the reverse; both are filled only by
     * onConnectionStateChanged and nothing here removes entries. ConcurrentHashMap rejects null
     * keys and values, which is why that method checks both before putting.
     */
    private var mDeviceIdMap = ConcurrentHashMap<String, String>()
    private var mNodeIdMap = ConcurrentHashMap<String, String>()
    /**
     * Stays null until initProviders, and stays null if the factory returns null; every use goes
     * through ?. so provider callbacks then do nothing.
     */
    private var provider: BaseBatteryProvider? = null
    /**
     * Set in init; any send attempted before init throws UninitializedPropertyAccessException when
     * the coroutine reads it, and the catch block logs it.
     */
    private lateinit var batteryProviderInfoSender: BatteryProviderInformationSender

    private  var  lifecycleOwner: LifecycleOwner? = null

    private var headsetManager: HeadsetConnectionManager? = null
    private var ringConnectionManager: RingConnectionManager? = null

    /**
     * Calls onDestroy and then clears the field, so a second call is a no-op; init calls this
     * first so a repeated init does not leave an earlier manager running.
     */
    private fun destroyHeadsetManager() {
        BPLog.I(TAG, "destroyHeadsetManager()", "")
        headsetManager?.let {
            it.onDestroy()
            headsetManager = null
        }
    }

    private fun destroyRingConnectionManager() {
        BPLog.I(TAG, "destroyRingConnectionManager()", "")
        ringConnectionManager?.let {
            it.onDestroy()
            ringConnectionManager = null
        }
    }

    /**
     * Each call builds its own scope on Dispatchers.IO, so this returns at once and the send runs
     * off the caller's thread; sender exceptions are caught and logged inside the coroutine.
     */
    private fun sendActiveBudsChange(nodeId: String, data: BatteryInfo){
        BPLog.I(TAG, "sendActiveBudsChange()", "data : $data")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                batteryProviderInfoSender.sendActiveBudsChange(nodeId, data)
                BPLog.I(TAG, "sendActiveBudsChange()", "sent to $nodeId", nodeId)
            } catch (e: Exception) {
                BPLog.I(TAG, "sendActiveBudsChange()", "error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Same fire-and-forget pattern as sendActiveBudsChange, used for battery change updates
     * produced by onReceiveBatteryInfo.
     */
    private fun sendChangeInfo(nodeId: String, data: DeviceBatteryInfo){
        BPLog.I(TAG, "sendChangeInfo()", "data : $data")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                batteryProviderInfoSender.sendBatteryChangeInfo(nodeId, data)
                BPLog.I(TAG, "sendChangeInfo()", "sent to $nodeId", nodeId)
            } catch (e: Exception) {
                BPLog.I(TAG, "sendChangeInfo()", "error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Same pattern, used once per start message to answer the requesting node with the provider's
     * current snapshot.
     */
    private fun sendGetInfo(nodeId: String, data: BatteryInfo){
        BPLog.I(TAG, "sendGetInfo()", "data : $data")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                batteryProviderInfoSender.sendBatteryGetInfo(nodeId, data)
                BPLog.I(TAG, "sendGetInfo()", "sent to $nodeId", nodeId)
            } catch (e: Exception) {
                BPLog.I(TAG, "sendGetInfo()", "error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Detaching the receiver listener comes first, so start or stop messages that arrive during
     * teardown no longer reach the provider being destroyed.
     */
    override fun destroy() {
        BPLog.I(TAG, "destroy()", "")
        BatteryProviderInformationReceiver.setListener(null)
        provider?.destroy()
        destroyHeadsetManager()
        destroyRingConnectionManager()
    }

    /**
     * Order matters: context comes from the base class after super.init, and mcontext must be set
     * before the sender and initProviders read it. Each manager gets its listener before its own
     * init, so events raised during init already reach this object.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        BPLog.I(TAG, "init()", "")
        lifecycleOwner = lifeCycle
        mcontext = context
        BatteryProviderInformationReceiver.setListener(this)
        batteryProviderInfoSender = BatteryProviderInformationSender(mcontext)
        initProviders()

        destroyHeadsetManager()
        headsetManager = HeadsetConnectionManager().apply {
            setHeadsetConnectionListener(this@BatteryProviderCompanion)
        }
        headsetManager?.init(context)

        destroyRingConnectionManager()
        ringConnectionManager = RingConnectionManager().apply {
            setRingConnectionListener(this@BatteryProviderCompanion)
        }
        ringConnectionManager?.init(context)
    }

    /**
     * Destroys any earlier provider before asking the factory for a new one; if the factory
     * returns null, init is skipped and the field stays null.
     */
    fun initProviders(){
        BPLog.I(TAG, "initProviders()", "")
        BPLog.I(TAG, "initProviders()", "packageName: " + mcontext.packageName)
        provider?.destroy()
        provider = BatteryProviderFactory.getBatteryProvider(mcontext)
        provider.let {
            it?.init()
        }
    }

    /**
     * Registers for change callbacks under this app's package name, then replies to the requesting
     * nodeId with the current snapshot if the provider has one. Later changes instead go to
     * whichever watch is connected when they occur.
     */
    override fun onBatteryProviderStartMessageReceived(nodeId: String) {
        BPLog.I(TAG, "onBatteryProviderStartMessageReceived()", "nodeId: $nodeId", nodeId)
        provider?.setBatteryProviderListener(this)
        provider?.let {
            val packageName = mcontext.packageName
            it.registerDeviceBatteryInfoChanged(packageName)
        }
        provider?.getDeviceBatteryInfo()?.let {
            sendGetInfo(nodeId, it)
        }
    }

    /**
     * Reverses the start message by clearing the listener and unregistering the same package name;
     * nothing is sent back to the watch.
     */
    override fun onBatteryProviderStopMessageReceived(nodeId: String) {
        BPLog.I(TAG, "onBatteryProviderStopMessageReceived()", "nodeId: $nodeId", nodeId)
        val packageName = mcontext.packageName
        BPLog.I(TAG, "onBatteryProviderStopMessageReceived()", "packageName: $packageName")
        provider?.setBatteryProviderListener(null)
        provider?.unregisterDeviceBatteryInfoChanged(packageName)
    }

    /**
     * Only logs each headset and hands the list to the provider.
     */
    override fun onConnectionListChange(headsets: List<Headset>) {
        for (headset in headsets) {
            BPLog.I(TAG, "onConnectionListChange()", "Headset : ${headset.device.address} isConnected : ${headset.isConnected}")
        }
        provider?.onBudsConnectionListChanged(headsets)
    }

    /**
     * status is not checked, so disconnect events also write the mapping. For example, peer "A"
     * with MAC "M" stores A→M and M→A, and a later event for the same peer simply overwrites both
     * entries.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        val macAddress = watch?.getMacAddress()?.get()
        val peerId = watch?.getPeerId()
        if (macAddress != null && peerId != null) {
            mDeviceIdMap.put(peerId, macAddress)
            mNodeIdMap.put(macAddress, peerId)
            BPLog.I(TAG, "onConnectionStateChanged()", "mapping $peerId > $macAddress", peerId)
        }
    }

    /**
     * Logs the list and the last modified headset, or none, then passes both to the provider
     * unchanged.
     */
    override fun onHeadsetConnectionChange(headsets: List<Headset>, lastModifedHeadset: Headset?) {
        for (headset in headsets) {
            BPLog.I(TAG, "onHeadsetConnectionChange()", "Headset : ${headset.device.address} isConnected : ${headset.isConnected}")
        }
        if(lastModifedHeadset != null){
            BPLog.I(TAG, "onHeadsetConnectionChange()", "Last activated item : " + lastModifedHeadset.device.address)
        }else{
            BPLog.I(TAG, "onHeadsetConnectionChange()", "Last activated item : none")
        }
        provider?.onBudsLastActivatedChanged(headsets, lastModifedHeadset)
    }

    /**
     * A null ring is logged as none and still forwarded, so the provider also sees the case where
     * no ring is active.
     */
    override fun onLastActivatedChanged(lastActivatedRing: RingDevice?) {
        if(lastActivatedRing != null){
            BPLog.I(TAG, "onLastActivatedChanged()", "Last activated ring item : " + lastActivatedRing.device.address)
        }else{
            BPLog.I(TAG, "onLastActivatedChanged()", "Last activated ring item : none")
        }
        provider?.onRingLastActivatedChanged(lastActivatedRing)
    }

    /**
     * The target is looked up when the change arrives, not taken from the start message.
     * sendChangeInfo starts a second coroutine, so the "sent" log here means dispatched, not
     * delivered.
     */
    override fun onReceiveBatteryInfo(batteryInfo: DeviceBatteryInfo) {
        BPLog.I(TAG, "onReceiveBatteryInfo()", batteryInfo.toString())
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val nodeId = WatchStatusCompanionLinker.getConnectedWatch()?.getPeerId()
                if (nodeId != null) {
                    sendChangeInfo(nodeId, batteryInfo)
                    BPLog.I(TAG, "onReceiveBatteryInfo()", "sent to $nodeId", nodeId)
                }else {
                    BPLog.I(TAG, "onReceiveBatteryInfo()", "nodeId is null")

                }
            } catch (e: Exception) {
                BPLog.I(TAG, "onReceiveBatteryInfo()", "error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
    }

    /**
     * type is only logged. The connected watch is looked up on the caller's thread, and the update
     * is dropped with a log when no watch is connected.
     */
    override fun onReceiveBudsConnectionChangeInfo(type: Int, info: BatteryInfo) {
        BPLog.I(TAG, "onReceiveConnectionChangeInfo()", "type $type")
        BPLog.I(TAG, "onReceiveConnectionChangeInfo()", "info $info")
        val nodeId = WatchStatusCompanionLinker.getConnectedWatch()?.getPeerId()
        if(nodeId != null){
            sendActiveBudsChange(nodeId, info)
        }else{
            BPLog.I(TAG, "onReceiveConnectionChangeInfo()", "node id is null")
        }
    }

    /**
     * Only logs the level; nothing is released here.
     */
    override fun onTrimMemory(level: Int) {
        BPLog.D(TAG, "onTrimMemory()", "level: $level")
    }
}
