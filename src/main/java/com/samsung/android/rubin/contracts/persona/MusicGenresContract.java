/*
 * Lists the music-genre content URIs under the same PreferredMusicUri root that
 * MusicArtistsContract and MusicsContract use.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class MusicGenresContract extends MusicBaseContract {
    public static final Uri musicGenres;
    public static final Uri musicGenresAllConditions;
    public static final Uri musicGenresTimeRange;
    public static final Uri musicGenresTpoContext;

    static {
        // Because the root is shared with the other music contracts, the musicgenres prefix is
        // what keeps these paths distinct from theirs.
        musicGenres = Uri.withAppendedPath(PreferredMusicUri.uri, "musicgenres");
        musicGenresAllConditions = Uri.withAppendedPath(PreferredMusicUri.uri, "musicgenres_all_conditions");
        musicGenresTimeRange = Uri.withAppendedPath(PreferredMusicUri.uri, "musicgenres_time_range");
        musicGenresTpoContext = Uri.withAppendedPath(PreferredMusicUri.uri, "musicgenres_tpo_context");
    }
}
