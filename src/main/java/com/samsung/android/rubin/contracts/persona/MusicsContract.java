/*
 * Lists the content URIs with the musics prefix, each appended as one segment to the shared
 * PreferredMusicUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class MusicsContract extends MusicBaseContract {
    public static final Uri musics;
    public static final Uri musicsAllConditions;
    public static final Uri musicsTimeRange;
    public static final Uri musicsTpoContext;

    static {
        // The four segments follow the same base, all_conditions, time_range and tpo_context
        // pattern as the artist and genre contracts.
        musics = Uri.withAppendedPath(PreferredMusicUri.uri, "musics");
        musicsAllConditions = Uri.withAppendedPath(PreferredMusicUri.uri, "musics_all_conditions");
        musicsTimeRange = Uri.withAppendedPath(PreferredMusicUri.uri, "musics_time_range");
        musicsTpoContext = Uri.withAppendedPath(PreferredMusicUri.uri, "musics_tpo_context");
    }
}
