package com.samsung.android.waterplugin.backuprestore.fragment;

import kotlin.jvm.functions.Function1;

public final class BackupSwitchListener implements Function1 {
    public final BackupFragment fragment;
    public final int classId;

    public BackupSwitchListener(BackupFragment backupFragment, int i) {
        this.classId = i;
        this.fragment = backupFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        BackupFragment backupFragment = this.fragment;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean.
        // The handler's return value becomes the Function1 result.
        boolean checked = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return BackupFragment.onItemCheckedChanged(backupFragment, checked);
            default:
                return BackupFragment.onSelectAllChanged(backupFragment, checked);
        }
    }
}
