/*
 * Presents an inline cue card that prompts a watch SA update. The init block fills an empty
 * deviceId with the current watch Bluetooth address from CompanionServiceClient. canShow then asks
 * the companion service whether that device requires the update. The action button opens the watch
 * SA store intent only on Samsung devices, and the priority comes from a fixed constant.
 */
package com.samsung.android.waterplugin.activity.inlinecue.ui

import android.content.Context
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.CardData
import com.samsung.android.waterplugin.activity.inlinecue.InlineCue
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant

private const val TAG = "SamsungAccountInlineCue"

class SamsungAccountInlineCue(private val cardData: CardData) : InlineCue() {

    /**
     * A null address becomes an empty string, so deviceId is non-null even when the client returns
     * no address.
     */
    init {
        if (deviceId.isEmpty()) {
            SALog.d(TAG, "Get device id again")
            this.deviceId = CompanionServiceClient.instance.getCurrentWatchBtAddress() ?: ""
        }
    }

    override fun getInstance(): SamsungAccountInlineCue {
        return this
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun initView() {}

    /**
     * Returns the ordinal of SAMSUNG_ACCOUNT in InlineCueConstant.PRIORITY, so the priority
     * follows that enum's declaration order and setPriority below has no effect.
     */
    override fun getPriority(): Int {
        return InlineCueConstant.PRIORITY.SAMSUNG_ACCOUNT.ordinal
    }

    override fun setPriority(priority: Int) {}

    override fun show_() {
        inlineCueView?.show()
    }

    override fun canShow(): Boolean {
        val connector = CompanionServiceClient.instance
        val deviceId = this.deviceId
        // Any failure while asking the companion service counts as "no update required"
        val canShow = try {
            val companionService: ICompanionServiceInterface? = connector.companionService
            // A null companion service also yields false, so the card stays hidden until the
            // service is available.
            companionService != null && companionService.isWatchSaUpdateRequired(deviceId)
        } catch (e: Exception) {
            false
        }
        SALog.i(TAG, "canShow() : $canShow")

        return canShow
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }

    override fun doActionButtonAction(context: Context) {
        SALog.i(
            TAG,
            "doActionButtonAction"
        )
        if (SharedCommonUtils.isSamsungDevice()) {
            context.startActivity(SaMainController.getWatchSaStoreIntent())
        }
    }

    override fun doCloseButtonAction(context: Context) {
        SALog.v(
            TAG,
            "doCloseButtonAction"
        )
    }

    override fun getCardData(): CardData {
        return cardData
    }

}
