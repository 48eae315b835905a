/*
 * Handles WatchFaceMessageManager callbacks for a WatchFaceCompanion: favorite recommendations,
 * watch face order, dot information and restore state. Recommendation messages are acknowledged
 * back to the sending device through WatchFaceDataManager. Favorite changes are emitted on
 * owner.favoritesChangedUpdate, and UI-facing events go through owner.notifyUiEventSafely. An
 * order update can also complete a waiting request in owner.responseWaitRetryHandler.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.favorite.FavoritesChangedUpdate
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceMessageManager
import com.samsung.android.companionservice.watchface.message.ResponseType
import com.samsung.android.companionservice.watchface.util.WFLog

class WatchFaceCompanionMessageListener(private val owner: WatchFaceCompanion) :
    WatchFaceMessageManager.WatchFaceMessageManagerListener {

    override fun onAddRecommendFavorite() {
    }

    override fun onOrderTypeChanged(orderType: WatchFaceOrderType) {
        owner.notifyUiEventSafely { onOrderTypeChanged(orderType) }
    }

    override fun onReceiveRecommendAdded(deviceId: String, item: FavoriteItemForRecommend) {
        // Two events are emitted in this order, add first and then response, and the ack goes back
        // to the device after both.
        owner.favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnAddRecommendFavorite)
        owner.favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnReceiveRecommendResponse)
        WatchFaceDataManager.sendRecommendAddedAck(deviceId)
    }

    /**
     * The received list is forwarded to the UI listener, and an ack goes back to the device.
     */
    override fun onReceiveRecommendList(deviceId: String, list: List<FavoriteItemForRecommend>) {
        // The qualified name selects the companion helper taking (list, listener), not this
        // class's two-argument override.
        owner.notifyUiEventSafely { WatchFaceCompanionMessageListener.onReceiveRecommendList(list, this) }
        WatchFaceDataManager.sendRecommendListAck(deviceId)
    }

    override fun onReceiveRecommendStatus(deviceId: String, launching: Boolean) {
        // A status message is only acknowledged; launching is not used.
        WatchFaceDataManager.sendRecommendStatusAck(deviceId)
    }

    override fun onWatchfaceDotInformationUpdated(deviceId: String, result: Boolean) {
        LogHelper.logWithFlag("onWatchfaceDotInformationUpdated : ", owner.TAG, result)
        owner.notifyUiEventSafely { onWatchfaceDotInformationUpdated() }
    }

    override fun onWatchfaceOrderUpdated(deviceId: String, result: Boolean) {
        // Emitted for every order update, whether result is true or false.
        owner.favoritesChangedUpdate.tryEmit(FavoritesChangedUpdate.OnReceiveFavoritesChanged(true))
        // A response is delivered only when no addFavoriteWatchFaceSet is pending and result is
        // true. If result is false, or the set is non-null, the waiting handler gets nothing from
        // this callback.
        if ((owner.addFavoriteWatchFaceSet == null) && result) {
            val responseType = ResponseType(
                "watchface_order",
                deviceId,
                "watchface_order",
                true
            )
            WFLog.d(owner.TAG, "onWatchfaceOrderUpdated : response :: $responseType")
            owner.responseWaitRetryHandler.onResponseReceived(responseType.requestId, responseType)
        }
    }

    override fun onWatchfaceRestoreStateUpdate(state: String) {
        owner.notifyUiEventSafely { onWatchfaceRestoreStateUpdate(state) }
    }

    override fun previewIsNotReady() {
        // A preview-not-ready message only triggers the owner's SKU data check.
        owner.checkSKUData()
    }

    companion object {
        private fun onReceiveRecommendList(
            list: List<FavoriteItemForRecommend>,
            listener: IWatchFaceEventListener
        ) {
            listener.onReceiveRecommendList(list)
        }
    }
}
