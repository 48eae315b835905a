package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.esim.utils.SimCardUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * eSIM tip for devices that support eSIM activation but hold no profile, tracked in slot 4.
 */
class NoeSIMInlineCue : InlineCue {
    private val TAG = "NoeSIMInlineCue"
    val TIPS_NAME = "No eSIM"
    private var mPriority: Int? = null

    private var mContext: Context? = null
    private var mDeviceID: String? = null

    private lateinit var cardData: CardData

    override fun getCardData(): CardData = cardData
        private set

    constructor(cardData: CardData) {
        // Uses the app context, so the cue works without an activity.
        mContext = AppResourcesHolder.getAppContext()
        this.cardData = cardData
        mDeviceID = HostManagerUtils.getCurrentDeviceID(mContext)
    }

    /**
     * This constructor does not set mDeviceID.
     */
    constructor(inlineCueView: InlineCueView) : super(inlineCueView) {
        mContext = AppResourcesHolder.getAppContext()
    }

    override fun canShow(): Boolean {
        val isShowNoEsimTip =
            CardPreferenceUtils.getEsimFlag(mDeviceID, 4)
        LogUtils.esimDebugBool("canShow() - isShowNoEsimTip : ", TAG, isShowNoEsimTip)
        if (!isShowNoEsimTip) {
            return false
        }
        val supportESIM2Activation = EsimUtil.isSupportESIM2Activation(mDeviceID)
        if (!supportESIM2Activation) {
            CardPreferenceUtils.setEsimFlag(
                mDeviceID,
                4,
                false
            )
            return false
        }
        val isPressedXBtn =
            CardPreferenceUtils.getXBtnEsimFlag(mDeviceID, 4)
        LogUtils.esimDebugBool("canShow() - isPressedXBtn : ", TAG, isPressedXBtn)
        if (isPressedXBtn) {
            return false
        }
        // The profile count is re-read on every call. Once a profile exists, the cue hides without
        // any flag being written.
        val result = EsimUtil.getESIMProfileCount(mDeviceID) == 0
        return result
    }

    /**
     * No flags are written here, so the cue stays eligible until it is closed or a profile
     * appears.
     */
    override fun doActionButtonAction(context: Context) {
        EsimLog.d(TAG, "onButtonClick() : get started")
        sendOnButtonClickLog(
            TIPS_NAME,
            1091L,
            "Tips_NoeSIM_Action_Button"
        )
        // The profile count and phone SIM state are read at click time, not cached.
        EsimActivityLauncher.checkLaunchMobileNetworkActivity(
            context,
            mDeviceID,
            SimCardUtil.hasPhoneSimCard(mContext),
            EsimUtil.getESIMProfileCount(mDeviceID),
            null
        )
    }

    override fun doCloseButtonAction(context: Context) {
        EsimLog.d(TAG, "onClose() : not now")
        // Both slot-4 flags are set, so canShow returns false from then on.
        CardPreferenceUtils.setXBtnEsimFlag(
            mDeviceID,
            4,
            true
        )
        CardPreferenceUtils.setEsimFlag(mDeviceID, 4, false)
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getCustomDimension(): HashMap<String, String> {
        val hashMap = baseCustomDimension
        LogUtils.putCustomDimension(InlineCueConstant.CUSTOM_DIEMNSION.NO_ESIM, hashMap, "Value")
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
