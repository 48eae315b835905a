/*
 * Answers preferred-music-genre queries by building a MusicGenresContract URI for each getter,
 * adding the argument with `with` where there is one. It passes that URI and PreferredMusicGenre's
 * class to queryPreferred and returns the resulting ApiResult unchanged. The module holds no query
 * state. registerListener is the only place a Context is needed, and it obtains one from the
 * service locator when called.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.MusicGenresContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicGenre
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred music genres from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredMusicGenreModule : PreferredMusicGenreModule {
    /**
     * Each call yields the Context held by RunestoneSdkSL; only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Four base URIs; the genre-id overload reads under musicGenres, so it needs no entry of its
     * own.
     */
    override val uris: List<Uri> = listOf(MusicGenresContract.musicGenres, MusicGenresContract.musicGenresAllConditions, MusicGenresContract.musicGenresTimeRange, MusicGenresContract.musicGenresTpoContext)

    override fun getPreferredMusicGenres(): ApiResult<List<PreferredMusicGenre>, CommonCode> = queryPreferred(MusicGenresContract.musicGenres, PreferredMusicGenre::class.java)

    /**
     * Same base URI as the unfiltered overload, narrowed by the genre id through `with`.
     */
    override fun getPreferredMusicGenres(musicGenreId: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> = queryPreferred(MusicGenresContract.musicGenres.with(musicGenreId), PreferredMusicGenre::class.java)

    override fun getPreferredMusicGenresForAllConditions(): ApiResult<List<PreferredMusicGenre>, CommonCode> = queryPreferred(MusicGenresContract.musicGenresAllConditions, PreferredMusicGenre::class.java)

    override fun getPreferredMusicGenresForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicGenre>, CommonCode> = queryPreferred(MusicGenresContract.musicGenresTimeRange.with(timestamp), PreferredMusicGenre::class.java)

    /**
     * Only tpoContext.type is carried into the URI.
     */
    override fun getPreferredMusicGenresForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicGenre>, CommonCode> = queryPreferred(MusicGenresContract.musicGenresTpoContext.with(tpoContext.type), PreferredMusicGenre::class.java)

    /**
     * Same first string as the artist and music modules; only the path "/musicgenres" differs.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredmusic", "/musicgenres", onReceived)
}
