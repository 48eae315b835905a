/*
 * Turns a launch broadcast into a watch face screen on the phone. onReceive stores the context,
 * action and extras in fields, then for three accepted actions hands the device id to
 * connectToCompanionService. That method runs initAfterCompanionServiceBound at once if the
 * companion service connector is available, or else from a connection callback after connecting.
 * initAfterCompanionServiceBound picks a launcher by the stored action: the plugin page, direct
 * customization, or AR emoji activation, the last two opening the same activity with different
 * extras. Because the launch may run later from the callback, the fields set in onReceive are the
 * state every launcher reads.
 */
package com.samsung.android.waterplugin.watchface.launchreceiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceLaunchActionReceiver : BroadcastReceiver() {
    private val TAG = "WatchFaceLaunchActionReceiver"
    /**
     * Set from each received intent and read again in initAfterCompanionServiceBound, possibly
     * after the connection callback, to choose the launcher.
     */
    var action: String? = null
    var mPackageName: String? = null
    var mClassName: String? = null
    /**
     * Only assigned for the AR emoji activation action; other actions leave it as it was.
     */
    var stickerId: String? = null
    /**
     * True only when the dwf_resume_edit string extra is exactly "true".
     */
    var isResumeEdit: Boolean = false

    private var mContext: Context? = null

    /**
     * Both paths end in initAfterCompanionServiceBound with the same device id; when the connector
     * is not yet available, the listener is registered before connect is called, so it is in place
     * when the connection completes.
     */
    private fun connectToCompanionService(deviceId: String) {
        val hostManagerInterface = CompanionServiceClient.hostManagerConnector
        if (hostManagerInterface.isAvailable()) {
            WFLog.i(TAG, "connectToCompanionService() HostManagerInterface is available.")
            initAfterCompanionServiceBound(deviceId)
        } else {
            WFLog.i(TAG, "onCreate() connect to CompanionService.")
            hostManagerInterface.addConnCallback(object : ConnectionListener {
                override fun onConnected() {
                    WFLog.i(TAG, "HostManagerInterface: onConnected()")
                    initAfterCompanionServiceBound(deviceId)
                }
            })
            hostManagerInterface.connect(AppResourcesHolder.getApplicationContext())
        }
    }

    private fun initAfterCompanionServiceBound(deviceId: String) {
        // An action other than these three does nothing here; onReceive only passes these three
        // on.
        when (action) {
            "android.intent.action.GEAR_APP_ACTION_LAUNCH_WATCHFACE" -> {
                launchWatchFacePlugin(deviceId)
            }

            "android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE" -> {
                launchWatchFaceDirectCustomize(deviceId)
            }

            "android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION" ->{
                launchWatchFaceAremojiActivation(deviceId)
            }
        }
    }

    private fun launchWatchFace(deviceId: String) {
        DashboardUtils2.warnConcat("launchWatchFace ", deviceId, TAG)
        connectToCompanionService(deviceId)
    }

    /**
     * Initializes the repository for the device first; if that gives no watch device id, or there
     * is no context or package name, nothing starts.
     */
    private fun launchWatchFaceAremojiActivation(deviceId: String) {
        WFLog.w(TAG, "launchWatchFaceDirectCustomize")
        val packageName: String? = mContext?.getPackageName()
        WatchFaceRepository.init(deviceId)
        if (WatchFaceRepository.watchDeviceId == null || mContext == null || packageName == null) {
            return
        }
        val intent = Intent()
        // NEW_TASK is needed because the activity is started from a receiver's context, not from
        // an Activity; CLEAR_TASK only takes effect together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.setAction("android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION")
        intent.setComponent(ComponentName(packageName, "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity"))
        intent.putExtra("packageName", mPackageName)
        intent.putExtra("className", mClassName)
        intent.putExtra("sticker_id",stickerId)
        // A failed start is printed and swallowed, so the receiver still returns normally.
        try {
            mContext?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same checks and flags as the AR emoji launcher, but with the direct customize action and the
     * resume edit flag instead of the sticker id.
     */
    private fun launchWatchFaceDirectCustomize(deviceId: String) {
        WFLog.w(TAG, "launchWatchFaceDirectCustomize")
        val packageName: String? = mContext?.getPackageName()
        WatchFaceRepository.init(deviceId)
        if (WatchFaceRepository.watchDeviceId == null || mContext == null || packageName == null) {
            return
        }
        val intent = Intent()
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.setAction("android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE")
        intent.setComponent(ComponentName(packageName, "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity"))
        intent.putExtra("packageName", mPackageName)
        intent.putExtra("className", mClassName)
        intent.putExtra("dwf_resume_edit",isResumeEdit)
        try {
            mContext?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the plugin page only when both the context and the repository's watch device id are
     * present; otherwise it does nothing.
     */
    private fun launchWatchFacePlugin(deviceId: String) {
        WatchFaceRepository.init(deviceId)
        mContext?.let { context ->
            WatchFaceRepository.watchDeviceId?.let { wearDeviceId ->
                ShowOnPhoneHelper.launchPluginPage(context, wearDeviceId, "initializeWatchfacePage", true)
            }
        }
    }

    /**
     * Returns without launching when the intent has no action or no extras, and later when
     * deviceId is missing; the package name, class name and resume flag are still updated before
     * the deviceId check.
     */
    override fun onReceive(context: Context, intent: Intent) {
        mContext = context
        action = intent.action
        val bundle = intent.extras
        WFLog.w(TAG, "Launch watchface tab action: " + (action ?: "Null"))
        if (action == null || bundle == null) {
            return
        }
        // Logs every extra, key by key, before any field is read.
        for (key in bundle.keySet()) {
            WFLog.i(TAG, "bundle - key : $key = ${bundle.get(key)}")
        }
        val deviceId = intent.getStringExtra("deviceId")
        mPackageName = intent.getStringExtra("packageName")
        mClassName = intent.getStringExtra("className")
        // Example: an extra of "true" gives true; "True", "1" or a missing extra gives false.
        isResumeEdit = (intent.getStringExtra("dwf_resume_edit") == "true")
        if(action == "android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION"){
            stickerId = intent.getStringExtra("sticker_id")
        }
        if (deviceId == null) {
            return
        }
        when (action) {
            "android.intent.action.GEAR_APP_ACTION_LAUNCH_WATCHFACE",
            "android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE",
            "android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION" -> {
                launchWatchFace(deviceId)
            }
        }
    }
}
