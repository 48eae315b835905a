/*
 * Tracks the list of available watch faces and tells observers whether each newly received list
 * differs from the stored one. It also reports whether the current idle watch face is a
 * school-time face. receiveAvailableList compares the incoming list with the stored one through
 * isAvailableListUpdated and replaces the stored list only on a change. It posts the outcome
 * either way. receivedIdleWatchFace maps a Response onto the second LiveData, posting only for a
 * Success.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.ArrayList

class FeaturedListViewModel : ViewModel() {
    private val TAG: String = "FeaturedListViewModel"

    /**
     * Starts empty, so a first non-empty list counts as updated, while a first empty list does
     * not.
     */
    private var availableList = ArrayList<ExWatchFace>()

    private val _availableListReceived = MutableLiveData<Boolean>()
    fun getAvailableListReceived(): LiveData<Boolean> {
        return _availableListReceived
    }
    private val _idleWatchFaceResponseSuccess = MutableLiveData<Boolean>()
    fun getIdleWatchFaceResponseSuccess(): LiveData<Boolean> {
        return _idleWatchFaceResponseSuccess
    }

    /**
     * Compares by membership, not order. For example, with stored [A/x, B/y] and new [A/x, C/z],
     * the sizes match but "Cz" is not in the set, so the result is true. The same entries in a
     * different order count as unchanged.
     */
    private fun isAvailableListUpdated(list: ArrayList<ExWatchFace>): Boolean {
        val isAvailableListUpdated = availableList.size != list.size
        if (isAvailableListUpdated) {
            return true
        }

        // Each key is packageName and className concatenated with no separator.
        val packagVersionHashSet: HashSet<String> = HashSet()

        for (exWatchFace in availableList) {
            packagVersionHashSet.add(exWatchFace.packageName + exWatchFace.className)
        }

        for (exWatchFace in list) {
            if (!packagVersionHashSet.contains(exWatchFace.packageName + exWatchFace.className)) {
                return true
            }
        }
        return false
    }

    fun receiveAvailableList(watchFaceList: ArrayList<ExWatchFace>) {
        val isAvailableListUpdated = isAvailableListUpdated(watchFaceList)

        if (isAvailableListUpdated) {
            // Keeps a reference to the caller's list, not a copy.
            availableList = watchFaceList
            WFLog.i(TAG, "availableListReceive : Available list is updated")
        }
        // Posted even when false, so observers get a signal for every received list.
        _availableListReceived.postValue(isAvailableListUpdated)
    }

    fun receivedIdleWatchFace(response: Response<ExWatchFace?>) {
        when (response) {
            is Response.Success -> {
                WFLog.d(TAG, "receivedIdleWatchFace Status : Completed " +
                            "schoolModeEnable ${response.data}")
                // Posts whether the idle face is a school-time face; a missing face counts as not.
                _idleWatchFaceResponseSuccess.postValue(
                    response.data?.let { with(ExWatchFaceExt) { it.isSchoolTimeWatchFace() } } == true
                )
            }
            is Response.Error -> {
                // Nothing is posted on error, so observers keep the previous value.
                LogUtils.watchfaceErrorString(
                    "receivedIdleWatchFace Status : Error ",
                    response.message,
                    TAG)
            }
            else -> {
                // Any other Response state is only logged.
                WFLog.e(TAG, "receivedIdleWatchFace Status : Not started")
            }
        }
    }
}
