/*
 * Handles an app being uninstalled from the phone by updating the app lists in the shared
 * view-model state holder and reporting each filtered-list change to the UI listener. handle
 * builds a single-user NotiApp for the removed user and chooses a path. When the app's first user
 * id is 0 and user 0 is marked as a watch app, the watch-list entries are overwritten with the new
 * state. Otherwise the app is removed from both phone lists. Entries are found by package name and
 * user id, and the filtered list is always processed before the original one.
 */
package com.samsung.android.waterplugin.notifications.events

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.constants.AdapterNotifyType
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.events.listener.AppSettingsUpdateEventListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.uistate.NotiManageViewModelStatesHolder
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getAppIndexFromTheAppListByPackageNameAndUserId
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance

import java.util.ArrayList

/**
 * Every filtered-list change in this class ends at this listener, either immediately or queued.
 */
class PhoneAppUninstalledEvent(
    val notifyUiListener: AppSettingsUpdateEventListener) {
  private val TAG = "PhoneAppUninstalledEvent"
  private val INVALID = -1
  private var NORMAL_APP_USER_ID = 0
  /**
   * List update modes: TYPE_UPDATE overwrites the matched entry, and any other value, TYPE_REMOVE
   * here, removes it.
   */
  private var TYPE_UPDATE = 0
  private val TYPE_REMOVE = 1

  /**
   * Only a null device id is rejected here; an empty one still builds an app. Returns null when
   * appDetail has no entry for userId.
   */
  private fun getUninstalledNotiApp(
      userId: Int, appDetail: AppDetail, deviceId: String?): NotiApp? {
    return if (deviceId == null) {
      null
    } else {
      val user = appDetail.getUser(userId)
      if (user != null) {
        val notiApp = getSingleAppInstance(appDetail = appDetail, user)
        AdapterUtils.convertToSinglePhoneNotiApp(notiApp = notiApp, deviceId = deviceId)
      } else {
        null
      }
    }
  }

  /**
   * Edits the filtered list and reports the change at the index the entry had before the edit.
   * Example: with the app at index 3 and TYPE_REMOVE, entry 3 is removed and the listener gets
   * index 3 with adapter type 2. With TYPE_UPDATE, entry 3 is overwritten and type 0 is sent. A
   * null or empty list, or an app not in the list, only logs.
   */
  private fun updateCurrentFilteredAppList(
      uninstalledNotiApp: NotiApp,
      userId: Int,
      currentFilteredAppsList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder,
      isWatchApp: Boolean,
      listUpdateType: Int) {
    if (currentFilteredAppsList != null && currentFilteredAppsList.isNotEmpty()) {
      val index = getAppIndexFromTheAppListByPackageNameAndUserId(
          list = currentFilteredAppsList, packageName = uninstalledNotiApp.appDetail.packageName,
          userId = userId)
      if (index != INVALID) {
        val adapterNotifyType: Int
        if (listUpdateType == TYPE_UPDATE) {
          currentFilteredAppsList[index] = uninstalledNotiApp
          // item updated
          adapterNotifyType = 0
        } else {
          currentFilteredAppsList.removeAt(index)
          // item removed
          adapterNotifyType = 2
        }

        proceedAfterUpdatingList(
            appInfo = uninstalledNotiApp, index = index,
            adapterNotifyType = adapterNotifyType, isWatch = isWatchApp,
            viewModelStatesHolder = viewModelStatesHolder)
      } else {
        NULog.e(
            TAG, "updateCurrentFilteredAppList", "isWatchApp: " + isWatchApp + ", " +
            "invalid index")
      }
    } else {
      NULog.e(
          TAG, "updateCurrentFilteredAppList", "isWatchApp: " + isWatchApp + ", " +
          "app list is empty or null")
    }
  }

  /**
   * Applies the same edit to the unfiltered list without notifying anyone. The index is looked up
   * again because the original list can hold entries the filtered one lacks, so positions can
   * differ.
   */
  private fun updateOriginalAppList(
      uninstalledNotiApp: NotiApp,
      originalAppList: ArrayList<NotiApp>?,
      userId: Int, isWatchApp: Boolean, listUpdateType: Int) {
    if (originalAppList != null && originalAppList.isNotEmpty()) {
      val index = getAppIndexFromTheAppListByPackageNameAndUserId(
          list = originalAppList, packageName = uninstalledNotiApp.appDetail.packageName,
          userId = userId)
      if (index != INVALID) {
        if (listUpdateType == TYPE_UPDATE) {
          originalAppList[index] = uninstalledNotiApp
        } else {
          originalAppList.removeAt(index)
        }
      } else {
        NULog.e(
            TAG, "updateOriginalAppList", "isWatchApp: " + isWatchApp + ", " + "invalid index")
      }
    } else {
      NULog.e(
          TAG, "updateOriginalAppList", "isWatchApp: " + isWatchApp + ", " +
          "app list is empty or null")
    }
  }

  /**
   * Phone path: the app is removed from the filtered phone list first, then from the original one.
   */
  private fun updatePhoneAppListOnly(
      uninstalledNotiApp: NotiApp, userId: Int,
      currentFilteredPhoneAppList: ArrayList<NotiApp>?,
      originalPhoneAppList: ArrayList<NotiApp>?,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    updateCurrentFilteredAppList(
        uninstalledNotiApp = uninstalledNotiApp, userId = userId,
        currentFilteredAppsList = currentFilteredPhoneAppList,
        viewModelStatesHolder = viewModelStatesHolder, isWatchApp = false, listUpdateType = TYPE_REMOVE)

    updateOriginalAppList(
        uninstalledNotiApp = uninstalledNotiApp,
        originalAppList = originalPhoneAppList, userId = userId, isWatchApp = false, listUpdateType = TYPE_REMOVE)
  }

  /**
   * Watch path: the watch entries are kept and overwritten with the uninstalled app's state rather
   * than removed.
   */
  private fun processCompanionAppUninstalled(
      uninstalledNotiApp: NotiApp, userId: Int, filteredWatchAppList: ArrayList<NotiApp>?,
      originalWatchAppList: ArrayList<NotiApp>?,
      viewModelStatsHolder: NotiManageViewModelStatesHolder) {
    updateCurrentFilteredAppList(
        uninstalledNotiApp = uninstalledNotiApp, userId = userId,
        currentFilteredAppsList = filteredWatchAppList,
        viewModelStatesHolder = viewModelStatsHolder, isWatchApp = true, listUpdateType = TYPE_UPDATE)

    updateOriginalAppList(
        uninstalledNotiApp = uninstalledNotiApp,
        originalAppList = originalWatchAppList, userId = userId, isWatchApp = true, listUpdateType = TYPE_UPDATE)
  }

  /**
   * Same dispatch as on install but with list update type 6: onAppUpdate when the fragment is
   * visible, addToQueue otherwise.
   */
  private fun proceedAfterUpdatingList(
      appInfo: NotiApp, index: Int,
      adapterNotifyType: Int, isWatch: Boolean,
      viewModelStatesHolder: NotiManageViewModelStatesHolder) {
    NULog.debug(
        TAG, "proceedAfterUpdatingList", "package: " + appInfo.appDetail.name +
        ", index: " + index + ", adapter: " + AdapterNotifyType.toString(adapterNotifyType) +
        ", isWatch: " + isWatch + ", isFragmentVisible: " + viewModelStatesHolder.isFragmentVisible)
    // list update type 6 marks an uninstalled app
    if (viewModelStatesHolder.isFragmentVisible) {
      notifyUiListener.onAppUpdate(appInfo, index, 6, adapterNotifyType, isWatch)
    } else {
      notifyUiListener.addToQueue(appInfo, index, 6, adapterNotifyType, isWatch)
    }
  }

  /**
   * Looks up user 0 directly rather than the first entry; the !! throws if appDetail has no user
   * 0.
   */
  private fun hasWatchApp(uninstalledNotiApp: NotiApp): Boolean {
    val user = uninstalledNotiApp.appDetail.getUser(NORMAL_APP_USER_ID)
    val returns = user!!.isWatchApp
    NULog.i(TAG, "hasWatchApp", "returns: " + returns)
    return returns
  }

  /**
   * Does nothing when no NotiApp can be built, since the lists are only used inside the let block.
   */
  fun handle(
      uninstalledUserID: Int, appDetail: AppDetail,
      viewModelStatsHolder: NotiManageViewModelStatesHolder) {

    val uninstalledNotiApp = getUninstalledNotiApp(
        userId = uninstalledUserID,
        appDetail = appDetail,
        deviceId = viewModelStatsHolder.deviceID)

    val filteredWatchAppList = viewModelStatsHolder.filteredWatchAppList
    val originalWatchAppList = viewModelStatsHolder.originalWatchAppList
    val filteredPhoneAppList = viewModelStatsHolder.filteredPhoneAppList
    val originalPhoneAppList = viewModelStatsHolder.originalPhoneAppList

    // Because && short-circuits, hasWatchApp and its !! run only when the app's first user id is
    // 0. The lookups in both paths still use uninstalledUserID as the user id.
    uninstalledNotiApp?.let { current ->
      if (current.appDetail.firstUserId == NORMAL_APP_USER_ID && hasWatchApp(
              uninstalledNotiApp = current)) {
        processCompanionAppUninstalled(
            uninstalledNotiApp = current, uninstalledUserID,
            filteredWatchAppList = filteredWatchAppList,
            originalWatchAppList = originalWatchAppList,
            viewModelStatsHolder = viewModelStatsHolder)
      } else {
        updatePhoneAppListOnly(
            uninstalledNotiApp = current, userId = uninstalledUserID,
            currentFilteredPhoneAppList = filteredPhoneAppList,
            originalPhoneAppList = originalPhoneAppList,
            viewModelStatesHolder = viewModelStatsHolder)
      }
    }
  }
}
