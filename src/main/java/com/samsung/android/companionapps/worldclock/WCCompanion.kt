/*
 * Sets up and tears down the world clock companion's broadcast receivers and its startup sync.
 * init stops if OOBE is unfinished. Otherwise it registers the package add/remove and data-cleared
 * receivers once each and loads ClockPackageInfo. If the clock app is missing, it only reports
 * that through Sender; if present, initInternal schedules data setup and registers WCReceiver.
 * destroy undoes the same steps in the same order, and the boolean flags keep each register paired
 * with one unregister across repeated calls.
 */
package com.samsung.android.companionapps.worldclock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.Util.WCUtil
import com.samsung.android.companionapps.worldclock.helper.ClockPackageInfo
import com.samsung.android.companionapps.worldclock.helper.WCDataHelper
import com.samsung.android.companionapps.worldclock.helper.WCPrefManager
import com.samsung.android.companionapps.worldclock.receiver.ClockPackageAddRemReceiver
import com.samsung.android.companionapps.worldclock.receiver.ClockPackageDataClearedReceiver
import com.samsung.android.companionapps.worldclock.receiver.WCReceiver
import com.samsung.android.companionapps.worldclock.sync.Sender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object WCCompanion {
    const val TAG = "WCCompanion"
    const val WEAR_PKG_NAME = "com.samsung.android.waterplugin"
    /**
     * A flag turns true only after its registerReceiver call, and destroy checks it before
     * unregistering; unregistering a receiver that is not registered makes Android throw
     * IllegalArgumentException.
     */
    var isWCReceiverRegistered = false
    var isClockPackageAddRemReceiverRegistered = false
    var isClockPackageDataClearedReceiverRegistered = false
    /**
     * Single instances, so unregisterReceiver gets the same object that was registered.
     */
    private val mWCReceiver = WCReceiver()
    private val mClockPackageAddRemReceiver = ClockPackageAddRemReceiver()
    private val mClockPackageDataClearedReceiver = ClockPackageDataClearedReceiver()
    /**
     * Scope on the IO dispatcher; with a plain Job, one failing child cancels the scope's other
     * children.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + Job())

    @JvmStatic
    fun init(context: Context) {
        WCLogger.i(TAG, "init  $context")
        // Nothing is registered or synced until OOBE has finished.
        if (!WCPrefManager.isOOBEFinished(context)) {
            WCLogger.i(TAG, "OOBE Not finished return")
            return
        }
        if (!isClockPackageAddRemReceiverRegistered) {
            val packageFilter = IntentFilter()
            // Package broadcasts carry a package: URI, so without this scheme the filter would not
            // match them.
            packageFilter.addDataScheme("package")
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            context.registerReceiver(mClockPackageAddRemReceiver, packageFilter)
            isClockPackageAddRemReceiverRegistered = true
        }
        if (!isClockPackageDataClearedReceiverRegistered) {
            val packageDataClearedFilter = IntentFilter()
            packageDataClearedFilter.addDataScheme("package")
            packageDataClearedFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED)
            context.registerReceiver(mClockPackageDataClearedReceiver, packageDataClearedFilter)
            isClockPackageDataClearedReceiverRegistered = true
        }

        // initInfo has to run before isInstalled is read below.
        ClockPackageInfo.initInfo(context)

        if (!ClockPackageInfo.isInstalled) {
            // isInstalled is false here, so the watch is told that the clock app is absent.
            Sender.sendIfClockAppInstalled(context, ClockPackageInfo.isInstalled)
            Log.i(TAG, "ClockPackage not installed return")
            return
        }
        initInternal(context)
    }

    fun initInternal(context: Context) {
        Log.i(TAG, "initInternal")
        // The runnable runs on the main thread after 1000 ms and reads isInstalled again at that
        // time; the two Sender calls run whether or not the app is installed.
        Handler(Looper.getMainLooper()).postDelayed({
            if (ClockPackageInfo.isInstalled) {
                WCDataHelper.init(context)
                WCDataHelper.addCityData(context)
                WCUtil.requestWeatherInfoUpdate(context)
                WCUtil.requestWorldClockPresetState(context)
            }
            Sender.sendDeviceManufacturerInfo(context, WCUtil.getDeviceManufacturer())
            Sender.sendIfClockAppInstalled(context, ClockPackageInfo.isInstalled)
        }, 1000)
        val packageName = context.packageName
        // WCReceiver is not registered when running as WEAR_PKG_NAME or when it is already
        // registered.
        if (packageName != null && packageName != WEAR_PKG_NAME && !isWCReceiverRegistered) {
            val wcFilter = IntentFilter()
            wcFilter.addAction("watchclock.CITY_REORDERED")
            wcFilter.addAction("watchclock.WEATHERINFO")
            // From API 33, receivers for non-system broadcasts need an export flag;
            // RECEIVER_EXPORTED lets other apps' broadcasts reach WCReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mWCReceiver, wcFilter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mWCReceiver, wcFilter)
            }
            isWCReceiverRegistered = true
        }
    }

    fun destroy(context: Context?) {
        Log.i(TAG, "destroy")
        // A null context skips this check and reaches the unregister steps, where ?. skips each
        // call.
        if (context != null && !WCPrefManager.isOOBEFinished(context)) {
            Log.i(TAG, "OOBE Not finished return")
            return
        }
        if (isClockPackageAddRemReceiverRegistered) {
            context?.unregisterReceiver(mClockPackageAddRemReceiver)
            isClockPackageAddRemReceiverRegistered = false
        }
        if (isClockPackageDataClearedReceiverRegistered) {
            context?.unregisterReceiver(mClockPackageDataClearedReceiver)
            isClockPackageDataClearedReceiverRegistered = false
        }
        // This mirrors init, which only reaches initInternal when the clock app is installed.
        if (!ClockPackageInfo.isInstalled) {
            return
        }

        if (context != null) {
            destroyInternal(context)
        } else {
            Log.e(TAG, "destroy received null context")
        }
    }

    fun destroyInternal(context: Context) {
        Log.i(TAG, "destroyInternal")
        val packageName = context.packageName
        // This uses the same package condition as registration in initInternal, so only a receiver
        // that could have been registered is removed.
        if (packageName != null && WEAR_PKG_NAME != packageName) {
            if (isWCReceiverRegistered) {
                context.unregisterReceiver(mWCReceiver)
                isWCReceiverRegistered = false
            }
        }
    }

}
