package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue

/**
 * Every query here declares NoSuchMethodException, so callers must handle it as well as checking
 * the CommonCode in the ApiResult. registerListener declares no exception and returns its
 * BroadcastReceiver inside the ApiResult.
 */
interface PreferredValuesModule : UsingUri {

    /**
     * Get the set of preferred values that are always applied, regardless of Time-Place-Object Context
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Get the set of preferred values that apply during the time range when the input
     * timestamp falls under.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Get the set of preferred values that apply during the input Time-Place-Object Context.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Get a simple list of all preferred values, regardless of Time-Place-Object Context.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Overload of getPreferredValues that takes a valuesId. It returns the same list type and
     * throws the same exception as the other queries.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Register a listener for notifications when preferred values are updated.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

}
