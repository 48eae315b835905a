/*
 * Handles a button on the memory list: action 0 reloads the data and redraws, and any other action
 * cleans the apps selected in the adapter. A clean updates the view model's memory figures, logs
 * the amount and removes the apps from the list. It then asks the companion service to clean their
 * packages and opens the result screen with the cleaned apps.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.SALogUtil

class MemoryClickListener(val fragment: MemoryFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.refreshData()
                fragment.updateViews()
            }

            else -> {
                fragment.memoryViewModel().cleanState = 1

                // The previous clean's amount moves from used to available before the new
                // selection is summed. Example: memAvailable 500, memUsedTotal 1500 and memCleaned
                // 200 become 700, 1300 and 0; selected apps using 100 and 50 then set memCleaned
                // to 150.
                val memoryData = fragment.memoryViewModel().memoryData

                memoryData.memAvailable =
                    memoryData.memAvailable + fragment.memoryViewModel().memoryData.memCleaned
                memoryData.memUsedTotal =
                    memoryData.memUsedTotal - fragment.memoryViewModel().memoryData.memCleaned
                fragment.memoryViewModel().memoryData.memCleaned = 0L

                // A copy of the selection, used for removal, the package list and the result
                // bundle.
                val cleanedApps = ArrayList<MemoryWatchApp>()
                for (watchApp in fragment.memoryWatchAppAdapter.selectedApps) {
                    cleanedApps.add(watchApp)
                    fragment.memoryViewModel().memoryData.memCleaned =
                        fragment.memoryViewModel().memoryData.memCleaned + watchApp.appUsage
                }

                val saLogData = HashMap<String, String>()
                saLogData["Memory"] = fragment.memoryViewModel().memoryData.memCleaned.toString()
                SALogUtil.insertSALog("BAT031", "BAT0031", "CleanMemory", saLogData)

                for (watchApp in cleanedApps) {
                    if (fragment.memoryViewModel().watchApps.contains(watchApp)) {
                        fragment.memoryViewModel().watchApps.remove(watchApp)
                    }
                }

                fragment.memoryWatchAppAdapter.setApps(fragment.memoryViewModel().watchApps)

                // The fragment's shared package list is refilled with exactly the cleaned
                // packages.
                val pkgs = fragment.selectedPackages
                pkgs.clear()
                for (app in cleanedApps) {
                    pkgs.add(app.pkgName)
                }

                val connector = CompanionServiceClient.connector
                Log.d(CompanionServiceClient.TAG, "requestMemoryClean mICompanionService " + connector.companionService)
                // A null service skips the request silently; a thrown exception is logged, and the
                // flow still goes on to the result screen.
                try {
                    val companionService: ICompanionServiceInterface? = connector.companionService
                    companionService?.requestMemoryClean(pkgs)
                } catch (e: Exception) {
                    androidx.browser.trusted.c.x("ERROR on requestMemoryClean e = : ", e.message, CompanionServiceClient.TAG)
                }

                val cleanData = Bundle()
                // This key matches the one MemoryCleanFragment reads from its arguments below
                // Android 13.
                cleanData.putParcelableArrayList("key_clean_data", cleanedApps)

                fragment.listener?.let { (it as MemoryActivity).showFragment(cleanData, MemoryCleanFragment.TAG) }
            }
        }
    }

}
