/*
 * Asks the preferred-content provider how many contents it holds for one model, using a
 * ContentResolver call. A result code of 1 gives a success carrying the count; any other code
 * becomes an error. The context comes from the service locator each time count runs.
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

@RequireRunestone("3.0")
internal class V30GeneralPreferredContentCount(private val model: String) : GeneralPreferredContentCount {
    override val uris: List<Uri> = listOf(PreferredContentUri.uri)

    // Each delegate yields a provider that looks the instance up in the service locator when called
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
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

    override fun count(): ApiResult<Int, GeneralPreferenceResultCode> {
        logger.d("Count")
        val extras = Bundle().apply {
            putString("extra_model", model)
        }
        // Sends method "count" with the model in extras; the reply bundle carries both the result
        // code and the count.
        val resultBundle = ctx.getContentResolver().call(
            PreferredContentUri.uri,
            "count",
            null,
            extras
        )

        // A null bundle gives code 9 and so an error; a missing "extra_result" key reads as 0.
        val result = resultBundle?.getInt("extra_result")
            ?: 9
        // For example, a bundle holding extra_result=1 and result_contents=5 yields SUCCESS(5),
        // while a null bundle yields ERROR(fromContractCode(9)).
        return if (result == 1) {
            // Reached only when the code is 1, so the bundle is non-null here; a missing
            // "result_contents" key reads as 0.
            val count = resultBundle?.getInt("result_contents") ?: -1
            ApiResult.SUCCESS(count, GeneralPreferenceResultCode)
        } else {
            // Every code other than 1 is mapped through the contract-code table, with no count
            // attached.
            ApiResult.ERROR(GeneralPreferenceResultCode.fromContractCode(result))
        }
    }
}
