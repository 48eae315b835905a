/*
 * Logs in by opening the capsule's stored authentication URL in a Custom Tab, with appId added to
 * the URL's state.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.net.Uri

class PlainNormalLoginUseCase(
    capsuleId: String,
    store: AuthListStore,
    needsLegacyService: Boolean = false
) : NormalLoginUseCase(capsuleId, store, needsLegacyService) {

    /**
     * Null when the stored URL is missing, empty or unparseable.
     */
    override fun getFinalAuthUrl(): String? = getAuthenticationUrl()?.ifEmpty { null }?.let {
        CpLoginUtil.getFinalLoginUrl(it)
    }

    override fun logInActual(activity: Activity, finalAuthUrl: String?) {

        val customTabsIntent = CpLoginUtil.createCustomTabsIntent(activity)
        CpLoginUtil.addNewTaskFlagIfNeeded(customTabsIntent.intent, activity)

        customTabsIntent.launchUrl(activity, Uri.parse(finalAuthUrl))
    }
}
