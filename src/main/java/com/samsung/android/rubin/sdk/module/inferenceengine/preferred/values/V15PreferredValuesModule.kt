/*
 * Answers preferred-value queries by mapping each getter to a ValuesContract URI, adding the
 * argument with `with` where one is given. It hands the URI and PreferredValue's class to
 * queryPreferred and returns that ApiResult unchanged. No query state is kept. registerListener
 * alone needs a Context, obtained from the service locator when it is called.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.ValuesContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred values from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredValuesModule : PreferredValuesModule {
    /**
     * Each call yields the Context held by RunestoneSdkSL; only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Four base URIs; valuesByValuesId, which the id overload uses, is not in this list.
     */
    override val uris: List<Uri> = listOf(ValuesContract.values, ValuesContract.valuesAllConditions, ValuesContract.valuesTimeRange, ValuesContract.valuesTpoContext)

    override fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode> = queryPreferred(ValuesContract.values, PreferredValue::class.java)

    /**
     * The id lookup uses a dedicated by-values-id URI rather than the base values URI.
     */
    override fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode> = queryPreferred(ValuesContract.valuesByValuesId.with(valuesId), PreferredValue::class.java)

    override fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode> = queryPreferred(ValuesContract.valuesAllConditions, PreferredValue::class.java)

    override fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode> = queryPreferred(ValuesContract.valuesTimeRange.with(timestamp), PreferredValue::class.java)

    /**
     * Only tpoContext.type is carried into the URI.
     */
    override fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode> = queryPreferred(ValuesContract.valuesTpoContext.with(tpoContext.type), PreferredValue::class.java)

    /**
     * Registers under "/values"; the receiver comes back inside the ApiResult.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredvalues", "/values", onReceived)
}
