/*
 * Kotlin Function1 callback that turns a switch's boolean state into a call on the backup details
 * fragment. The call goes to the item-checked handler or the select-all handler, picked by the
 * integer given at construction.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import kotlin.jvm.functions.Function1;

public final class BackupDetailsSwitchListener implements Function1 {
    public final int classId;
    public final BackupDetailsInfoFragment fragment;

    public BackupDetailsSwitchListener(BackupDetailsInfoFragment backupDetailsInfoFragment, int classId) {
        this.classId = classId;
        this.fragment = backupDetailsInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; a null throws NullPointerException on unboxing and any
        // other type throws ClassCastException.
        boolean checked = ((Boolean) obj).booleanValue();
        switch (this.classId) {
            case 0:
                return BackupDetailsInfoFragment.onItemCheckedChanged(this.fragment, checked);
            // Any classId other than 0 routes to the select-all handler; the handler's return
            // value becomes the result of invoke.
            default:
                return BackupDetailsInfoFragment.onSelectAllChanged(this.fragment, checked);
        }
    }
}
