/*
 * Kotlin Function1 callback that passes a switch's boolean state to the backup fragment. It calls
 * the item-checked handler for classId 0 and the select-all handler otherwise, and returns what
 * that handler returns.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import kotlin.jvm.functions.Function1;

public final class BackupSwitchListener implements Function1 {
    public final BackupFragment fragment;
    public final int classId;

    public BackupSwitchListener(BackupFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        BackupFragment backupFragment = this.fragment;
        // The argument is cast and unboxed, so a null or a non-Boolean argument throws before any
        // handler runs.
        boolean checked = ((Boolean) argument).booleanValue();
        switch (this.classId) {
            case 0:
                return BackupFragment.onItemCheckedChanged(backupFragment, checked);
            default:
                return BackupFragment.onSelectAllChanged(backupFragment, checked);
        }
    }
}
