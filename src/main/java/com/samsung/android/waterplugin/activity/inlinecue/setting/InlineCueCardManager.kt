package com.samsung.android.waterplugin.activity.inlinecue.setting

import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.PRIORITY
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant.REFRESH_TYPE
import com.samsung.android.waterplugin.activity.inlinecue.ui.BixbyInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.DisconnectInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.EsimDeactivatedCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.KakaoTalkInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.NetworkNotAvailableInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.NoeSIMInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.PhoneSwitchingEsimInlineCue
import com.samsung.android.waterplugin.activity.inlinecue.ui.SMSPermissionInlineCue
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView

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

    companion object {
        private const val TAG = "InlineCueCardManager"
    }
}
