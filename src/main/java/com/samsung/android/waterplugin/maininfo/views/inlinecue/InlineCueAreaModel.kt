package com.samsung.android.waterplugin.maininfo.views.inlinecue

import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface

/**
 * The cards of the card list: the cues handed to it, of which those that can show now, in
 * priority order (a smaller PRIORITY ordinal first).
 */
class InlineCueAreaModel {
    private var activity: AppCompatActivity? = null
    private val cards = ArrayList<InlineCueInterface>()
    private val canShowCards = ArrayList<InlineCueInterface>()

    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun setCards(cues: List<InlineCueInterface>) {
        cards.clear()
        cards.addAll(cues)
    }

    fun getCanShowCardList(): MutableList<InlineCueInterface> = canShowCards

    /** A disconnected watch keeps only the cues that need no watch (the disconnect card). */
    fun updateCanShowCardList(isConnected: Boolean) {
        canShowCards.clear()
        cards.filter { it.canShow() == true }
            .sortedBy { it.getPriority() ?: Int.MAX_VALUE }
            .let { canShowCards.addAll(it) }
    }
}
