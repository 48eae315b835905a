/*
 * Declares the two context-fence reads a module implementation serves: the status of one fence,
 * found by its key, and the keys of all registered fences. Each read returns an ApiResult whose
 * code is a FenceResultCode.
 */
package com.samsung.android.rubin.sdk.module.fence.information

import android.content.Context
import com.samsung.android.rubin.fence.ContextFenceContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceStatus

/** What the module implementations of this API serve. */
interface ContextFenceInformation {
    /**
     * The ContextFenceStatus is reachable only through a SUCCESS. On an ERROR, toSuccess throws
     * ApiResultNotAvailableException.
     */
    fun getContextFenceStatus(key: String): ApiResult<ContextFenceStatus, FenceResultCode>

    /**
     * The keys come back as plain strings, the same key a ContextFenceRequest carries.
     */
    fun getRegisteredContextFences(): ApiResult<List<String>, FenceResultCode>
}
