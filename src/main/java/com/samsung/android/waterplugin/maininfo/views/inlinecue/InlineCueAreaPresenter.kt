/*
 * Decides when the inline tip card area collapses, expands or is rebuilt, and wires the action and
 * close buttons of each card. A card is set up in one of two ways. attachCardView creates an
 * InlineCueCardManager and stores the single-card adapter. initCardView stores the pager adapter
 * and hands the activity to InlineCueAreaModel. Refreshes come through cardRefresh or showCardView
 * and end in checkThePriorityAndRefresh. That method asks the card manager for a REFRESH_TYPE and
 * then toggles mAdapter visibility or calls resetAndShowCard. The list of cards that can be shown
 * lives in the model. setUpdateCallback must be called before a card can be closed, because
 * startCloseCardAction uses the callback without checking it.
 */
package com.samsung.android.waterplugin.maininfo.views.inlinecue

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueCardManager
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.PRIORITY
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.REFRESH_TYPE
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.views.inlinecue.adapter.CardViewPagerAdapter
import com.samsung.android.waterplugin.maininfo.views.inlinecue.adapter.RecyclerCardViewAdapter
import com.samsung.android.waterplugin.maininfo.views.inlinecue.utils.DisconnectCardUtil
import com.samsung.android.waterplugin.maininfo.views.inlinecue.view.InlineCueCardAdapter
import com.samsung.android.waterplugin.utils.SALogUtil

class InlineCueAreaPresenter {
    private val TAG = "InlineCueAreaPresenter"
    private val model = InlineCueAreaModel()
    private lateinit var IupdateCallback: UpdateCallbackInterface
    private var cardViewAdapter: CardViewPagerAdapter? = null
    private var mCardView: InlineCueView? = null
    private var cardManager: InlineCueCardManager? = null
    private var mAdapter: InlineCueCardAdapter? = null
    private var mActivity: AppCompatActivity? = null

    /**
     * True only when the adapter exists and holds exactly one item, so a missing adapter, zero
     * items, or two or more items all count as not shown.
     */
    private fun isCardShown(): Boolean {
        val isShown = mAdapter != null && mAdapter!!.itemCount == 1
        ICLog.i(TAG, "isCardShown", mAdapter?.itemCount.toString())
        return isShown
    }

