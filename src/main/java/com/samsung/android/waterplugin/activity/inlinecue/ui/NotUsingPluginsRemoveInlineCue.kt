/*
 * Inline cue offering to remove plugins that NotUsingPluginsManager reports as unused. It is shown
 * while the "not_using_plugins_card_show" preference is true and the manager counts at least one
 * removable app. Either button stores the removable item list and the close time, then turns the
 * show preference off. The action button first asks the manager to bind its service.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.maininfo.views.inlinecue.manager.NotUsingPluginsManager

class NotUsingPluginsRemoveInlineCue(
    private val notUsingPluginsManager: NotUsingPluginsManager,
    private val cardData: CardData
) : InlineCue() {
    private val TAG = "NotUsingPluginsRemoveInlineCue"

    override fun getCardData(): CardData = cardData
    /**
     * Null until setPriority is called.
     */
    private var mPriority: Int? = null

    /**
     * Writes the current removable item set, the close time in epoch milliseconds, and a false
     * show flag in one edit committed by apply().
     */
    private fun setPreferences() {
        cardEditor.apply {
            putStringSet("not_using_items_bt_list", notUsingPluginsManager.removableItemList)
            putLong("not_using_card_last_closed_time", System.currentTimeMillis())
            putBoolean("not_using_plugins_card_show", false)
            apply()
        }
    }

    /**
     * Both conditions are required: a missing preference defaults to false, and a true preference
     * with a removable count of 0 also gives false.
     */
    override fun canShow(): Boolean {
        val pref = cardPref.getBoolean("not_using_plugins_card_show", false)
        val cardExist = notUsingPluginsManager.totalRemovableAppsCount() > 0
        ICLog.i(
            TAG, "canshow", LogHelper.concatMixedBooleans(
                "pref : ", " | cardExist : ", pref, cardExist
            )
        )
        if (pref && cardExist) return true
        return false
    }

    override fun doActionButtonAction(context: Context) {
        ICLog.v(TAG, "doActionButtonAction")
        // Requests the manager's service binding, then records the same state as closing, so
        // canShow returns false afterwards.
        notUsingPluginsManager.requestServiceBinding()
        setPreferences()
    }

    override fun doCloseButtonAction(context: Context) {
        setPreferences()
    }

    override fun getCueName(): String {
        return TAG
    }

    /**
     * Adds this cue's dimension key with the value "Value" to baseCustomDimension and returns that
     * map.
     */
    override fun getCustomDimension(): HashMap<String, String> {
        val hashMap = baseCustomDimension
        LogUtils.putCustomDimension(
            InlineCueConstant.CUSTOM_DIEMNSION.NOT_USING_PLUGIN,
            hashMap, "Value"
        )
        return hashMap
    }

    override fun getInstance(): InlineCueInterface? {
        return this
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun initView() {}

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }
}
