/*
 * Keeps a list of supported headsets built from the UHM device database and reports it, along with
 * the last activated headset, to one IHeadsetConnectionListener. init() stores the context, loads
 * the saved last-activated address, registers three broadcast receivers and a content observer,
 * and then runs a first sync. Database changes and alias changes trigger syncUhmDatabase(), which
 * queries UhmDatabaseUtil, rebuilds the headsets map keyed by bt_id, saves a changed
 * last-activated address and posts the list and last-activated callbacks. Package install, replace
 * and remove events and the messenger-ready broadcast reload mSupportPackageList on mWorker
 * instead, and isSupportedDevice() filters rows against that list. onDestroy() undoes the
 * registrations.
 */
package com.samsung.android.companionservice.batteryprovider.managers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.MainThread

import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.BatteryProviderUtility
import com.samsung.android.companionservice.batteryprovider.BudsManagerPackageNames
import com.samsung.android.companionservice.batteryprovider.Headset
import com.samsung.android.companionservice.batteryprovider.inferfaces.IHeadsetConnectionListener
import com.samsung.android.companionservice.batteryprovider.inferfaces.IsSupportedPackageApi
import com.samsung.android.companionservice.budscontroller.util.BroadcastReceiverUtil
import com.samsung.android.companionservice.budscontroller.util.ResponseCallback
import com.samsung.android.companionservice.budscontroller.util.UhmDatabaseUtil
import com.samsung.android.companionservice.budscontroller.util.WorkerHandler
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * Tracks supported headsets from the UHM device database (UhmDatabaseUtil.queryDevice())
 * and notifies the listener about headset list and last activated headset changes.
 */
class HeadsetConnectionManager : IsSupportedPackageApi {

    private val TAG = "HeadsetConnectionManager"

    /**
     * The single receiver of both callbacks; while it is null, the post methods only log and drop
     * the update.
     */
    private var connectionListener: IHeadsetConnectionListener? = null
    /**
     * Set in onCreate(); while it is null, getRemoteDevice is skipped, so every database row is
     * logged as BT device not found.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Application context, which the observer register and unregister methods prefer over
     * mContext; onDestroy() clears it, so later calls fall back to mContext.
     */
    private var sAppContext: Context? = null
    private var mContext: Context? = null

    /**
     * Packages that expose a service for the hearablemgr ACTION_MESSENGER intent;
     * refreshSupportPackages() replaces the whole list rather than editing it, and
     * isSupportedDevice() and isSupportedPackage() read it.
     */
    private var mSupportPackageList: ArrayList<String> = ArrayList()
    /**
     * The subset of those packages whose service metadata sets background_switching to true;
     * getSupportPackageList() clears and refills it as a side effect.
     */
    private val mBgSwitchingSupportPackageList: ArrayList<String> = ArrayList()

    /**
     * Copy of the latest query result; it is replaced only after the result proves to be a
     * non-null list.
     */
    private var mUhmDeviceList = ArrayList<Bundle>()
    /**
     * Stops ensureUhmDatabaseObserver() from registering twice; it becomes true only after a
     * registration that returned true.
     */
    private var mUhmDatabaseObserved = false
    /**
     * Last activated address as saved in preferences; once set, a sync only replaces it with a
     * non-empty, different value and never clears it.
     */
    private var mLastActivated: String? = null


    // Refresh Model
    private var headsets = HashMap<String, Headset>()
    /**
     * Looked up from headsets by mLastActivated on each sync; its previous value decides whether
     * postToLastActivatedChange() fires.
     */
    private var lastActivatedHeadset: Headset? = null

    /**
     * Created in init(), and onCreate() then seeds its lastActivated with the stored address; each
     * sync passes it the device list and reads back the candidate address.
     */
    private var mLastActivatedManager: LastActivatedManager? = null

    /**
     * Handler given to the database observer and the query callback, and used to post package
     * reloads.
     */
    private val mWorker = WorkerHandler.createWorkerHandler("battery_provider_worker")

    ///// Broadcast & Provider observers /////

    private val mUhmDatabaseObserver: ContentObserver = object : ContentObserver(mWorker) {
        // ContentObserver dispatches onChange on the handler passed to its constructor, so
        // database change notifications arrive on mWorker.
        override fun onChange(selfChange: Boolean) {
            onUhmDbChanged(selfChange)
        }
    }

