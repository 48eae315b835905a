/*
 * Reports the phone's own battery level and charging state, both as a one-off snapshot and as
 * pushed updates. getDeviceBatteryInfo reads the last sticky battery broadcast on demand.
 * registerDeviceBatteryInfoChanged attaches a receiver that turns battery and power broadcasts
 * into DeviceBatteryInfo objects, which go to the listener given through
 * setBatteryProviderListener. Both paths write the shared phoneBattery and phoneChargingStatus
 * cache, and the receiver sends only when a broadcast differs from it. destroy unregisters the
 * receiver, and the buds and ring callbacks do nothing here.
 */
package com.samsung.android.companionservice.batteryprovider.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.DeviceInfoChangeType
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.inferfaces.IDeviceBatteryInfoListener
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.RingBatteryInfo

class PhoneBatteryProvider(private val context: Context) : BaseBatteryProvider() {
    private var providerListener: IDeviceBatteryInfoListener? = null
    /**
     * Guards against registering or unregistering the receiver twice, since unregisterReceiver
     * throws for a receiver that is not registered.
     */
    private var isReceiverRegistered = false

    /**
     * Cached percent and charging flag (1 for charging or full, 0 otherwise), both -1 until the
     * first read or broadcast. The receiver compares new values against these to drop repeats.
     */
    private var phoneBattery = -1
    private var phoneChargingStatus = -1

    override fun init() {
        BPLog.LI(TAG, "init()", "")
    }

    override fun destroy() {
        BPLog.LI(TAG, "destroy()", "")
        // Detaches the broadcast receiver so no more updates are pushed after teardown. It does
        // nothing if the receiver was never registered.
        unregisterDeviceBatteryInfoChanged("")
    }

