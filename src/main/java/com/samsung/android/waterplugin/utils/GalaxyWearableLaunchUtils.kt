/*
 * Builds intents that open screens of the Galaxy Wearable companion app from this plugin.
 * getStartUHMIntent targets a fixed launcher activity in the companion package and marks the
 * intent with isFromPlugin. The three screen launchers add a launchGWFragment value naming the
 * screen and start the intent from the caller's context. The new-device and other-device launchers
 * address the companion package without a component, and the other-device launcher adds switching
 * extras describing the target and previous device.
 */
package com.samsung.android.waterplugin.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.WaterPluginApplication

object GalaxyWearableLaunchUtils {
    private val TAG: String = "GWLaunchUtils"
    private val LAUNCH_ACTIVITY_CLASS_NAME: String = "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin"

    @JvmStatic
    fun getStartUHMIntent(): Intent {
        val intent = Intent()
        val instance = WaterPluginApplication.instance
        val uhmPackageName = AppResourcesHolder.getUhmPackageName()
        // Intent.setClassName returns the same intent, so the fixed package name is used only when
        // getUhmPackageName returns null.
        if (uhmPackageName == null || intent.setClassName(
                uhmPackageName, LAUNCH_ACTIVITY_CLASS_NAME
            ) == null
        ) {
            intent.setClassName("com.samsung.android.app.watchmanager", LAUNCH_ACTIVITY_CLASS_NAME)
        }
        intent.putExtra("isFromPlugin", true)
        return intent
    }

    /**
     * Launch auto software update screen to Galaxy Wearable.
     * @param context
     */
    @JvmStatic
    fun startAutoUpdateGalaxyWearableActivity(context: Context?) {
        // The intent is built before the null check; with a null context nothing is started and
        // nothing is logged.
        val intent = getStartUHMIntent()
        if (context != null) {
            intent.putExtra("launchGWFragment", "isUpdateSetting")
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launch watch face manger to Galaxy Wearable.
     * @param context
     */
    @JvmStatic
    fun startExploreWatchFaceManager(context: Context?) {
        val intent = getStartUHMIntent()
        if (context != null) {
            intent.putExtra("launchGWFragment", "isWatchfaceExperience")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launch management of devices to Galaxy Wearable.
     * @param context
     */
    @JvmStatic
    fun startManageDevicesActivity(context: Context?) {
        val intent = getStartUHMIntent()
        if (context != null) {
            intent.putExtra("launchGWFragment", "isManageDevice")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launch add a new device to Galaxy Wearable.
     * @param context
     */
    @JvmStatic
    fun startNewDeviceActivity(context: Context?) {
        val intent = Intent()
        val instance = WaterPluginApplication.instance
        intent.setPackage(AppResourcesHolder.getUhmPackageName())
        intent.putExtra("isFromPlugin", true)
        // Unlike the screen launchers above, this intent carries FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when an activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (context != null) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launch another device(device is different with deviceId) to Galaxy Wearable.
     * @param context
     * @param deviceName
     * @param deviceId
     * @param currentDeviceId
     */
    @JvmStatic
    fun startOtherDevicePlugin(
        context: Context?,
        deviceName: String?,
        deviceId: String?,
        currentDeviceId: String?
    ) {
        Log.d(
            TAG,
            "startOtherDevicePlugin() starts..." + ("deviceName = " + deviceName + ", deviceId = " + deviceId + ", currentDeviceId = " + currentDeviceId)
        )

        val intent = Intent()

        val instance = WaterPluginApplication.instance
        intent.setPackage(AppResourcesHolder.getUhmPackageName())
        intent.putExtra("isFromPlugin", true)
        intent.putExtra("deviceid", deviceId)
        // The target device ID is sent twice, as deviceid and as bt_addr; is_auto_switch is sent
        // as a string, while switching is a boolean.
        intent.putExtra("bt_addr", deviceId)
        intent.putExtra("prev_deviceid", currentDeviceId)
        intent.putExtra("switching", true)
        intent.putExtra("is_auto_switch", "false")
        intent.putExtra("DEVICE_MODEL", deviceName)
        intent.putExtra("launch_mode", 1006)
        // setFlags replaces all existing flags, so it must run before addFlags; swapping the two
        // calls would drop FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // There is no exception handling here: a missing activity throws to the caller, and a null
        // context skips the launch.
        context?.startActivity(intent)
    }
}
