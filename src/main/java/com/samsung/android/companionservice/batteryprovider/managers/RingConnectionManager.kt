/*
 * Keeps track of the Bluetooth devices listed in a device table whose package is supported, and of
 * which one was last activated, and tells a listener when that device or its connection state
 * changes. init stores the context, reads the saved MAC from preferences, registers three
 * broadcast receivers and a content observer on the table, and runs a first sync; onDestroy undoes
 * the registrations. Each sync queries the table, lets LastActivatedManager choose the
 * last-activated MAC, saves it, rebuilds the MAC-to-RingDevice map and compares the chosen ring
 * with the previous one to decide whether to notify. The package list, the map and the
 * last-activated values are shared fields that the receiver, observer and query callbacks all
 * write.
 */
package com.samsung.android.companionservice.batteryprovider.managers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.MainThread

import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.RingDevice
import com.samsung.android.companionservice.batteryprovider.RingManagerPackageNames
import com.samsung.android.companionservice.batteryprovider.inferfaces.IRingDeviceConnectionListener
import com.samsung.android.companionservice.batteryprovider.inferfaces.IsSupportedPackageApi
import com.samsung.android.companionservice.budscontroller.util.BroadcastReceiverUtil
import com.samsung.android.companionservice.budscontroller.util.ResponseCallback
import com.samsung.android.companionservice.budscontroller.util.UhmDatabaseUtil
import com.samsung.android.companionservice.budscontroller.util.WorkerHandler

class RingConnectionManager : IsSupportedPackageApi {