    override fun getDeviceBatteryInfo(): BatteryInfo? {
        try {
            // A null receiver registers nothing. The call only returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null if none is available.
            val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                context.registerReceiver(null, ifilter)
            }

            val status: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            // Status -1, from a missing extra or a null intent, counts as not charging.
            val isCharging: Boolean = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

            // The percent is level scaled to 0..100 and truncated: level 45 with scale 50 gives
            // 4500 / 50.0 = 90.0, so 90. A null intent leaves level null, which is stored below as
            // -1.
            val level: Int? = batteryStatus?.let { intent ->
                val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                ((level * 100) / scale.toFloat()).toInt()
            }

            // Writing the cache here means a later ACTION_BATTERY_CHANGED carrying the same values
            // is treated as no change and not forwarded.
            phoneBattery = level ?: -1
            phoneChargingStatus = if (isCharging) 1 else 0

            // Only the phone level and charging slots carry data here. The other arguments are
            // fixed empty or -1 values.
            val output = BatteryInfo(
                phoneBattery,
                phoneChargingStatus,
                "",
                emptyList(),
                "",
                RingBatteryInfo(0, -1, -1, -1, -1)
            )
            BPLog.LI(TAG, "getDeviceBatteryInfo()", "output $output")
            return output
        } catch (e: Exception) {
            MessageLog.logBatteryProvider("Error : ", e.localizedMessage, BPLog, TAG,"getDeviceBatteryInfo()")
            e.printStackTrace()
        }
        // Any exception while reading the sticky intent is logged, and the caller gets null.
        return null
    }

    /**
     * Headset and ring events are not used by the phone provider.
     */
    override fun onBudsConnectionListChanged(connectionList: List<Headset>) {
    }

    override fun onBudsLastActivatedChanged(
        connectionList: List<Headset>,
        lastActivated: Headset?,
    ) {
    }

    override fun onRingLastActivatedChanged(lastActivated: RingDevice?) {
    }

    private fun sendDataToListener(deviceBatteryInfo: DeviceBatteryInfo) {
        // Updates produced while no listener is set are logged and dropped, not queued.
        if (providerListener != null) {
            BPLog.LI(TAG, "sendDataToListener()", "data $deviceBatteryInfo")
            providerListener?.onReceiveBatteryInfo(deviceBatteryInfo)
        } else {
            BPLog.LI(TAG, "sendDataToListener()", "providerListener is null")
        }
    }

    override fun setBatteryProviderListener(listener: IDeviceBatteryInfoListener?) {
        BPLog.LI(TAG, "setBatteryProviderListener()", "listener is null : ${listener == null}")
        // Passing null detaches the listener, and sendDataToListener then drops later updates.
        providerListener = listener
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        if (!isReceiverRegistered) {
            try {
                isReceiverRegistered = true
                // Battery changes carry level and status, while power connect and disconnect carry
                // only the plug state. The receiver handles each separately.
                val intentFilter: IntentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_BATTERY_CHANGED)
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                }
                // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right
                // after registering. This fills the cache even if getDeviceBatteryInfo has not
                // run.
                context.registerReceiver(receiver, intentFilter)
                BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "Registered")
            } catch (e: Exception) {
                MessageLog.logBatteryProvider("Error ", e.localizedMessage, BPLog, TAG,"registerDeviceBatteryInfoChanged()")
                e.printStackTrace()
            }
        } else {
            BPLog.LI(TAG, "registerDeviceBatteryInfoChanged()", "Already registered")
        }
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        if (isReceiverRegistered) {
            try {
                isReceiverRegistered = false
                context.unregisterReceiver(receiver)
                BPLog.LI(TAG, "unregisterDeviceBatteryInfoChanged()", "Unregistered")
            } catch (e: Exception) {
                MessageLog.logBatteryProvider("Error ", e.localizedMessage, BPLog,TAG,"unregisterDeviceBatteryInfoChanged()")
                e.printStackTrace()
            }
        } else {
            BPLog.LI(TAG, "unregisterDeviceBatteryInfoChanged()", "Already unregistered")
        }
    }

    /**
     * The same receiver instance is passed to registerReceiver and unregisterReceiver, which
     * unregistering requires.
     */
    private var receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { intent ->
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                    val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Uses the same truncation as getDeviceBatteryInfo: level 7 of scale 10 gives
                    // 70.0, which is compared as 70.
                    val batteryPct: Float = level * 100 / scale.toFloat()
                    val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    val tempChargingStatus: Int = if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) 1  else 0
                    // Only a change in the truncated percent or the charging flag is forwarded, so
                    // repeated broadcasts with equal values are suppressed.
                    if (phoneBattery == batteryPct.toInt() && phoneChargingStatus == tempChargingStatus) {
                        BPLog.LI(TAG, "onReceive()", "ACTION_BATTERY_CHANGED no change")
                    } else {
                        phoneBattery = batteryPct.toInt()
                        phoneChargingStatus = tempChargingStatus
                        val output = DeviceBatteryInfo(
                            DeviceInfoChangeType.PHONE.value,
                            phoneBattery,
                            phoneChargingStatus,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, "", "",
                            0,
                            -1, -1,
                            -1, -1
                        )
                        BPLog.LI(TAG, "onReceive()", "ACTION_BATTERY_CHANGED output $output")
                        sendDataToListener(output)
                    }
                } else if (intent.action == Intent.ACTION_POWER_CONNECTED) {
                    BPLog.LI(TAG, "onReceive()", "ACTION_POWER_CONNECTED")
                    // Only the charging flag is updated here. The level sent is the cached one,
                    // which is still -1 if no battery reading has arrived yet.
                    if (phoneChargingStatus != 1) {
                        phoneChargingStatus = 1
                        val output = DeviceBatteryInfo(
                            DeviceInfoChangeType.PHONE.value,
                            phoneBattery,
                            phoneChargingStatus,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, "", "",
                            0,
                            -1, -1,
                            -1, -1
                        )
                        BPLog.LI(TAG, "onReceive()", "ACTION_POWER_CONNECTED output $output")
                        sendDataToListener(output)
                    } else {
                        BPLog.LI(TAG, "onReceive()", "ACTION_POWER_CONNECTED no change")
                    }
                } else if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                    BPLog.LI(TAG, "onReceive()", "ACTION_POWER_DISCONNECTED")
                    // Mirrors the connected case: it sets the flag to 0 and sends the cached
                    // level, and skips when the flag is already 0.
                    if (phoneChargingStatus != 0) {
                        phoneChargingStatus = 0
                        val output = DeviceBatteryInfo(
                            DeviceInfoChangeType.PHONE.value,
                            phoneBattery,
                            phoneChargingStatus,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, -1,
                            -1, "", "",
                            0,
                            -1, -1,
                            -1, -1
                        )
                        BPLog.LI(TAG, "onReceive()", "ACTION_POWER_DISCONNECTED output $output")
                        sendDataToListener(output)
                    } else {
                        BPLog.LI(TAG, "onReceive()", "ACTION_POWER_DISCONNECTED no change")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The trailing space is part of the tag passed to every log call.
         */
        private val TAG = "PhoneBatteryProvider "
    }
}
