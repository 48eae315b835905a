// Stand-in for the wear companion SDK's payment setup (not served; a payment service is not
// rebuilt): payments are never available here and a setup request always fails.
package com.google.android.libraries.wear.companion.pay

import com.google.android.libraries.wear.common.result.PendingResult

class GooglePayApi {
    enum class ErrorCode { NOT_AVAILABLE }

    fun isGooglePayAvailable(nodeId: String): PendingResult<Boolean> = PendingResult.success(false)

    fun startPaySetup(nodeId: String): PendingResult<Unit> = PendingResult.failure(ErrorCode.NOT_AVAILABLE)
}
