/*
 * Small home-screen helpers: finding a watch's index in the device list, opening the watch face
 * screen, and reading multi-window and test-mode state.
 */
package com.samsung.android.waterplugin.maininfo.util

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity

object MainInfoUtils {
    private val TAG: String = MainInfoUtils::class.java.simpleName

    const val CONNECTED_BT = 1
    const val CONNECTED_CLOUD = 2

    /**
     * Searches only when DashboardHelper.isOldSort() is true and the list is non-empty, and
     * returns the first index whose deviceId matches. Every other case, including no match,
     * returns 0, so 0 cannot tell a match at the head of the list from no match at all.
     */
    fun getWatchPositionInList(
        watchDeviceId: String,
        deviceList: List<ConnectedDeviceInfo>
    ): Int {
        val oldSort = DashboardHelper.isOldSort()
        if (deviceList.isNotEmpty() && oldSort) {
            //when using Old Sort i.e. (isOldSort true)
            for ((index, deviceInfo) in deviceList.withIndex()) {
                if (deviceInfo.deviceId == watchDeviceId) {
                    HomeLog.d(
                        TAG,
                        "getWatchPositionInList >> \$$watchDeviceId, Index of old sort : $index"
                    )
                    return index
                }
            }
        }
        return 0
    }

    fun goToWatchFaceActivity(activity: MainInfoActivity) {
        val intent = Intent(activity, WatchFaceMainActivity::class.java)
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the calling activity's onUserLeaveHint from being
        // called for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        activity.startActivity(intent)
    }

    fun isMultiWindowMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
    fun isMWSTestMode(context: Context): Boolean {
        // Reads "isTestMode" from the "webstore_test_pref" file and gives false when the entry is
        // absent.
        val sharedPreferences = context.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        val result = sharedPreferences.getBoolean("isTestMode", false)
        HomeLog.i("SettingsAreaPresenter", "isMWSTestMode : $result")
        return result
    }
}
