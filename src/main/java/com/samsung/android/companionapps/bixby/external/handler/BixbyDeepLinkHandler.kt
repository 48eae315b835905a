/*
 * Maps a deep-link URI string to a BixbyNavigation target: the first path segment picks the route,
 * and query parameters fill in its details. getNavigationFrom parses the string and passes it to
 * handleUri, which builds simple targets itself and hands tutorial and feature links to helpers.
 * Unknown paths and feature names throw IllegalArgumentException rather than returning null. Null
 * is returned only when no guide URL is available.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.net.Uri
import com.samsung.android.bixby.companion.discovery.DiscoveryModel
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.rx2.await

class BixbyDeepLinkHandler(
    private val discoveryModel: DiscoveryModel,
    private val settingsUseCase: BixbySettingsUseCase
) {
    /**
     * Only the first path segment counts, so a URI without a path throws and any extra segments
     * are ignored.
     */
    suspend fun getNavigationFrom(uriString: String): BixbyNavigation? {
        val uri = Uri.parse(uriString)
        val path =
            uri.pathSegments.firstOrNull()
                ?: throw IllegalArgumentException("Path doesn't exist $uriString")
        return handleUri(path, uri)
    }

    private suspend fun handleUri(path: String, uri: Uri): BixbyNavigation? {
        return when (path) {
            HOW_TO_USE_BIXBY -> {
                val tutorial = uri.getQueryParameter(KEY_PARAM_TUTORIAL_NAME).orEmpty()
                handleTutorial(tutorial)
            }

            GO_TO_FEATURE -> {
                val feature = uri.getQueryParameter(KEY_PARAM_FEATURE_NAME).orEmpty()
                handleGoToFeature(feature)
            }

            // DeviceSpecific ignores all query parameters and always opens Discovery with a true
            // flag.
            DEVICE_SPECIFIC -> BixbyNavigation.Discovery(true)

            CAPSULE_DETAIL -> {
                // With startWith=LOGIN and LLM-based settings, the link goes to LinkAccount;
                // otherwise CapsuleDetail takes the same LOGIN check as its flag. The settings
                // call runs only when startWith is LOGIN, and a missing capsuleId becomes an empty
                // string.
                if (uri.getQueryParameter(KEY_PARAM_START_WITH) == VALUE_LOGIN_START_WITH &&
                    settingsUseCase.isLlmBased()
                ) {
                    BixbyNavigation.LinkAccount(uri.getQueryParameter(KEY_PARAM_CAPSULE_ID) ?: "", true)
                } else {
                    BixbyNavigation.CapsuleDetail(
                        uri.getQueryParameter(KEY_PARAM_CAPSULE_ID) ?: "",
                        uri.getQueryParameter(KEY_PARAM_START_WITH) == VALUE_LOGIN_START_WITH
                    )
                }
            }

            else -> throw IllegalArgumentException("Not supported path: $path")
        }
    }

    private fun handleGoToFeature(featureName: String): BixbyNavigation =
        when (featureName) {
            VALUE_MY_CAPSULES_FEATURE -> BixbyNavigation.MarketPlace
            VALUE_CONVERSATION_HISTORY -> BixbyNavigation.History
            else -> throw IllegalArgumentException("Not supported featureName: $featureName")
        }

    private suspend fun handleTutorial(tutorialName: String): BixbyNavigation? {
        // The tutorial name no longer picks a page; it is only logged, and every tutorial link
        // opens the guide URL.
        if (tutorialName.isNotEmpty()) {
            BLog.i(
                TAG,
                "not support tutorial detail any more. tutorialName : $tutorialName"
            )
        }

        val webUrl = discoveryModel.getGuideWebUrl().await()
        LogHelper.infoBLog("tutorial webUrl : ", webUrl, TAG)
        return if (webUrl != null) {
            BixbyNavigation.DeepLink(webUrl)
        } else {
            null
        }
    }

    companion object {
        private val TAG = "BixbyDeepLinkHandler"

        private val HOW_TO_USE_BIXBY = "HowToUseBixby"
        private val GO_TO_FEATURE = "GoToFeature"
        private val DEVICE_SPECIFIC = "DeviceSpecific"
        private val CAPSULE_DETAIL = "GoToCapsule"

        private val KEY_PARAM_TUTORIAL_NAME = "tutorialsName"
        private val KEY_PARAM_CAPSULE_ID = "capsuleId"
        private val KEY_PARAM_FEATURE_NAME = "featureName"
        private val KEY_PARAM_START_WITH = "startWith"
        private val VALUE_LOGIN_START_WITH = "LOGIN"

        private val VALUE_MY_CAPSULES_FEATURE = "AllServices"
        private val VALUE_CONVERSATION_HISTORY = "ConversationHistory"
    }
}
