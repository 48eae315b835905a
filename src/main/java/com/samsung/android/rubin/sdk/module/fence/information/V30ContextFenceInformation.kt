/*
 * Reads fence state through content-provider calls: either the status of one fence by key or the
 * keys of all registered fences. Both methods read an integer "result" from the response bundle
 * and treat only 1 as success. Every other code, including -1 for a null bundle and 2 for a
 * missing "result", goes through FenceResultCode.fromContractCode. The context and logger come
 * from RunestoneSdkSL's module map on each use, so both must be registered before either method is
 * called.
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

@RequireRunestone(version = "3.0")
internal class V30ContextFenceInformation : ContextFenceInformation {

    // Dependencies are looked up in the service locator on each invocation
    private val context: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing or wrongly typed entry makes this cast throw, and the catch turns that
                // into NotRegisteredException.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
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

    override fun getContextFenceStatus(key: String): ApiResult<ContextFenceStatus, FenceResultCode> {
        logger.d("getContextFenceStatus[${key}]")
        // The fence key is passed as the call's arg string, and no extras bundle is sent.
        val responseBundle = context.getContentResolver().call(
            ContextFenceContract.contentUri,
            "get_context_fence_status",
            key,
            null
        )
        // The loader is set before the first read because a Bundle unparcels its contents on first
        // access, and the contract's ContextFenceStatus class must be resolvable at that point.
        responseBundle?.classLoader =
            com.samsung.android.rubin.fence.model.ContextFenceStatus::class.java.classLoader
        val resultCode = responseBundle?.getInt("result", 2) ?: -1
        return if (resultCode == 1) {
            responseBundle?.classLoader = ContextFenceStatus::class.java.classLoader
            // If the parcelable is absent, a placeholder contract status built from "", -1 and -1
            // is used instead, so a success result always carries a status.
            val status = responseBundle?.getParcelable<com.samsung.android.rubin.fence.model.ContextFenceStatus>(
                "context_fence_status"
            ) ?: com.samsung.android.rubin.fence.model.ContextFenceStatus(
                "",
                -1,
                -1
            )
            ApiResult.SUCCESS(
                ContextFenceStatus.fromOriginalModel(
                    status
                ), FenceResultCode
            )
        } else {
            ApiResult.ERROR(FenceResultCode.fromContractCode(resultCode))
        }
    }

    override fun getRegisteredContextFences(): ApiResult<List<String>, FenceResultCode> {
        logger.d("getRegisteredContextFences")
        val responseBundle = context.getContentResolver().call(
            ContextFenceContract.contentUri,
            "get_registered_context_fences",
            null,
            null
        )
        val resultCode = responseBundle?.getInt("result", 2) ?: -1
        return if (resultCode == 1) {
            // The !! cannot throw here, because a result of 1 is only reachable with a non-null
            // bundle; a null bundle gives -1. A missing key list becomes an empty list.
            val keys: List<String> = responseBundle!!.getStringArrayList(
                "registered_context_fences"
            ) ?: emptyList()
            ApiResult.SUCCESS(keys, FenceResultCode)
        } else {
            ApiResult.ERROR(FenceResultCode.fromContractCode(resultCode))
        }
    }
}
