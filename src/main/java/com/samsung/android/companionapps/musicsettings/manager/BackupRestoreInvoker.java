/*
 * Packs a BackupRestoreManager and an integer selector into one no-argument Kotlin function.
 * invoke uses the selector to choose which static BackupRestoreManager helper receives the stored
 * manager.
 */
package com.samsung.android.companionapps.musicsettings.manager;

import kotlin.jvm.functions.Function0;

public final class BackupRestoreInvoker implements Function0 {
    public final int id;
    public final BackupRestoreManager manager;

    public BackupRestoreInvoker(BackupRestoreManager manager, int id) {
        this.id = id;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BackupRestoreManager.rootDirOf(this.manager);
            case 1:
                return BackupRestoreManager.backupDirOf(this.manager);
            case 2:
                return BackupRestoreManager.restoreDirOf(this.manager);
            case 3:
                return BackupRestoreManager.deviceIdOf(this.manager);
            default:
                // Any id outside 0 to 3, including a negative one, falls through to the backup
                // data lookup.
                return BackupRestoreManager.backupDataOf(this.manager);
        }
    }
}
