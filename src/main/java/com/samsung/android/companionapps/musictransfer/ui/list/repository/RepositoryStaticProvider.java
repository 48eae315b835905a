/*
 * Exposes eight static suppliers from FolderRepository, PlaylistRepository and Track as one
 * no-argument Kotlin function: storage path and SD card path patterns, projections, sort options,
 * supported formats and a logger. An instance holds only the id and returns whatever the selected
 * static method yields.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class RepositoryStaticProvider implements kotlin.jvm.functions.Function0 {
    public final int id;

    public RepositoryStaticProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FolderRepository.queryExternalStorageAbsolutePath();
            case 1:
                return FolderRepository.createPatternSdCardPathNtoO();
            case 2:
                return FolderRepository.createPatternSdCardPathOverP();
            case 3:
                return PlaylistRepository.createDefaultProjection();
            case 4:
                return Track.createLogger();
            case 5:
                return Track.getDefaultProjection();
            case 6:
                return Track.getDefaultSortOptions();
            // Id 7 and every id outside 0 to 6 return the supported formats.
            default:
                return Track.createSupportFormats();
        }
    }
}
