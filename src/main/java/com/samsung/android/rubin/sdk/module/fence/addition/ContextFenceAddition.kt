package com.samsung.android.rubin.sdk.module.fence.addition

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceRequest

/**
 * Implementations are registered by class in additionModules, each tagged with the Runestone
 * version it requires.
 */
interface ContextFenceAddition {

    /**
     * Add a new fence to Runestone.
     *
     * @param [request] the fence request
     * @return the result of the registration as a [FenceResultCode]
     */
    fun addContextFence(request: ContextFenceRequest): ApiResult<Unit, FenceResultCode>
}
