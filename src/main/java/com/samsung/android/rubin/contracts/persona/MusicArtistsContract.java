/*
 * Lists the music-artist content URIs, each formed as PreferredMusicUri.uri plus one segment. The
 * class extends MusicBaseContract, which adds nothing beyond the BaseColumns constants.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class MusicArtistsContract extends MusicBaseContract {
    public static final Uri musicArtists;
    public static final Uri musicArtistsAllConditions;
    public static final Uri musicArtistsTimeRange;
    public static final Uri musicArtistsTpoContext;

    static {
        // The base segment is musicartists with no underscore, and each variant appends a suffix
        // to it, as in musicartists_time_range.
        musicArtists = Uri.withAppendedPath(PreferredMusicUri.uri, "musicartists");
        musicArtistsAllConditions = Uri.withAppendedPath(PreferredMusicUri.uri, "musicartists_all_conditions");
        musicArtistsTimeRange = Uri.withAppendedPath(PreferredMusicUri.uri, "musicartists_time_range");
        musicArtistsTpoContext = Uri.withAppendedPath(PreferredMusicUri.uri, "musicartists_tpo_context");
    }
}
