/*
 * Shows an inline card about an eSIM profile on the current watch and, on the action button, opens
 * that profile's info screen. canShow checks a per-device shown flag, a dismissed flag, eSIM
 * activation support, a carrier value and a profile count. When any check fails, it clears the
 * shown flag. Both buttons set the dismissed flag and clear the shown flag, so the card does not
 * pass canShow again afterwards. The device and profile ids are read once, only in the CardData
 * constructor; the view constructor leaves them null and sets only the context.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityConst
import com.samsung.android.waterplugin.esim.utils.EsimUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils

class EsimDeactivatedCue : InlineCue {

    private val TAG = EsimDeactivatedCue::class.java.simpleName
    /**
     * Taken from AppResourcesHolder, not from a view, so both constructors get the same context
     * source.
     */
    private var mContext: Context?
    private var mPriority: Int? = null
    private lateinit var cardData: CardData
    private var carrier: String? = null
    /**
     * Read once at construction; the preference helpers and the launcher receive it as it is,
     * including null for view-built instances.
     */
    private var mDeviceID : String? = null
    private var mProfileId : String? = null

    constructor(cardData: CardData) {
        mContext = AppResourcesHolder.getContext()
        this.cardData = cardData
        mDeviceID = HostManagerUtils.getCurrentDeviceID(mContext)
        mProfileId = getProfileId()
    }

    constructor(inlineCueView: InlineCueView) : super(inlineCueView) {
        mContext = AppResourcesHolder.getContext()
    }

    override fun canShow(): Boolean? {
        if (mContext == null) {
            EsimLog.e(TAG, "canShow() - context is null")
            return false
        }
        // Every get and set call in this class passes the same key 10, so each getter and setter
        // pair addresses the same per-device flag.
        val isShowedTip = CardPreferenceUtils.getEsimFlag(mDeviceID, 10)
        val isPressedXBtn = CardPreferenceUtils.getXBtnEsimFlag(mDeviceID, 10)
        val isSupportEsimFeature = EsimUtil.isSupportESIM2Activation(mDeviceID)
        val profileCount = EsimUtil.getESIMProfileCount(mDeviceID);
        EsimLog.d(TAG, mDeviceID+" : canShow() - isShowedTip : $isShowedTip , isPressedXBtn : $isPressedXBtn " +
                ", isSupportEsimFeature : $isSupportEsimFeature , carrier : $carrier , profileCount : $profileCount")
        // Clearing the shown flag on any failed check is a side effect of canShow. A single failed
        // check, such as a profile count of 0, keeps the card hidden on later calls even if the
        // other conditions are met.
        if (!isShowedTip || isPressedXBtn || !isSupportEsimFeature
                || carrier == null || profileCount <= 0) {
            CardPreferenceUtils.setEsimFlag(mDeviceID, 10, false)
            return false
        }
        EsimLog.d(TAG, "canShow() - isShowedTip : $isShowedTip")
        // Only reached when every check passed, so this is always true.
        return isShowedTip
    }

    /**
     * Opens the stored profile in standalone mode with "setting" as its source. It then marks the
     * card dismissed, just as the close button does.
     */
    override fun doActionButtonAction(context: Context) {
        EsimLog.d(TAG, "onButtonClick()")
        EsimActivityLauncher.launchProfileInfoActivity(mContext, mDeviceID, "setting", mProfileId, ProfileManageActivityConst.Mode.STANDALONE)
        CardPreferenceUtils.setXBtnEsimFlag(mDeviceID, 10, true)
        CardPreferenceUtils.setEsimFlag(mDeviceID, 10, false)
    }

    override fun doCloseButtonAction(context: Context) {
        EsimLog.d(TAG, "onClose()")
        CardPreferenceUtils.setXBtnEsimFlag(mDeviceID, 10, true)
        CardPreferenceUtils.setEsimFlag(mDeviceID, 10, false)
    }

    override fun getCardData(): CardData {
        return cardData
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    /**
     * Null until setPriority is called.
     */
    override fun getPriority(): Int? {
        return mPriority
    }

    /**
     * Reads "profile_id" from the per-device inline-cue preference file and can return null if
     * nothing is stored.
     */
    fun getProfileId(): String? {
        val sharedPrefFileName = EsimUtil.getSharedPreferenceFileName(mDeviceID, "pref_esim_inlinecue")
        return EsimPrefUtils.getString(sharedPrefFileName, "profile_id");
    }

    /**
     * No listener is attached here; presses reach this cue only through doActionButtonAction and
     * doCloseButtonAction.
     */
    override fun initView() {
        // keep empty
    }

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
