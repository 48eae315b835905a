/*
 * Presents an inline cue card that promotes Samsung Find and launches it from the action button.
 * canShow requires a Samsung device, CardUtils.canShow for 11, no Samsung Find version name from
 * the companion client, a non-China model and no earlier launch for the device. deviceId is filled
 * from the watch Bluetooth address in init, and again in canShow or doActionButtonAction if it is
 * still empty. The refill in canShow also rebuilds cardData with content chosen by kids mode. Both
 * buttons set preference flag 12 and record an analytics event.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.InlineCueInterface
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.activity.inlinecue.util.CardPreferenceUtils
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.maininfo.util.FmwJumpUtil
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils

/**
 * cardData is a var so canShow can swap in a copy with kids-mode content, and getCardData returns
 * whichever copy is current.
 */
class SamsungFindInlineCue(private var cardData: CardData) : InlineCue() {
    private val TAG = "SamsungFindInlineCue"
    private var mPriority: Int? = null

    init {
        if (deviceId.isEmpty()) {
            ICLog.d(TAG, "Get device id again")
            this.deviceId = CompanionServiceClient.instance.getCurrentWatchBtAddress() ?: ""
        }
    }

    override fun getInstance(): InlineCueInterface {
        return this
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun initView() {}

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }

    override fun canShow(): Boolean? {
        val application = WaterPluginApplication.instance
        val context = AppResourcesHolder.getAppContext()
        // Both flags and this first didSFLaunched result are only written to the log; the return
        // expression makes its own checks.
        val canShow_1 = CardPreferenceUtils.getFlag(
            context,
            11
        )

        val canShow_2 = CardPreferenceUtils.getFlag(
            context,
            12
        )

        val didSFLaunched = FmwJumpUtil.didSFLaunched(context, deviceId)

        ICLog.i(
            TAG, "canShow() : " + canShow_1 + ", "
                    + canShow_2 + ", "
                    + didSFLaunched
        )

        // The content text is rewritten only when the address had to be fetched here, so if init
        // found one, cardData keeps its original text.
        if (deviceId.isEmpty()) {
            this.deviceId = CompanionServiceClient.instance.getCurrentWatchBtAddress() ?: ""
            ICLog.i(
                TAG,
                "Get device id again before check kidsMode : " + deviceId
            )
            cardData = cardData.copy(contentText = getSFContentByKidsMode(deviceId))
        }

        // Short-circuiting means the version lookup and launch check run only on Samsung devices
        // that pass CardUtils.canShow. didSFLaunched is evaluated again with the possibly
        // refreshed deviceId.
        return SharedCommonUtils.isSamsungDevice() && CardUtils.canShow(
            context,
            11
        ) && CompanionServiceClient.instance.getSamsungFindAppVersionName() == null &&
                !SharedCommonUtils.isChinaModel(context) && !FmwJumpUtil.didSFLaunched(context, deviceId)
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun doActionButtonAction(context: Context) {
        ICLog.i(TAG, "doActionButtonAction")
        SALogUtil.insertSALog(
            PageId.MAIN.id,
            Event.STF_INLINECUE_GET_STARTED_BUTTON.eventId,
            Event.STF_INLINECUE_GET_STARTED_BUTTON.eventName
        )
        // Flag 12 is set to true by both the action and the close button, here before the launch.
        CardPreferenceUtils.setFlag(
            context,
            true,
            12
        )
        // Refetches the address when init got none, and the log reports only whether one was
        // found, not the address itself.
        if (deviceId.isEmpty()) {
            this.deviceId = CompanionServiceClient.instance.getCurrentWatchBtAddress() ?: ""
            ICLog.d(
                TAG,
                "Get device id again before launch SF : " + (deviceId.isNotEmpty())
            )
        }
        CardUtils.launchSamsungFind(context, deviceId)
    }

    override fun doCloseButtonAction(context: Context) {
        ICLog.v(TAG, "doCloseButtonAction")
        SALogUtil.insertSALog(
            PageId.MAIN.id,
            Event.STF_INLINECUE_CLOSE.eventId,
            Event.STF_INLINECUE_CLOSE.eventName
        )
        CardPreferenceUtils.setFlag(
            context,
            true,
            12
        )
    }

    /**
     * Tags the base dimensions with the SAMSUNG_FIND key and the value "Value".
     */
    override fun getCustomDimension(): HashMap<String, String> {
        val customDimension = baseCustomDimension
        LogUtils.putCustomDimension(
            InlineCueConstant.CUSTOM_DIEMNSION.SAMSUNG_FIND,
            customDimension,
            "Value"
        )
        return customDimension
    }

    override fun getCardData(): CardData {
        return cardData
    }

    /**
     * Formats the generic content with the Samsung Find name. When the companion client reports
     * kids mode for the device, the child text replaces it unformatted, and a null answer counts
     * as not kids mode.
     */
    private fun getSFContentByKidsMode(deviceId: String): String {
        var content = UIUtils.getString(R.string.samsung_find_inlinecue_content).format(UIUtils.getString(R.string.samsung_find))
        if (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == true) {
            ICLog.i(TAG, "getSFContentByKidsMode : kidsMode")
            content = UIUtils.getString(R.string.samsung_find_inlinecue_content_for_child)
        }
        return content
    }
}
