/*
 * Serves two repository types through one Function0 and returns the logger of the stored object.
 * That object is cast to FolderTrackRepository for id 0 and to SendRepository otherwise.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class RepositoryInstanceProvider implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object repository;

    /**
     * The id must match the repository's type; a mismatch is not caught here but throws
     * ClassCastException when invoke runs.
     */
    public RepositoryInstanceProvider(Object repository, int id) {
        this.id = id;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FolderTrackRepository.loggerOf((FolderTrackRepository) this.repository);
            default:
                return SendRepository.obtainLogger((SendRepository) this.repository);
        }
    }
}
