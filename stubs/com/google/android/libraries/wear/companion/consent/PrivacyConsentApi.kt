// Stand-in for the wear companion SDK (not served): the user's privacy consents. A request asks
// for them (the SDK's consent screen is not here, so a request answers with the consents last
// given through onConsentsGiven, or fails when none were given); consentInfo holds the last answer
// as a result.
package com.google.android.libraries.wear.companion.consent

import com.google.android.libraries.wear.common.result.PendingResult
import com.google.android.libraries.wear.common.result.a_2
import com.google.android.libraries.wear.companion.common.ObservableValue

class PrivacyConsentApi {
    val consentInfo = ObservableValue<a_2>()

    @Volatile
    private var given: ConsentInfo? = null

    fun onConsentsGiven(info: ConsentInfo) {
        given = info
        consentInfo.set(a_2.success(info))
    }

    fun requestPrivacyConsents(): PendingResult<ConsentInfo> {
        val answer = given?.let { a_2.success(it) } ?: a_2.failure("no consents given")
        consentInfo.set(answer)
        return PendingResult(answer)
    }

    /** The same request, for the watch of nodeId. */
    fun requestPrivacyConsentsPerWatch(nodeId: String): PendingResult<ConsentInfo> = requestPrivacyConsents()
}