    private val TAG = "RingConnectionManager"
    private var mContext: Context? = null
    /**
     * Application context, used only to reach the content resolver for observer registration;
     * onDestroy clears it, after which both register and unregister skip the resolver.
     */
    private var sAppContext: Context? = null // for uhm database observer
    /**
     * Holds one package name. refreshSupportPackageList replaces it with a new list instead of
     * changing it.
     */
    private var mSupportPackageList = ArrayList<String>()
    /**
     * MAC of the last-activated device. It is loaded from preferences in onCreate and afterwards
     * is only replaced by a non-empty value that differs, so once it is set it never goes back to
     * null.
     */
    private var mLastActivated: String? = null
    /**
     * Result of the latest sync's lookup of mLastActivated in ringDevices. It is kept between
     * syncs so that the next sync can compare against it.
     */
    private var lastActivatedRing: RingDevice? = null
    /**
     * Only one listener; until it is set, notifications are logged and dropped.
     */
    private var connectionListener: IRingDeviceConnectionListener? = null
    /**
     * Replaced with a copy of each successful query result; a failed query leaves the previous
     * copy.
     */
    private var mUhmDeviceList = ArrayList<Bundle>()
    /**
     * Keyed by the bt_id MAC of each row, and emptied at the start of every successful sync.
     */
    private var ringDevices = HashMap<String, RingDevice>()
    /**
     * Handler thread that receives the observer callbacks and query responses and runs the posted
     * package refresh.
     */
    private val mWorker = WorkerHandler.createWorkerHandler("ring_connection_manager_worker")
    private val AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"
    /**
     * Registered with notifyForDescendants set to true, so changes to child URIs below /Device
     * also start a sync.
     */
    private val URI_DEVICE = Uri.parse("content://$AUTHORITY" + "/Device")
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Created in init and seeded with the stored MAC before the first sync; every sync then passes
     * it the new device list.
     */
    private var mLastActivatedManager: LastActivatedManager? = null
    /**
     * Guards ensureUhmDatabaseObserver so that registration and its first sync happen only once,
     * until unregisterContentObserver resets the flag.
     */
    private var mUhmDatabaseObserved = false
    /**
     * Created with mWorker, so onChange is delivered on the worker thread; every change starts a
     * full re-query, whatever the value of selfChange.
     */
    private val mUhmDatabaseObserver: ContentObserver = object : ContentObserver(mWorker) {
        override fun onChange(selfChange: Boolean) {
            this@RingConnectionManager.onUhmDbChanged(selfChange)
        }
    }
    /**
     * Receives add, replace and remove broadcasts for the supported package only and reloads the
     * package list.
     */
    private val mPackageReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BPLog.LI(this@RingConnectionManager.TAG, "mPackageReceiver > onReceive() : ", "" + intent.action)
            this@RingConnectionManager.onPackageChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            // REMOVED is included so the list is reloaded when the package is uninstalled;
            // REPLACED covers updates.
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
            intentFilter.addDataScheme("package")
            // Type 0 is PatternMatcher.PATTERN_LITERAL, so only the exact package name matches.
            intentFilter.addDataSchemeSpecificPart(RingManagerPackageNames.RING.packageName, 0)
        }
    }
    /**
     * The ready broadcast also reloads the package list; neither receiver starts a sync.
     */
    private val mReadyReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BPLog.LI(this@RingConnectionManager.TAG, "mReadyReceiver > onReceive()", "" + intent.action)
            this@RingConnectionManager.onPackageChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            intentFilter.addAction("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY")
        }
    }
    /**
     * ALIAS_CHANGED is sent for any Bluetooth device, so every alias change re-queries the whole
     * table.
     */
    private val mAliasChangedReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BPLog.LI(this@RingConnectionManager.TAG, "mAliasChangedReceiver > onReceive()", "" + intent.action)
            this@RingConnectionManager.onAliasChanged()
        }

        override fun setIntentFilter(intentFilter: IntentFilter) {
            intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED")
        }
    }

    /**
     * Must be called before the other methods; everything in onCreate depends on mContext being
     * set first.
     */
    fun init(context: Context) {
        BPLog.LI(TAG, "init()", "")
        mContext = context
        mLastActivatedManager = LastActivatedManager(this)
        // A null context leaves sAppContext null, so the observer is never attached and the
        // preference reads and writes return early.
        sAppContext = if (mContext != null) mContext!!.getApplicationContext() else null
        onCreate()
    }

    private fun onCreate() {
        BPLog.LI(TAG, "onCreate()", "")
        // getDefaultAdapter returns null on hardware without Bluetooth; every row then logs "BT
        // device not found" and ringDevices stays empty.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mSupportPackageList = getSupportPackageList()
        // The stored MAC is read before the first sync so that the manager and the comparison
        // start from the value persisted last time.
        mLastActivated = loadLastActivated()
        mLastActivatedManager?.lastActivated = mLastActivated
        BroadcastReceiverUtil.register(
            mContext,
            mPackageReceiver
        )
        BroadcastReceiverUtil.register(mContext, mReadyReceiver)
        BroadcastReceiverUtil.register(
            mContext,
            mAliasChangedReceiver
        )
        // Runs last because its immediate sync reads mSupportPackageList and mLastActivated, which
        // are both set above.
        ensureUhmDatabaseObserver()
    }

    /**
     * Receivers are unregistered in the reverse order of registration. mContext and the cached
     * device state are kept.
     */
    fun onDestroy() {
        BPLog.LI(TAG, "onDestroy()", "")
        BroadcastReceiverUtil.unregister(mAliasChangedReceiver)
        BroadcastReceiverUtil.unregister(mReadyReceiver)
        BroadcastReceiverUtil.unregister(mPackageReceiver)
        unregisterContentObserver()
        sAppContext = null
    }

    /**
     * Replaces any earlier listener; only the latest one is called.
     */
    fun setRingConnectionListener(listener: IRingDeviceConnectionListener) {
        BPLog.LI(TAG, "setRingConnectionListener()", "")
        connectionListener = listener
    }

    /**
     * selfChange is only logged; both kinds of change resync.
     */
    private fun onUhmDbChanged(selfChange: Boolean) {
        BPLog.LI(TAG, "onUhmDbChanged()", "" + selfChange)
        syncUhmDatabase()
    }

    private fun onPackageChanged() {
        // The refresh is posted to the worker instead of running on the receiver thread. It does
        // not resync, so ringDevices keeps its current entries until the next table change.
        mWorker.post { refreshSupportPackageList(this) }
    }

    private fun onAliasChanged() {
        syncUhmDatabase()
    }

    private fun getSupportPackageList(): ArrayList<String> {
        // Returns a new one-element list on every call.
        return arrayListOf(RingManagerPackageNames.RING.packageName)
    }

    /**
     * The result depends only on mContext and packageName; device is used only for logging. For
     * example, the RING package name returns true once init has set a context.
     */
    private fun isSupportedDevice(packageName: String, device: BluetoothDevice): Boolean {
        BPLog.LI(
            TAG, "isSupportedDevice()",
            "package name " + packageName + " and device " + device.address
        )
        if (mContext == null) {
            BPLog.LI(TAG, "isSupportedDevice()", "context is null")
            return false
        }
        val isSupported = mSupportPackageList.contains(packageName)
        BPLog.LI(TAG, "isSupportedDevice()", "isSupported: $isSupported")
        return isSupported
    }

    private fun saveLastActivated(mac: String) {
        if (mContext == null) {
            BPLog.LI(TAG, "saveLastActivated()", "context is null")
            return
        }
        try {
            // The same preferences file and key are read by loadLastActivated.
            val preferences = mContext!!.getSharedPreferences("battery_provider", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = preferences.edit()
            // An empty mac removes the key instead of storing an empty string; the sync only
            // passes non-empty values.
            if (!TextUtils.isEmpty(mac)) {
                editor.putString("last_activated_ring", mac)
            } else {
                editor.remove("last_activated_ring")
            }
            // apply writes asynchronously, and any exception is logged, not rethrown.
            editor.apply()
            BPLog.LI(TAG, "saveLastActivatedDevice()", mac)
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(
                TAG, "saveLastActivatedDevice()", "" + mac + ", Exception : " + e
            )
        }
    }

    /**
     * Returns null when there is no context, when the key is missing or when reading throws.
     */
    private fun loadLastActivated(): String? {
        if (mContext == null) {
            BPLog.LI(TAG, "loadLastActivated()", "context is null")
            return null
        }
        var lastActivated: String? = null
        try {
            val preferences: SharedPreferences = mContext!!.getSharedPreferences(
                "battery_provider",
                Context.MODE_PRIVATE
            )
            lastActivated = preferences.getString("last_activated_ring", null)
            BPLog.LI(TAG, "loadLastActivated()", "$lastActivated")
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "loadLastActivated()", "Exception : $e")
        }
        return lastActivated
    }

    /**
     * Watches URI_DEVICE and its descendants. An exception is logged and reported as false, which
     * leaves mUhmDatabaseObserved false so a later call retries.
     */
    fun registerContentObserver(observer: ContentObserver): Boolean {
        return try {
            if (sAppContext != null) {
                val contentResolver = sAppContext!!.getContentResolver()
                contentResolver?.registerContentObserver(URI_DEVICE, true, observer)
            }
            BPLog.LI(TAG, "registerContentObserver()", "registered ok")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(
                TAG, "registerContentObserver()", "Exception : $e"
            )
            false
        }
    }

    @MainThread
    private fun ensureUhmDatabaseObserver() {
        BPLog.LI(TAG, "ensureUhmDatabaseObserver()", "" + mUhmDatabaseObserved)
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = this.registerContentObserver(mUhmDatabaseObserver)
            syncUhmDatabase()
        }
    }

    /**
     * Returns false only when the resolver call throws; the exception is logged with its message.
     */
    fun unregisterContentObserver(observer: ContentObserver): Boolean {
        try {
            if (sAppContext != null) {
                val localContentResolver = sAppContext!!.getContentResolver()
                localContentResolver?.unregisterContentObserver(observer)
            }
            BPLog.LI(TAG, "unregisterContentObserver()", "unregistered ok")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(
                TAG, "unregisterContentObserver()",
                "" + e.message
            )
            return false
        }
    }

    @MainThread
    private fun unregisterContentObserver() {
        BPLog.LI(TAG, "unregisterContentObserver()", "")
        this.unregisterContentObserver(mUhmDatabaseObserver)
        // The flag is reset whatever the result, so the next ensureUhmDatabaseObserver registers
        // again and resyncs.
        mUhmDatabaseObserved = false
    }

    private fun syncUhmDatabase() {
        BPLog.LI(TAG, "syncUhmDatabase()", "")
        // The query is asynchronous and all state changes happen in onResponse. A null
        // failureReason means success.
        UhmDatabaseUtil.queryDeviceUri(URI_DEVICE, null, object
            : ResponseCallback(mWorker) {
            override fun onResponse(failureReason: String?) {
                if (failureReason == null) {
                    try {
                        // The safe cast turns a missing or wrongly typed result into null. The
                        // throw below is caught at the end, so a bad result changes nothing:
                        // mUhmDeviceList, ringDevices and lastActivatedRing all keep their values.
                        val deviceList = this.extraObject as? List<Bundle>
                        if (deviceList == null) {
                            BPLog.LI(
                                this@RingConnectionManager.TAG, "syncUhmDatabase() " +
                                        "> onResponse()", "deviceList is null"
                            )
                            throw java.lang.Exception("Device list is null")
                        } else {
                            this@RingConnectionManager.mUhmDeviceList = ArrayList(deviceList)
                            BPLog.LI(
                                this@RingConnectionManager.TAG,
                                "syncUhmDatabase() " +
                                        "> onResponse()",
                                "onResponse() : mUhmDeviceList updated : " + "size=" + this@RingConnectionManager.mUhmDeviceList.size
                            )
                            // LastActivatedManager picks the last-activated MAC from the full,
                            // unfiltered list, before this code drops any rows.
                            this@RingConnectionManager.mLastActivatedManager?.updateDeviceList(
                                deviceList
                            )
                            val newLastActivated =
                                this@RingConnectionManager.mLastActivatedManager?.lastActivated
                            BPLog.LI(
                                this@RingConnectionManager.TAG, "syncUhmDatabase() " +
                                        "> onResponse()", "onResponse() : newLastActivated $newLastActivated"
                            )
                            // Worked cases: stored "A" and manager returns "B" gives
                            // mLastActivated "B" and a save; a return of null or "" keeps "A" and
                            // writes nothing; a return of "A" also writes nothing.
                            if (!TextUtils.isEmpty(newLastActivated) &&
                                newLastActivated != this@RingConnectionManager.mLastActivated
                            ) {
                                this@RingConnectionManager.mLastActivated = newLastActivated
                                this@RingConnectionManager.saveLastActivated(this@RingConnectionManager.mLastActivated!!)
                            }
                            BPLog.LI(
                                this@RingConnectionManager.TAG,
                                "syncUhmDatabase() " +
                                        "> onResponse()",
                                "onResponse() : mLastActivated " + this@RingConnectionManager.mLastActivated
                            )
                            // Only logged below; the map, not this list, feeds the comparison.
                            val supportedDeviceList = ArrayList<Bundle?>()
                            // Cleared before the loop so that rows deleted from the table drop out
                            // of the map.
                            this@RingConnectionManager.ringDevices.clear()
                            for (device in deviceList) {
                                BPLog.LI(
                                    this@RingConnectionManager.TAG, "syncUhmDatabase() " +
                                            "> onResponse()", "Device : $device"
                                )
                                val packageName =
                                    device.getString("package_name")
                                val connected =
                                    device.getInt("connected", 0)
                                val mac = device.getString("bt_id")
                                val lastLaunch =
                                    device.getInt("last_launch", 0)
                                // A missing package_name or bt_id, or a last_launch of -1, skips
                                // the row. A missing last_launch defaults to 0, so that row is
                                // kept.
                                if (packageName == null || mac == null || lastLaunch == -1) {
                                    BPLog.LI(
                                        this@RingConnectionManager.TAG,
                                        "syncUhmDatabase" +
                                                "() > onResponse()",
                                        "Invalid entry data"
                                    )
                                } else {
                                    var bluetoothDevice: BluetoothDevice? = null
                                    if (this@RingConnectionManager.bluetoothAdapter != null) {
                                        // getRemoteDevice throws IllegalArgumentException for a
                                        // malformed MAC. The catch below then ends the loop, and
                                        // ringDevices holds only the rows processed before it.
                                        bluetoothDevice =
                                            this@RingConnectionManager.bluetoothAdapter!!.getRemoteDevice(mac)
                                    }
                                    // Only the value 2 counts as connected; the default 0 and any
                                    // other value read as not connected.
                                    val isConnected: Boolean = connected == 2
                                    if (bluetoothDevice != null) {
                                        if (this@RingConnectionManager.isSupportedDevice(
                                                packageName,
                                                bluetoothDevice
                                            )
                                        ) {
                                            // Entries are replaced per MAC, and the map is rebuilt
                                            // from the device list on every sync.
                                            this@RingConnectionManager.ringDevices[mac] =
                                                RingDevice(bluetoothDevice, isConnected)
                                            supportedDeviceList.add(device)
                                        } else {
                                            BPLog.LI(
                                                this@RingConnectionManager.TAG,
                                                "syncUhmDatabase" + "() > onResponse()", "Device not supported"
                                            )
                                        }
                                    } else {
                                        BPLog.LI(
                                            this@RingConnectionManager.TAG,
                                            "syncUhmDatabase" +
                                                    "() > onResponse()",
                                            "BT device not found"
                                        )
                                    }
                                }
                            }
                            for (supportedDevice in supportedDeviceList) {
                                BPLog.LI(
                                    this@RingConnectionManager.TAG, "syncUhmDatabase() " +
                                            "> onResponse()",
                                    "Supported device : $supportedDevice"
                                )
                            }
                            val prevRing: RingDevice? = this@RingConnectionManager.lastActivatedRing
                            // Null when no MAC is stored or when that MAC has no supported row in
                            // this sync.
                            this@RingConnectionManager.lastActivatedRing = if (this@RingConnectionManager.mLastActivated != null) this@RingConnectionManager.ringDevices[this@RingConnectionManager.mLastActivated!!] else null
                            // Notifies with null on every sync in which the ring is missing, even
                            // if it was already missing before.
                            if (this@RingConnectionManager.lastActivatedRing == null) {
                                BPLog.LI(
                                    this@RingConnectionManager.TAG,
                                    "syncUhmDatabase() > onResponse()", "postToListener() lastActivatedRing is null"
                                )
                                this@RingConnectionManager.postToLastActivatedChange()
                            } else if (prevRing != null) {
                                // Compares with RingDevice's equals. prevRing comes from the
                                // previous sync's map, because the map is rebuilt each time.
                                if (prevRing == this@RingConnectionManager.lastActivatedRing) {
                                    // Same ring whose connection state changed, for example false
                                    // before and true now, so the listener is notified.
                                    if (prevRing.isConnected != this@RingConnectionManager.lastActivatedRing!!.isConnected) {
                                        BPLog.LI(
                                            this@RingConnectionManager.TAG, "syncUhmDatabase() " +
                                                    "> onResponse()", "postToListener() " +
                                                    "lastActivatedRing and prevRing are same but connection state is different"
                                        )
                                        this@RingConnectionManager.postToLastActivatedChange()
                                    } else {
                                        BPLog.LI(
                                            this@RingConnectionManager.TAG,
                                            "syncUhmDatabase() > onResponse()", "postToListener() lastActivatedRing and prevRing are same"
                                        )
                                    }
                                } else {
                                    // A different ring became last activated, so the listener is
                                    // notified.
                                    BPLog.LI(
                                        this@RingConnectionManager.TAG, "syncUhmDatabase()" +
                                                " > onResponse()", "postToListener() lastActivatedRing and prevRing are not the same"
                                    )
                                    this@RingConnectionManager.postToLastActivatedChange()
                                }
                            } else {
                                // First sync that finds the ring after it was null, for example on
                                // startup, so the listener is notified.
                                BPLog.LI(
                                    this@RingConnectionManager.TAG,
                                    "syncUhmDatabase() " +
                                            "> onResponse()", "postToListener() lastActivatedRing is not null but prevRing is null"
                                )
                                this@RingConnectionManager.postToLastActivatedChange()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        BPLog.LI(
                            this@RingConnectionManager.TAG,
                            "syncUhmDatabase() " +
                                    "> onResponse()", "Error " + e.localizedMessage
                        )
                        e.printStackTrace()
                    }
                } else {
                    // A failed query only logs; no field changes and no notification is sent.
                    BPLog.LI(
                        this@RingConnectionManager.TAG,
                        "syncUhmDatabase() " +
                                "> onResponse()", "failureReason: $failureReason"
                    )
                }
            }
        })
    }

    /**
     * Passes the current lastActivatedRing, which may be null, and calls the listener directly on
     * the calling thread.
     */
    private fun postToLastActivatedChange() {
        if (connectionListener != null) {
            BPLog.LI(
                TAG,
                "postToLastActivatedChange()",
                "last activated: " + lastActivatedRing?.device?.address
            )
            connectionListener?.onLastActivatedChanged(lastActivatedRing)
        } else {
            BPLog.LI(TAG, "postToLastActivatedChange()", "listener is null")
        }
    }

    override fun isBgSwitchingSupport(packageName: String?): Boolean {
        // Returns true for any argument, including null.
        return true
    }

    override fun isSupportedPackage(packageName: String?): Boolean {
        // Reads whichever list refreshSupportPackageList stored last.
        val exists: Boolean = mSupportPackageList.contains(packageName)
        BPLog.I(TAG, "isSupportedPackage()", "$packageName : $exists")
        return exists
    }

    override fun doesSetLastActivatedFromConnectedDevices(): Boolean {
        // Always true for this manager.
        return true
    }

    companion object {
        /** Reloads the supported packages on the worker (RunnableDispatcher). */
        @JvmStatic
        fun refreshSupportPackageList(manager: RingConnectionManager) {
            // Replaces the field with a fresh list; code still holding the old reference keeps
            // reading the old list.
            manager.mSupportPackageList = manager.getSupportPackageList()
        }
    }
}
