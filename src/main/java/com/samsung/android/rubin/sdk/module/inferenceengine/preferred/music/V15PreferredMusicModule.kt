/*
 * Answers preferred-music queries by mapping each getter to a MusicsContract URI, narrowed with
 * `with` when an argument is given. The URI and PreferredMusic's class go to queryPreferred, whose
 * ApiResult is returned unchanged. No state is kept between calls. Only registerListener needs a
 * Context, taken from the service locator when it runs.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.music

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.MusicsContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredMusic
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred music from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredMusicModule : PreferredMusicModule {
    /**
     * Each call yields the Context held by RunestoneSdkSL; only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Four base URIs; the music-id overload reuses musics, so no id URI is listed.
     */
    override val uris: List<Uri> = listOf(MusicsContract.musics, MusicsContract.musicsAllConditions, MusicsContract.musicsTimeRange, MusicsContract.musicsTpoContext)

    override fun getPreferredMusic(): ApiResult<List<PreferredMusic>, CommonCode> = queryPreferred(MusicsContract.musics, PreferredMusic::class.java)

    /**
     * Same base URI as the unfiltered overload, narrowed by the music id through `with`.
     */
    override fun getPreferredMusic(musicId: Long): ApiResult<List<PreferredMusic>, CommonCode> = queryPreferred(MusicsContract.musics.with(musicId), PreferredMusic::class.java)

    override fun getPreferredMusicForAllConditions(): ApiResult<List<PreferredMusic>, CommonCode> = queryPreferred(MusicsContract.musicsAllConditions, PreferredMusic::class.java)

    override fun getPreferredMusicForTimeRange(timestamp: Long): ApiResult<List<PreferredMusic>, CommonCode> = queryPreferred(MusicsContract.musicsTimeRange.with(timestamp), PreferredMusic::class.java)

    /**
     * Only tpoContext.type goes into the URI.
     */
    override fun getPreferredMusicForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredMusic>, CommonCode> = queryPreferred(MusicsContract.musicsTpoContext.with(tpoContext.type), PreferredMusic::class.java)

    /**
     * Shares its first string with the artist and genre modules; only the path "/musics" differs.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredmusic", "/musics", onReceived)
}
