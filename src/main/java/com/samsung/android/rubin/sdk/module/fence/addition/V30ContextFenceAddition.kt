/*
 * Adds a context fence by sending the converted request through a content-provider call and
 * turning the returned integer code into an ApiResult. The context and logger are looked up in
 * RunestoneSdkSL's module map each time they are invoked, so both must be registered in the
 * locator before addContextFence runs.
 */
package com.samsung.android.rubin.sdk.module.fence.addition

import android.content.Context
import android.os.Bundle
import com.samsung.android.rubin.fence.ContextFenceContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceRequest
import com.samsung.android.rubin.sdk.module.fence.model.toOriginalModel

@RequireRunestone(version = "3.0")
internal class V30ContextFenceAddition : ContextFenceAddition {

    // Dependencies are looked up in the service locator on each invocation
    private val context: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing entry makes this cast throw, and so does an entry of the wrong type;
                // both end up in the catch below.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup failure is rethrown as NotRegisteredException, carrying the cause's
                // message when it has one.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    private val logger: () -> RunestoneLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override fun addContextFence(request: ContextFenceRequest): ApiResult<Unit, FenceResultCode> {
        logger.d("addContextFence[${request.key}, ${request.contextConditions}]")
        val requestBundle = Bundle().apply {
            // The SDK request is converted with toOriginalModel and parcelled under the key
            // "request" for the provider.
            putParcelable("request", request.toOriginalModel())
        }

        // Synchronous provider call using method "add_context_fence" with no arg string; the
        // returned bundle may be null.
        val responseBundle = context.getContentResolver().call(
            ContextFenceContract.contentUri,
            "add_context_fence",
            null,
            requestBundle
        )

        // A null response bundle gives -1 and a bundle without "result" gives 2; for example, a
        // provider that returns nothing yields -1 before toApiResult maps it.
        val resultCode = responseBundle?.getInt("result", 2) ?: -1
        return FenceResultCode.toApiResult(resultCode)
    }
}
