package com.samsung.android.companionservice.oobe.steps.galaxyai

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchapps.utils.QuickResponsesUtils
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * Setup step that decides whether the suggested reply page is offered for the watch at btAddress.
 */
class SuggestedReplySetupStep(
    context: Context,
    btAddress: String) : BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:" + SuggestedReplySetupStep::class.simpleName
    private val mbtAddress = btAddress
    private val gson: Gson = Gson()

    // Available when the phone is on One UI 6.1.1 or later, the watch on One UI 6.0 or later, and the watch supports suggested replies
    override fun isAvailable(): Boolean {
        val watchOneUIVersion = WRCompanionServiceInterface.getWatchOneUIVersion(mbtAddress)
        // A missing or empty version string counts as 0.0 and fails the 6.0 check; "6.0" gives 6.0f and
        // passes, "5.5" fails.
        val watchVersion = watchOneUIVersion
            ?.takeIf { it.isNotEmpty() }
            ?.toFloat()
            ?: 0.0F
        // This is true when the phone is below 6.1.1, which is why it is negated in the result.
        val isLessThanOneUI61 = SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_6_1_1)
        val isSuggestedReplySupported =
            QuickResponsesUtils.isSupportSuggestedReply(mContext, gson, mbtAddress)

        HMLog.d(TAG, "WatchOneUIVersions : $watchVersion, phoneOneUIVersionsCheck : ${!isLessThanOneUI61} , isSuggestedReplySupported() : $isSuggestedReplySupported")
        return !isLessThanOneUI61 && watchVersion >= 6.0f && isSuggestedReplySupported
    }
}
