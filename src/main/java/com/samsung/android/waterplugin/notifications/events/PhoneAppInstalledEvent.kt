/*
 * Handles an app being installed on the phone by adding it to the notification screen's app lists
 * in the shared view-model state holder, then telling the UI where the list changed. handle builds
 * a single-user NotiApp for the installed user. It drops the app if the device id is missing or
 * the phone already blocks the package's notifications, then picks a path. A user-0 install whose
 * first user is flagged as companion updates an existing watch-list entry; anything else is
 * inserted into the phone lists. The filtered list is handled before the original one, and only
 * filtered-list changes reach the listener.
 */
package com.samsung.android.waterplugin.notifications.events

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.constants.AdapterNotifyType
import com.samsung.android.waterplugin.notifications.constants.AppListFilter
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppList
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.waterplugin.notifications.utils.isBlockedOnPhoneApiSupported
import com.samsung.android.waterplugin.notifications.utils.isPackageNotAdded
import com.samsung.android.waterplugin.notifications.utils.sortNotiApps

import java.util.ArrayList

/**
 * The listener receives every UI change this class reports, through either onAppUpdate or
 * addToQueue.
 */
class PhoneAppInstalledEvent(
    private val notifyUiListener: AppSettingsUpdateEventListener) {
  private val TAG = "PhoneAppInstalledEvent"
  /**
   * Index of the user entry read from appDetail.users; the allowed, blocked and companion checks
   * all look only at this first entry.
   */
  private var FIRST_ITEM = 0
  private val INVALID = -1
  private var NORMAL_APP_USER_ID = 0

  /**
   * Adds the app to the filtered phone list and reports an insertion (adapter type 1). The list is
   * re-sorted after the add, so the index must be looked up afterwards: the reported position is
   * where the app lands in sorted order, not the end of the list. A null or empty list, or an app
   * already present, leaves the list untouched and only logs an error.
   */
  private fun insertToCurrentFilteredPhoneAppList(installedApp: NotiApp,
      appsList: ArrayList<NotiApp>?, viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    if (appsList != null && appsList.isNotEmpty()) {
      if (isPackageNotAdded(
              currentItem = installedApp, list = appsList)) {
        appsList.add(installedApp)
        sortNotiApps(items = appsList)
        val index = getAppIndexFromTheAppList(list = appsList, current = installedApp)
        if (index != INVALID) {
          // adapter notify type 1: item inserted
          proceedAfterUpdatingList(
              appInfo = installedApp, index = index, adapterNotifyType = 1,
              isWatch = false, viewModelStatesHolder = viewModelStatesHolder)
        } else {
          NULog.e(TAG, "insertToCurrentFilteredPhoneAppList", "index is invalid")
        }
      } else {
        NULog.e(
            TAG, "insertToCurrentFilteredPhoneAppList",
            installedApp.appDetail.packageName + ": " + installedApp.appDetail.firstUserId +
            " is already added")
      }
    } else {
      NULog.e(TAG, "insertToCurrentFilteredPhoneAppList", "app list is null or empty")
    }
  }

  /**
   * Keeps the unfiltered phone list in step, with the same duplicate check and sort but nothing
   * sent to the listener. An empty list is treated like null, so the app is skipped with a log
   * rather than added.
   */
  private fun updateOriginalPhoneAppList(installedApp: NotiApp,
      originalPhoneAppList: ArrayList<NotiApp>?) {
    if (originalPhoneAppList != null && originalPhoneAppList.isNotEmpty()) {
      if (isPackageNotAdded(
              currentItem = installedApp, list = originalPhoneAppList)) {
        originalPhoneAppList.add(installedApp)
        sortNotiApps(items = originalPhoneAppList)
      } else {
        NULog.e(
            TAG,
            "updateOriginalPhoneAppList",
            installedApp.appDetail.packageName + ": " + installedApp.appDetail.firstUserId +
            " is already added")
      }
    } else {
      NULog.e(TAG, "updateOriginalPhoneAppList", "app list is null or empty")
    }
  }

  /**
   * Overwrites the app's existing watch-list entry in place instead of inserting. An app not found
   * in the list is skipped with a log, so the list's size and order never change here.
   */
  private fun updateOriginalWatchAppList(
      installedApp: NotiApp,
      originalWatchAppList: ArrayList<NotiApp>?) {
    if (originalWatchAppList != null && originalWatchAppList.isNotEmpty()) {
      val index = getAppIndexFromTheAppList(
          list = originalWatchAppList,
          current = installedApp)
      if (index != INVALID) {
        originalWatchAppList[index] = installedApp
      } else {
        NULog.e(TAG, "updateOriginalWatchAppList", "index is invalid")
      }
    } else {
      NULog.e(TAG, "updateOriginalWatchAppList", "app list is empty")
    }
  }

  /**
   * Finds the app's position in the filtered watch list and reports it as an item update (adapter
   * type 0) flagged as a watch change; this method writes nothing into the list.
   */
  private fun updateCurrentFilteredWatchAppList(
      installedApp: NotiApp,
      filteredWatchAppList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    if (filteredWatchAppList != null && filteredWatchAppList.isNotEmpty()) {
      val index = getAppIndexFromTheAppList(
          list = filteredWatchAppList,
          current = installedApp)
      if (index != INVALID) {
        // adapter notify type 0: item updated
        proceedAfterUpdatingList(
            appInfo = installedApp, index = index, adapterNotifyType = 0, isWatch = true,
            viewModelStatesHolder = viewModelStatesHolder)
      } else {
        NULog.e(TAG, "updateCurrentFilteredWatchAppList", "index is invalid")
      }
    } else {
      NULog.e(TAG, "updateCurrentFilteredWatchAppList", "watch app list is empty")
    }
  }

  /**
   * Single exit to the UI for this class. With the fragment visible, the change goes straight to
   * onAppUpdate. Otherwise the same arguments (index, list update type 5, adapter type, watch
   * flag) go to addToQueue.
   */
  private fun proceedAfterUpdatingList(
      appInfo: NotiApp,
      index: Int,
      adapterNotifyType: Int,
      isWatch: Boolean,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    NULog.i(
        TAG, "proceedAfterUpdatingList", "package: " + appInfo.appDetail.name +
        ", index: " + index + ", adapter: " + AdapterNotifyType.toString(adapterNotifyType) +
        ", isWatch: " + isWatch + ", isFragmentVisible:" + viewModelStatesHolder.isFragmentVisible)
    // list update type 5 marks an installed app
    if (viewModelStatesHolder.isFragmentVisible) {
      notifyUiListener.onAppUpdate(appInfo, index, 5, adapterNotifyType, isWatch)
    } else {
      notifyUiListener.addToQueue(appInfo, index, 5, adapterNotifyType, isWatch)
    }
  }

  /**
   * The two watch lists are searched independently, so the app may be found and handled in one and
   * logged as missing in the other.
   */
  private fun processCompanionAppInstallation(
      installedApp: NotiApp,
      filteredWatchAppList: ArrayList<NotiApp>?,
      originalWatchAppList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    updateCurrentFilteredWatchAppList(
        installedApp = installedApp, filteredWatchAppList = filteredWatchAppList,
        viewModelStatesHolder = viewModelStatesHolder)
    updateOriginalWatchAppList(
        installedApp = installedApp,
        originalWatchAppList = originalWatchAppList)
  }

  /**
   * users must be non-null, or the !! throws, and non-empty, or indexing throws.
   */
  private fun hasCompanionApp(installedApp: NotiApp): Boolean {
    val user = installedApp.appDetail.users!![FIRST_ITEM]
    return user.isCompanion
  }

  /**
   * Applies the screen's current filter before inserting. Example: with filter Allowed and a first
   * user whose isAllowed is false, no branch matches and toBeInserted stays false. The filtered
   * list is left alone, while updatePhoneApps still adds the app to the original list. A filter
   * value other than All, Allowed or Blocked also skips insertion.
   */
  private fun updateCurrentFilteredPhoneAppList(
      installedApp: NotiApp,
      currentFilteredPhoneAppList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    val currentFilter = viewModelStatesHolder.currentFilter
    var toBeInserted = false
    if (currentFilter == AppListFilter.All.ordinal) {
      toBeInserted = true
    } else if (currentFilter == AppListFilter.Allowed.ordinal &&
        isAppAllowed(installedApp = installedApp)) {
      toBeInserted = true
    } else if (currentFilter == AppListFilter.Blocked.ordinal &&
        isAppBlocked(installedApp = installedApp)) {
      toBeInserted = true
    }
    if (toBeInserted) {
      insertToCurrentFilteredPhoneAppList(
          installedApp = installedApp, appsList = currentFilteredPhoneAppList,
          viewModelStatesHolder = viewModelStatesHolder)
    }
  }

  private fun updatePhoneApps(
      installedApp: NotiApp,
      currentFilteredPhoneAppList: ArrayList<NotiApp>?,
      originalPhoneAppList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    updateCurrentFilteredPhoneAppList(
        installedApp = installedApp,
        currentFilteredPhoneAppList = currentFilteredPhoneAppList,
        viewModelStatesHolder = viewModelStatesHolder)

    updateOriginalPhoneAppList(
        installedApp = installedApp,
        originalPhoneAppList = originalPhoneAppList)
  }

  private fun isAppAllowed(installedApp: NotiApp): Boolean {
    val user = installedApp.appDetail.users!![FIRST_ITEM]
    return user.isAllowed
  }

  /**
   * Blocked is the plain negation of the first user's isAllowed, so Allowed and Blocked split
   * every app between them.
   */
  private fun isAppBlocked(installedApp: NotiApp): Boolean {
    val user = installedApp.appDetail.users!![FIRST_ITEM]
    return !user.isAllowed
  }

  /**
   * The && short-circuits, so the per-package query runs only when isBlockedOnPhoneApiSupported
   * returns true; without that support an app is never treated as blocked here.
   */
  private fun isAppBlockedFromPhoneSettings(
      context: Context, userId: Int, packageName: String): Boolean {
    return isBlockedOnPhoneApiSupported() && !semAreNotificationsEnabledForPackage(
        context = context, userId = userId, packageName = packageName)
  }

  /**
   * Returns without touching any list in three cases: the holder has no device id, appDetail has
   * no entry for installedUserId, or the phone blocks the package's notifications. The companion
   * branch needs both user id 0 and the companion flag on the new app's first user. Failing either
   * sends the app to the phone lists.
   */
  fun handle(context: Context, installedUserId: Int,
      appDetail: AppDetail, viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    NULog.i(
        TAG,
        "handle",
        "installedUserId: " + installedUserId + ", packageName: " + appDetail.packageName +
        ", filter: " + viewModelStatesHolder.currentFilter)

    if (viewModelStatesHolder.deviceID.isEmpty()) {
      NULog.e(TAG, "handle", "deviceId is empty, abort")
      return
    }

    val packageName = appDetail.packageName
    val installedApp = getInstalledNotiApp(
        installedUserId = installedUserId, appDetail = appDetail,
        deviceID = viewModelStatesHolder.deviceID)
    if (installedApp != null) {
      if (isAppBlockedFromPhoneSettings(
              context = context, userId = installedUserId,
              packageName = packageName)) {
        NULog.i(TAG, "handle", "app is blocked from phone settings, abort!")
        return
      }

      val filteredWatchAppList = viewModelStatesHolder.filteredWatchAppList
      val originalWatchAppList = viewModelStatesHolder.originalWatchAppList
      val filteredPhoneAppList = viewModelStatesHolder.filteredPhoneAppList
      val originalPhoneAppList = viewModelStatesHolder.originalPhoneAppList

      if (installedUserId == NORMAL_APP_USER_ID && hasCompanionApp(installedApp = installedApp)) {
        processCompanionAppInstallation(
            installedApp = installedApp, filteredWatchAppList = filteredWatchAppList,
            originalWatchAppList = originalWatchAppList,
            viewModelStatesHolder = viewModelStatesHolder)
      } else {
        updatePhoneApps(
            installedApp = installedApp,
            currentFilteredPhoneAppList = filteredPhoneAppList,
            originalPhoneAppList = originalPhoneAppList,
            viewModelStatesHolder = viewModelStatesHolder)
      }
    }
  }

  /**
   * Builds the NotiApp used by every update path. A null or empty device id yields null, as does
   * an appDetail with no entry for installedUserId. Otherwise the matching user is narrowed to a
   * single instance and converted with the device id.
   */
  private fun getInstalledNotiApp(
      installedUserId: Int, appDetail: AppDetail, deviceID: String?): NotiApp? {
    return if (deviceID == null || deviceID.isEmpty()) {
      NULog.e(
          TAG, "getInstalledNotiApp", "device Id is null")
      null
    } else {
      val user = appDetail.getUser(installedUserId)
      if (user != null) {
        val notiApp = getSingleAppInstance(appDetail = appDetail, user)
        AdapterUtils.convertToSinglePhoneNotiApp(notiApp = notiApp, deviceId = deviceID)
      } else {
        null
      }
    }
  }
}
