/*
 * Supplies one value derived from the stored FolderRepository as a no-argument Kotlin function, so
 * a single class covers the SD card label, the device storage label and the logger getters. The id
 * fixed at construction picks which one.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository;

public final class FolderRepositoryProvider implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final FolderRepository repository;

    public FolderRepositoryProvider(FolderRepository folderRepository, int i) {
        this.id = i;
        this.repository = folderRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FolderRepository.getSdCardLabel(this.repository);
            case 1:
                return FolderRepository.getDeviceStorageLabel(this.repository);
            // Ids other than 0 and 1 all return the logger.
            default:
                return FolderRepository.createLogger(this.repository);
        }
    }
}
