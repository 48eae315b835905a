/*
 * Decides whether to show a tip that offers eSIM setup on the current watch, and handles the tip's
 * two buttons. canShow goes through its checks in a fixed order: a stored per-device tip flag,
 * eSIM activation support, an earlier press of the close button, and finally the count of eSIM
 * profiles. The action button logs the click and hands eSIM and SIM state to the mobile network
 * launcher. The close button stores two preference values that make every later canShow call
 * return false at its first check. Only the CardData constructor sets cardData and mDeviceID.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils

class PhoneSwitchingEsimInlineCue : InlineCue {

    private val TAG = "PhoneSwitchingEsimInlineCue"

    /**
     * Set only by the CardData constructor, and returned by getCardData.
     */
    private lateinit var cardData: CardData
    private var mContext: Context? = null
    /**
     * Device key passed to every preference and eSIM lookup below, resolved once from the app
     * context.
     */
    private var mDeviceID: String? = null
    /**
     * Null until setPriority is called; getPriority returns it unchanged.
     */
    private var mPriority: Int? = null

    constructor(cardData: CardData) {
        this.mContext = AppResourcesHolder.getContext()
        this.cardData = cardData
        this.mDeviceID = HostManagerUtils.getCurrentDeviceID(mContext)
    }

    constructor(inlineCueView: InlineCueView) : super(inlineCueView) {
        this.mContext = AppResourcesHolder.getContext()
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    /**
     * Each check can end the decision early, so a cheap stored flag is read before the eSIM
     * support and profile queries.
     */
    override fun canShow(): Boolean {

        val isShowNoEsimTip =
            CardPreferenceUtils.getEsimFlag(
                mDeviceID, 13
            )

        LogUtils.esimDebugBool("canShow() - isShowNoEsimTip : ", TAG, isShowNoEsimTip)

        if (!isShowNoEsimTip) {
            return false
        }

        if (!EsimUtil.isSupportESIM2Activation(mDeviceID)) {
            // Clearing the flag here makes later calls stop at the first check without asking
            // about eSIM support again.
            CardPreferenceUtils.setEsimFlag(
                mDeviceID, 13, false
            )
            return false
        }

        val isPressedXBtn = CardPreferenceUtils.getXBtnEsimFlag(
            mDeviceID, 13
        )
        LogUtils.esimDebugBool("canShow() - isPressedXBtn : ", TAG, isPressedXBtn)
        if (isPressedXBtn) {
            return false
        }

        val eSIMProfileCount = EsimUtil.getESIMProfileCount(mDeviceID)

        // True only for exactly zero profiles: a count of 1 hides the tip, and a count of 0 shows
        // it.
        return if (eSIMProfileCount == 0) true else false
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    override fun getCardData(): CardData {
        return this.cardData
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun initView() {
        // no-op
    }

    override fun show_() {
        inlineCueView?.show()
    }

    val TIPS_NAME = "PhoneSwitching"

    override fun doActionButtonAction(context: Context) {
        EsimLog.d(TAG, "onButtonClick() : get started")
        sendOnButtonClickLog(
            TIPS_NAME, 1091L, "Tips_NoeSIM_Action_Button"
        )

        // Phone SIM presence and the current profile count are read at click time, not when
        // canShow ran.
        EsimActivityLauncher.checkLaunchMobileNetworkActivity(context,
            mDeviceID,
            SimCardUtil.hasPhoneSimCard(mContext),
            EsimUtil.getESIMProfileCount(mDeviceID),
            null)
    }

    override fun doCloseButtonAction(context: Context) {
        EsimLog.d(TAG, "onClose() : not now")
        // Both values are written, so canShow fails even if only one of them were later reset.
        CardPreferenceUtils.setXBtnEsimFlag(
            mDeviceID, 13, true
        )
        CardPreferenceUtils.setEsimFlag(
            mDeviceID, 13, false
        )
    }

}
