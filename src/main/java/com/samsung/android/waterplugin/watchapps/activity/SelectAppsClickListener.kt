/*
 * Handles clicks in the app selection screen, with one listener per action code given at
 * construction. The done action rebuilds the activity's folder list: each selected app is taken
 * out of whichever folder holds it, and all selected apps are appended to the folder at
 * selectedFolderIndex. Emptied folders are then dropped and one-item folders become plain apps. A
 * screen version read from the companion service decides whether a dummy entry pads the list, and
 * the list and the selection count go back to the caller as the activity result. The other actions
 * finish the activity, start speech recognition or clear the search field.
 */
package com.samsung.android.waterplugin.watchapps.activity

import android.content.Intent
import android.os.DeadObjectException
import android.speech.RecognizerIntent
import android.view.View
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.utils.VersionCheckHelper
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants

/**
 * The action value picks the branch in onClick. The companion constants name four codes, and any
 * other value falls through to the clear-search branch.
 */
class SelectAppsClickListener(private val activity: SelectAppsActivity,
                              private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val a = activity
        when (action) {
            ACTION_DONE -> {
                val updatedFolderAppsList: ArrayList<WatchAppFolderUIModel>?
                val folderList = a.folderList
                if (folderList != null) {
                    WALog.d(a.TAG, "selectedWatchAppList size: " + a.selectedAppList.size + ", they are as below:")
                    for (selectedApp in a.selectedAppList) {
                        WALog.d(a.TAG, "appname: " + selectedApp.appName)
                    }
                    val selectedApps = a.selectedAppList
                    val folderIndex = a.selectedFolderIndex
                    val folderResult = ArrayList<WatchAppFolderUIModel>()
                    WALog.i("WatchAppsReorderUtil",
                        "[addSelectedAppsInFolder] folderIndex : " + folderIndex +
                                ", size before add/remove : " + folderList.size)
                    // Folder objects from the activity's list are changed in place, so the
                    // activity's own list sees the new items and flags too. folderResult only
                    // decides which of those folders survive.
                    for ((index, folder) in folderList.withIndex()) {
                        var items = folder.items
                        val originalItems = folder.items
                        if (originalItems != null) {
                            for (appModel in originalItems) {
                                for (selectedApp in selectedApps) {
                                    // Apps match only when both className and packageName are
                                    // equal; a pair that differs in either is skipped.
                                    if (appModel?.className != selectedApp.className
                                        || appModel?.packageName != selectedApp.packageName) {
                                        continue
                                    }
                                    // A selected app leaves the folder it currently belongs to
                                    val remainingItems = items?.toMutableList()
                                    if (remainingItems != null) {
                                        // Only the first matching entry is removed, because the
                                        // loop breaks after it. Since items is rebuilt from the
                                        // latest copy, each further selected app found in this
                                        // folder is removed from what earlier removals left.
                                        for (position in 0 until remainingItems.size) {
                                            val candidate = remainingItems[position]
                                            if (appModel?.className == candidate.className
                                                && appModel?.packageName == candidate.packageName) {
                                                WALog.i("WatchAppsReorderUtil",
                                                    "[removeItemFromWatchAppList] item has been removed")
                                                remainingItems.removeAt(position)
                                                break
                                            }
                                        }
                                    }
                                    items = remainingItems
                                    // Once an item has matched one selection, the remaining
                                    // selections are not checked against it.
                                    break
                                }
                            }
                        }
                        // The target folder has already lost any selected apps it held, so they
                        // are appended again at its end in selection order. For example, items [A,
                        // B] with selection [A, C] become [B, A, C]. If this folder's items is
                        // null, mergedItems is null and nothing is appended.
                        if (index == folderIndex) {
                            val mergedItems = items?.toMutableList()
                            for (position in 0 until selectedApps.size) {
                                mergedItems?.add(selectedApps[position])
                            }
                            items = mergedItems
                        }
                        folder.items = items
                        // Folders left with no items, or whose items is null, are dropped from the
                        // result.
                        if (items != null && items.isNotEmpty()) {
                            // A folder holding a single app is shown as a plain app
                            if (items.size == 1) {
                                folder.isFolder = false
                                folder.folderColor = null
                                folder.folderName = null
                            }
                            folderResult.add(folder)
                        }
                    }
                    WALog.i("WatchAppsReorderUtil",
                        "[addSelectedAppsInFolder] size after add/remove : " + folderResult.size)

                    val client = CompanionServiceClient.instance
                    val deviceId = client.getDeviceId().toString()
                    // A missing service gives 1 and a failed call gives 0. Both values go through
                    // VersionCheckHelper.resolveVersionCheck like any other.
                    val screenVersion = try {
                        client.companionService?.getAppsScreenVersion(deviceId) ?: 1
                    } catch (e: Exception) {
                        if (e is DeadObjectException) {
                            WALog.i(CompanionServiceClient.TAG, "[getAppsScreenVersion] DeadObjectException:")
                        }
                        WALog.e(CompanionServiceClient.TAG,
                            "[getAppsScreenVersion] Exception details: " + e.message)
                        0
                    }

                    val resultList: ArrayList<WatchAppFolderUIModel>
                    // The padding is applied only when the version does not resolve to
                    // WATCH_ONE_UI8. For that version the list is passed on unchanged.
                    if (VersionCheckHelper.resolveVersionCheck(screenVersion)
                        != WatchAppsUIConstants.VersionCheck.WATCH_ONE_UI8) {
                        resultList = ArrayList(folderResult)
                        // Insert a dummy entry before the last one when a row of three would hold a single item
                        if (resultList.size % 3 == 1) {
                            resultList.add(resultList.size - 1, WatchAppFolderUIModel.CREATOR.getDummyModel())
                        }
                        WALog.i("WatchAppsReorderUtil",
                            "[addDummyIfRequired] before size: [" + folderResult.size +
                                    "] after size: [" + resultList.size + "]")
                    } else {
                        resultList = folderResult
                    }
                    WALog.d(a.TAG, "total apps: " + resultList.size)
                    updatedFolderAppsList = resultList
                } else {
                    updatedFolderAppsList = null
                }
                // The result carries the rebuilt list (or null) and the number of selected apps.
                // The count is read even when the list was not rebuilt.
                val intent = Intent().apply {
                    putParcelableArrayListExtra("UPDATED_APPS_FOLDER_INFO", updatedFolderAppsList)
                    putExtra("SELECTED_APP_COUNT",
                        a.selectedAppList.size)
                }
                activity.setResult(1020,intent)
                activity.finish()
            }
            ACTION_CANCEL -> {
                activity.finish()
            }
            ACTION_NAVIGATE_UP -> {
                activity.finish()
            }
            ACTION_VOICE_SEARCH_CLICK -> {
                WALog.d(a.TAG, "voice search button is clicked")
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                }
                // The recognizer's answer comes back to the activity under its voiceRequestCode.
                activity.startActivityForResult(intent, activity.voiceRequestCode)
            }
            else -> {
                // Any action code other than the four constants lands here and resets the search:
                // the text is emptied, the clear icon is hidden and the voice icon is shown.
                WALog.d(a.TAG, "[onCreate] clear search button is clicked")
                a.searchView?.text = ""
                a.clearIcon?.visibility = View.GONE
                a.voiceIcon?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val ACTION_DONE = 0
        const val ACTION_CANCEL = 1
        const val ACTION_NAVIGATE_UP = 2
        const val ACTION_VOICE_SEARCH_CLICK = 3
    }
}
