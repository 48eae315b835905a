/*
 * Process-wide transfer state: the completion and check flags, an update flag, a sticker id,
 * resource versions per class and the list of OOBE watch face class names. Some values can be
 * reached both as a property and through getter and setter functions, and both forms read and
 * write the same backing field.
 */
package com.samsung.android.companionservice.watchface.resource.data

import com.samsung.android.companionservice.watchface.util.WFLog

internal object WatchFaceTransportingCache {

    var WATCHFACE_RESOURCE_TRANSFER_COMPLETE = false
    var isCheckResourceReceived = false
    private var isFotaUpdate = false

    var resourceVersionList = HashMap<String, Int>()
        private set
    var oobeWatchFaceList: ArrayList<String> = ArrayList()

    private var stickerId: String = ""

    @JvmStatic
    fun getCheckResourceReceived(): Boolean {
        return isCheckResourceReceived
    }

    /** The same flag, for the callers that read and set it as a property. */
    var fotaUpdate: Boolean
        @JvmName("fotaUpdateValue")
        get() = isFotaUpdate
        @JvmName("fotaUpdateAssign")
        set(value) {
            isFotaUpdate = value
        }

    fun getFotaUpdate(): Boolean {
        return isFotaUpdate
    }

    fun setFotaUpdate(fotaUpdate: Boolean) {
        isFotaUpdate = fotaUpdate
    }

    fun getStickerId(): String {
        WFLog.w("WatchFaceTransportingCache"," getStickerId $stickerId")
        return stickerId
    }

    fun setStickerId(id: String) {
        stickerId = id
        WFLog.w("WatchFaceTransportingCache"," setStickerId $id")
    }

    fun clearResourceVersion() {
        // The map is replaced rather than cleared, so a reference taken earlier from
        // resourceVersionList keeps its old entries.
        resourceVersionList = HashMap()
    }

    @JvmStatic
    fun setResourceVersion(className: String, version: Int) {
        resourceVersionList[className] = version
    }

    fun getResourceVersion(className: String): Int {
        val find = resourceVersionList[className]
        // An unknown class name reads as version 0.
        return find ?: 0
    }

    val OOBEWatchFaceList: ArrayList<String>
        get() = oobeWatchFaceList

    fun setOOBEWatchFaceList(list: ArrayList<String>?) {
        if (!list.isNullOrEmpty()) {
            // Stores the caller's list itself rather than a copy, so later changes the caller
            // makes to that list show up here.
            oobeWatchFaceList = list
        } else {
            // A null list and an empty list both become a new empty list.
            oobeWatchFaceList = ArrayList()
        }
    }

    fun isInvalidStickerID(stickerId: String): Boolean {
        // True only when a sticker id has been set and it equals the argument. While no id is set,
        // every argument yields false.
        return (this.stickerId.isNotEmpty() && this.stickerId == stickerId)
    }

    fun SetTransferCompleteStatus(value: Boolean) {
        WATCHFACE_RESOURCE_TRANSFER_COMPLETE = value
    }
}
