/*
 * Decides whether to show a card that launches BixbyLauncher, and handles the card's button and
 * close actions. An instance is built either from CardData or from an InlineCueView; only the
 * view-built one gets a Context and the TIPS_PREFERENCE SharedPreferences that the display rule
 * reads. canShow needs a stored first-check time that is at least two weeks old and no stored hide
 * flag. Closing the card saves the hide flag, and a button press launches BixbyLauncher; both then
 * call doNext.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.BixbyLauncher
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager

class BixbyInlineCue : InlineCue {
    /**
     * pref and context are set only by the InlineCueView constructor and stay null in an instance
     * built from CardData.
     */
    private var pref: SharedPreferences? = null
    /**
     * Set only by the CardData constructor, so calling getCardData on a view-built instance throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardData: CardData
    private var context: Context? = null

    companion object {
        /**
         * A Long, 1,209,600,000 ms, so the subtraction and comparison in isPast2Weeks run in Long
         * arithmetic.
         */
        private const val TWO_WEEKS = 14 * 24 * 60 * 60 * 1000L;
        private const val TAG = "BixbyInlineCue"
    }

    constructor(cardData: CardData) {
        this.cardData = cardData
    }

    constructor(inlineCueView: InlineCueView) {
        this.inlineCueView = inlineCueView
        context = inlineCueView.context
        pref = context?.getSharedPreferences(InlineCueConstant.TIPS_PREFERENCE, Context.MODE_PRIVATE)
    }

    /**
     * Tags the inherited baseCustomDimension map with CUSTOM_DIEMNSION.BIXBY (15) under "Value"
     * and returns it.
     */
    override fun getCustomDimension(): HashMap<String, String> {
        val hashMap = baseCustomDimension
        LogUtils.putCustomDimension(InlineCueConstant.CUSTOM_DIEMNSION.BIXBY, hashMap, "Value")
        return hashMap
    }

    override fun isShown(): Boolean? {
        // Returns false when no view is attached, as in a CardData-built instance.
        return inlineCueView?.isShown ?: false
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getCardData(): CardData {
        return cardData
    }

    /**
     * Returns the ordinal 22, and setPriority below ignores its argument, so this priority can't
     * be changed at runtime.
     */
    override fun getPriority(): Int {
        return InlineCueConstant.PRIORITY.BIXBY.ordinal;
    }

    override fun getInstance(): InlineCueInterface? {
        return this
    }

    override fun setPriority(priority: Int) {}

    override fun canShow(): Boolean? {
        val isPast2Weeks = isPast2Weeks();

        // The literal "bixby_card_pref_key_hide" is also written in onClose and
        // doCloseButtonAction; all three must spell it the same way.
        val hideCard = pref?.getBoolean("bixby_card_pref_key_hide", false) ?: false
        Log.d(TAG, "isPast2Weeks=${isPast2Weeks}, hideCard=${hideCard}")

        return isPast2Weeks && hideCard != true
    }

    override fun initView() {
        inlineCueView?.setListener(object : InlineCueView.IHandler {
            override fun onClick() {
                Log.d(TAG, "onButtonClick");
            }

            override fun onClose() {
                Log.i(TAG, "Dismiss BixbyCard and update cardHide info")
                // The inner apply() resolves to Editor.apply, so the write happens in the
                // background; doNext runs after the flag has been queued.
                pref?.edit()?.apply {
                    putBoolean("bixby_card_pref_key_hide", true)
                    apply()
                }

                doNext()
            }

            override fun onButtonClick() {
                Log.i(TAG, "Open BixbyCard Button Clicked")
                openBixbyButtonClicked();
                doNext()
            }
        })

        val heading = context?.resources?.getString(R.string.bixby_card_header)
        val message = context?.resources?.getString(R.string.bixby_card_content)
        val action = context?.resources?.getString(R.string.bixby_card_open)
        // No button description is supplied; null is passed through to setInLineCardView.
        val btnDesc = null

        setInLineCardView(heading, message, action, btnDesc);
    }

    override fun show_() {
        inlineCueView?.show()
    }

    /**
     * Uses the context passed in rather than the field, so it can launch from a CardData-built
     * instance whose own context is null.
     */
    override fun doActionButtonAction(context: Context) {
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        ICLog.i(TAG, "doActionButtonAction | context: ${context} | deviceId : ${deviceId}")
        BixbyLauncher(context, deviceId).startBixby()
    }

    override fun doCloseButtonAction(context: Context) {
        ICLog.i(TAG, "doCloseButtonAction")
        cardEditor.putBoolean("bixby_card_pref_key_hide", true).apply()
    }

    /**
     * Compares the current time with the stored BIXBY_CARD_PREF_KEY_TIME. Example: for a time
     * stored at T, a check at T+13 days returns false, and one at T+14 days returns true.
     */
    private fun isPast2Weeks(): Boolean {
        val current = System.currentTimeMillis()
        var bixbyLaunchTime = pref?.getLong(InlineCueConstant.BIXBY_CARD_PREF_KEY_TIME, 0L) ?: 0L
        val difference = current - bixbyLaunchTime
        // A stored value of 0 means no time was saved yet: the current time is written and false
        // is returned, so the first check starts the two-week wait. When pref is null nothing is
        // saved, so every call ends here.
        if (bixbyLaunchTime == 0L) {
            Log.e(TAG, "Never come here")
            updateBixbyLaunchTime()
            return false;
        } else if (difference >= TWO_WEEKS) {
            Log.i(TAG, "Time past 2 weeks")
            return true;
        } else {
            Log.i(TAG, "Not past 14days")
            return false
        }
    }

    private fun openBixbyButtonClicked() {
        Log.d(TAG, "Bixby Card Open Button Clicked - hiding card & Set Preferences")
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        // Nothing is launched when context is null, but onButtonClick still calls doNext
        // afterwards.
        context?.let {
            BixbyLauncher(it, deviceId).startBixby()
        }
    }

    private fun updateBixbyLaunchTime() {
        val preference_time = System.currentTimeMillis()
        pref?.let {
            LogHelper.putLongPreference(it, InlineCueConstant.BIXBY_CARD_PREF_KEY_TIME, preference_time);
        }
        Log.d(TAG, "updateBixbyLaunchTime - updated")

    }
}
