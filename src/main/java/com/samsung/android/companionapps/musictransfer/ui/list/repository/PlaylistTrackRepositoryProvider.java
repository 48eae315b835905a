/*
 * Provides the logger (id 0) or the content resolver (any other id) of the stored
 * PlaylistTrackRepository as a no-argument Kotlin function. The id and repository are fixed at
 * construction, so repeated calls always reach the same accessor.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class PlaylistTrackRepositoryProvider implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final PlaylistTrackRepository repository;

    public PlaylistTrackRepositoryProvider(PlaylistTrackRepository playlistTrackRepository, int i) {
        this.id = i;
        this.repository = playlistTrackRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PlaylistTrackRepository.loggerOf(this.repository);
            default:
                return PlaylistTrackRepository.contentResolverOf(this.repository);
        }
    }
}
