package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic

interface PreferredMusicModule : UsingUri {
    /**
     * Get all preferred music
     *
     * @return ResultCode|ErrorCode success - list of all preferred music, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Get a preferred music from the preferred music id
     *
     * @param musicId The id of the preferred music to get
     * @return ResultCode success - list with the music, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Get a preferred music which match the current TpoContext (Time, Place, Occasion)
     *
     * @param tpoContext The context to use as filtering condition when loading preferred music
     * @return ResultCode success - preferred music, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Get a preferred music (PreferredMusic) for all conditions
     *
     * @return ResultCode success - preferred music, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Get a preferred music which match the given time
     *
     * @return ResultCode success - preferred music, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode>

    /**
     * Sets the listener of preferred music changes
     *
     * @return ResultCode success - receiver of preferred music changes, error - ErrorCode
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * The possible implementations of PreferredMusicModule
 */
val preferredMusicModules: List<Class<out PreferredMusicModule>> = listOf(
    V15PreferredMusicModule::class.java
)
