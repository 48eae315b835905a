/*
 * Hands out one collaborator of the stored WatchRepository as a no-argument Kotlin function. Ids
 * 0, 1 and 2 select the logger, watch data manager and watch database accessors, and any other id
 * selects the preference repository. Each instance always calls the same accessor.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class WatchRepositoryProvider implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final WatchRepository repository;

    public WatchRepositoryProvider(WatchRepository watchRepository, int i) {
        this.id = i;
        this.repository = watchRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WatchRepository.loggerOf(this.repository);
            case 1:
                return WatchRepository.watchDataManagerOf(this.repository);
            case 2:
                return WatchRepository.watchDatabaseOf(this.repository);
            default:
                return WatchRepository.preferenceRepositoryOf(this.repository);
        }
    }
}