    /**
     * The entry is removed only when the 300 ms fade ends, from the list fetched before the fade
     * started. The removal uses the position the button was bound with. If IupdateCallback was
     * never set, the lateinit access throws inside the end action.
     */
    private fun startCloseCardAction(cardView: InlineCueView, position: Int, adapter: RecyclerCardViewAdapter) {
        val beforeCardList = getCanShowCardList()
        cardView.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                beforeCardList.removeAt(position)
                IupdateCallback.updateCardBottomMargin()
                adapter.notifyDataSetChanged()
            }
            .start()
    }

    fun attachCardView(cardView: InlineCueView, activity: AppCompatActivity, adapter: InlineCueCardAdapter) {
        // Only the first call has any effect. initCardView also sets mCardView, so calling it
        // first turns this into a no-op and leaves cardManager null. cardRefresh, resetAndShowCard
        // and showCardView then do nothing.
        if (mCardView != null) return
        ICLog.v(TAG, "attachCardView")
        mCardView = cardView
        mActivity = activity
        cardManager = InlineCueCardManager(activity, cardView)
        mAdapter = adapter
    }

    /**
     * delay and isNeedToCollapse are only logged and the refresh runs at once. With a card manager
     * but no current cue, the !! throws a NullPointerException.
     */
    fun cardRefresh(delay: Long = 2000, isNeedToCollapse: Boolean = true) {
        cardManager?.let {
            ICLog.i(TAG, "cardRefresh - [DELAY : $delay] | [NEED COLLAPSE? : $isNeedToCollapse]")
            val cardInterface = it.getCurrentInlineCue()

            checkThePriorityAndRefresh(
                cardInterface?.getPriority()!!,
                CardUtils.isCurrentWatchConnected()
            )
        }
    }

    /**
     * When cardManager is null, result is null and falls into the empty else branch, so nothing
     * changes. isCurCardShown is only logged.
     */
    fun checkThePriorityAndRefresh(curCardPriority: Int, isConnected: Boolean) {
        val result = cardManager?.isCanShowCardExistInPrev(
            curCardPriority,
            isConnected
        )
        val isCurCardShown = cardManager?.getCurrentInlineCue()?.isShown()
        ICLog.i(TAG, "checkThePriorityAndRefresh", "isCurCardShown : $isCurCardShown")

        when (result) {
            REFRESH_TYPE.COLLAPSE_AND_EXPAND -> {
                ICLog.i(TAG, "checkThePriorityAndRefresh - COLLAPSE_AND_EXPAND")
                // This branch applies when a card is already visible. It is hidden first, and 1500
                // ms later runPostedAreaUpdate shows it again unless something else has shown it
                // meanwhile.
                if (isCardShown()) {
                    mAdapter?.setVisibility(false)
                    // Show the card again once the collapse has finished
                    Handler(Looper.getMainLooper()).postDelayed({ runPostedAreaUpdate(this) }, 1500)
                }
                else {
                    resetAndShowCard()
                }

            }

            REFRESH_TYPE.ONLY_COLLAPSE -> {
                ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_COLLAPSE")
                mAdapter?.setVisibility(false)
            }

            REFRESH_TYPE.ONLY_EXPAND -> {
                // A card that is already visible is left as is and not reset.
                if (!isCardShown()) {
                    ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_EXPAND")
                    resetAndShowCard()
                }
            }

            else -> {

            }

        }
        ICLog.i(TAG, "checkThePriorityAndRefresh", "result - $result")

    }

    /**
     * Returns whatever the model hands out; startCloseCardAction removes entries from this result.
     */
    fun getCanShowCardList(): MutableList<InlineCueInterface> {
        return model.getCanShowCardList()
    }

    fun getCanShowCardListSize(): Int {
        return model.getCanShowCardList().size
    }

    fun initCardView(cardView: InlineCueView, adapter: CardViewPagerAdapter, activity: AppCompatActivity) {
        mCardView = cardView
        cardViewAdapter = adapter
        mActivity = activity
        model.setActivity(activity)
    }

    /**
     * The type string is used directly as the preference key, and it is stored as false before the
     * list is rebuilt as if connected.
     */
    fun onChangeBNRInlineCueState(type: String) {
        ICLog.i(" [BackupRestore] " + TAG, "onChangeBNRInlineCueState")
        WaterPluginApplication.getInstance().getSharedPreferences("tips_preference", Context.MODE_PRIVATE).edit()
            .putBoolean(type, false).apply()
        updateCanShowCardList(true)
    }

    /**
     * The steps run in order: the manager is reset, then the adapter becomes visible, then the
     * card is shown.
     */
    fun resetAndShowCard() {
        cardManager?.let {
            it.reset()
            mAdapter?.setVisibility(true)
            it.show()
        }
    }

    fun setButtonClickListener(
        cardView: InlineCueView,
        cardInterface: InlineCueInterface?,
        position: Int,
        adapter: RecyclerCardViewAdapter
    ) {
        // With no cue, no listener is attached, so the view keeps whatever listener it already
        // had.
        if (cardInterface == null) {
            ICLog.w(TAG, "setButtonClickListener", "NULL")
            return
        }

        cardView.setListener(object : InlineCueView.IHandler {
            override fun onClick() {

            }

            override fun onButtonClick() {
                ICLog.i(TAG, "onButtonClick", "[CARD:" + cardInterface.getCueName() + "]")
                cardInterface.doActionButtonAction(cardView.context)
                SALogUtil.insertSALog(
                    PageId.MAIN.id,
                    Event.INLINECUE_TIPS_TIPS.eventId,
                    Event.INLINECUE_TIPS_TIPS.eventName,
                    cardInterface.getCustomDimension()
                )
                // Priorities are compared by PRIORITY ordinal. A DISCONNECT card stays visible and
                // either resets the watch, when GMS data is empty, or starts connecting. A
                // BNR_SMART_SWITCH card stays and is only logged. Every other card fades out and
                // leaves the list.
                when (cardInterface.getPriority()) {
                    PRIORITY.DISCONNECT.ordinal -> {
                        val isGMSEmpty = CompanionServiceClient.getInstance().isEmptyGmsData
                        ICLog.i(TAG, "onButtonClick", "isGMSEmpty : $isGMSEmpty")
                        if (isGMSEmpty) {
                            DisconnectCardUtil.resetWatchAndAddAgain(cardView)
                        } else {
                            DisconnectCardUtil.startConnecting(cardView)
                        }
                    }

                    PRIORITY.BNR_SMART_SWITCH.ordinal -> {
                        ICLog.i(TAG, " [BackupRestore]  : onButtonClick - BNR_SMART_SWITCH")
                    }

                    else -> {
                        startCloseCardAction(cardView, position, adapter)
                    }
                }
            }

            override fun onClose() {
                ICLog.i(TAG, "onClose", "[CARD:" + cardInterface.getCueName() + "]")
                cardInterface.doCloseButtonAction(cardView.context)
                SALogUtil.insertSALog(
                    PageId.MAIN.id,
                    Event.INLINECUE_TIPS_NOT_NOW.eventId,
                    Event.INLINECUE_TIPS_NOT_NOW.eventName,
                    cardInterface.getCustomDimension()
                )
                // Closing a DISCONNECT card runs its close action but leaves the card in place.
                when (cardInterface.getPriority()) {
                    PRIORITY.DISCONNECT.ordinal -> {
                    }

                    else -> {
                        startCloseCardAction(cardView, position, adapter)
                    }
                }
            }
        })
    }

    fun setCardViewState(cardState: String) {
        ICLog.i(TAG, "setCardViewState", "cardState : $cardState")
        // Does nothing until a card view has been stored.
        mCardView?.let {
            DisconnectCardUtil.setCardViewByType(it, cardState)
        }
    }

    fun setUpdateCallback(callbackInterface: UpdateCallbackInterface) {
        this.IupdateCallback = callbackInterface
    }

    fun showCardView(isConnected: Boolean) {
        val isConnectedEvent = isConnected
        cardManager?.let {
            // A current priority of 1 or lower counts as the disconnect card. The !! throws if the
            // manager has no current priority.
            val isDisconnectedCardShown =
                it.getCurrentInlineCuePriority()?.getPriority()!! <= 1
            // This reduces to "connected equals disconnect-card-shown". For example, a connected
            // event with priority 0 refreshes, and a disconnected event with priority 3 refreshes.
            // A connected event with priority 3 resets and shows instead.
            val needToRefresh = !(!isConnectedEvent || !isDisconnectedCardShown) ||
                    (!isConnectedEvent && !isDisconnectedCardShown)
            ICLog.i(
                TAG,
                "showCardView",
                "[CONNECTION - $isConnectedEvent] [CurCardDisconnect : $isDisconnectedCardShown] [Priority : ${it.getCurrentInlineCuePriority()?.getPriority()}]"
            )

            if (needToRefresh) {
                // Uses the default arguments, which are only logged.
                cardRefresh()
            } else {
                resetAndShowCard()
            }
        }
    }

    fun updateCanShowCardList(isConnected: Boolean) {
        model.updateCanShowCardList(isConnected)
        // This callback is guarded here, so the list can be updated before setUpdateCallback is
        // called.
        if (::IupdateCallback.isInitialized) {
            IupdateCallback.updateCardBottomMargin()
        }
    }

    fun updateFOTACard(count: Int) {
        ICLog.v(TAG, "updateFOTACard", "count : $count")
        WaterPluginApplication.getInstance()!!.getSharedPreferences(
            "tips_preference",
            Context.MODE_PRIVATE
        )
            .edit()
            .putBoolean(WatchConnectionManager.activeWatchDeviceId + "_fota_card_can_show", count > 0)
            .apply()

        // While disconnected, the stored flag changes but the card list is not rebuilt until a
        // later update.
        if (WatchConnectionManager.isConnected) {
            updateCanShowCardList(true)
        }
    }

    companion object {
        /** After the collapse: the card is shown again unless something else already did. */
        @JvmStatic
        fun runPostedAreaUpdate(presenter: InlineCueAreaPresenter) {
            if (!presenter.isCardShown()) {
                presenter.resetAndShowCard()
            }
        }
    }
}
