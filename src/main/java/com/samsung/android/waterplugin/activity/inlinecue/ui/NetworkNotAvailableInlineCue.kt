package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * eSIM tip tracked per device in slot 6 of the eSIM flag and X-button flag stores. Either button
 * clears it permanently.
 */
class NetworkNotAvailableInlineCue : InlineCue {
    private val TAG = "NetworkNotAvailableInlineCue"
    private var mPriority: Int? = null

    private var mContext: Context? = null
    private var mDeviceID: String? = null
    private var mEligibilityURL: String? = null
    private lateinit var cardData: CardData

    override fun getCardData(): CardData = cardData
        private set

    constructor(cardData: CardData, activity: AppCompatActivity?) {
        this.cardData = cardData
        // With a null activity, mContext stays null and launchWebBrowser starts nothing.
        mContext = activity?.baseContext
        mDeviceID = HostManagerUtils.getCurrentDeviceID(mContext)
        // The URL is read once, at construction, from the device-specific eSIM preference file.
        // Later changes to it are not seen by this instance.
        mEligibilityURL = EsimPrefUtils.getString(
            EsimUtil.getSharedPreferenceFileName(mDeviceID, "pref_esim_inlinecue"),
            "url"
        )
    }

    /**
     * Through this constructor, mDeviceID and the URL stay null.
     */
    constructor(inlineCueView: InlineCueView) : super(inlineCueView)

    private fun launchWebBrowser(url: String?) {
        EsimLog.dw(TAG, "launchWebBrowser() - url : $url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The base context is not an Activity, so the intent needs NEW_TASK. SINGLE_TOP is set
        // alongside it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mContext?.startActivity(intent)
    }

    override fun canShow(): Boolean {
        val isNetworkNotAvailableTip =
            CardPreferenceUtils.getEsimFlag(mDeviceID, 6)
        LogUtils.esimDebugBool("canShow() - isNetworkNotAvailableTip : ", TAG, isNetworkNotAvailableTip)
        if (!isNetworkNotAvailableTip) {
            return false
        }
        if (!EsimUtil.isSupportESIM2Activation(mDeviceID)) {
            // Clearing the show flag makes every later call stop at the first check.
            CardPreferenceUtils.setEsimFlag(mDeviceID, 6, false)
            return false
        }
        val isPressedXBtn =
            CardPreferenceUtils.getXBtnEsimFlag(mDeviceID, 6)
        LogUtils.esimDebugBool("canShow() - isPressedXBtn : ", TAG, isPressedXBtn)
        if (isPressedXBtn) {
            return false
        }
        // With no profiles, the cue is marked as closed. From then on it stays hidden even after a
        // profile is added, unless the flag is cleared.
        if (EsimUtil.getESIMProfileCount(mDeviceID) == 0) {
            CardPreferenceUtils.setXBtnEsimFlag(
                mDeviceID,
                6,
                true
            )
            return false
        }
        val isShowedTip = CardPreferenceUtils.getEsimFlag(mDeviceID, 6)
        EsimLog.d(TAG, "canShow() - isShowedTip : $isShowedTip")
        return isShowedTip
    }

    override fun doActionButtonAction(context: Context) {
        EsimLog.d(TAG, "onButtonClick()")
        launchWebBrowser(mEligibilityURL)
        // Both flags are set, so either of the first two checks blocks the cue afterwards.
        CardPreferenceUtils.setXBtnEsimFlag(
            mDeviceID,
            6,
            true
        )
        CardPreferenceUtils.setEsimFlag(mDeviceID, 6, false)
    }

    override fun doCloseButtonAction(context: Context) {
        EsimLog.d(TAG, "onClose()")
        CardPreferenceUtils.setXBtnEsimFlag(
            mDeviceID,
            6,
            true
        )
        CardPreferenceUtils.setEsimFlag(mDeviceID, 6, false)
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getCustomDimension(): HashMap<String, String> {
        val hashMap = baseCustomDimension
        LogUtils.putCustomDimension(InlineCueConstant.CUSTOM_DIEMNSION.NETWORK_NOT_AVAILABLE, hashMap, "Value")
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
