package com.samsung.android.waterplugin.activity.inlinecue.setting

import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.PRIORITY
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.REFRESH_TYPE
import com.samsung.android.waterplugin.activity.inlinecue.ui.BNRInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.BixbyInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.DisconnectInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.EsimDeactivatedCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.KakaoTalkInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.NetworkNotAvailableInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.NoeSIMInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.NotUsingPluginsRemoveInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.PhoneSwitchingEsimInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.SMPInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.SMSPermissionInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.SamsungAccountInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.SamsungFindInlineCue
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.maininfo.views.inlinecue.manager.NotUsingPluginsManager
import com.samsung.android.waterplugin.maininfo.views.inlinecue.utils.CardUIUtils

/**
 * The home screen's card: the cues that can use it, chained in priority order (a smaller PRIORITY
 * ordinal first). show() runs the chain: each cue shows itself if it can, else hands on to the
 * next (InlineCue.show), so the card shows the first cue that applies.
 */
class InlineCueCardManager(activity: AppCompatActivity, private val cardView: InlineCueView) {
    private val cues: List<InlineCueInterface>

    init {
        val list = listOf<InlineCueInterface>(
            DisconnectInlineCue(cardView, activity),
            SMSPermissionInlineCue(cardView, activity).also { it.setPriority(PRIORITY.SMS_PERMISSION.ordinal) },
            PhoneSwitchingEsimInlineCue(cardView).also { it.setPriority(PRIORITY.SIM_CHANGE_DETECTED.ordinal) },
            NoeSIMInlineCue(cardView).also { it.setPriority(PRIORITY.NO_ESIM.ordinal) },
            EsimDeactivatedCue(cardView).also { it.setPriority(PRIORITY.NO_ESIM.ordinal) },
            NetworkNotAvailableInlineCue(cardView).also { it.setPriority(PRIORITY.NETWORK_NOT_AVAILABLE.ordinal) },
            KakaoTalkInlineCue(cardView).also { it.setPriority(PRIORITY.KAKAO_TALK.ordinal) },
            BixbyInlineCue(cardView),
            CardDataCue(SamsungAccountInlineCue(card(activity, R.string.update_watch_sa_notification_content, R.string.update_button,
                activity.getString(R.string.update_watch_sa_notification_title))), cardView),
            // The push card draws its own texts (initView); its card data only names "not now".
            CardDataCue(SMPInlineCue(CardData("", "", activity.getString(R.string.not_now), null), activity)
                .also { it.setPriority(PRIORITY.SMP.ordinal) }, cardView),
            // PRIORITY names no place for it: it follows the push card, as CUSTOM_DIEMNSION orders them (chosen here).
            CardDataCue(NotUsingPluginsRemoveInlineCue(NotUsingPluginsManager(activity),
                card(activity, R.string.not_using_plugins_inlinecue_content, R.string.remove, null))
                .also { it.setPriority(PRIORITY.SMP.ordinal) }, cardView),
            CardDataCue(SamsungFindInlineCue(CardData(activity.getString(R.string.samsung_find_inlinecue_content, activity.getString(R.string.samsung_find)),
                activity.getString(R.string.get_started_button_text), activity.getString(R.string.not_now), null))
                .also { it.setPriority(PRIORITY.SMART_THINGS_FIND.ordinal) }, cardView),
            BNRInlineCue(CardData("", "", activity.getString(R.string.not_now), null)).also { it.inlineCueView = cardView },
        )
        cues = list.sortedBy { it.getPriority() ?: Int.MAX_VALUE }
        cues.zipWithNext { cue, next -> cue.setNext(next) }
    }

    /** The cue on the card, else the first that can show, else the first of the chain. */
    fun getCurrentInlineCue(): InlineCueInterface? =
        cues.firstOrNull { it.isShown() == true } ?: cues.firstOrNull { it.canShow() == true } ?: cues.firstOrNull()

    fun getCurrentInlineCuePriority(): InlineCueInterface? = getCurrentInlineCue()

    /**
     * How the card must change after the state changed for a card of this priority: a cue before
     * it that can show now takes the card over (collapse, then expand), a card whose cue no
     * longer applies closes, a closed card with a cue to show opens, else nothing changes.
     */
    fun isCanShowCardExistInPrev(curCardPriority: Int, isConnected: Boolean): REFRESH_TYPE {
        val showable = cues.filter { it.canShow() == true }
        ICLog.i(TAG, "isCanShowCardExistInPrev", "priority $curCardPriority, connected $isConnected, can show ${showable.size}")
        val shown = cues.firstOrNull { it.isShown() == true }
        return when {
            showable.any { (it.getPriority() ?: Int.MAX_VALUE) < curCardPriority } -> REFRESH_TYPE.COLLAPSE_AND_EXPAND
            shown != null && shown.canShow() != true ->
                if (showable.isNotEmpty()) REFRESH_TYPE.COLLAPSE_AND_EXPAND else REFRESH_TYPE.ONLY_COLLAPSE
            shown == null && showable.isNotEmpty() -> REFRESH_TYPE.ONLY_EXPAND
            else -> REFRESH_TYPE.IGNORE
        }
    }

    /**
     * Takes the shown cue off the card without telling it it was dismissed (a dismissal is the
     * user's), so the chain starts again from the first.
     */
    fun reset() {
        cardView.close()
    }

    fun show() {
        cues.firstOrNull()?.show()
    }

    /**
     * A cue that its card data draws: its own check decides whether it shows (the cue's show, at
     * once), then the card takes its card data, where it has content, and its buttons do the cue's
     * actions (as the card list's do, InlineCueAreaPresenter.setButtonClickListener), each then
     * handing on to the next cue.
     */
    private class CardDataCue(private val cue: InlineCue, private val cardView: InlineCueView) : InlineCueInterface by cue {
        init {
            cue.inlineCueView = cardView
        }

        override fun show(flags: Int): Boolean? {
            val shown = cue.show(InlineCueInterface.IFlags.SHOW_LONG_DELAY)
            if (shown == true) {
                val data = cue.getCardData()
                if (data.contentText.isNotEmpty()) {
                    CardUIUtils.setCardViewResources(cardView.context, cardView, data.closeButtonText, data.icon,
                        data.actionButtonText, data.contentText, data.titleText, data.items)
                }
                cardView.setListener(object : InlineCueView.IHandler {
                    override fun onButtonClick() {
                        cue.doActionButtonAction(cardView.context)
                        cardView.close()
                        cue.doNext()
                    }

                    override fun onClose() {
                        cue.doCloseButtonAction(cardView.context)
                        cue.doNext()
                    }
                })
            }
            return shown
        }
    }

    companion object {
        private const val TAG = "InlineCueCardManager"

        private fun card(activity: AppCompatActivity, content: Int, action: Int, title: String?) =
            CardData(activity.getString(content), activity.getString(action), activity.getString(R.string.not_now), null, title)
    }
}
