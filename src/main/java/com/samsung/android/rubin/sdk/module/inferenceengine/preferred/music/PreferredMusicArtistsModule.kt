package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist

interface PreferredMusicArtistsModule : UsingUri {
    /**
     * Get all preferred music artists
     *
     * @return ResultCode|ErrorCode success - list of all preferred music artists, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Get a preferred music artist from the preferred music artist id
     *
     * @param musicArtistId The id of the preferred music artist to get
     * @return ResultCode success - list with the music artist, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicArtists(musicArtistId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Get preferred music artists which match the current TpoContext (Time, Place, Occasion)
     *
     * @param tpoContext The context to use as filtering condition when loading preferred music artists
     * @return ResultCode success - preferred music artists, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Get preferred music artists (PreferredMusicArtists) for all conditions
     *
     * @return ResultCode success - preferred music artists, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Get preferred music artists which match the given time
     *
     * @return ResultCode success - preferred music artists, error - ErrorCode
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode>

    /**
     * Sets the listener of preferred music artists changes
     *
     * @return ResultCode success - receiver of preferred music artist changes, error - ErrorCode
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * The possible implementations of PreferredMusicArtistsModule
 */
val preferredMusicArtistsModules: List<Class<out PreferredMusicArtistsModule>> = listOf(
    V15PreferredMusicArtistsModule::class.java
)
