/*
 * Exposes one dependency of the stored PlaylistRepository as a no-argument Kotlin function. Ids 0
 * to 3 pick the logger, context, content resolver or watch data manager accessor, and every other
 * id picks the preference repository. Both fields are final, so every call on an instance reads
 * the same dependency of the same repository.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class PlaylistRepositoryProvider implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final PlaylistRepository repository;

    public PlaylistRepositoryProvider(PlaylistRepository playlistRepository, int i) {
        this.id = i;
        this.repository = playlistRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PlaylistRepository.loggerOf(this.repository);
            case 1:
                return PlaylistRepository.contextOf(this.repository);
            case 2:
                return PlaylistRepository.contentResolverOf(this.repository);
            case 3:
                return PlaylistRepository.watchDataManagerOf(this.repository);
            default:
                return PlaylistRepository.preferenceRepositoryOf(this.repository);
        }
    }
}
