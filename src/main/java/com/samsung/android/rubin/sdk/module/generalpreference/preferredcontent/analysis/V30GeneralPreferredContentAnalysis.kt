/*
 * Asks the preferred-content provider to run an analysis for one model through a ContentResolver
 * call. The provider's bundle is read for an integer result code, which is turned into an
 * ApiResult. The context comes from the service locator at the moment of the call. The
 * asynchronous entry point reuses the blocking call unchanged.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.contracts.persona.PreferredContentUri
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

@RequireRunestone("3.0")
internal class V30GeneralPreferredContentAnalysis(private val model: String) : GeneralPreferredContentAnalysis {
    /**
     * The single provider URI this module talks to, the same one passed to ContentResolver.call
     * below.
     */
    override val uris: List<Uri> = listOf(PreferredContentUri.uri)

    // Each delegate yields a provider that looks the instance up in the service locator when called
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup or cast failure is rethrown as NotRegisteredException, keeping the
                // original message or an empty one.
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

    override fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val extras = Bundle().apply {
            putString("extra_model", model)
        }
        // Sends method "analysis" with the model in extras and no string argument; the returned
        // bundle may be null.
        val resultBundle = ctx.getContentResolver().call(
            PreferredContentUri.uri,
            "analysis",
            null,
            extras
        )
        // A null bundle gives code 9, while a bundle without "extra_result" gives 0, because
        // Bundle.getInt defaults to 0.
        val result = resultBundle?.getInt("extra_result")
            ?: 9
        return GeneralPreferenceResultCode.toApiResult(result)
    }

    override suspend fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode> {
        // No dispatcher switch happens here, so the provider call runs on the caller's coroutine
        // thread.
        return analyzeBlocking()
    }
}
