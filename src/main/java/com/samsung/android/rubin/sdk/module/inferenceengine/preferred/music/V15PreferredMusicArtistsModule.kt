/*
 * Answers preferred-music-artist queries by mapping each getter to a MusicArtistsContract URI,
 * narrowed with `with` where the getter takes an argument. The getter passes that URI and
 * PreferredMusicArtist's class to the shared queryPreferred and returns its ApiResult as is.
 * Nothing is cached between calls. Only registerListener needs a Context, which it pulls from the
 * service locator at call time.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.MusicArtistsContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusicArtist
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred music artists from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredMusicArtistsModule : PreferredMusicArtistsModule {
    /**
     * Each call yields the Context held by RunestoneSdkSL; only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Four base URIs; the id lookup reuses musicArtists, so no separate id URI appears here.
     */
    override val uris: List<Uri> = listOf(MusicArtistsContract.musicArtists, MusicArtistsContract.musicArtistsAllConditions, MusicArtistsContract.musicArtistsTimeRange, MusicArtistsContract.musicArtistsTpoContext)

    override fun getPreferredMusicArtists(): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryPreferred(MusicArtistsContract.musicArtists, PreferredMusicArtist::class.java)

    /**
     * Uses the same base URI as the unfiltered overload, narrowed by the artist id through `with`.
     */
    override fun getPreferredMusicArtists(musicArtistId: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryPreferred(MusicArtistsContract.musicArtists.with(musicArtistId), PreferredMusicArtist::class.java)

    override fun getPreferredMusicArtistsForAllConditions(): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryPreferred(MusicArtistsContract.musicArtistsAllConditions, PreferredMusicArtist::class.java)

    override fun getPreferredMusicArtistsForTimeRange(timestamp: Long): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryPreferred(MusicArtistsContract.musicArtistsTimeRange.with(timestamp), PreferredMusicArtist::class.java)

    /**
     * Only the type of the TPO context goes into the URI.
     */
    override fun getPreferredMusicArtistsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusicArtist>, CommonCode> = queryPreferred(MusicArtistsContract.musicArtistsTpoContext.with(tpoContext.type), PreferredMusicArtist::class.java)

    /**
     * Passes the same first string as the genre and music modules; only the path "/musicartists"
     * differs.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredmusic", "/musicartists", onReceived)
}
