/*
 * Passes the phone's per-user lists of apps to mirror on the wearable to the notifier from
 * ConverterUtil, and forwards listener hint states to that notifier. setWearableAppList checks
 * isSupport first. It then creates an empty list for each user profile and fills it with packages
 * allowed on the watch. Finally it sends one list per profile. Exceptions from the public calls
 * are logged with a stack trace and not rethrown.
 */
package com.samsung.android.companionservice.notificationbridge.feature

import android.content.Context
import android.os.UserHandle
import android.text.TextUtils
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserIdFromUserHandle
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserProfiles
import com.samsung.android.plugin.sharedlib.utils.notifications.isSupportSelectivePhoneMuteAlert
import com.samsung.android.sdk.smp.common.util.ConverterUtil

object AdvancedPhoneMuteAlertFeature {
    const val TAG = "AdvancedPhoneMuteAlertFeature"

    private fun testAPIsForSOSFrameworkSupported(context: Context) {
        //test
            val list = ConverterUtil.getNotifier().getAppList(context)
            if (list == null) {
                return
            }
            NBLog.d2(TAG, "testAPI", "list : " + list.size)
            for (str in list) {
                NBLog.d2(TAG, "testAPI", "0 : $str")
            }

            ConverterUtil.getNotifier().addApp(context, "com.google.android.gm")
            ConverterUtil.getNotifier().addApp(context, "com.google.android.youtube")
            NBLog.d2(TAG, "testAPI", "add test apps")

            val list2 = ConverterUtil.getNotifier().getAppList(context)
            if (list2 == null) {
                return
            }
            NBLog.d2(TAG, "testAPI", "list : " + list2.size)
            for (str in list2) {
                NBLog.d2(TAG, "testAPI", "0 : $str")
            }

            ConverterUtil.getNotifier().removeApp(context)
            NBLog.d2(TAG, "testAPI", "remove app - com.google.android.gm")

            val list3 = ConverterUtil.getNotifier().getAppList(context)
            if (list3 == null) {
                return
            }
            NBLog.d2(TAG, "testAPI", "list : " + list3.size)
            for (str in list3) {
                NBLog.d2(TAG, "testAPI", "0 : $str")
            }
        //test
    }

    fun isSupport() : Boolean = isSupportSelectivePhoneMuteAlert()

    /**
     * The state value is passed to the notifier unchanged; a failure is only logged, so the caller
     * cannot tell whether the hint was applied.
     */
    fun requestListenerHintsForWearable(context: Context, state: Int) {
        NBLog.d2(TAG, "requestListenerHintsForWearable", "state: $state")
        try {
            ConverterUtil.getNotifier().requestListenerHints(context, state)

        } catch (e : Exception) {
            NBLog.e(TAG, "requestListenerHintsForWearable", e.toString())
            e.printStackTrace()
        }

    }

    fun setWearableAppList(context: Context, watch: Watch) {
        NBLog.d2(TAG, "setWearableAppList", "enter")
        // When selective phone mute alert is unsupported, the notifier is not called, so whatever
        // lists it already holds stay as they were.
        if (!isSupport()) {
            return
        }

        try {
            val updatedUserList = mutableListOf<Int>()
            val appListMap = HashMap<Int, ArrayList<String>>()
            val profileUserHandles : List<UserHandle> = getUserProfiles(context)
            // Creating an empty list for every profile up front means a profile with no allowed
            // apps still gets a setAppList call, with an empty list.
            profileUserHandles.forEach {
                val userId = getUserIdFromUserHandle(it)
                updatedUserList.add(userId)
                appListMap[userId] = arrayListOf()
            }

            // Only apps whose main switch is allowed are counted, and within each app only users
            // that are allowed and not marked as watch apps; users must be non-null for allowed
            // apps or the !! throws and the whole update is skipped.
            watch.allAppStatus.filter { it.mainSwitchAllowed }.forEach { appStatus ->
                appStatus.users!!.filter { it.isAllowed && !it.isWatchApp }.forEach { appUserStatus ->
                    val packageName = if (!TextUtils.isEmpty(appStatus.realPackageName)) {
                        appStatus.realPackageName
                    } else {
                        appStatus.packageName
                    }

                    // A user id that is not one of the phone's profiles has no list, so the safe
                    // call drops that package.
                    appListMap[appUserStatus.userId]?.add(packageName)
                }
            }

            updatedUserList.forEach { userId ->
                NBLog.d(TAG, "setWearableAppList", "userId : $userId - updated")
                // toList gives the notifier its own copy, separate from the map being built here.
                val packageList = appListMap[userId]?.toList()
                ConverterUtil.getNotifier().setAppList(userId, packageList, context)
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "setWearableAppList", e.toString())
            e.printStackTrace()
        }
    }
}
