package com.samsung.android.waterplugin.backuprestore.fragment;

import kotlin.jvm.functions.Function1;

public final class BackupDetailsSwitchListener implements Function1 {
    public final int classId;
    public final BackupDetailsInfoFragment fragment;

    public BackupDetailsSwitchListener(BackupDetailsInfoFragment backupDetailsInfoFragment, int i) {
        this.classId = i;
        this.fragment = backupDetailsInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        // The argument must be a non-null Boolean. Anything else throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        boolean checked = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return BackupDetailsInfoFragment.onItemCheckedChanged(this.fragment, checked);
            default:
                return BackupDetailsInfoFragment.onSelectAllChanged(this.fragment, checked);
        }
    }
}
