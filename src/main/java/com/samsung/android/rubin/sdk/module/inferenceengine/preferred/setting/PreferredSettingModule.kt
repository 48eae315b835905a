/*
 * Defines the query contract for preferred settings: every getter returns an ApiResult holding
 * either a list of PreferredSetting or a CommonCode, filtered by id, time, TpoContext or across
 * all conditions. A top-level list names the implementing classes.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting

interface PreferredSettingModule : UsingUri {

    /**
     * NoSuchMethodException is declared so Java callers must catch it on every getter.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPreferredSetting(id: Long): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode>

    /**
     * The callback takes no arguments, so new data must be fetched through a getter; the receiver
     * comes back inside the result.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds Class objects rather than instances, with one entry.
 */
val preferredSettingModules: List<Class<out PreferredSettingModule>> = listOf(
    V15PreferredSettingModule::class.java,
)
