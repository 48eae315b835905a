/*
 * Declares the count read of the general preferred-content API. The module that serves it also
 * lists, through UsingUri, the provider URIs it reads.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.contracts.persona.PreferredContentUri
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.common.UsingUri

/** What the module implementations of this API serve. */
interface GeneralPreferredContentCount : UsingUri {
    /**
     * The count is only in the SUCCESS data. An ERROR carries just a GeneralPreferenceResultCode,
     * so check the result before calling toSuccess.
     */
    fun count(): ApiResult<Int, GeneralPreferenceResultCode>
}
