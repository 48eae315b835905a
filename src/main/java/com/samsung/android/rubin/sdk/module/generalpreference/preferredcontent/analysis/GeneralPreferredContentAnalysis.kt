/*
 * Declares the preferred-content analysis operation, offered in a blocking form and a suspending
 * form, each reporting only a result code and no value.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentAnalysis : UsingUri {
    fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode>
    suspend fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode>
}
