/*
 * Holds the state of the favourite watch face list screen: the current list, search targets read
 * from an intent, and the device connection status, and it exposes two LiveData signals that the
 * view observes. watchFaceListReceived stores a copy of each incoming list and always signals a
 * bitmap reset. It signals a reload only when the content changed, on an initial empty list, or
 * when forceReload is set. The customize button alpha is worked out in two stages: a static value
 * from the centered item and the connection, then a variable value scaled by how far the panel is
 * expanded.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.viewmodel

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.helper.WatchFaceListUIHelper

import kotlin.math.abs

class WatchFaceListViewModel : ViewModel() {
    var watchFaceList: ArrayList<ExWatchFace>? = null
    /**
     * Fallback list that getCurCustomizeBtnStaticAlphaValue reads while watchFaceList is still
     * null.
     */
    var watchFaceListForTemp: ArrayList<ExWatchFace>? = null
    var isSchoolTimeWatchFace = false
    var isForceScroll = false
    var addFavoriteWatchFace: ExWatchFace? = null
    var searchWatchFacePackage: String = ""
    var searchWatchFaceClass: String = ""
    /**
     * Stays 0 when the intent has no favorite_id extra.
     */
    var searchFavouriteId = 0
    var isWatchfaceListLoaded = false
    var isFirstTimeLoad = true
    /**
     * Must be assigned before the static alpha is requested for a customizable item, or reading it
     * throws.
     */
    lateinit var deviceConnectionStatus: ConnectionStatus
    var forceReload = false
    /**
     * Used in place of a closest position of -1 when the static alpha is computed.
     */
    var centeredFavListPosition = 0

    // Search related code
    var isFromSearch = false
    var isCategoryItemSearched = false

    /**
     * postValue lets callers on any thread signal the view, but observers see only the latest
     * posted value.
     */
    private val _reloadWatchFaceList = MutableLiveData<Boolean>()
    val reloadWatchFaceList: LiveData<Boolean> get() = _reloadWatchFaceList
    private val _resetAdapterBitmap = MutableLiveData<Boolean>()
    val resetAdapterBitmap: LiveData<Boolean> get() = _resetAdapterBitmap

    fun isSameWatchFaceInfo(oldWatchFace: ExWatchFace, newWatchFace: ExWatchFace): Boolean {
        return (oldWatchFace.packageName == newWatchFace.packageName) && (oldWatchFace.className == newWatchFace.className) && (oldWatchFace.favoriteId == newWatchFace.favoriteId)
    }

    fun isSameWatchFaceInfo(packageName: String?, className: String?, favoriteId: Int, watchFace: ExWatchFace): Boolean {
        return (packageName == watchFace.packageName) && (className == watchFace.className) && (favoriteId == watchFace.favoriteId)
    }

    /**
     * An entry matches only when package, class and favourite id all agree; a null list gives
     * false.
     */
    private fun isWatchFaceAvailableInList(packageNameStr: String, className: String, favoriteId: Int): Boolean {
        watchFaceList?.let {
            return it.any { item ->
                (packageNameStr == item.packageName) && (className == item.className) && (favoriteId == item.favoriteId)
            }
        }
        return false
    }

    /**
     * A null on either side counts as changed, so a first list always reloads. Otherwise entries
     * are compared by position on six fields, so reordering the same faces also counts as a
     * change.
     */
    private fun isWatchFaceListUpdated(newList: ArrayList<ExWatchFace>?, oldWatchList: ArrayList<ExWatchFace>?): Boolean {
        if (newList == null || oldWatchList == null) {
            return true
        }
        // Equal sizes are required before newList can be indexed with the old list's indices.
        if (oldWatchList.size != newList.size)
            return true
        for ((index, watchFace) in oldWatchList.withIndex()) {
            if (newList[index].className != watchFace.className) {
                return true
            }
            if (newList[index].packageName != watchFace.packageName) {
                return true
            }
            if (newList[index].favoriteId != watchFace.favoriteId) {
                return true
            }
            if (newList[index].isNewlyDownloaded != watchFace.isNewlyDownloaded) {
                return true
            }
            if (newList[index].displayName != watchFace.displayName) {
                return true
            }
            if (newList[index].isUpdateEnable != watchFace.isUpdateEnable) {
                return true
            }
        }
        return false
    }

    fun extractIntent(intent: Intent?) {
        WFLog.d(TAG, "extractIntent()")
        intent?.let {
            isFromSearch = it.getBooleanExtra("from_search_or_portrait_photo", false)
            searchWatchFacePackage = it.getStringExtra("package_name").orEmpty()
            searchWatchFaceClass = it.getStringExtra("class_name").orEmpty()
            searchFavouriteId = it.getIntExtra("favorite_id", 0)
            // This reads isFromSearch before the next line narrows it, so the order matters. For
            // example, from_search true with favorite_id -1 gives isCategoryItemSearched true and
            // isFromSearch false.
            isCategoryItemSearched = isFromSearch && (searchFavouriteId == 0 || searchFavouriteId == -1)
            isFromSearch = isFromSearch && searchFavouriteId > 0
            WFLog.i(
                TAG,
                "isFromSearch: " + isFromSearch + ", SearchPackage: " + searchWatchFacePackage + ", SearchClass: " + searchWatchFaceClass + ", SearchFav: " + searchFavouriteId
            )
        }
    }

    /**
     * Returns -1 when no position is known, 0 to hide the button, 0.4 to dim it, and 1 for full.
     */
    fun getCurCustomizeBtnStaticAlphaValue(closePosition: Int): Float {
        var closestPos = closePosition
        if (closestPos == -1) {
            WFLog.d(TAG, "getCurCustomizeBtnStaticAlphaValue() :: ClosestPos is replaced!")
            closestPos = this.centeredFavListPosition
        }
        LogUtils.watchfaceDebugInt(
            closestPos,
            "getCurCustomizeBtnStaticAlphaValue() :: ClosestPos: ",
            TAG
        )
        val buttonAlpha = if (closestPos == -1) {
            -1f
        } else {
            // A position at or past the end, or no list at all, gives 0 instead of an index error.
            if (this.isSchoolTimeWatchFace || ((this.watchFaceList ?: this.watchFaceListForTemp)?.size ?: 0) <= closestPos) {
                0f
            } else {
                (this.watchFaceList ?: this.watchFaceListForTemp)?.get(closestPos)
                    ?.let { currentWatchFace ->
                        if (!with(ExWatchFaceExt) { currentWatchFace.isCustomizable() }) {
                            0f
                        } else if (deviceConnectionStatus.isConnected && deviceConnectionStatus.connectionType == ConnectionType.BLUETOOTH && !WatchFaceListUIHelper.isEditingState()) (1f
                        ) else {
                            0.4f
                        }

                    } ?: 0f
            }
        }
        WFLog.d(TAG, "getCurCustomizeBtnStaticAlphaValue() :: buttonAlpha: $buttonAlpha")
        return buttonAlpha
    }

    /**
     * Maps the gap between expandHeight and favNewHeight onto 100 down to 0 over 16 dp, scales it
     * by the static alpha, clamps it, then divides by 100. For example, if 16 dp were 32 px, an 8
     * px gap gives 100 - 25 = 75, so the result is 0.75. A gap of 32 px or more gives 0.
     */
    fun getCurCustomizeBtnVariableAlphaValue(expandHeight: Int, favNewHeight: Int, staticAlpha: Float): Float {
        // A static alpha of -1 means no position, and it is passed through unchanged so callers
        // can tell it apart from 0.
        if (staticAlpha == -1f) return -1f
        var buttonAlphaVariable = (100f - (100f / dpToPx(16) * (expandHeight - favNewHeight))) * staticAlpha
        WFLog.d(TAG, "buttonAlpha 1: $buttonAlphaVariable")
        buttonAlphaVariable = if (buttonAlphaVariable < 0f) {
            0f
        } else if (buttonAlphaVariable > 100f) {
            100f
        } else {
            buttonAlphaVariable
        }
        WFLog.d(TAG, "buttonAlpha 2: $buttonAlphaVariable")
        buttonAlphaVariable = abs(buttonAlphaVariable)
        WFLog.d(TAG, "buttonAlpha 3: $buttonAlphaVariable")
        if (buttonAlphaVariable != 0f) {
            buttonAlphaVariable /= 100f
        }
        WFLog.d(TAG, "getCurCustomizeBtnVariableAlphaValue() ::  buttonAlpha: $buttonAlphaVariable")
        return buttonAlphaVariable
    }

    /**
     * Returns null unless the customization page reported a save. A match needs package, class and
     * favourite id, and a missing id defaults to -1.
     */
    fun getCurrentItemFromWatchFaceList(intent: Intent?): ExWatchFace? {
        var addedFavWatchFace: ExWatchFace? = null
        val isClickSaveButton = intent?.getBooleanExtra("Customization_Page_Response_KEY", false)
        WFLog.d(TAG, "getCurrentItemFromWatchFaceList() :: isClickSaveButton: $isClickSaveButton")
        if (isClickSaveButton == true && intent != null) {
            val packageName = intent.getStringExtra("package_name") ?: ""
            val className = intent.getStringExtra("class_name") ?: ""
            val favId = intent.getIntExtra("favorite_id", -1)
            addedFavWatchFace =
                watchFaceList?.firstOrNull { it.packageName == packageName && it.className == className && it.favoriteId == favId }
            WFLog.d(
                TAG,
                "handleActivityResult() :: resultCode: Activity.RESULT_OK $className $favId"
            )

            if (addedFavWatchFace == null) {
                WFLog.d(TAG, "Item not found in list")
            }
        }
        return addedFavWatchFace
    }

    /**
     * Matches on package and class only, so the first favourite of that face is returned whatever
     * its favourite id.
     */
    fun getWatchFaceItemFromPortraitWF(intent: Intent?): ExWatchFace? {
        val packageName = intent?.getStringExtra("package_name") ?: ""
        val className = intent?.getStringExtra("class_name") ?: ""
        val addedFavWatchFace = watchFaceList?.firstOrNull { it.packageName == packageName && it.className == className }
        WFLog.d(TAG, "getWatchFaceItemFromPortraitWF: selectClassName: $className favID:  ${addedFavWatchFace?.favoriteId}")
        if (addedFavWatchFace == null) {
            WFLog.d(TAG, "Item not found in list")
        }
        return addedFavWatchFace
    }

    @Suppress("UNCHECKED_CAST")
    fun watchFaceListReceived(list: ArrayList<ExWatchFace>) {
        isWatchfaceListLoaded = true
        // The size is captured before watchFaceList is replaced, so the initial-case branch sees
        // the previous count.
        val oldCount = this.watchFaceList?.size ?: 0

        // Reset the adapter bitmaps on every received list
        _resetAdapterBitmap.postValue(true)
        if (isWatchFaceListUpdated(list, this.watchFaceList)) {
            WFLog.d(TAG, "observeFavoriteWatchFaces : Reload condition is true")
            // clone gives the view model its own ArrayList, so later changes to the caller's list
            // structure do not affect it, although the element objects are shared.
            this.watchFaceList = list.clone() as ArrayList<ExWatchFace>
            _reloadWatchFaceList.postValue(true)
            // A pending added favourite is dropped only when the content actually changed.
            addFavoriteWatchFace = null
        } else if (oldCount == 0) {
            WFLog.d(TAG, "observeFavoriteWatchFaces : Initial case")
            this.watchFaceList = list.clone() as ArrayList<ExWatchFace>
            _reloadWatchFaceList.postValue(true)
        } else {
            WFLog.d(TAG, "observeFavoriteWatchFaces : Reload condition is false")
            this.watchFaceList = list.clone() as ArrayList<ExWatchFace>
            // forceReload is a one-shot flag: it triggers one reload for an unchanged list and is
            // then cleared.
            if (forceReload) {
                _reloadWatchFaceList.postValue(true)
                forceReload = false
            }
        }
    }
}
