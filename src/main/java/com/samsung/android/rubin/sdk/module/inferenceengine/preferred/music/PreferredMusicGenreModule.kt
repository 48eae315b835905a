package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre

interface PreferredMusicGenreModule : UsingUri {
    /**
     * Get all preferred music genre
     *
     * @return ResultCode|ErrorCode success - list of all preferred music genre, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Get a preferred music genre from the preferred music genre id
     *
     * @param musicGenreId The id of the preferred music genre to get
     * @return ResultCode success - list with the music genre, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Get a preferred music genre which match the current TpoContext (Time, Place, Occasion)
     *
     * @param tpoContext The context to use as filtering condition when loading preferred music genres
     * @return ResultCode success - preferred music genre, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Get a preferred music genre (PreferredMusicGenres) for all conditions
     *
     * @return ResultCode success - preferred music genres, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Get a preferred music genre which match the given time
     *
     * @return ResultCode success - preferred music genre, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode>

    /**
     * Sets the listener of preferred music genre changes
     *
     * @return ResultCode success - receiver of preferred music genre changes, error - ErrorCode
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * The possible implementations of PreferredMusicGenreModule
 */
val preferredMusicGenreModules: List<Class<out PreferredMusicGenreModule>> = listOf(
    V15PreferredMusicGenreModule::class.java
)
