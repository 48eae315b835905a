/*
 * Helpers that hand control to the app package named by HMApplication.tuhmPackageName and tidy the
 * recent-task list. removeTaskHistory scans recent tasks for the first one whose base intent
 * belongs to a given package and passes that task's persistentId on. sendStartGearManager
 * broadcasts a start request carrying the device address and the caller's package. The two
 * startNewDeviceActivity variants launch that package as a new task flagged "isFromPlugin", and
 * one also adds an address to unpair. The functions share no state and need no call order.
 */
package com.samsung.android.companionservice.oobe

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bumptech.glide.d
import com.samsung.android.companionservice.HMApplication

private const val TAG = "GWLaunchUtils"

private const val ACTION_START_APPLICATION = "com.samsung.android.app.watchmanager.ACTION_START_APPLICATION"
private const val EXTRA_DEVICE_ADDRESS = "device_address"
private const val EXTRA_REQUEST_APP = "request_app_package_name"

/*
 * Removes the recent task whose base package matches [whichTask], if any.
 */
fun removeTaskHistory(context: Context?, whichTask: String?) {
    Log.d(TAG, "removeTaskHistory($context, $whichTask)")
    // A null context or a missing service ends the function silently.
    val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    am ?: return
    val maxTask = Int.MAX_VALUE
    // RECENT_IGNORE_UNAVAILABLE leaves out tasks that are not available to the user.
    val tasks = am.getRecentTasks(maxTask, ActivityManager.RECENT_IGNORE_UNAVAILABLE)
    if (tasks != null && !tasks.isEmpty()) {
        val taskSize = tasks.size
        Log.w(TAG, "Number of total tasks = $taskSize")
        for (i in 0 until taskSize) {
            val taskInfo = tasks[i]
            val taskName = taskInfo.baseIntent.component!!.packageName
            Log.d(TAG, "getClassName = $taskName")
            // A null whichTask matches nothing, so the list is only logged. The return stops at
            // the first match, so a later task from the same package is kept.
            if (whichTask != null && whichTask == taskName) {
                d.B().b(am, taskInfo.persistentId)
                return
            }
        }
    }
}

/**
 * Broadcasts "com.samsung.android.app.watchmanager.ACTION_START_APPLICATION"
 * with the device address and the requesting package name.
 */
fun sendStartGearManager(context: Context, address: String) {
    Log.i(TAG, "sendStartGearManager() : $address")

    try {
        val i = Intent(ACTION_START_APPLICATION)
        // Setting the package limits delivery to receivers in that one app.
        i.setPackage(HMApplication.tuhmPackageName)
        i.putExtra(EXTRA_DEVICE_ADDRESS, address)
        // The requester's own package name travels with the device address.
        i.putExtra(EXTRA_REQUEST_APP, context.packageName)
        context.sendBroadcast(i)
    } catch (e: Throwable) {
        Log.i(TAG, "sendStartGearManager() : Exception : $e")
    }
}

fun startNewDeviceActivity(context: Context?) {
    // No action or component is set, so the target is resolved from the package alone.
    val it = Intent()

    it.setPackage(HMApplication.tuhmPackageName)
    it.putExtra("isFromPlugin", true)
    // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    try {
        // With a null context, nothing is started and no error is raised.
        context?.startActivity(it)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    }
}

fun startNewDeviceActivityWithUnpair(context: Context?, deviceAddress: String?) {
    val it = Intent()

    it.setPackage(HMApplication.tuhmPackageName)
    it.putExtra("isFromPlugin", true)
    // A null deviceAddress is still put, as a null extra under this key.
    it.putExtra("unpair_device_address", deviceAddress)
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    try {
        context?.startActivity(it)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    }
}
