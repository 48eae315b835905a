/*
 * Holds one remote observer per class name and forwards changed settings to it, dropping an
 * observer whose process has died.
 */
package com.samsung.android.companionservice.service.settings

import android.os.DeadObjectException
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import java.util.concurrent.ConcurrentHashMap

class SettingsContentObservers {

    val observerMap = ConcurrentHashMap<String, IWatchSettingsContentObserver>()
    val classNameListMap = ConcurrentHashMap<String, MutableList<String>>()

    private fun clearObserver(className: String) {
        observerMap.remove(className)
        // Only the first occurrence is removed from each list, so a name listed twice under one
        // key stays in that list once.
        classNameListMap.values.forEach { it.remove(className) }
    }

    fun callObserver(className: String, dataItem: SettingsDataItem) {
        try {
            observerMap[className]?.onChanged(dataItem)
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exceptions are printed but leave the observer registered.
            if (e is DeadObjectException) {
                clearObserver(className)
            }
        }
    }

    fun hasObserver(className: String) : Boolean {
        return observerMap[className] != null
    }
}
