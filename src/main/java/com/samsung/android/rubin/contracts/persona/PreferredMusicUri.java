/*
 * Root shared by MusicArtistsContract, MusicGenresContract and MusicsContract.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredMusicUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredmusic");
}
