package com.samsung.android.companionservice.watchface.favorite

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Holds back favorite-change notifications while a recommended watch face is being added or a
 * favorite is being made active. Events from eventFlow are handled one at a time, in arrival
 * order.
 */
internal class FavoritesChangedNotifier(
    scope: CoroutineScope,
    eventFlow: Flow<FavoritesChangedUpdate>,
    override val ownScope: CoroutineScope = scope,
    private val notifyFavoritesChanged: (changed: Boolean) -> Unit,
) : CoroutineScopeOwner {

    private var addingRecommendFavorite = false // addindRecommendFavorite() 이 있었는지 여부
    private var recommendResponseReceived = false // 추천응답을 받았는지 여부 ( response를 받았는지 [ 신규추가가 되든 안되든 ] )
    private var firstChangedFavoriteReceived = false // 핫리스트 관련 변경이( 핫리스트 순서변경 또는 추가, 삭제 ) 한 번 있었는지 여부
    private var secondChangedFavoriteReceived = false // 핫리스트 관련 변경이( 핫리스트 순서변경 또는 추가, 삭제 ) 두 번 있었는지 여부
    private var addingFavoriteToActive = false // watch에서 핫리스트 -> 아티브로 등록 중인지 여부
    private var updatedFavoriteOrderReceived = false // 마지막 핫리스트 관련 변경이 order update였는지 아닌지

    init {
        inBackground {
            eventFlow.collect { update ->
                WFLog.d(TAG, "collect event >> $update")
                when (update) {
                    is FavoritesChangedUpdate.OnAddRecommendFavorite -> addRecommendFavorite()
                    is FavoritesChangedUpdate.OnReceiveRecommendResponse -> recommendResponseReceived()
                    is FavoritesChangedUpdate.OnReceiveFavoritesChanged -> checkStatusThenNotify(update.orderUpdated)
                    is FavoritesChangedUpdate.OnConnectionChanged -> handleOnConnectionChanged(update.connected)
                    is FavoritesChangedUpdate.OnAddFavoriteToActive -> handleAddFavoriteToActive(update.active)
                }
            }
        }
    }

    // 신규추가를 요청한 watchface가 있었는지 flag를 켜놓기 위함
    internal fun addRecommendFavorite() {
        // This flag enables counting in checkStatusThenNotify and recommendResponseReceived, and
        // it makes isNotifiable return false until reset.
        addingRecommendFavorite = true
        LogHelper.logFlag("addRecommendFavorite ", TAG, addingRecommendFavorite)
    }

    // 모든 업데이트를 받았으면 알리고 상태를 초기화한다
    private fun checkCondition() {
        // A recommended add is complete once the response, two non-order favorite changes and one
        // order change have arrived, in any order. The caller then gets a single non-order
        // notification.
        if (isUpdateCompleted()) {
            notifyFavoritesChanged(false)
            reset()
        }
    }

    //@param isOrderUpdate 핫리스트 순서 변경인지 여부
    internal fun checkStatusThenNotify(isOrderUpdate: Boolean = false) {
        LogHelper.logStatusWithFlag("checkStatusThenNotify ", getStatus(), ", ", TAG, isOrderUpdate)
        // addingRecommendFavorite 이 true일때만 아래 로직을 타도록함
        if (addingRecommendFavorite) {
            // Non-order changes fill the first slot, then the second. A third or later one leaves
            // both flags true.
            when {
                // favorites 변경인 경우
                !isOrderUpdate -> {
                    // 첫번째 favorites 변경이 아직 안일어나았다
                    if (!firstChangedFavoriteReceived) {
                        firstChangedFavoriteReceived = true // 1지점: 첫번째 favorites 변경이 온 시점
                    } else {
                        // 첫번째 favorites 변경은 1지점에서 일어났고
                        // 2번째 favorites 변경일 경우는 여기서 받는다
                        secondChangedFavoriteReceived = true
                    }
                }

                // order 변경인 경우
                else -> {
                    // 이 변수가 true로 있다는것은 마지막으로 favorites 변경이 order update였다는 뜻이고 아래 condition check를 들어간다
                    updatedFavoriteOrderReceived = true
                }
            }

            checkCondition()
        }

        // Runs after checkCondition. If that call reset the flags, this same event is no longer
        // held back.
        if (isNotifiable()) notifyFavoritesChanged(isOrderUpdate)
    }

    private fun getStatus(): String {
        return ">> \$$addingFavoriteToActive" +
                ", $addingRecommendFavorite" +
                ", $recommendResponseReceived" +
                ", $firstChangedFavoriteReceived" +
                ", $secondChangedFavoriteReceived" +
                ", $updatedFavoriteOrderReceived"
    }

    // watch -> active 등록작업이 진행중인지
    internal fun handleAddFavoriteToActive(active: Boolean) {
        LogHelper.logStatus("handleAddFavoriteToActive ", getStatus(), TAG)
        // Cleared by a false event from the source, or by reset().
        addingFavoriteToActive = active
    }

    internal fun handleOnConnectionChanged(connected: Boolean) {
        LogHelper.logStatus("handleOnConnectionChanged ", getStatus(), TAG)
        // A disconnect drops any half-finished add, so changes after reconnecting are not held
        // back by it.
        if (!connected) reset()
    }

    // by, checkStatusThenNotify
    private fun isNotifiable(): Boolean {
        LogHelper.logStatus("isNotifiable ", getStatus(), TAG)
        // Either flag suppresses the notification, so the order of these branches does not change
        // the result.
        return when {
            // watch -> active 등록작업이 진행중인경우에는 알리지 않는다
            addingFavoriteToActive -> false
            // 신규추가가 진행중인 경우에는 알리지 않는다
            addingRecommendFavorite -> false
            else -> true
        }
    }

    // by, checkCondition
    private fun isUpdateCompleted(): Boolean {
        LogHelper.logStatus("isUpdateCompleted ", getStatus(), TAG)
        return addingRecommendFavorite && recommendResponseReceived &&
                firstChangedFavoriteReceived && secondChangedFavoriteReceived && updatedFavoriteOrderReceived
    }

    internal fun recommendResponseReceived() {
        LogHelper.logStatus("recommendResponseReceived ", getStatus(), TAG)
        // favorites에 변화가 있을때 flag 따라서 처리가 달라진다
        if (addingRecommendFavorite) {
            recommendResponseReceived = true
            checkCondition() // 2지점
        }
    }

    // by, checkCondition
    // by, handleOnConnectionChanged
    private fun reset() {

        addingRecommendFavorite = false // addindRecommendFavorite() 이 있었는지 여부
        recommendResponseReceived = false // 추천응답을 받았는지 여부 ( response를 받았는지 [ 신규추가가 되든 안되든 ] )
        firstChangedFavoriteReceived = false // 핫리스트 관련 변경이( 핫리스트 순서변경 또는 추가, 삭제 ) 한 번 있었는지 여부
        secondChangedFavoriteReceived = false // 핫리스트 관련 변경이( 핫리스트 순서변경 또는 추가, 삭제 ) 두 번 있었는지 여부
        addingFavoriteToActive = false // watch에서 핫리스트 -> 아티브로 등록 중인지 여부
        updatedFavoriteOrderReceived = false // 마지막 핫리스트 관련 변경이 order update였는지 아닌지
        LogHelper.logStatus("reset ", getStatus(), TAG)
    }
}