    /**
     * Reloads the supported packages when any of the listed manager packages is installed,
     * replaced or removed.
     */
    private val mPackageReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            private val SCHEME_PACKAGE = "package"
            override fun onReceive(context: Context, intent: Intent) {
                BPLog.LI(
                    TAG, "mPackageReceiver > onReceive() : ",
                    "" + intent.action
                )
                onPackageChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
                intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                // The scheme-specific parts below use pattern type 0,
                // PatternMatcher.PATTERN_LITERAL, so only exact package names match and events for
                // other packages never reach onReceive.
                intentFilter.addDataScheme(SCHEME_PACKAGE)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.FRIDAY.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.POPCORN.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.NEOBEAN.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.ATTIC.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.ZENITH.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.BERRY.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.PEARL.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.PARAN.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.JELLY.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.PIANO.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.GEMSTONE.packageName, 0)
                intentFilter.addDataSchemeSpecificPart(BudsManagerPackageNames.ABLE.packageName, 0)
            }
        }

    /**
     * Reloads the supported packages when the messenger ready action is broadcast, taking the same
     * path as package changes.
     */
    private val mReadyReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BPLog.LI(
                    TAG,
                    "mReadyReceiver > onReceive()", "" + intent.action
                )
                onPackageChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY")
            }
        }

    /**
     * A Bluetooth alias change triggers a full database re-sync rather than a package reload.
     */
    private val mAliasChangedReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BPLog.LI(
                    TAG,
                    "mAliasChangedReceiver > onReceive()", "" + intent.action
                )
                onAliasChanged()
            }

            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED)
            }
        }

    /**
     * Must run once before the other methods. mContext is set first because onCreate() and its
     * helpers return empty results or skip work when it is null.
     */
    fun init(context: Context) {
        BPLog.LI(TAG, "init()", "")
        this.mContext = context
        mLastActivatedManager = LastActivatedManager(this)
        sAppContext = mContext!!.applicationContext
        onCreate()
    }

    /**
     * Only the reference is stored and nothing is replayed, so a sync that finishes before this
     * call only logs listener is null.
     */
    fun setHeadsetConnectionListener(listener: IHeadsetConnectionListener) {
        BPLog.LI(TAG, "setHeadsetConnectionListener()", "")
        this.connectionListener = listener
    }

    /**
     * Order matters. The package list must exist before ensureUhmDatabaseObserver() starts the
     * first sync, because isSupportedDevice() filters rows against it. The stored address is
     * loaded first so that the sync compares against it.
     */
    private fun onCreate() {
        BPLog.LI(TAG, "onCreate()", "")
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mSupportPackageList = getSupportPackageList()

        // Initialize last activated address.
        mLastActivated = loadLastActivated()
        mLastActivatedManager?.lastActivated = mLastActivated
        BroadcastReceiverUtil.register(mContext, mPackageReceiver)
        BroadcastReceiverUtil.register(mContext, mReadyReceiver)
        BroadcastReceiverUtil.register(mContext, mAliasChangedReceiver)
        ensureUhmDatabaseObserver()
    }

    /**
     * Unregisters in reverse order of registration; the observer is removed while sAppContext is
     * still set, so the same context that registered it is used.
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
     * Uses the application context when it is set, else mContext; notifyForDescendants is true, so
     * changes under child URIs of URI_DEVICE also fire the observer.
     */
    fun registerContentObserver(observer: ContentObserver): Boolean {
        return try {
            val context = sAppContext ?: mContext
            context?.contentResolver?.registerContentObserver(UhmDatabaseUtil.URI_DEVICE, true, observer)
            BPLog.LI(TAG, "registerContentObserver()", "successfully registered")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "registerContentObserver()", "${e.message}")
            false
        }
    }

    /**
     * Public counterpart that takes any observer; the private no-argument overload calls it for
     * mUhmDatabaseObserver and also resets mUhmDatabaseObserved.
     */
    fun unregisterContentObserver(observer: ContentObserver): Boolean {
        return try {
            val context = sAppContext ?: mContext
            context?.contentResolver?.unregisterContentObserver(observer)
            BPLog.LI(TAG, "unregisterContentObserver()", "successfully unregistered")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "unregisterContentObserver()", "${e.message}")
            false
        }
    }

    @MainThread
    private fun ensureUhmDatabaseObserver() {
        BPLog.LI(TAG, "ensureUhmDatabaseObserver()", "$mUhmDatabaseObserved")
        // The sync runs on every call made while the flag is false, even when registration fails,
        // so the list is still loaded once; a failed registration leaves the flag false, and a
        // later call tries again.
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = registerContentObserver(mUhmDatabaseObserver)
            syncUhmDatabase()
        }
    }

    @MainThread
    private fun unregisterContentObserver() {
        BPLog.LI(TAG, "unregisterContentObserver()", "")
        unregisterContentObserver(mUhmDatabaseObserver)
        // Reset so that a later ensureUhmDatabaseObserver() call registers again.
        mUhmDatabaseObserved = false
    }

    /**
     * Re-syncs the headsets whenever the UHM device database changes.
     */
    private fun onUhmDbChanged(selfChange: Boolean) {
        BPLog.LI(TAG, "onUhmDbChanged()", "$selfChange")
        syncUhmDatabase()
    }

    /**
     * Posted to mWorker, so the PackageManager query runs there and not inside onReceive.
     */
    private fun onPackageChanged() {
        mWorker.post { refreshSupportPackages(this) }
    }

    private fun onAliasChanged() {
        syncUhmDatabase()
    }

    /**
     * Reads last_activated from the private battery_provider preferences; it returns null when the
     * context is missing, when the key is absent or when the read throws.
     */
    private fun loadLastActivated(): String? {
        var result: String? = null
        val context = mContext

        if (context == null) {
            BPLog.LI(TAG, "loadLastActivated()", "context is null")
            return result
        }

        try {
            val prefs: SharedPreferences =
                context.getSharedPreferences("battery_provider", Context.MODE_PRIVATE)
            result = prefs.getString("last_activated", null)
            BPLog.LI(TAG, "loadLastActivated()", "$result")
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "loadLastActivated()", "Exception : $e")
        }
        return result
    }


    /**
     * A null or empty address removes the key instead of storing an empty string; apply() writes
     * asynchronously, so this call does not block.
     */
    private fun saveLastActivated(address: String?) {
        val context = mContext

        if (context == null) {
            BPLog.LI(TAG, "saveLastActivated()", "context is null")
            return
        }

        try {
            val prefs: SharedPreferences = context.getSharedPreferences(
                "battery_provider",
                Context.MODE_PRIVATE
            )
            val editor = prefs.edit()
            if (!TextUtils.isEmpty(address)) {
                editor.putString("last_activated", address)
            } else {
                editor.remove("last_activated")
            }
            editor.apply()
            BPLog.LI(TAG, "saveLastActivatedDevice()", address)
        } catch (e: Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "saveLastActivatedDevice()", "$address, Exception : $e")
        }
    }

    /**
     * Asynchronous: queryDevice() returns at once, and all state changes happen in onResponse() on
     * a callback built with mWorker. Each response rebuilds headsets from scratch, so a row that
     * disappears from the database drops its headset.
     */
    private fun syncUhmDatabase() {
        BPLog.LI(TAG, "syncUhmDatabase()", "")

        UhmDatabaseUtil.queryDevice(
            null,
            object : ResponseCallback(mWorker) {
                override fun onResponse(failureReason: String?) {
                    try {
                        // A reported failure returns before any state changes, so the previous
                        // headset and last-activated values stay in place and no callback fires.
                        if (failureReason != null) {
                            BPLog.LI(
                                TAG,
                                "syncUhmDatabase()",
                                "failureReason: $failureReason"
                            )
                            return
                        }
                        // Generic types are erased, so the cast only checks for a List. A missing
                        // or non-list extra throws here and is caught below, which also leaves all
                        // state untouched.
                        val deviceList = extraObject as? List<Bundle>
                        if (deviceList == null) {
                            BPLog.LI(TAG,"syncUhmDatabase() > onResponse()","deviceList is null")
                            throw Exception("Device list is null")
                        }

                        mUhmDeviceList = ArrayList(deviceList)

                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "onResponse() : mUhmDeviceList updated : size=" + mUhmDeviceList.size)

                        // The manager receives the raw list, including rows that are filtered out
                        // as unsupported further down.
                        mLastActivatedManager?.updateDeviceList(deviceList)

                        // last activated
                        val newLastActivated = mLastActivatedManager?.lastActivated

                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "newLastActivated: $newLastActivated")

                        // Example: with address A stored and the manager reporting B, B becomes
                        // current and is saved. If the manager reports null or empty, A stays and
                        // nothing is written.
                        if (!TextUtils.isEmpty(newLastActivated) &&
                            newLastActivated != mLastActivated
                        ) {
                            mLastActivated = newLastActivated
                            saveLastActivated(mLastActivated)
                        }

                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "mLastActivated: $mLastActivated")


                        val supportedHeadsetDeviceList = mutableListOf<Bundle>()
                        // headset list
                        headsets.clear()
                        deviceList.forEach {
                            BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "Device : $it")
                            // Missing ints default to 0, so a row without connected counts as
                            // disconnected and a row without last_launch is kept.
                            val packageName = it.getString("package_name")
                            val connectState = it.getInt("connected", 0)
                            val address = it.getString("bt_id")
                            val launchState = it.getInt("last_launch", 0)
                            // A row needs a package name and a bt_id, and a last_launch of -1
                            // excludes it.
                            if (packageName != null
                                && address != null
                                && launchState != -1
                            ) {
                                // getRemoteDevice throws IllegalArgumentException for a malformed
                                // address, and that exception ends this pass in the outer catch.
                                val btDevice = bluetoothAdapter?.getRemoteDevice(address)
                                // Only the value 2 counts as connected; any other value, including
                                // a missing one, gives false.
                                val isConnected = connectState == 2 /*Connected*/
                                if (btDevice != null) {
                                    // Checks the package against mSupportPackageList and, on some
                                    // device types, also checks the device's SPP capability.
                                    if (isSupportedDevice(packageName, btDevice)) {
                                        // Entries are keyed by bt_id, so a later row with the same
                                        // address replaces the earlier Headset. The map is rebuilt
                                        // from the device list on every sync.
                                        headsets[address] = Headset(btDevice, isConnected)
                                        it.apply {
                                            supportedHeadsetDeviceList.add(this)
                                        }
                                    } else {
                                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "Device not supported")
                                    }
                                } else {
                                    BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "BT device not found")
                                }
                            } else {
                                BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "Invalid entry data")
                            }
                        }

                        supportedHeadsetDeviceList.forEach {
                            BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "Supported device : $it")
                        }

                        // connection change listener for showing headset list
                        postToConnectionListChange()

                        // last activated headset
                        val preLastActivated = lastActivatedHeadset

                        if (mLastActivated != null) {
                            // If the last activated address is not a supported headset in this
                            // pass, the lookup returns null.
                            lastActivatedHeadset = headsets[mLastActivated!!]
                        } else {
                            lastActivatedHeadset = null
                        }

                        // Post to listener
                        var notifyToListener = false
                        // A null new value always notifies, so every sync without a supported
                        // last-activated headset repeats the callback. A non-null new value
                        // notifies when there was none before, when Headset.equals reports a
                        // difference, or when equals matches but isConnected differs, for example
                        // the same headset going from false to true. Only an identical state is
                        // suppressed.
                        if (lastActivatedHeadset != null) {
                            if (preLastActivated != null) {
                                if (!preLastActivated.equals(lastActivatedHeadset)) {
                                    BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "postToListener() lastActivatedHeadset and prevHeadset are not the same")
                                    notifyToListener = true
                                } else {
                                    if (preLastActivated?.isConnected != lastActivatedHeadset?.isConnected) {
                                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "postToListener() lastActivatedHeadset and prevHeadset are same but connection state is different")
                                        notifyToListener = true
                                    } else {
                                        BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "postToListener() lastActivatedHeadset and prevHeadset are same")
                                        notifyToListener  = false
                                    }
                                }
                            } else {
                                BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "postToListener() lastActivatedHeadset is not null but prevHeadset is null")
                                notifyToListener = true
                            }
                        } else {
                            BPLog.LI(TAG,"syncUhmDatabase() > onResponse()", "postToListener() lastActivatedHeadset is null")
                            notifyToListener = true
                        }

                        // The list callback was already posted above, so in one pass listeners get
                        // onConnectionListChange before onHeadsetConnectionChange.
                        if (notifyToListener) {
                            postToLastActivatedChange()
                        }
                    } catch (e: Exception) {
                        BPLog.LI(
                            TAG,
                            "syncUhmDatabase() > onResponse()",
                            "Error " + e.localizedMessage
                        )
                        e.printStackTrace()
                    }
                }
            })
    }

    // last activated change
    private fun postToLastActivatedChange() {
        // Sends the full headset list together with the last activated headset, which may be null;
        // HashMap does not define the order of the list.
        connectionListener?.let {
            BPLog.LI(TAG, "postToLastActivatedChange()", "headsets: "+headsets.values.toList())
            BPLog.LI(TAG, "postToLastActivatedChange()", "last activated: " + lastActivatedHeadset?.device?.address)
            it.onHeadsetConnectionChange(headsets.values.toList(), lastActivatedHeadset)
        } ?: BPLog.LI(TAG, "postToLastActivatedChange()", "listener is null")
    }

    // headset list change
    private fun postToConnectionListChange() {
        BPLog.LI(TAG, "postToLastActivatedChange()", "")
        // toList() makes a copy, so later rebuilds of headsets do not change the list the listener
        // received.
        connectionListener?.let {
            BPLog.LI(TAG, "postToLastActivatedChange()", "headsets "+headsets.values.toList())
            val headsetList = headsets.values.toList()
            it.onConnectionListChange(headsetList)
        } ?: BPLog.LI(TAG, "postToLastActivatedChange()", "listener is null")
    }

    /**
     * Returns false without a context. Otherwise the package must be in mSupportPackageList, and
     * when the device-type check in SharedCommonUtils passes, BatteryProviderUtility must also
     * accept the device as SPP-supported buds.
     */
    private fun isSupportedDevice(packageName: String, btDevice: BluetoothDevice): Boolean {
        BPLog.LI(TAG, "isSupportedDevice()", "package name $packageName and device ${btDevice.address}")
        if (mContext == null) {
            BPLog.LI(TAG, "isSupportedDevice()", "context is null")
            return false
        }
        var supportedDevice: Boolean
        if (SharedCommonUtils.isSamsungDevice()) {
            supportedDevice = mSupportPackageList.contains(packageName) &&
                    BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(mContext!!, btDevice)
            BPLog.LI(TAG, "isSupportedDevice()", "supportedSamsungDevice: $supportedDevice")
        } else {
            supportedDevice = mSupportPackageList.contains(packageName)
            BPLog.LI(TAG, "isSupportedDevice()", "supportedByPackage: $supportedDevice")
        }
        return supportedDevice
    }

    private fun getSupportPackageList(): ArrayList<String> {
        // Builds and returns a fresh list instead of writing the field, and this local name
        // shadows the field; mBgSwitchingSupportPackageList is rebuilt in the same pass.
        val mSupportPackageList: ArrayList<String> = arrayListOf()
        if (mContext == null) {
            BPLog.LI(TAG, "getSupportPackageList()", "context is null")
            return mSupportPackageList
        }
        mBgSwitchingSupportPackageList.clear()
        try {
            val intent = Intent("com.samsung.accessory.hearablemgr.ACTION_MESSENGER")
            // GET_META_DATA fills serviceInfo.metaData; a package with several matching services
            // is added once for each service.
            val packageList = mContext!!.packageManager.queryIntentServices(
                intent,
                (PackageManager.GET_META_DATA or PackageManager.GET_RESOLVED_FILTER)
            )

            for (res in packageList) {
                try {
                    val serviceInfo = res.serviceInfo
                    val packageName: String = serviceInfo.packageName
                    val metaData = serviceInfo.metaData
                    mSupportPackageList.add(packageName)
                    // Without metadata the background list is left unchanged for this package;
                    // getBoolean returns false when background_switching is absent, which removes
                    // the package.
                    if (metaData != null) {
                        if (metaData.getBoolean("background_switching")) {
                            mBgSwitchingSupportPackageList.add(packageName)
                        } else {
                            mBgSwitchingSupportPackageList.remove(packageName)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // A bad entry is skipped on its own; the outer catch covers a failing query,
                    // and whatever was collected so far is still returned.
                    BPLog.LI(TAG, "getSupportPackageList()", "item : Exception : " + e.message)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            BPLog.LI(TAG, "getSupportPackageList()", "Exception : " + e.message)
        }

        // isBgSwitchingSupport() already sees the rebuilt background list at this point.
        mSupportPackageList.forEach { pkg ->
            BPLog.LI(TAG, "getSupportPackageList()", "$pkg, bg_switching=${isBgSwitchingSupport(pkg)}")
        }

        return mSupportPackageList
    }

    override fun isSupportedPackage(packageName: String?): Boolean {
        val result = mSupportPackageList.contains(packageName)
        BPLog.I(TAG, "isSupportedPackage()", "$packageName : $result")
        return result
    }

    override fun isBgSwitchingSupport(packageName: String?): Boolean {
        val result = mBgSwitchingSupportPackageList.contains(packageName)
        BPLog.I(TAG, "isBgSwitchingSupport()", "$packageName : $result")
        return result
    }

    companion object {
        /** Reloads the supported packages on the worker (RunnableDispatcher). */
        @JvmStatic
        fun refreshSupportPackages(manager: HeadsetConnectionManager) {
            // Called on mWorker from onPackageChanged(); the field is replaced with a complete new
            // list rather than cleared and refilled.
            manager.mSupportPackageList = manager.getSupportPackageList()
        }
    }
}
